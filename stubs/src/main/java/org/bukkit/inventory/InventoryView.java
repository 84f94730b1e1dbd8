// Stand-in for the Bukkit 1.15 API's InventoryView: the inventory a player has open.
package org.bukkit.inventory;

public class InventoryView
{
    private final Inventory top;

    public InventoryView(Inventory top) { this.top = top; }

    public Inventory getTopInventory() { return top; }

    public String getTitle() { return top.title; }
}
