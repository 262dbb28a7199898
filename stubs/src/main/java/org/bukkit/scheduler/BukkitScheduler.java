// Stand-in for the Bukkit API (stubs/, see README): only what BlueStorm calls.
package org.bukkit.scheduler;

import org.bukkit.plugin.java.JavaPlugin;

public interface BukkitScheduler
{
	/** Runs the task after delay ticks, then every period ticks; returns the task's id. */
	int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period);

	/** Cancels the tasks that plugin scheduled. */
	void cancelTasks(JavaPlugin plugin);
}
