// Stand-in for the Bukkit 1.15 API's PlayerInventory: a player's 36 slots, the one held in the main hand, and the off hand.
package org.bukkit.inventory;

import org.bukkit.Material;

public class PlayerInventory extends Inventory
{
    private int heldItemSlot;
    private ItemStack offHand = new ItemStack(Material.AIR);

    public PlayerInventory() { super(36, "Inventory"); }

    public void setHeldItemSlot(int slot) { heldItemSlot = slot; }

    /** The held item, AIR when the slot is empty (or holds an item of amount 0). */
    public ItemStack getItemInMainHand()
    {
        ItemStack item = getItem(heldItemSlot);
        return item == null || item.getAmount() <= 0 ? new ItemStack(Material.AIR) : item;
    }

    public void setItemInMainHand(ItemStack item) { setItem(heldItemSlot, item); }

    public ItemStack getItemInOffHand() { return offHand; }

    public void setItemInOffHand(ItemStack item) { offHand = item; }
}
