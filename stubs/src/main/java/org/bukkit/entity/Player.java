// Stand-in for the Bukkit 1.15 API's Player: a joined player; ops hold every permission, others none;
// its messages print as "[NAME] text".
package org.bukkit.entity;

import java.io.PrintStream;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.PlayerInventory;

public class Player implements CommandSender
{
    private final String name;
    private final boolean op;
    private final PrintStream out;
    private final PlayerInventory inventory = new PlayerInventory();
    private InventoryView view;

    public Player(String name, boolean op, PrintStream out)
    {
        this.name = name;
        this.op = op;
        this.out = out;
    }

    public String getName() { return name; }

    public boolean isOp() { return op; }

    @Override
    public boolean hasPermission(String name) { return op; }

    @Override
    public void sendMessage(String message)
    {
        for (String line : ChatColor.stripColor(message).split("\n"))
        {
            out.println("[" + name + "] " + line);
        }
    }

    public PlayerInventory getInventory() { return inventory; }

    public InventoryView openInventory(Inventory inventory)
    {
        view = new InventoryView(inventory);
        return view;
    }

    /** The view the player has open, or null. */
    public InventoryView getOpenInventory() { return view; }

    public void closeInventory() { view = null; }
}
