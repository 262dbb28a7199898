package org.Sollalio.BlueStorm.Utils;

import java.io.File;

import javax.swing.filechooser.FileSystemView;

import org.Sollalio.BlueStorm.Storm;
import org.bukkit.command.CommandSender;

public class CheckUtils
{
	public Storm plugin;

// Plugin Instance
	public CheckUtils(Storm plugin)
	{
		this.plugin = plugin;
	}
	
////// Check Command //////	

/**
 * Calculates the current TPS, memory load and disk usage of the server
 * and sends it to a CommandSender.
 */
	public void sendCheck(CommandSender sender)
	{
// Memory
	// Get Java Runtime
		Runtime run = Runtime.getRuntime();
		
// Prefix
		String prefix = plugin.getPrefix();
		
	// Calculate Memory
		double maxmemory = convertBytes(run.maxMemory());
		// Used heap is committed minus free memory. Memory the JVM has not yet committed counts as
		// neither used nor free.
		double usedmemory = convertBytes(run.totalMemory() - run.freeMemory());
		// Share of the maximum heap in use, from 0 to 100. For example, 512 MB used of 2048 MB max
		// gives 100 / 2048 * 512 = 25.
		double percentage = (100.0 / maxmemory * usedmemory);
		
	// Generate UI Component
		String uicomponent = getUIComponent(percentage);

// Space
	// Get DiskSpace Information
		File file = FileSystemView.getFileSystemView().getHomeDirectory();
	// Calculate Space
		double totalspace = convertBytesGB(file.getTotalSpace());
		double freespace = convertBytesGB(file.getFreeSpace());
		double usedspace = totalspace - freespace;
		// If totalspace is 0, this gives NaN. getUIComponent then draws a bar of 20 underscores,
		// because every comparison with NaN is false.
		double spacepercentage = (100.0 / totalspace * usedspace);
		
	// Generate UI Component
		String spaceuicomponent = getUIComponent(spacepercentage);

// Overview
	// Send Header
		sender.sendMessage(prefix + "Performance Overview");
		sender.sendMessage(prefix + "--------------------");
		sender.sendMessage("");
		
	// TPS Overview
		sender.sendMessage(prefix + "§7TPS Overview");
		sender.sendMessage("     TPS [§4" + plugin.tpsTask.getTps() + "§f]");
		// The same TPS label is printed twice: once with the number and once with the bar.
		sender.sendMessage("     TPS [§4" + plugin.tpsTask.getUIComponent() + "§f]");
		sender.sendMessage("");
		
	// Memory Overview
		sender.sendMessage(prefix + "§7Memory Overview");
		// maxmemory is printed as an unrounded double, so a fraction such as 1820.5 can appear.
		// Used memory is rounded first.
		sender.sendMessage("     Max. Memory [§4" + maxmemory + " §fMB]");
		sender.sendMessage("     Used Memory [§4" + uicomponent + "§f] [§4" + Math.round(usedmemory) + " §fMB/§4" + maxmemory + " §fMB]");
		sender.sendMessage("");
		
	// Disk Overview
		sender.sendMessage(prefix + "§7Disk Overview");
		sender.sendMessage("     Max. Space [§4" + Math.round(totalspace) + " §fGB]");
		sender.sendMessage("     Used Space [§4" + spaceuicomponent + "§f] [§4" + Math.round(usedspace) + " §fGB/§4" + Math.round(totalspace) + " §fGB]");
		sender.sendMessage("");
		
	// Send Footer
		sender.sendMessage(prefix + "--------------------");
	}
	
////// Check TPS //////

/**
 * Sends TPS and Usage
 */
	public void sendTPS(CommandSender sender)
	{
// Prefix
		String prefix = plugin.getPrefix();
	
// Overview
	// Send Header
		sender.sendMessage(prefix + "Performance Overview");
		sender.sendMessage(prefix + "--------------------");
		sender.sendMessage("");
		
	// TPS Overview
		sender.sendMessage(prefix + "§7TPS Overview");
		sender.sendMessage("     TPS [§4" + plugin.tpsTask.getTps() + "§f]");
		sender.sendMessage("     TPS [§4" + plugin.tpsTask.getUIComponent() + "§f]");
		
	// Send Footer
		sender.sendMessage(prefix + "--------------------");
	}
	
////// ### ANCILLARY METHODS ### //////
	
/**
 * Converts Bytes to Megabytes
 */
	private double convertBytes(long bytes)
	{
		// 1048576 = 1024 * 1024, so the result is in binary megabytes (MiB).
		return bytes / 1048576.0;
	}
	
/**
 * Converts Bytes to Gigabytes
 */
	private double convertBytesGB(long bytes)
	{
		// 1073741824 = 1024^3, so the result is in binary gigabytes (GiB).
		return bytes / 1073741824.0;
	}
	
/**
 * Returns a UIComponent
 * (e.g. [####__])
 */
	private String getUIComponent(double percentage)
	{
		StringBuilder component = new StringBuilder();
		
		int count = 0;
		
		// One '#' for each started 5 percent. count is incremented after every test, including the
		// one that fails, so the underscore loop starts one step later.
		while(count++ < (percentage / 5))
		{
			component.append("#");
		}
		
		// Underscores fill the rest of a 20-character bar. For example, 25 percent gives 5 '#' and
		// 15 '_'. Above 100 percent there are more than 20 '#' and no '_'.
		while(count++ <= 20)
		{
			component.append("_");
		}
		
		return component.toString();
	}
}
