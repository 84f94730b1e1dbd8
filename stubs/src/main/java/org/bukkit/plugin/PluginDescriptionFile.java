// Stand-in for the Bukkit 1.15 API's PluginDescriptionFile: a plug-in's plugin.yml, read through SnakeYAML.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Collections;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile
{
    private final Map<String, Object> map;

    /**
     * Nothing is checked here, while Bukkit rejects a plugin.yml that lacks a name, main or
     * version.
     */
    public PluginDescriptionFile(InputStream stream) { map = new Yaml().load(stream); }

    public String getName() { return map.get("name").toString(); }

    public String getMain() { return map.get("main").toString(); }

    public String getVersion() { return map.get("version").toString(); }

    @SuppressWarnings("unchecked")
    public Map<String, Map<String, Object>> getCommands()
    {
        Object commands = map.get("commands");
        return commands == null ? Collections.emptyMap() : (Map<String, Map<String, Object>>) commands;
    }
}
