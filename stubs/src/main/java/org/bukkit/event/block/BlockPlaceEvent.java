// Stand-in for the Bukkit 1.15 API's BlockPlaceEvent: a player places a block against another; cancelled, it is undone.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class BlockPlaceEvent extends Event
{
    private final Block placed;
    private final Block against;
    private final Player player;
    private boolean cancelled;

    public BlockPlaceEvent(Block placed, Block against, Player player)
    {
        this.placed = placed;
        this.against = against;
        this.player = player;
    }

    public Block getBlock() { return placed; }

    public Block getBlockPlaced() { return placed; }

    public Block getBlockAgainst() { return against; }

    public Player getPlayer() { return player; }

    public boolean isCancelled() { return cancelled; }

    public void setCancelled(boolean cancel) { cancelled = cancel; }
}
