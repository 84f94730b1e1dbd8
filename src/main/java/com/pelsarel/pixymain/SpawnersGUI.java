/*
 * Builds the two chest menus of spawner items that a player picks a spawner type from. page fills
 * one 54-slot inventory with one spawner item per entity type, in array order from slot 0. gui1
 * adds a "Next page" arrow at slot 53 of page 1, and gui2 adds a "Previous page" arrow at slot 45
 * of page 2. Both then open the menu for the player. Which type a click gives depends on the slot,
 * so the order of page1 and page2 must stay in step with the code that handles the clicks.
 */
package com.pelsarel.pixymain;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.block.CreatureSpawner;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.BlockStateMeta;
import org.bukkit.inventory.meta.ItemMeta;

public class SpawnersGUI
{
    //Mobs in the slot order that listener.OnInventoryClick reads:
    private static final EntityType[] page1 = {
            EntityType.BAT, EntityType.BLAZE, EntityType.CAT, EntityType.CAVE_SPIDER, EntityType.CHICKEN,
            EntityType.COW, EntityType.CREEPER, EntityType.DOLPHIN, EntityType.DONKEY, EntityType.DROWNED,
            EntityType.ELDER_GUARDIAN, EntityType.ENDERMAN, EntityType.ENDERMITE, EntityType.EVOKER, EntityType.FOX,
            EntityType.GHAST, EntityType.GIANT, EntityType.GUARDIAN, EntityType.HORSE, EntityType.HUSK,
            EntityType.ILLUSIONER, EntityType.IRON_GOLEM, EntityType.LLAMA, EntityType.MAGMA_CUBE, EntityType.MULE,
            EntityType.MUSHROOM_COW, EntityType.OCELOT, EntityType.PANDA, EntityType.PARROT, EntityType.PHANTOM,
            EntityType.PIG, EntityType.PIG_ZOMBIE, EntityType.PILLAGER, EntityType.POLAR_BEAR, EntityType.PUFFERFISH,
            EntityType.RABBIT, EntityType.RAVAGER, EntityType.SALMON, EntityType.SHEEP, EntityType.SILVERFISH,
            EntityType.SKELETON, EntityType.SKELETON_HORSE, EntityType.SLIME, EntityType.SNOWMAN, EntityType.SPIDER};

    /**
     * Fifteen types for slots 0 to 14 of page 2. page1's 45 types fill slots 0 to 44, which leaves
     * the whole bottom row, slots 45 to 53, free for the arrows.
     */
    private static final EntityType[] page2 = {
            EntityType.SQUID, EntityType.STRAY, EntityType.TRADER_LLAMA, EntityType.TROPICAL_FISH, EntityType.TURTLE,
            EntityType.VEX, EntityType.VILLAGER, EntityType.WANDERING_TRADER, EntityType.WITCH, EntityType.WITHER,
            EntityType.WITHER_SKELETON, EntityType.WOLF, EntityType.ZOMBIE, EntityType.ZOMBIE_HORSE,
            EntityType.ZOMBIE_VILLAGER};

    /**
     * The sender must be a Player; any other sender fails the cast with a ClassCastException.
     */
    public static void gui1(CommandSender sender)
    {
        Inventory inv = page("Page 1 | Select spawner type", page1);
        // Slot 53 is the last of the 54 slots, at the right end of the bottom row.
        inv.setItem(53, button("Next page"));
        ((Player) sender).openInventory(inv);
    }

    public static void gui2(Player p)
    {
        Inventory inv = page("Page 2 | Select spawner type", page2);
        // Slot 45 is the first slot of the sixth and bottom row (5 × 9 = 45).
        inv.setItem(45, button("Previous page"));
        p.openInventory(inv);
    }

    private static Inventory page(String title, EntityType[] types)
    {
        // A null owner gives a menu no block or entity holds, and 54 slots are six rows of nine.
        Inventory inv = Bukkit.createInventory(null, 54, title);
        // The array index is used as the slot, so page1[1] (BLAZE) lands in slot 1. An array with
        // more than 54 types would run past the inventory.
        for(int slot = 0; slot < types.length; slot++)
        {
            ItemStack i = new ItemStack(Material.SPAWNER);
            BlockStateMeta meta = (BlockStateMeta)i.getItemMeta();
            // BlockStateMeta hands out a copy of the block state, so changing the spawner type
            // alone does not reach the item.
            CreatureSpawner spawner = (CreatureSpawner)meta.getBlockState();
            spawner.setSpawnedType(types[slot]);
            // Writing the changed state back stores the spawned type in the meta; without it the
            // item would carry the default spawner state.
            meta.setBlockState(spawner);
            // The name comes from the enum constant as written, so BLAZE shows as "BLAZE Spawner"
            // in dark green then green.
            meta.setDisplayName(ChatColor.DARK_GREEN + types[slot].name() + ChatColor.GREEN + " Spawner");
            // getItemMeta returns a copy, so the meta must be set back on the stack for the name
            // and spawner type to stick.
            i.setItemMeta(meta);
            inv.setItem(slot, i);
        }
        return inv;
    }

    /**
     * An arrow item whose green display name marks it as a page button.
     */
    private static ItemStack button(String name)
    {
        ItemStack i = new ItemStack(Material.ARROW);
        ItemMeta meta = i.getItemMeta();
        meta.setDisplayName(ChatColor.GREEN + name);
        i.setItemMeta(meta);
        return i;
    }
}
