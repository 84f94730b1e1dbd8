// Stand-in for the Bukkit 1.15 API's Chunk: a 16 x 16 column of a stand-in world.
package org.bukkit;

import org.bukkit.entity.Entity;

public class Chunk
{
    private final World world;
    private final int x, z;

    public Chunk(World world, int x, int z)
    {
        this.world = world;
        this.x = x;
        this.z = z;
    }

    public Entity[] getEntities()
    {
        return world.getEntities().stream()
                .filter(entity -> entity.getLocation().getBlockX() >> 4 == x && entity.getLocation().getBlockZ() >> 4 == z)
                .toArray(Entity[]::new);
    }
}
