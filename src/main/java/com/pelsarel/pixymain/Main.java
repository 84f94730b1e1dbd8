/*
 * Plugin entry point. On enable it runs an update check, starts metrics, binds the pixy and
 * getspawner command executors, then makes sure config.yml, spawners.yml and spawnersholo.yml
 * exist on disk. It stamps the current plugin version into the config and registers the event
 * listener. The config and spawner file fields are created when the plugin object is constructed,
 * before onEnable, and other classes read them through this instance.
 */
package com.pelsarel.pixymain;

import java.io.File;

import org.bstats.bukkit.Metrics;
import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin
{
    /**
     * Captured at construction and shared with CommandPixy, which replaces it after a reload.
     */
    FileConfiguration config = getConfig();

    public File spawnersFile = new File(getDataFolder(), "spawners.yml");
    /**
     * Loaded at construction, before onEnable copies the bundled file into place. On first run
     * this object is therefore built while the file does not yet exist.
     */
    public FileConfiguration spawnersConfig = YamlConfiguration.loadConfiguration(spawnersFile);
    public File spawnersHoloFile = new File(getDataFolder(), "spawnersholo.yml");
    public FileConfiguration spawnersHoloConfig = YamlConfiguration.loadConfiguration(spawnersHoloFile);

    /**
     * Console sender used for all startup and shutdown messages.
     */
    ConsoleCommandSender con=Bukkit.getServer().getConsoleSender();

    @Override
    public void onEnable()
    {
        SpigotUpdater updater = new SpigotUpdater(this, GlobalVars.version());
        // Any exception from the update check, such as a timeout or an unreachable host, is caught
        // here and only reported. Startup then continues.
        try
        {
            if (updater.checkForUpdates())
            {
                con.sendMessage(GlobalVars.prefixv() + "An update was found! New version: " + updater.getLatestVersion() + " download: " + updater.getResourceURL());
            }
        }
        catch (Exception e)
        {
            con.sendMessage(GlobalVars.prefixv() + "Could not check for updates!");
        }

        int pluginId = 6568;
        // The number is passed as the metrics plugin id.
        Metrics metrics = new Metrics(this, pluginId);
        // getCommand finds only commands declared in plugin.yml; these two bindings take the
        // commands away from the onCommand fallback below.
        this.getCommand("pixy").setExecutor(new CommandPixy(this));
        this.getCommand("getspawner").setExecutor(new CommandGetspawner());
        con.sendMessage((GlobalVars.prefix() +"Starting up..."));

        // Writes the bundled config.yml only if none exists yet. copyDefaults then fills any keys
        // missing from the user's file with the bundled defaults when the config is saved.
        saveDefaultConfig();
        config.options().copyDefaults(true);

        // Passing false to saveResource leaves an existing file untouched, so the existence checks
        // and the flag both guard user data.
        if(!spawnersFile.exists()) {
            saveResource("spawners.yml", false);
        }

        if(!spawnersHoloFile.exists()) {
            saveResource("spawnersholo.yml", false);
        }

        // get returns an Object, and equals compares it with the version string. A missing key or
        // a different version rewrites it, and saveConfig below persists both this and the copied
        // defaults.
        if(!GlobalVars.version().equals(config.get("version")))
        {
            con.sendMessage((GlobalVars.prefixv() + "Updating config!"));
            config.set("version", GlobalVars.version());
        }
        saveConfig();

        // The listener receives this instance, giving it access to the config and file getters.
        getServer().getPluginManager().registerEvents(new listener(this), this);

        con.sendMessage((GlobalVars.prefix() + "Is ready!"));
    }

    public FileConfiguration getSpawnersConfig() { return spawnersConfig; }
    public File getSpawnersFile() { return spawnersFile; }
    public FileConfiguration getSpawnersHoloConfig() { return spawnersHoloConfig; }
    public File getSpawnersHoloFile() { return spawnersHoloFile; }

    @Override
    public void onDisable()
    {
        con.sendMessage(GlobalVars.prefix() + "Disabled...");
    }

    /**
     * Reached only for commands of this plugin that have no executor of their own. Console senders
     * get the unsupported message; everyone else gets false, so Bukkit shows the usage text from
     * plugin.yml.
     */
    @Override
    public boolean onCommand(CommandSender sender, Command cmd,
                             String label, String[] args)
    {
        if(sender instanceof ConsoleCommandSender)
        {
            sender.sendMessage(GlobalVars.prefix() + "PixyMain is not yet supported in console!");
            return true;
        }
        return false;
    }
}
