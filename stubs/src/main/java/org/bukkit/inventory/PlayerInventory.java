// Stand-in for the Bukkit 1.15 API's PlayerInventory: a player's 36 slots and the one held in the main hand.
package org.bukkit.inventory;

import org.bukkit.Material;

public class PlayerInventory extends Inventory
{
    private int heldItemSlot;

    public PlayerInventory() { super(36, "Inventory"); }

    public void setHeldItemSlot(int slot) { heldItemSlot = slot; }

    /** The held item, AIR when the slot is empty (or holds an item of amount 0). */
    public ItemStack getItemInMainHand()
    {
        ItemStack item = getItem(heldItemSlot);
        return item == null || item.getAmount() <= 0 ? new ItemStack(Material.AIR) : item;
    }
}
