// Stand-in for the Bukkit 1.15 API's PluginManager: loads, enables and disables the plug-ins, and hands each event
// to the @EventHandler methods that take it; a handler's exception prints one line.
package org.bukkit.plugin;

import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager
{
    private final PrintStream out;
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final List<Map.Entry<Listener, Method>> handlers = new ArrayList<>();

    public PluginManager(PrintStream out) { this.out = out; }

    public JavaPlugin loadPlugin(File file) throws IOException, ReflectiveOperationException
    {
        JavaPlugin plugin = JavaPlugin.load(file);
        plugins.add(plugin);
        return plugin;
    }

    public List<JavaPlugin> getPlugins() { return plugins; }

    public void enablePlugin(JavaPlugin plugin) { plugin.setEnabled(true); }

    /**
     * Plug-ins are disabled here in load order, while Bukkit goes in reverse order and also
     * unregisters each plug-in's handlers, which stay registered here.
     */
    public void disablePlugins()
    {
        for (JavaPlugin plugin : plugins)
        {
            plugin.setEnabled(false);
        }
    }

    /**
     * The plugin argument is ignored, while Bukkit refuses a disabled plug-in and also registers
     * private handler methods, which getMethods skips.
     */
    public void registerEvents(Listener listener, Plugin plugin)
    {
        for (Method method : listener.getClass().getMethods())
        {
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1)
            {
                handlers.add(new SimpleEntry<>(listener, method));
            }
        }
    }

    public void callEvent(Event event)
    {
        for (Map.Entry<Listener, Method> handler : handlers)
        {
            if (handler.getValue().getParameterTypes()[0].isInstance(event))
            {
                try
                {
                    handler.getValue().invoke(handler.getKey(), event);
                }
                catch (InvocationTargetException e)
                {
                    out.println("Error in " + handler.getValue().getName() + ": " + e.getCause());
                }
                catch (IllegalAccessException e)
                {
                    out.println("Error in " + handler.getValue().getName() + ": " + e);
                }
            }
        }
    }
}
