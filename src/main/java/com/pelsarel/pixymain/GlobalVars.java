/*
 * Holds the plugin's shared message strings, built once when the class is first loaded: a plain
 * prefix, a prefix that includes the version, five help lines and a builder for missing-permission
 * messages. Static fields are initialised top to bottom, so the version must be set before
 * prefixv, and prefixv before help1.
 */
package com.pelsarel.pixymain;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.plugin.java.JavaPlugin;

public class GlobalVars {
    /**
     * Looks up the running Main instance. This only works once the plugin has been loaded by
     * Bukkit.
     */
    public static Main Plugin() {
        return JavaPlugin.getPlugin(Main.class);
    }

    /**
     * Evaluated on first use of the class, which happens in Main.onEnable, so the version comes
     * from plugin.yml at that point.
     */
    private static String version = Plugin().getDescription().getVersion();

    private static String prefix = ChatColor.DARK_GREEN + "[PixyMain] ";

    /**
     * Uses version directly, which is why this field must stay below it. For example, version 1.2
     * gives "[PixyMain v1.2] ".
     */
    private static String prefixv = ChatColor.DARK_GREEN + "[PixyMain v" + version + "] ";

    private static String help1 = (prefixv + (ChatColor.GREEN) + "Help:");

    private static String help2 = (ChatColor.DARK_GREEN + "/pixy (/pixy help) " + ChatColor.GRAY + "-" + ChatColor.GREEN + " help command.");

    private static String help3 = (ChatColor.DARK_GREEN + "/pixy checkconfig " + ChatColor.GRAY + "-" + ChatColor.GREEN + " check config.");

    private static String help4 = (ChatColor.DARK_GREEN + "/pixy about " + ChatColor.GRAY + "-" + ChatColor.GREEN + " about plugin.");

    private static String help5 = (ChatColor.DARK_GREEN + "/getspawner " + ChatColor.GRAY + "-" + ChatColor.GREEN + " gives spawner.");

    public static String version() {
        return version;
    }

    public static String prefix() {
        return prefix;
    }

    public static String prefixv() {
        return prefixv;
    }

    public static String help1() {
        return help1;
    }

    public static String help2() {
        return help2;
    }

    public static String help3() {
        return help3;
    }

    public static String help4() {
        return help4;
    }

    public static String help5() {
        return help5;
    }

    /**
     * Builds a message with the plain prefix followed by the node name in dark red, for example
     * "Missing pixy.reload permission node.".
     */
    public static String missingPerm(String permName) {
        return prefix + ChatColor.DARK_RED + "Missing " + permName + " permission node.";
    }
}
