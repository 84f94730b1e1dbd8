// Stand-in for the Bukkit 1.15 API's InventoryClickEvent: a player clicks a slot of the view open, or of their own inventory below it.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.InventoryView;

public class InventoryClickEvent extends Event
{
    private final InventoryView view;
    private final Player whoClicked;
    private final int rawSlot;
    private boolean cancelled;

    /** A click on raw slot rawSlot of the view: the top inventory's slots, then the player's own. */
    public InventoryClickEvent(InventoryView view, Player whoClicked, int rawSlot)
    {
        this.view = view;
        this.whoClicked = whoClicked;
        this.rawSlot = rawSlot;
    }

    public InventoryView getView() { return view; }

    public Player getWhoClicked() { return whoClicked; }

    public int getRawSlot() { return rawSlot; }

    public void setCancelled(boolean cancel) { cancelled = cancel; }
}
