// Stand-in for the Bukkit 1.15 API's JavaPlugin, with the loader that creates a plug-in from its jar: plugin.yml,
// its main class in a class loader over the jar, its data folder plugins/<name>/ and its config.yml.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin, CommandExecutor
{
    private static final Map<Class<?>, JavaPlugin> loaded = new HashMap<>();
    private static File loadingFile;
    private static PluginDescriptionFile loadingDescription;

    private final File file = loadingFile;
    private final PluginDescriptionFile description = loadingDescription;
    private final File dataFolder = new File(file.getParentFile(), description.getName());
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private FileConfiguration config;
    private boolean enabled;

    /**
     * Outside load this takes the last loaded jar and description, while Bukkit throws unless the
     * plug-in's own class loader creates it.
     */
    protected JavaPlugin()
    {
        for (String name : description.getCommands().keySet())
        {
            commands.put(name, new PluginCommand(this));
        }
        loaded.put(getClass(), this);
    }

    /** Creates the plug-in of a jar: its plugin.yml names the main class. */
    public static JavaPlugin load(File jar) throws IOException, ReflectiveOperationException
    {
        loadingFile = jar;
        try (InputStream in = resource(jar, "plugin.yml"))
        {
            loadingDescription = new PluginDescriptionFile(in);
        }
        ClassLoader loader = new URLClassLoader(new URL[] { jar.toURI().toURL() }, JavaPlugin.class.getClassLoader());
        return (JavaPlugin) Class.forName(loadingDescription.getMain(), true, loader).getDeclaredConstructor().newInstance();
    }

    private static InputStream resource(File jar, String filename) throws IOException
    {
        return new URL("jar:" + jar.toURI() + "!/" + filename).openStream();
    }

    /**
     * Gives null when no instance of that exact class exists, while Bukkit throws instead.
     */
    public static <T extends JavaPlugin> T getPlugin(Class<T> clazz) { return clazz.cast(loaded.get(clazz)); }

    @Override
    public PluginDescriptionFile getDescription() { return description; }

    @Override
    public Logger getLogger() { return Logger.getLogger(description.getName()); }

    public File getDataFolder() { return dataFolder; }

    public Server getServer() { return Bukkit.getServer(); }

    /**
     * Only an exact plugin.yml key matches here, while Bukkit lowercases the name and also tries
     * it with the plug-in-name prefix.
     */
    public PluginCommand getCommand(String name) { return commands.get(name); }

    public boolean isEnabled() { return enabled; }

    public void setEnabled(boolean enabled)
    {
        if (this.enabled != enabled)
        {
            this.enabled = enabled;
            if (enabled)
            {
                onEnable();
            }
            else
            {
                onDisable();
            }
        }
    }

    public void onEnable() {}

    public void onDisable() {}

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) { return false; }

    /** The file of the jar, or null when it has none. */
    public InputStream getResource(String filename)
    {
        try
        {
            return resource(file, filename);
        }
        catch (IOException e)
        {
            return null;
        }
    }

    public void saveResource(String resourcePath, boolean replace)
    {
        File out = new File(dataFolder, resourcePath);
        // An existing file is kept silently here, while Bukkit logs a warning; only the data
        // folder is created, so a path into a subfolder fails, where Bukkit makes the subfolders.
        if (out.exists() && !replace)
        {
            return;
        }
        try (InputStream in = resource(file, resourcePath))
        {
            dataFolder.mkdirs();
            Files.copy(in, out.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        catch (IOException e)
        {
            throw new IllegalArgumentException("No resource " + resourcePath + " in " + file, e);
        }
    }

    /** config.yml of the data folder, with the jar's config.yml as its defaults. */
    public FileConfiguration getConfig()
    {
        if (config == null)
        {
            reloadConfig();
        }
        return config;
    }

    public void reloadConfig()
    {
        config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
        InputStream defaults = getResource("config.yml");
        if (defaults != null)
        {
            config.setDefaults(YamlConfiguration.loadConfiguration(new InputStreamReader(defaults, StandardCharsets.UTF_8)));
        }
    }

    public void saveDefaultConfig() { saveResource("config.yml", false); }

    public void saveConfig()
    {
        try
        {
            getConfig().save(new File(dataFolder, "config.yml"));
        }
        catch (IOException e)
        {
            // Bukkit logs a failed save instead of throwing.
            throw new UncheckedIOException(e);
        }
    }
}
