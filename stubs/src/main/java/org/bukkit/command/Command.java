// Stand-in for the Bukkit 1.15 API's Command: a command the server can run.
package org.bukkit.command;

public abstract class Command
{
    public abstract boolean execute(CommandSender sender, String commandLabel, String[] args);
}
