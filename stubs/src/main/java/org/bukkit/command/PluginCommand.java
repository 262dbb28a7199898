// Stand-in for the Bukkit API (stubs/, see README): only what BlueStorm calls.
package org.bukkit.command;

/** A command from plugin.yml, with its usage line and the executor bound to it. */
public class PluginCommand extends Command
{
	private final String usage;
	private CommandExecutor executor;

	public PluginCommand(String name, String usage)
	{
		super(name);
		this.usage = usage;
	}

	public void setExecutor(CommandExecutor executor) { this.executor = executor; }

	public CommandExecutor getExecutor() { return executor; }

	public String getUsage() { return usage; }
}
