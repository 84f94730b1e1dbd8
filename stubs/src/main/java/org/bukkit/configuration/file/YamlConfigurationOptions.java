// Stand-in for the Bukkit 1.15 API's YamlConfigurationOptions: the header and whether saving copies the defaults.
package org.bukkit.configuration.file;

public class YamlConfigurationOptions
{
    private String header;
    private boolean copyDefaults;

    public String header() { return header; }

    public YamlConfigurationOptions header(String header)
    {
        this.header = header;
        return this;
    }

    public boolean copyDefaults() { return copyDefaults; }

    public YamlConfigurationOptions copyDefaults(boolean copyDefaults)
    {
        this.copyDefaults = copyDefaults;
        return this;
    }
}
