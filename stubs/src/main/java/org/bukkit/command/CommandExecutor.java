// Stand-in for the Bukkit API (stubs/, see README): only what BlueStorm calls.
package org.bukkit.command;

public interface CommandExecutor
{
	/** False makes the server show the command's usage. */
	boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
