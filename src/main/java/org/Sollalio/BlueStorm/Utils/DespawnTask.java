package org.Sollalio.BlueStorm.Utils;

import org.Sollalio.BlueStorm.Storm;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;

/**
 * Warns on the fifth run and despawns all items on the ground on the sixth run,
 * then starts counting again.
 */
public class DespawnTask implements Runnable
{
	private Storm plugin;
	
	private int time = 0;
	
	public DespawnTask(Storm plugin)
	{
		this.plugin = plugin;
	}
	
	@Override
	public void run()
	{
		// time runs 0 through 5. Runs 1 to 4 only count up, run 5 warns and run 6 removes items.
		// The warning text assumes one minute between runs.
		if(time == 4)
		{
			plugin.getServer().broadcastMessage(plugin.getPrefix() + "Items will be removed in one minute.");
			time++;
		}
		else if(time == 5)
		{
		// Item Count
			int items = 0;
			
		// Loop Through Worlds
			for(World world : plugin.getServer().getWorlds())
			{
			// Loop Through All Entities Of The World
				for(Entity entity : world.getEntities())
				{
				// Check If The Entity Is An Item
					if(entity instanceof Item)
					{
					// Remove Item
						entity.remove();
						
					// Add To Count
						items++;
					}
				}
			}
			
		// Send Output
			plugin.stormUtils.sendAdminMessage(plugin.getPrefix() + "Item Storm process started.");
			plugin.stormUtils.sendAdminMessage("------------------------------");
			plugin.stormUtils.sendAdminMessage("   - Removed §4" + items + "§f Items.");
			
		// Send Footer
			plugin.stormUtils.sendAdminMessage("------------------------------");
			plugin.stormUtils.sendAdminMessage(plugin.getPrefix() + "Item Storm process completed.");
				
		// Reset Time
			time = 0;
		}
		else time++;
	}
}
