// Stand-in for the Bukkit 1.15 API's Material: the materials the plug-in and the stand-in server use.
package org.bukkit;

public enum Material
{
    AIR, ARROW, DIAMOND_PICKAXE, SPAWNER, STONE
}
