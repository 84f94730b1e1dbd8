// Stand-in for the Bukkit 1.15 API's BlockStateMeta: the meta of an item that holds a block state.
package org.bukkit.inventory.meta;

import org.bukkit.block.BlockState;

public class BlockStateMeta extends ItemMeta
{
    private BlockState state;

    public BlockStateMeta(BlockState state) { this.state = state; }

    /** A copy of the held state; {@link #setBlockState(BlockState)} writes it back. */
    public BlockState getBlockState() { return state.copy(null); }

    public void setBlockState(BlockState state) { this.state = state.copy(null); }
}
