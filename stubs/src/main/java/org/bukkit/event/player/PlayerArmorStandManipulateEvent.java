// Stand-in for the Bukkit 1.15 API's PlayerArmorStandManipulateEvent: a player manipulates an armor stand.
package org.bukkit.event.player;

import org.bukkit.entity.ArmorStand;
import org.bukkit.event.Event;

public class PlayerArmorStandManipulateEvent extends Event
{
    private final ArmorStand armorStand;
    private boolean cancelled;

    public PlayerArmorStandManipulateEvent(ArmorStand armorStand) { this.armorStand = armorStand; }

    public ArmorStand getRightClicked() { return armorStand; }

    public boolean isCancelled() { return cancelled; }

    public void setCancelled(boolean cancel) { cancelled = cancel; }
}
