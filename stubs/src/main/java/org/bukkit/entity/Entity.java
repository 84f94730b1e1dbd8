// Stand-in for the Bukkit 1.15 API's Entity: an entity of a stand-in world, with its ids, place and name.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;

public class Entity
{
    private static int nextId = 1;

    private final int id = nextId++;
    private final UUID uniqueId = UUID.randomUUID();
    private final EntityType type;
    private final Location location;
    private String customName;
    private boolean customNameVisible;
    private boolean gravity = true;

    public Entity(EntityType type, Location location)
    {
        this.type = type;
        this.location = location;
    }

    public int getEntityId() { return id; }

    /** The id that lasts, unlike the entity id, which the server numbers anew at each start. */
    public UUID getUniqueId() { return uniqueId; }

    public EntityType getType() { return type; }

    public String getCustomName() { return customName; }

    public Location getLocation() { return location; }

    public void remove() { location.getWorld().getEntities().remove(this); }

    public void setCustomName(String name) { customName = name; }

    public void setCustomNameVisible(boolean flag) { customNameVisible = flag; }

    public void setGravity(boolean gravity) { this.gravity = gravity; }
}
