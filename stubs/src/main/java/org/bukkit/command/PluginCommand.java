// Stand-in for the Bukkit 1.15 API's PluginCommand: a command from a plug-in's plugin.yml, run by its executor.
package org.bukkit.command;

public class PluginCommand extends Command
{
    private CommandExecutor executor;

    /** The executor is the plug-in itself until another one is set. */
    public PluginCommand(CommandExecutor executor) { this.executor = executor; }

    public void setExecutor(CommandExecutor executor) { this.executor = executor; }

    @Override
    public boolean execute(CommandSender sender, String commandLabel, String[] args)
    {
        return executor.onCommand(sender, this, commandLabel, args);
    }
}
