// Stand-in for the Bukkit 1.15 API's BlockPlaceEvent: a player places a block against another; cancelled, it is undone.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.ItemStack;

public class BlockPlaceEvent extends Event
{
    private final Block placed;
    private final Block against;
    private final ItemStack itemInHand;
    private final Player player;
    private boolean cancelled;

    public BlockPlaceEvent(Block placed, Block against, ItemStack itemInHand, Player player)
    {
        this.placed = placed;
        this.against = against;
        this.itemInHand = itemInHand;
        this.player = player;
    }

    public Block getBlock() { return placed; }

    public Block getBlockPlaced() { return placed; }

    public Block getBlockAgainst() { return against; }

    /** The item the block was placed with, from the main or the off hand. */
    public ItemStack getItemInHand() { return itemInHand; }

    public Player getPlayer() { return player; }

    public boolean isCancelled() { return cancelled; }

    public void setCancelled(boolean cancel) { cancelled = cancel; }
}
