// Stand-in for the Bukkit 1.15 API's CreatureSpawner: a spawner's mob type and spawn figures, as a new spawner has them.
package org.bukkit.block;

import org.bukkit.entity.EntityType;

/**
 * Any spawn delay is accepted here, while Bukkit rejects a maximum below 1 or below the minimum
 * delay.
 */
public class CreatureSpawner extends BlockState
{
    private EntityType spawnedType = EntityType.PIG;
    private int spawnCount = 4;
    private int maxNearbyEntities = 6;
    private int minSpawnDelay = 200;
    private int maxSpawnDelay = 800;

    public EntityType getSpawnedType() { return spawnedType; }

    public void setSpawnedType(EntityType type) { spawnedType = type; }

    public int getSpawnCount() { return spawnCount; }

    public void setSpawnCount(int spawnCount) { this.spawnCount = spawnCount; }

    public int getMaxNearbyEntities() { return maxNearbyEntities; }

    public void setMaxNearbyEntities(int maxNearbyEntities) { this.maxNearbyEntities = maxNearbyEntities; }

    public int getMinSpawnDelay() { return minSpawnDelay; }

    public void setMinSpawnDelay(int delay) { minSpawnDelay = delay; }

    public int getMaxSpawnDelay() { return maxSpawnDelay; }

    public void setMaxSpawnDelay(int delay) { maxSpawnDelay = delay; }
}
