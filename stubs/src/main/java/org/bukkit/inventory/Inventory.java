// Stand-in for the Bukkit 1.15 API's Inventory: numbered slots of items, with the title a view of it shows.
package org.bukkit.inventory;

import org.bukkit.Material;

public class Inventory
{
    private final ItemStack[] contents;
    final String title;

    public Inventory(int size, String title)
    {
        contents = new ItemStack[size];
        this.title = title;
    }

    public int getSize() { return contents.length; }

    public ItemStack getItem(int index) { return contents[index]; }

    public void setItem(int index, ItemStack item) { contents[index] = item; }

    /** Puts each item into the first empty slot, without stacking. */
    public void addItem(ItemStack... items)
    {
        for (ItemStack item : items)
        {
            for (int slot = 0; slot < contents.length; slot++)
            {
                ItemStack old = contents[slot];
                if (old == null || old.getType() == Material.AIR || old.getAmount() <= 0)
                {
                    contents[slot] = item;
                    break;
                }
            }
        }
    }
}
