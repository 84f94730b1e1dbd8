// Stand-in for the Bukkit 1.15 API's ConsoleCommandSender: the server console; its messages print as "[Server] text".
package org.bukkit.command;

import java.io.PrintStream;

import net.md_5.bungee.api.ChatColor;

public class ConsoleCommandSender implements CommandSender
{
    private final PrintStream out;

    public ConsoleCommandSender(PrintStream out) { this.out = out; }

    @Override
    public void sendMessage(String message)
    {
        for (String line : ChatColor.stripColor(message).split("\n"))
        {
            out.println("[Server] " + line);
        }
    }

    @Override
    public boolean hasPermission(String name) { return true; }
}
