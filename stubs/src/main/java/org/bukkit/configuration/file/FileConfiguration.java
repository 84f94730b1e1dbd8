// Stand-in for the Bukkit 1.15 API's FileConfiguration: top-level keys and their values, with defaults behind them.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Paths are flat keys here, unlike Bukkit's dot-nested sections.
 */
public abstract class FileConfiguration
{
    protected final Map<String, Object> values = new LinkedHashMap<>();
    protected final Map<String, Object> defaults = new LinkedHashMap<>();
    private final YamlConfigurationOptions options = new YamlConfigurationOptions();

    public Object get(String path) { return values.containsKey(path) ? values.get(path) : defaults.get(path); }

    public String getString(String path)
    {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    public boolean getBoolean(String path, boolean def)
    {
        Object value = get(path);
        return value instanceof Boolean ? (Boolean) value : def;
    }

    public boolean isSet(String path) { return values.containsKey(path); }

    /**
     * Null stays stored here and hides the default, while Bukkit removes the key.
     */
    public void set(String path, Object value) { values.put(path, value); }

    public void addDefault(String path, Object value) { defaults.put(path, value); }

    public void setDefaults(FileConfiguration defaults) { this.defaults.putAll(defaults.values); }

    public YamlConfigurationOptions options() { return options; }

    public abstract void save(File file) throws IOException;
}
