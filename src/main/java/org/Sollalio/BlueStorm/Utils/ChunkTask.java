/*
 * Each run unloads chunks in every world through the plugin's world utilities, then broadcasts the
 * unloaded count to the whole server framed by start and end lines.
 */
package org.Sollalio.BlueStorm.Utils;

import org.Sollalio.BlueStorm.Storm;

public class ChunkTask implements Runnable
{
	private Storm plugin;
	
	public ChunkTask(Storm plugin)
	{
		this.plugin = plugin;
	}
	
	@Override
	public void run()
	{
		// The work finishes before any message goes out, so the "started" line is printed after
		// unloading is already done.
		int chunks = plugin.worldUtils.unloadChunksAllWorlds();
			
	// Send Output
		plugin.getServer().broadcastMessage(plugin.getPrefix() + "Chunk Storm process started.");
		plugin.getServer().broadcastMessage("------------------------------");
		plugin.getServer().broadcastMessage("   - Unloaded §4" + chunks + "§f Chunks");
		
	// Send Footer
		plugin.getServer().broadcastMessage("------------------------------");
		plugin.getServer().broadcastMessage(plugin.getPrefix() + "Chunk Storm process completed.");
	}
}
