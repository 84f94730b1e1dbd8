// Stand-in for the Bukkit 1.15 API's InventoryClickEvent: a player clicks a slot of the view open.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.InventoryView;

public class InventoryClickEvent extends Event
{
    private final InventoryView view;
    private final Player whoClicked;
    private final int slot;
    private boolean cancelled;

    public InventoryClickEvent(InventoryView view, Player whoClicked, int slot)
    {
        this.view = view;
        this.whoClicked = whoClicked;
        this.slot = slot;
    }

    public InventoryView getView() { return view; }

    public Player getWhoClicked() { return whoClicked; }

    public int getSlot() { return slot; }

    public void setCancelled(boolean cancel) { cancelled = cancel; }
}
