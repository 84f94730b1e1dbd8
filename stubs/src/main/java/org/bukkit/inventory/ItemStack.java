// Stand-in for the Bukkit 1.15 API's ItemStack: a material, an amount, a meta (a spawner's holds its block state)
// and enchantments.
package org.bukkit.inventory;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.block.CreatureSpawner;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.BlockStateMeta;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack
{
    private final Material type;
    private int amount;
    private ItemMeta meta;
    private final Map<Enchantment, Integer> enchantments = new HashMap<>();

    public ItemStack(Material type) { this(type, 1); }

    public ItemStack(Material type, int amount)
    {
        this.type = type;
        this.amount = amount;
        meta = type == Material.SPAWNER ? new BlockStateMeta(new CreatureSpawner()) : new ItemMeta();
    }

    public Material getType() { return type; }

    public int getAmount() { return amount; }

    public void setAmount(int amount) { this.amount = amount; }

    /** A copy of the item's meta; {@link #setItemMeta(ItemMeta)} writes it back. */
    public ItemMeta getItemMeta() { return meta.clone(); }

    public void setItemMeta(ItemMeta meta) { this.meta = meta.clone(); }

    public void addEnchantment(Enchantment ench, int level) { enchantments.put(ench, level); }

    public boolean containsEnchantment(Enchantment ench) { return enchantments.containsKey(ench); }
}
