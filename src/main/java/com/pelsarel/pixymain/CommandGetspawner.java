/*
 * Handles the /getspawner command: after a permission check and a player-only check, a call with
 * no arguments opens a spawner GUI, while any argument is matched against a fixed list of mob
 * names to build a spawner item for that mob. The matched entity type and a display label are
 * carried from the long if/else chain into one final block that builds the item and puts it in the
 * player's inventory. Only the first argument is read, and every path returns true.
 */
package com.pelsarel.pixymain;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Material;
import org.bukkit.block.CreatureSpawner;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.BlockStateMeta;

/**
 * Stateless executor, so one instance can serve every call.
 */
public class CommandGetspawner implements CommandExecutor
{
    /**
     * Checks run in a fixed order: permission first, then sender type, then argument count. A
     * console sender without the permission therefore sees the permission message, not the console
     * message. Returning true on every path keeps Bukkit from printing the command's usage text.
     */
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
    {
        // The same node string is passed to missingPerm so the message names the exact node that
        // failed.
        if(!sender.hasPermission("pixy.getspawner"))
        {
            sender.sendMessage(GlobalVars.missingPerm("pixy.getspawner"));
            return true;
        }

        // Must come before the cast to Player in the give block; without it a console sender would
        // cause a ClassCastException there.
        if(!(sender instanceof Player))
        {
            sender.sendMessage(GlobalVars.prefix() + "PixyMain is not yet supported in console!");
            return true;
        }

        // No argument opens the GUI; nothing is given directly on this path.
        if (args.length == 0)
        {
            sender.sendMessage(GlobalVars.prefix() + (ChatColor.GREEN) + "Opening spawners gui!");
            // The sender is passed as is; the check above guarantees it is a Player here.
            SpawnersGUI.gui1(sender);
        }
        else if (args.length >= 1)
        {
            //Declare variable:

            EntityType type = EntityType.ZOMBIE;
            // Defaults used when the argument matches no branch: such input still yields a zombie
            // spawner, labelled "Zombie" in mixed case. An explicit "zombie" argument goes through
            // its own branch and is labelled "ZOMBIE", so the two display names differ.
            String spawnerType = "Zombie";


            //Mobs:
            if(args[0].equalsIgnoreCase("BAT"))
            {
                // Each branch compares the argument without regard to case and sets both the
                // entity type and the label. For example "blaze", "Blaze" and "BLAZE" all give
                // EntityType.BLAZE and the label "BLAZE". Branches are tested top to bottom and
                // the first match wins, so their order only matters if two branches accept the
                // same text.
                type = EntityType.BAT;
                spawnerType = "BAT";
            }

            else if(args[0].equalsIgnoreCase("BLAZE"))
            {
                type = EntityType.BLAZE;
                spawnerType = "BLAZE";
            }

            else if(args[0].equalsIgnoreCase("CAT"))
            {
                type = EntityType.CAT;
                spawnerType = "CAT";
            }

            else if(args[0].equalsIgnoreCase("CAVE_SPIDER") || (args[0].equalsIgnoreCase("CAVE")))
            {
                // This is the only branch that accepts a short alias: both "cave" and
                // "cave_spider" produce a cave spider spawner labelled "CAVE_SPIDER".
                type = EntityType.CAVE_SPIDER;
                spawnerType = "CAVE_SPIDER";
            }

            else if(args[0].equalsIgnoreCase("CHICKEN"))
            {
                type = EntityType.CHICKEN;
                spawnerType = "CHICKEN";
            }

            else if(args[0].equalsIgnoreCase("COW"))
            {
                type = EntityType.COW;
                spawnerType = "COW";
            }

            else if(args[0].equalsIgnoreCase("CREEPER"))
            {
                type = EntityType.CREEPER;
                spawnerType = "CREEPER";
            }

            else if(args[0].equalsIgnoreCase("DOLPHIN"))
            {
                type = EntityType.DOLPHIN;
                spawnerType = "DOLPHIN";
            }

            else if(args[0].equalsIgnoreCase("DONKEY"))
            {
                type = EntityType.DONKEY;
                spawnerType = "DONKEY";
            }

            else if(args[0].equalsIgnoreCase("DROWNED"))
            {
                type = EntityType.DROWNED;
                spawnerType = "DROWNED";
            }

            else if(args[0].equalsIgnoreCase("ELDER_GUARDIAN"))
            {
                type = EntityType.ELDER_GUARDIAN;
                spawnerType = "ELDER_GUARDIAN";
            }

            else if(args[0].equalsIgnoreCase("ENDER_DRAGON"))
            {
                type = EntityType.ENDER_DRAGON;
                spawnerType = "ENDER_DRAGON";
            }

            else if(args[0].equalsIgnoreCase("ENDERMAN"))
            {
                type = EntityType.ENDERMAN;
                spawnerType = "ENDERMAN";
            }

            else if(args[0].equalsIgnoreCase("ENDERMITE"))
            {
                type = EntityType.ENDERMITE;
                spawnerType = "ENDERMITE";
            }

            else if(args[0].equalsIgnoreCase("EVOKER"))
            {
                type = EntityType.EVOKER;
                spawnerType = "EVOKER";
            }

            else if(args[0].equalsIgnoreCase("FOX"))
            {
                type = EntityType.FOX;
                spawnerType = "FOX";
            }

            else if(args[0].equalsIgnoreCase("GHAST"))
            {
                type = EntityType.GHAST;
                spawnerType = "GHAST";
            }

            else if(args[0].equalsIgnoreCase("GIANT"))
            {
                type = EntityType.GIANT;
                spawnerType = "GIANT";
            }

            else if(args[0].equalsIgnoreCase("GUARDIAN"))
            {
                type = EntityType.GUARDIAN;
                spawnerType = "GUARDIAN";
            }

            else if(args[0].equalsIgnoreCase("HORSE"))
            {
                type = EntityType.HORSE;
                spawnerType = "HORSE";
            }

            else if(args[0].equalsIgnoreCase("HUSK"))
            {
                type = EntityType.HUSK;
                spawnerType = "HUSK";
            }

            else if(args[0].equalsIgnoreCase("ILLUSIONER"))
            {
                type = EntityType.ILLUSIONER;
                spawnerType = "ILLUSIONER";
            }

            else if(args[0].equalsIgnoreCase("IRON_GOLEM"))
            {
                type = EntityType.IRON_GOLEM;
                spawnerType = "IRON_GOLEM";
            }

            else if(args[0].equalsIgnoreCase("LLAMA"))
            {
                type = EntityType.LLAMA;
                spawnerType = "LLAMA";
            }

            else if(args[0].equalsIgnoreCase("MAGMA_CUBE"))
            {
                type = EntityType.MAGMA_CUBE;
                spawnerType = "MAGMA_CUBE";
            }

            else if(args[0].equalsIgnoreCase("MULE"))
            {
                type = EntityType.MULE;
                spawnerType = "MULE";
            }

            else if(args[0].equalsIgnoreCase("MUSHROOM_COW"))
            {
                // The argument must spell the EntityType constant exactly, underscores included.
                // "mushroom_cow" matches, while "mushroomcow" falls through to the zombie default.
                type = EntityType.MUSHROOM_COW;
                spawnerType = "MUSHROOM_COW";
            }

            else if(args[0].equalsIgnoreCase("OCELOT"))
            {
                type = EntityType.OCELOT;
                spawnerType = "OCELOT";
            }

            else if(args[0].equalsIgnoreCase("PANDA"))
            {
                type = EntityType.PANDA;
                spawnerType = "PANDA";
            }

            else if(args[0].equalsIgnoreCase("PARROT"))
            {
                type = EntityType.PARROT;
                spawnerType = "PARROT";
            }

            else if(args[0].equalsIgnoreCase("PHANTOM"))
            {
                type = EntityType.PHANTOM;
                spawnerType = "PHANTOM";
            }

            else if(args[0].equalsIgnoreCase("PIG"))
            {
                type = EntityType.PIG;
                spawnerType = "PIG";
            }

            else if(args[0].equalsIgnoreCase("PIG_ZOMBIE"))
            {
                type = EntityType.PIG_ZOMBIE;
                spawnerType = "PIG_ZOMBIE";
            }

            else if(args[0].equalsIgnoreCase("PILLAGER"))
            {
                type = EntityType.PILLAGER;
                spawnerType = "PILLAGER";
            }

            else if(args[0].equalsIgnoreCase("POLAR_BEAR"))
            {
                type = EntityType.POLAR_BEAR;
                spawnerType = "POLAR_BEAR";
            }

            else if(args[0].equalsIgnoreCase("PUFFERFISH"))
            {
                type = EntityType.PUFFERFISH;
                spawnerType = "PUFFERFISH";
            }

            else if(args[0].equalsIgnoreCase("RABBIT"))
            {
                type = EntityType.RABBIT;
                spawnerType = "RABBIT";
            }

            else if(args[0].equalsIgnoreCase("RAVAGER"))
            {
                type = EntityType.RAVAGER;
                spawnerType = "RAVAGER";
            }

            else if(args[0].equalsIgnoreCase("SALMON"))
            {
                type = EntityType.SALMON;
                spawnerType = "SALMON";
            }

            else if(args[0].equalsIgnoreCase("SHEEP"))
            {
                type = EntityType.SHEEP;
                spawnerType = "SHEEP";
            }

            else if(args[0].equalsIgnoreCase("SILVERFISH"))
            {
                type = EntityType.SILVERFISH;
                spawnerType = "SILVERFISH";
            }

            else if(args[0].equalsIgnoreCase("SKELETON"))
            {
                type = EntityType.SKELETON;
                spawnerType = "SKELETON";
            }

            else if(args[0].equalsIgnoreCase("SKELETON_HORSE"))
            {
                type = EntityType.SKELETON_HORSE;
                spawnerType = "SKELETON_HORSE";
            }

            else if(args[0].equalsIgnoreCase("SLIME"))
            {
                type = EntityType.SLIME;
                spawnerType = "SLIME";
            }

            else if(args[0].equalsIgnoreCase("SNOWMAN"))
            {
                // As with every branch, the label is the constant name in upper case, whatever
                // case the player typed.
                type = EntityType.SNOWMAN;
                spawnerType = "SNOWMAN";
            }

            else if(args[0].equalsIgnoreCase("SPIDER"))
            {
                type = EntityType.SPIDER;
                spawnerType = "SPIDER";
            }

            else if(args[0].equalsIgnoreCase("SQUID"))
            {
                type = EntityType.SQUID;
                spawnerType = "SQUID";
            }

            else if(args[0].equalsIgnoreCase("STRAY"))
            {
                type = EntityType.STRAY;
                spawnerType = "STRAY";
            }

            else if(args[0].equalsIgnoreCase("TRADER_LLAMA"))
            {
                type = EntityType.TRADER_LLAMA;
                spawnerType = "TRADER_LLAMA";
            }

            else if(args[0].equalsIgnoreCase("TROPICAL_FISH"))
            {
                type = EntityType.TROPICAL_FISH;
                spawnerType = "TROPICAL_FISH";
            }

            else if(args[0].equalsIgnoreCase("TURTLE"))
            {
                type = EntityType.TURTLE;
                spawnerType = "TURTLE";
            }

            else if(args[0].equalsIgnoreCase("VEX"))
            {
                type = EntityType.VEX;
                spawnerType = "VEX";
            }

            else if(args[0].equalsIgnoreCase("VILLAGER"))
            {
                type = EntityType.VILLAGER;
                spawnerType = "VILLAGER";
            }

            else if(args[0].equalsIgnoreCase("VINDICATOR"))
            {
                type = EntityType.VINDICATOR;
                spawnerType = "VINDICATOR";
            }

            else if(args[0].equalsIgnoreCase("WANDERING_TRADER"))
            {
                type = EntityType.WANDERING_TRADER;
                spawnerType = "WANDERING_TRADER";
            }

            else if(args[0].equalsIgnoreCase("WITCH"))
            {
                type = EntityType.WITCH;
                spawnerType = "WITCH";
            }

            else if(args[0].equalsIgnoreCase("WITHER"))
            {
                type = EntityType.WITHER;
                spawnerType = "WITHER";
            }

            else if(args[0].equalsIgnoreCase("WITHER_SKELETON"))
            {
                type = EntityType.WITHER_SKELETON;
                spawnerType = "WITHER_SKELETON";
            }

            else if(args[0].equalsIgnoreCase("WOLF"))
            {
                type = EntityType.WOLF;
                spawnerType = "WOLF";
            }

            else if(args[0].equalsIgnoreCase("ZOMBIE"))
            {
                // Gives the same type as the default, but with the upper-case label.
                type = EntityType.ZOMBIE;
                spawnerType = "ZOMBIE";
            }

            else if(args[0].equalsIgnoreCase("ZOMBIE_HORSE"))
            {
                type = EntityType.ZOMBIE_HORSE;
                spawnerType = "ZOMBIE_HORSE";
            }

            else if(args[0].equalsIgnoreCase("ZOMBIE_VILLAGER"))
            {
                type = EntityType.ZOMBIE_VILLAGER;
                spawnerType = "ZOMBIE_VILLAGER";
            }

            //Give spawner:
            {
                // The cast is valid only because the Player check above has already returned for
                // every other sender type.
                Player p = (Player) sender;
                ItemStack spawner = new ItemStack(Material.SPAWNER);
                // The item's meta is a separate object from the ItemStack, so changes only reach
                // the item when it is written back with setItemMeta below.
                BlockStateMeta im = (BlockStateMeta)spawner.getItemMeta();
                // The spawner state is edited separately from the meta as well. The spawned type
                // set here only takes effect once setBlockState stores it back into the meta.
                CreatureSpawner cs = (CreatureSpawner) im.getBlockState();
                cs.setSpawnedType(type);
                im.setBlockState(cs);
                // The display name is dark green label plus green " Spawner". For example, the
                // argument "wolf" gives "WOLF Spawner".
                im.setDisplayName((ChatColor.DARK_GREEN + spawnerType + ChatColor.GREEN + " Spawner"));
                spawner.setItemMeta(im);
                // Inserts one spawner into the first free or stackable slots. The map of items
                // that did not fit, which addItem returns, is not read.
                p.getInventory().addItem(spawner);
            }
        }
        return true;
    }
}
