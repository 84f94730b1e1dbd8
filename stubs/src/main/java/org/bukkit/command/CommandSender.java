// Stand-in for the Bukkit 1.15 API's CommandSender: whoever runs a command.
package org.bukkit.command;

public interface CommandSender
{
    void sendMessage(String message);

    boolean hasPermission(String name);
}
