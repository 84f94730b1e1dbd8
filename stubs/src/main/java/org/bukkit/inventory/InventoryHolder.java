// Stand-in for the Bukkit 1.15 API's InventoryHolder: what owns an inventory.
package org.bukkit.inventory;

public interface InventoryHolder
{
}
