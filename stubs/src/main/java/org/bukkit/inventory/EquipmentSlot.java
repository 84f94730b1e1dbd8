// Stand-in for the Bukkit 1.15 API's EquipmentSlot: the hand an interaction is made with.
package org.bukkit.inventory;

public enum EquipmentSlot
{
    HAND
}
