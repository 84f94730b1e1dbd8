// Stand-in for the Bukkit 1.15 API's ArmorStand.
package org.bukkit.entity;

import org.bukkit.Location;

public class ArmorStand extends Entity
{
    private boolean visible = true;
    private boolean canPickupItems;

    public ArmorStand(Location location) { super(EntityType.ARMOR_STAND, location); }

    public boolean isVisible() { return visible; }

    public void setVisible(boolean visible) { this.visible = visible; }

    /**
     * Only stored here, since nothing in this stub picks up items.
     */
    public void setCanPickupItems(boolean pickup) { canPickupItems = pickup; }
}
