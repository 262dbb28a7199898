// Stand-in for the Bukkit API (stubs/, see README): only what BlueStorm calls.
package org.bukkit;

import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public interface Server
{
	List<World> getWorlds();

	World getWorld(String name);

	Player[] getOnlinePlayers();

	void broadcastMessage(String message);

	PluginManager getPluginManager();

	BukkitScheduler getScheduler();
}
