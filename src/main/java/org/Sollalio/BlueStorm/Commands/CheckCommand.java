/*
 * Handles the check, memory, mem and tps commands: the constructor registers this object as
 * executor for all four, and onCommand sends memory-style names to checkUtils.sendCheck and tps to
 * checkUtils.sendTPS after a permission test.
 */
package org.Sollalio.BlueStorm.Commands;

import org.Sollalio.BlueStorm.Storm;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class CheckCommand implements CommandExecutor {

	public Storm plugin;
	
	public CheckCommand(Storm plugin)
	{
		this.plugin = plugin;
		
		// getCommand returns null for a command not declared in plugin.yml, so each of these four
		// names must be declared there or construction throws.
		plugin.getCommand("check").setExecutor(this);
		plugin.getCommand("memory").setExecutor(this);
		plugin.getCommand("mem").setExecutor(this);
		plugin.getCommand("tps").setExecutor(this);
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String cmdLabel, String[] args) 
	{
		if (cmd.getName().equalsIgnoreCase("check") || cmd.getName().equalsIgnoreCase("memory") || cmd.getName().equalsIgnoreCase("mem"))
		{
			if (sender.hasPermission("BlueStorm.Check"))
			{
				plugin.checkUtils.sendCheck(sender);
				return true;
			}
			else
			{
				sender.sendMessage(plugin.getNoPerm());
				return true;
			}
		}
		else if (cmd.getName().equalsIgnoreCase("tps"))
		{
			// TPS alone can be granted through BlueStorm.Check.TPS, while the other three names
			// need BlueStorm.Check.
			if (sender.hasPermission("BlueStorm.Check") || sender.hasPermission("BlueStorm.Check.TPS"))
			{
				plugin.checkUtils.sendTPS(sender);
				return true;
			}
			else
			{
				sender.sendMessage(plugin.getNoPerm());
				return true;
			}
		}
		return false;
	}

}
