/*
 * Handles the /pixy command by dispatching on the first argument to config checking, an about
 * message, a config reload, or the help text. It reads message strings from GlobalVars and reads
 * and replaces the plugin's shared config field on Main. That field is the one reload refreshes
 * and checkconfig reads, so a reload directly changes what later checks see.
 */
package com.pelsarel.pixymain;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class CommandPixy implements CommandExecutor
{

    /**
     * Main instance passed in at registration. It gives access to the package-visible config
     * field, which reload reassigns.
     */
    Main plugin;
    public CommandPixy(Main instance) {
        this.plugin = instance;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
    {
        // All strings are fetched on every call. They are static values built once in GlobalVars,
        // so this costs only the lookups.
        String version = GlobalVars.version();
        String prefix = GlobalVars.prefix();
        String help1 = GlobalVars.help1();
        String help2 = GlobalVars.help2();
        String help3 = GlobalVars.help3();
        String help4 = GlobalVars.help4();
        String help5 = GlobalVars.help5();

        if(args.length >= 1)
        {
            // Subcommands are matched without regard to case. Each one checks its own permission
            // before doing any work.
            if(args[0].equalsIgnoreCase("checkconfig"))
            {
                if(!sender.hasPermission("pixy.checkconfig"))
                {
                    sender.sendMessage(GlobalVars.missingPerm("pixy.checkconfig"));
                    return true;
                }

                sender.sendMessage(prefix + (ChatColor.GREEN) + "Checking config...");

                // Values are read as strings, so a YAML boolean such as true comes back as the
                // text "true" and can be checked by the comparisons below.
                String cfgver = plugin.config.getString("version");
                String rst = plugin.config.getString("requiressilktouch");
                String crwst = plugin.config.getString("canremovewithoutsilktouch");

                // Exact, case-sensitive comparison against the version declared in plugin.yml.
                // Main.onEnable rewrites this key at startup, so a mismatch means the file changed
                // after that.
                if(!cfgver.equals(version))
                {
                    sender.sendMessage(prefix + (ChatColor.DARK_RED) + "Config is incorrect!");
                    sender.sendMessage(prefix + ChatColor.DARK_RED + "Bad version!");
                    return true;
                }

                // Accepts only "true" or "false", in any case. The first check that fails sends
                // its message and returns, so at most one problem is reported per run.
                if((!rst.equalsIgnoreCase("false")) && (!rst.equalsIgnoreCase("true")))
                {
                    sender.sendMessage(prefix + (ChatColor.DARK_GREEN) + "Config is incorrect!");
                    sender.sendMessage(prefix + ChatColor.DARK_RED + "Bad requiressilktouch value");
                    return true;
                }
                if((!crwst.equalsIgnoreCase("false")) && (!crwst.equalsIgnoreCase("true")))
                {
                    sender.sendMessage(prefix + (ChatColor.DARK_GREEN) + "Config is incorrect!");
                    sender.sendMessage(prefix + ChatColor.DARK_RED + "Bad canremovewithoutsilktouch value");
                    return true;
                }

                sender.sendMessage(prefix + (ChatColor.DARK_GREEN) + "Config is correct!");
                return true;
            }
            else if(args[0].equalsIgnoreCase("about"))
            {
                // The about text uses the help permission node rather than a node of its own.
                if(!sender.hasPermission("pixy.help"))
                {
                    sender.sendMessage(GlobalVars.missingPerm("pixy.help"));
                    return true;
                }

                sender.sendMessage(prefix + (ChatColor.GREEN) + "This plugin was created by MarlowQuinn");
                sender.sendMessage(prefix + (ChatColor.GREEN) + "I've put a lot of work into this plugin, and I hope you will like it");
            }
            else if(args[0].equalsIgnoreCase("reload"))
            {
                if(!sender.hasPermission("pixy.reload"))
                {
                    sender.sendMessage(GlobalVars.missingPerm("pixy.reload"));
                    return true;
                }

                // reloadConfig rereads config.yml into a new configuration object, and getConfig
                // returns that new object. The field must be reassigned, or it would keep pointing
                // at the old contents and checkconfig would report stale values.
                plugin.reloadConfig();
                plugin.config = plugin.getConfig();

                sender.sendMessage(prefix + (ChatColor.GREEN) + "Config was reloaded!");
                return true;
            }
            else
            {
                // Any unrecognised first argument, including "help", falls through to this branch
                // and shows the help text, but only with the pixy.help permission.
                if(!sender.hasPermission("pixy.help"))
                {
                    sender.sendMessage(GlobalVars.missingPerm("pixy.help"));
                    return true;
                }
                sender.sendMessage(
                        help1 + "\n" +
                        help2 + "\n" +
                        help3 + "\n" +
                        help4 + "\n" +
                        help5);
            }
        }
        else
        {
            // With no arguments, help is shown without any permission check.
            sender.sendMessage(
                    help1 + "\n" +
                    help2 + "\n" +
                    help3 + "\n" +
                    help4 + "\n" +
                    help5);
        }
        return true;
    }
}
