// Stand-in for the Bukkit 1.15 API's Block: a position in a stand-in world with its type and block state.
package org.bukkit.block;

import org.bukkit.Chunk;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public class Block
{
    private final World world;
    private final int x, y, z;
    private Material type = Material.AIR;
    BlockState state = new BlockState();

    public Block(World world, int x, int y, int z)
    {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Material getType() { return type; }

    public void setType(Material type)
    {
        this.type = type;
        state = type == Material.SPAWNER ? new CreatureSpawner() : new BlockState();
    }

    /** A copy of the block's state; {@link BlockState#update()} writes it back. */
    public BlockState getState() { return state.copy(this); }

    public int getX() { return x; }

    public int getY() { return y; }

    public int getZ() { return z; }

    public Chunk getChunk() { return new Chunk(world, x >> 4, z >> 4); }

    public Location getLocation() { return new Location(world, x, y, z); }
}
