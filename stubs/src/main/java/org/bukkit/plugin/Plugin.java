// Stand-in for the Bukkit 1.15 API's Plugin.
package org.bukkit.plugin;

import java.util.logging.Logger;

public interface Plugin
{
    PluginDescriptionFile getDescription();

    Logger getLogger();
}
