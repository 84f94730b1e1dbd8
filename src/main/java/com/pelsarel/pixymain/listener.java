/*
 * Handles Bukkit events for a spawner-stacking feature: players pick spawner items from two paged
 * selection menus, place them with their stored mob type, and right-click a placed spawner with a
 * matching spawner item to raise its stack count. Stack counts live in the plugin's spawners
 * config under a key built from the block's x-y-z coordinates. A second holo config maps the same
 * key to the UUID of an invisible named armor stand that shows the count. onRightClick and
 * onSpawnerBreak both read and write these two configs, removing the old armor stand before
 * spawning a new one or giving out the stack, so both must build the key the same way. Explosions
 * skip spawner blocks, invisible armor stands are shielded from player manipulation, and operators
 * hear about plugin updates on join.
 */
package com.pelsarel.pixymain;

import java.io.IOException;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Chunk;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.block.CreatureSpawner;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerArmorStandManipulateEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.BlockStateMeta;

public class listener implements Listener {
    ConsoleCommandSender console = Bukkit.getServer().getConsoleSender();
    /**
     * Block and item type that onRightClick compares against, both for the clicked block and for
     * the item held in the main hand.
     */
    Material spawnerMaterial = Material.SPAWNER;
    Main plugin;
    /**
     * Stores the plugin instance; every handler reaches the spawner and hologram configs, their
     * files and the console sender through it.
     */
    public listener(Main instance) {
        plugin = instance;
    }
    @EventHandler
    public void OnPlayerJoin(PlayerJoinEvent ev) {
        // A new updater is built on every join, even for players who will not be told about
        // updates.
        SpigotUpdater updater = new SpigotUpdater(plugin,GlobalVars.version());
        // Only players with pixy.* or operators get the check; everyone else gets no message at
        // all.
        if(ev.getPlayer().hasPermission("pixy.*") || ev.getPlayer().isOp()) {
            try {
                if(updater.checkForUpdates()) {
                    ev.getPlayer().sendMessage(GlobalVars.prefixv() + "An update was found! New version: " + updater.getLatestVersion() + " download: " + updater.getResourceURL());
                }
            } catch (Exception err) {
                // Any exception from the check, not only I/O failures, ends here as a message to
                // the player instead of propagating out of the handler.
                ev.getPlayer().sendMessage(GlobalVars.prefixv() + "Could not check for updates!");
            }
        }
    }

    @EventHandler
    public void OnInventoryClick(InventoryClickEvent e) {
        // Cast without a type check, since getWhoClicked returns a HumanEntity.
        Player p = (Player) e.getWhoClicked();
        // The menu is recognised only by its exact view title, so this text must match the title
        // the page is opened with.
        if(e.getView().getTitle().equals("Page 1 | Select spawner type")) {
            // Every click in this view is cancelled, including clicks in the player's own
            // inventory area, so no icon can be taken out of the menu.
            e.setCancelled(true);
            EntityType et = EntityType.BAT;
            // en stays "--" as a marker for slots that map to no mob; the BAT default in et only
            // matters if a case also sets en.
            String en = "--";
            // These first item, meta and spawner values are rebuilt below before use.
            ItemStack i = new ItemStack(Material.SPAWNER);
            BlockStateMeta meta = (BlockStateMeta)i.getItemMeta();
            CreatureSpawner spawner = (CreatureSpawner)meta.getBlockState();
            // Raw slots 0 to 44 map to mob types in alphabetical order of their enum names, for
            // example slot 11 gives ENDERMAN; this order must match the icons on the page. Slot 53
            // opens page two, and any other slot leaves en at "--".
            switch(e.getRawSlot()) {
                case 0:
                    et = EntityType.BAT;
                    en = et.name();
                    break;
                case 1:
                    et = EntityType.BLAZE;
                    en = et.name();
                    break;
                case 2:
                    et = EntityType.CAT;
                    en = et.name();
                    break;
                case 3:
                    et = EntityType.CAVE_SPIDER;
                    en = et.name();
                    break;
                case 4:
                    et = EntityType.CHICKEN;
                    en = et.name();
                    break;
                case 5:
                    et = EntityType.COW;
                    en = et.name();
                    break;
                case 6:
                    et = EntityType.CREEPER;
                    en = et.name();
                    break;
                case 7:
                    et = EntityType.DOLPHIN;
                    en = et.name();
                    break;
                case 8:
                    et = EntityType.DONKEY;
                    en = et.name();
                    break;
                case 9:
                    et = EntityType.DROWNED;
                    en = et.name();
                    break;
                case 10:
                    et = EntityType.ELDER_GUARDIAN;
                    en = et.name();
                    break;
                case 11:
                    et = EntityType.ENDERMAN;
                    en = et.name();
                    break;
                case 12:
                    et = EntityType.ENDERMITE;
                    en = et.name();
                    break;
                case 13:
                    et = EntityType.EVOKER;
                    en = et.name();
                    break;
                case 14:
                    et = EntityType.FOX;
                    en = et.name();
                    break;
                case 15:
                    et = EntityType.GHAST;
                    en = et.name();
                    break;
                case 16:
                    et = EntityType.GIANT;
                    en = et.name();
                    break;
                case 17:
                    et = EntityType.GUARDIAN;
                    en = et.name();
                    break;
                case 18:
                    et = EntityType.HORSE;
                    en = et.name();
                    break;
                case 19:
                    et = EntityType.HUSK;
                    en = et.name();
                    break;
                case 20:
                    et = EntityType.ILLUSIONER;
                    en = et.name();
                    break;
                case 21:
                    et = EntityType.IRON_GOLEM;
                    en = et.name();
                    break;
                case 22:
                    et = EntityType.LLAMA;
                    en = et.name();
                    break;
                case 23:
                    et = EntityType.MAGMA_CUBE;
                    en = et.name();
                    break;
                case 24:
                    et = EntityType.MULE;
                    en = et.name();
                    break;
                case 25:
                    et = EntityType.MUSHROOM_COW;
                    en = et.name();
                    break;
                case 26:
                    et = EntityType.OCELOT;
                    en = et.name();
                    break;
                case 27:
                    et = EntityType.PANDA;
                    en = et.name();
                    break;
                case 28:
                    et = EntityType.PARROT;
                    en = et.name();
                    break;
                case 29:
                    et = EntityType.PHANTOM;
                    en = et.name();
                    break;
                case 30:
                    et = EntityType.PIG;
                    en = et.name();
                    break;
                case 31:
                    et = EntityType.PIG_ZOMBIE;
                    en = et.name();
                    break;
                case 32:
                    et = EntityType.PILLAGER;
                    en = et.name();
                    break;
                case 33:
                    et = EntityType.POLAR_BEAR;
                    en = et.name();
                    break;
                case 34:
                    et = EntityType.PUFFERFISH;
                    en = et.name();
                    break;
                case 35:
                    et = EntityType.RABBIT;
                    en = et.name();
                    break;
                case 36:
                    et = EntityType.RAVAGER;
                    en = et.name();
                    break;
                case 37:
                    et = EntityType.SALMON;
                    en = et.name();
                    break;
                case 38:
                    et = EntityType.SHEEP;
                    en = et.name();
                    break;
                case 39:
                    et = EntityType.SILVERFISH;
                    en = et.name();
                    break;
                case 40:
                    et = EntityType.SKELETON;
                    en = et.name();
                    break;
                case 41:
                    et = EntityType.SKELETON_HORSE;
                    en = et.name();
                    break;
                case 42:
                    et = EntityType.SLIME;
                    en = et.name();
                    break;
                case 43:
                    et = EntityType.SNOWMAN;
                    en = et.name();
                    break;
                case 44:
                    et = EntityType.SPIDER;
                    en = et.name();
                    break;
                case 53:
                    // The menu is closed before page two is opened; en is untouched, so no spawner
                    // is given for this click.
                    p.closeInventory();
                    SpawnersGUI.gui2(p);
                    break;
            }
            // Only a mapped slot gives an item: one spawner whose block state carries the chosen
            // type, named after the enum name, e.g. slot 1 yields a "BLAZE Spawner". The menu
            // closes after a single pick.
            if(en!="--") {
            i = new ItemStack(Material.SPAWNER);
            meta = (BlockStateMeta)i.getItemMeta();
            spawner = (CreatureSpawner)meta.getBlockState();
                spawner.setSpawnedType(et);
            // The edited spawner state must be written back with setBlockState; changing the state
            // object alone does not alter the item meta.
            meta.setBlockState(spawner);
            meta.setDisplayName(ChatColor.DARK_GREEN + en + ChatColor.GREEN + " Spawner");
            i.setItemMeta(meta);
                p.getInventory().addItem(i);
            p.closeInventory();
            }
        }
        // Page two follows the same pattern: slots 0 to 14 continue the alphabetical list from
        // SQUID, and slot 45 goes back to page one.
        if(e.getView().getTitle().equals("Page 2 | Select spawner type")) {
            e.setCancelled(true);
            EntityType et = EntityType.BAT;
            String en = "--";
            ItemStack i = new ItemStack(Material.SPAWNER);
            BlockStateMeta meta = (BlockStateMeta)i.getItemMeta();
            CreatureSpawner spawner = (CreatureSpawner)meta.getBlockState();
            switch(e.getRawSlot()) {
                case 0:
                    et = EntityType.SQUID;
                    en = et.name();
                    break;
                case 1:
                    et = EntityType.STRAY;
                    en = et.name();
                    break;
                case 2:
                    et = EntityType.TRADER_LLAMA;
                    en = et.name();
                    break;
                case 3:
                    et = EntityType.TROPICAL_FISH;
                    en = et.name();
                    break;
                case 4:
                    et = EntityType.TURTLE;
                    en = et.name();
                    break;
                case 5:
                    et = EntityType.VEX;
                    en = et.name();
                    break;
                case 6:
                    et = EntityType.VILLAGER;
                    en = et.name();
                    break;
                case 7:
                    et = EntityType.WANDERING_TRADER;
                    en = et.name();
                    break;
                case 8:
                    et = EntityType.WITCH;
                    en = et.name();
                    break;
                case 9:
                    et = EntityType.WITHER;
                    en = et.name();
                    break;
                case 10:
                    et = EntityType.WITHER_SKELETON;
                    en = et.name();
                    break;
                case 11:
                    et = EntityType.WOLF;
                    en = et.name();
                    break;
                case 12:
                    et = EntityType.ZOMBIE;
                    en = et.name();
                    break;
                case 13:
                    et = EntityType.ZOMBIE_HORSE;
                    en = et.name();
                    break;
                case 14:
                    et = EntityType.ZOMBIE_VILLAGER;
                    en = et.name();
                    break;
                case 45:
                    p.closeInventory();
                    SpawnersGUI.gui1(p);
                    break;
            }
            if(en!="--") {
            i = new ItemStack(Material.SPAWNER);
            meta = (BlockStateMeta)i.getItemMeta();
            spawner = (CreatureSpawner)meta.getBlockState();
                spawner.setSpawnedType(et);
            meta.setBlockState(spawner);
            meta.setDisplayName(ChatColor.DARK_GREEN + en + ChatColor.GREEN + " Spawner");
            i.setItemMeta(meta);
                p.getInventory().addItem(i);
            p.closeInventory();
            }
        }
    }

    /**
     * Right-clicking a spawner block does one of two things. With a spawner item in the main hand,
     * that item is stacked into the block if the mob types match. Otherwise, for the main-hand
     * event only, the player is told how many spawners are stacked there.
     */
    @EventHandler
    public void onRightClick(PlayerInteractEvent e) {
        // Holds the stack count: the new count when stacking, the stored count when reporting.
        int X;
        if (e.getAction() == Action.RIGHT_CLICK_BLOCK && e.getClickedBlock().getType() == spawnerMaterial) {
            if(e.getPlayer().getInventory().getItemInMainHand().getType() == spawnerMaterial) {
                // Type of the placed spawner, compared below with the type stored in the held
                // item's block-state meta.
                EntityType type = ((CreatureSpawner)e.getClickedBlock().getState()).getSpawnedType();
                ItemStack i = e.getPlayer().getInventory().getItemInMainHand();
                BlockStateMeta metac = (BlockStateMeta)i.getItemMeta();
                CreatureSpawner spawnerc = (CreatureSpawner)metac.getBlockState();
                EntityType type2 = spawnerc.getSpawnedType();
                // Cancelled before the type check, so the held spawner is never placed against the
                // clicked one, whether or not the types match.
                e.setCancelled(true);
                if(type != type2) {
                    e.getPlayer().sendMessage(ChatColor.DARK_GREEN + "[PixyMain] " + ChatColor.DARK_RED + "Spawners doesn't match!");
                } else {
                    X = 2;
                    // One item is taken from the held stack before the new count is saved.
                    e.getPlayer().getInventory().getItemInMainHand().setAmount(e.getPlayer().getInventory().getItemInMainHand().getAmount() - 1);
                    int x = e.getClickedBlock().getX();
                    int y = e.getClickedBlock().getY();
                    int z = e.getClickedBlock().getZ();
                    // Key is the block coordinates joined by hyphens, e.g. a spawner at 10, 64, -5
                    // gives "10-64--5"; onSpawnerBreak builds the same key.
                    String cfg = String.valueOf(x) + "-" + String.valueOf(y) + "-" + String.valueOf(z);
                    // The old hologram is looked up by its stored UUID among entities in the
                    // spawner's chunk only and removed, so the new count can take its place.
                    if(plugin.getSpawnersHoloConfig().getString(cfg) != null) {
                        String eni = plugin.getSpawnersHoloConfig().getString(cfg);
                        Chunk c = e.getClickedBlock().getChunk();
                        for(Entity entity : c.getEntities()) {
                            if(entity.getUniqueId().toString().equals(eni)) {
                                entity.remove();
                                break;
                            }
                        }
                    }
                    // A missing entry or "0" means a single, unstacked spawner, so stacking makes
                    // 2; otherwise the stored count goes up by one, e.g. "3" becomes 4. A stored
                    // value that is not an integer makes parseInt throw NumberFormatException.
                    if(plugin.getSpawnersConfig().getString(cfg) != null && !"0".equals(plugin.getSpawnersConfig().getString(cfg))) {
                        String value = plugin.getSpawnersConfig().getString(cfg);
                        X = Integer.parseInt(value);
                        X++;
                        plugin.getSpawnersConfig().set(cfg, X);
                        // On IOException the new count stays in memory only, and the method still
                        // goes on to update the block and the hologram.
                        try {
                            plugin.getSpawnersConfig().save(plugin.getSpawnersFile());
                            e.getPlayer().sendMessage(ChatColor.DARK_GREEN + "Spawner was doubled successfully!");
                        } catch (IOException ex) {
                            ex.printStackTrace();
                            e.getPlayer().sendMessage(ChatColor.DARK_RED + "An error has occurred while trying to save spawner!");
                        }
                    } else {
                        plugin.getSpawnersConfig().set(cfg, 2);
                        try {
                            plugin.getSpawnersConfig().save(plugin.getSpawnersFile());
                            e.getPlayer().sendMessage(ChatColor.DARK_GREEN + "Spawner was doubled successfully!");
                        } catch (IOException ex) {
                            ex.printStackTrace();
                            e.getPlayer().sendMessage(ChatColor.DARK_RED + "An error has occurred while trying to save spawner!");
                        }
                    }

                    Block block = e.getClickedBlock();
                    BlockState bs = block.getState();
                    CreatureSpawner spawner = (CreatureSpawner) bs;
                    // Current block values are rescaled from the previous count X-1 to the new
                    // count X, not recomputed from fixed base values.
                    int mbe = spawner.getMaxNearbyEntities();
                    int sc = spawner.getSpawnCount();
                    int mxsd = spawner.getMaxSpawnDelay();
                    int mnsd = spawner.getMinSpawnDelay();

                    // Nearby cap and spawn count grow by X/(X-1) and delays shrink by (X-1)/X,
                    // with integer division at each step. For example, a max delay of 800 becomes
                    // 400 at X=2 and 266 at X=3, and a spawn count of 4 becomes 8 at X=2 and 12 at
                    // X=3. When the stored count was 1 or more, X is at least 2, so X-1 is not
                    // zero.
                    mbe = ((mbe/(X-1))*X);
                    sc = ((sc/(X-1))*X);
                    mxsd = ((mxsd*(X-1))/X);
                    mnsd = ((mnsd*(X-1))/X);

                    spawner.setMaxNearbyEntities(mbe);
                    spawner.setSpawnCount(sc);
                    spawner.setMaxSpawnDelay(mxsd);
                    spawner.setMinSpawnDelay(mnsd);

                    Location loc = e.getClickedBlock().getLocation();
                    // The stand sits at the block's horizontal centre one block lower; being
                    // invisible with its name shown, only the count text is seen near the spawner.
                    loc.add(0.5,-1,0.5);
                    ArmorStand as = (ArmorStand)loc.getWorld().spawnEntity(loc, EntityType.ARMOR_STAND);
                    // With gravity off, the stand stays where it was spawned instead of falling.
                    as.setGravity(false);
                    as.setCanPickupItems(false);
                    as.setCustomName(ChatColor.GOLD + String.valueOf(X) + " " + spawner.getSpawnedType().name() + " Spawners");
                    as.setCustomNameVisible(true);
                    as.setVisible(false);
                    String enid = as.getUniqueId().toString();
                    // The new stand's UUID replaces the old one under the same key, so the next
                    // stack or break can find and remove it.
                    plugin.getSpawnersHoloConfig().set(cfg,enid);
                    try {
                        plugin.getSpawnersHoloConfig().save(plugin.getSpawnersHoloFile());
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                    // Writes the rescaled spawner values back to the world block; without update()
                    // the changes would stay in the state snapshot only.
                    bs.update();
                }
            } else {
                // This event can fire once for each hand; the HAND check keeps the count message
                // from appearing twice.
                if(e.getHand() == EquipmentSlot.HAND) {
                    X = 1;
                    int x = e.getClickedBlock().getX();
                    int y = e.getClickedBlock().getY();
                    int z = e.getClickedBlock().getZ();
                    String cfg = String.valueOf(x) + "-" + String.valueOf(y) + "-" + String.valueOf(z);
                    // The count is only read here, never changed; a missing entry or "0" is
                    // reported as 1.
                    if(plugin.getSpawnersConfig().getString(cfg) != null && !"0".equals(plugin.getSpawnersConfig().getString(cfg))) {
                        String value = plugin.getSpawnersConfig().getString(cfg);
                        X = Integer.parseInt(value);
                    } else {
                        X = 1;
                    }
                    EntityType type = ((CreatureSpawner)e.getClickedBlock().getState()).getSpawnedType();
                    e.getPlayer().sendMessage(ChatColor.DARK_GREEN + "[PixyMain] " + X + " " + type.name() + " Spawners.");
                }
            }

        }
    }

    @EventHandler
    // Keeps spawners from being destroyed by explosions
    public void onEntityExplode(EntityExplodeEvent e) {
        // Spawners are taken out of the explosion's block list, so they stay standing while the
        // other listed blocks still break.
        e.blockList().removeIf(block -> block.getType() == Material.SPAWNER);
    }

    @EventHandler
    public void onSpawnerPlace(BlockPlaceEvent e) {
        // Copies the mob type from the placed item's block-state meta onto the new block, so a
        // spawner from the menu or from onSpawnerBreak keeps its type once placed. Placements
        // against an existing spawner are skipped; when a spawner item is held, onRightClick
        // cancels clicks on a spawner.
        if (e.getBlock().getType() == Material.SPAWNER) {
            if(e.getBlockAgainst().getType() != Material.SPAWNER) {
                ItemStack i = e.getItemInHand();
                BlockStateMeta metac = (BlockStateMeta) i.getItemMeta();
                CreatureSpawner spawnerc = (CreatureSpawner) metac.getBlockState();
                EntityType type2 = spawnerc.getSpawnedType();
                Block block = e.getBlockPlaced();
                BlockState bs = block.getState();
                CreatureSpawner spawner = (CreatureSpawner) bs;
                spawner.setSpawnedType(type2);
                bs.update();
            }
        }
    }

    /**
     * Replaces the normal break of a spawner. The event is always cancelled and the block is
     * cleared directly; then the hologram and count entry are handled, and a stack of spawner
     * items of the stored type is given.
     */
    @EventHandler
    public void onSpawnerBreak(BlockBreakEvent e) {
        if (e.getBlock().getType() != Material.SPAWNER) {
            return;
        }
        e.setCancelled(true);
        // When silk touch is required and removal without it is not allowed, a main-hand item
        // lacking silk touch stops the break here; the spawner stays because the event is already
        // cancelled.
        if(plugin.config.getString("requiressilktouch") == "true") {
            if(plugin.config.getString("canremovewithoutsilktouch") == "false") {
                if (e.getPlayer().getInventory().getItemInMainHand() != null) {
                    if (!e.getPlayer().getInventory().getItemInMainHand().containsEnchantment(Enchantment.SILK_TOUCH)) {
                        e.getPlayer().sendMessage(ChatColor.DARK_GREEN + "[PixyMain] " + ChatColor.DARK_RED + "You need silk touch to remove spawners!");
                        return;
                    }
                } else {
                    e.getPlayer().sendMessage(ChatColor.DARK_GREEN + "[PixyMain] " + ChatColor.DARK_RED + "You need silk touch to remove spawners!");
                    return;
                }
            }
        }
        int X;
        Block block = e.getBlock();
        Player player = e.getPlayer();
        // The type is read before the block is set to air, since the state no longer holds a
        // spawner afterwards.
        EntityType type = ((CreatureSpawner)block.getState()).getSpawnedType();
        block.setType(Material.AIR);
        X = 1;
        int x = e.getBlock().getX();
        int y = e.getBlock().getY();
        int z = e.getBlock().getZ();
        String cfg = String.valueOf(x) + "-" + String.valueOf(y) + "-" + String.valueOf(z);
        // Same hologram removal as in onRightClick, found by UUID in the block's chunk.
        if(plugin.getSpawnersHoloConfig().getString(cfg) != null) {
            String eni = plugin.getSpawnersHoloConfig().getString(cfg);
            Chunk c = e.getBlock().getChunk();
            for(Entity entity : c.getEntities()) {
                if(entity.getUniqueId().toString().equals(eni)) {
                    entity.remove();
                    break;
                }
            }
        }
        // A stacked spawner gives its stored count, e.g. a stored "3" yields three items, and the
        // entry is reset to "0", which both handlers treat as unstacked. With no entry, one
        // spawner is given.
        if(plugin.getSpawnersConfig().getString(cfg) != null && !"0".equals(plugin.getSpawnersConfig().getString(cfg))) {
            String value = plugin.getSpawnersConfig().getString(cfg);
            X = Integer.parseInt(value);
            plugin.getSpawnersConfig().set(cfg, "0");
            try {
                plugin.getSpawnersConfig().save(plugin.getSpawnersFile());
                e.getPlayer().sendMessage(ChatColor.DARK_GREEN + String.valueOf(X) + " " + type.name() + " Spawners were removed successfully!");
            } catch (IOException ex) {
                ex.printStackTrace();
                e.getPlayer().sendMessage(ChatColor.DARK_RED + "An error has occurred while trying to remove spawner!");
            }
        } else {
            X = 1;
            e.getPlayer().sendMessage(ChatColor.DARK_GREEN + String.valueOf(X) + " " + type.name() + " Spawners were removed successfully!");
        }
        // A parsed count of zero, such as from a stored "00", would build an empty stack, so it is
        // forced to 1 and reported on the console.
        if(X == 0) {
            X = 1;
            plugin.con.sendMessage(GlobalVars.prefixv() + "Spawner bug was triggered by " + e.getPlayer().getName() + ". (It doesn't mean that player cheats.)");
            plugin.con.sendMessage(GlobalVars.prefixv() + "Player might not receive his spawner. (Spawner type: " +  type.name() + "(1))");
        }

        // The stack size equals the stacked count; each item carries the type in its block state
        // so onSpawnerPlace can restore it.
        ItemStack i = new ItemStack(Material.SPAWNER, X);
        BlockStateMeta meta = (BlockStateMeta)i.getItemMeta();
        CreatureSpawner spawner = (CreatureSpawner)meta.getBlockState();
        spawner.setSpawnedType(type);
        meta.setBlockState(spawner);
        meta.setDisplayName(ChatColor.DARK_GREEN + type.toString() + ChatColor.GREEN + " Spawner");
        i.setItemMeta(meta);
        // When silk touch is required but removal without it is allowed, a player without silk
        // touch still clears the block, the hologram and the count entry, but receives no items.
        if(plugin.config.getString("requiressilktouch") == "true") {
            if(plugin.config.getString("canremovewithoutsilktouch") == "true") {
                if(e.getPlayer().getInventory().getItemInMainHand() != null) {
                    if (!e.getPlayer().getInventory().getItemInMainHand().containsEnchantment(Enchantment.SILK_TOUCH)) {
                        return;
                    }
                } else {
                    return;
                }
            }
        }
        player.getInventory().addItem(i);
    }

    @EventHandler
    public void manipulate(PlayerArmorStandManipulateEvent e) {
        // Any invisible armor stand, including the count holograms from onRightClick, is protected
        // from players taking or swapping its equipment.
        if(!e.getRightClicked().isVisible()) {
            e.setCancelled(true);
        }
    }

}
