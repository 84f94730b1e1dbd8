// Stand-in for the Bukkit 1.15 API's Action: how a player interacts.
package org.bukkit.event.block;

public enum Action
{
    RIGHT_CLICK_BLOCK
}
