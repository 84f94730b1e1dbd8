// Stand-in for the Bukkit 1.15 API's YamlConfiguration: reads and writes a FileConfiguration as YAML, through SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration
{
    /** The file's values, or none when it can't be read. */
    public static YamlConfiguration loadConfiguration(File file)
    {
        try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8))
        {
            return loadConfiguration(reader);
        }
        catch (IOException e)
        {
            return new YamlConfiguration();
        }
    }

    public static YamlConfiguration loadConfiguration(Reader reader)
    {
        YamlConfiguration config = new YamlConfiguration();
        // Invalid YAML, or a top level that is not a map, throws here, where Bukkit logs it and
        // returns an empty configuration; nested maps also stay plain maps rather than sections.
        Map<String, Object> map = new Yaml().load(reader);
        if (map != null)
        {
            config.values.putAll(map);
        }
        return config;
    }

    @Override
    public void save(File file) throws IOException
    {
        Map<String, Object> saved = new LinkedHashMap<>(values);
        if (options().copyDefaults())
        {
            defaults.forEach(saved::putIfAbsent);
        }
        DumperOptions dumper = new DumperOptions();
        dumper.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        String header = options().header() == null ? "" : "# " + options().header().replace("\n", "\n# ") + "\n";
        file.getAbsoluteFile().getParentFile().mkdirs();
        Files.write(file.toPath(), (header + new Yaml(dumper).dump(saved)).getBytes(StandardCharsets.UTF_8));
    }
}
