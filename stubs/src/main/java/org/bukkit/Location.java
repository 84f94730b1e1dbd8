// Stand-in for the Bukkit 1.15 API's Location: a point in a stand-in world.
package org.bukkit;

/**
 * Unlike Bukkit's Location, this stub keeps no yaw or pitch and has no getBlockY.
 */
public class Location
{
    private final World world;
    private double x, y, z;

    public Location(World world, double x, double y, double z)
    {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public World getWorld() { return world; }

    public double getX() { return x; }

    public double getY() { return y; }

    public double getZ() { return z; }

    public int getBlockX() { return (int) Math.floor(x); }

    public int getBlockZ() { return (int) Math.floor(z); }

    public Location add(double x, double y, double z)
    {
        this.x += x;
        this.y += y;
        this.z += z;
        return this;
    }
}
