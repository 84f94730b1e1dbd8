// Stand-in for the Bukkit 1.15 API's BlockState: a copy of a block's state, or the state an item holds.
package org.bukkit.block;

public class BlockState implements Cloneable
{
    private Block block;

    /** A copy bound to the given block (null for the state an item holds). */
    public BlockState copy(Block block)
    {
        try
        {
            BlockState copy = (BlockState) clone();
            copy.block = block;
            return copy;
        }
        catch (CloneNotSupportedException e)
        {
            throw new AssertionError(e);
        }
    }

    public boolean update()
    {
        if (block == null)
        {
            return false;
        }
        block.state = copy(block);
        return true;
    }
}
