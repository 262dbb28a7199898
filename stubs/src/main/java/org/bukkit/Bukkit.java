// Stand-in for the Bukkit API (stubs/, see README): only what BlueStorm calls.
package org.bukkit;

import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit
{
	private static Server server;

	/** Set by the server that loads the plugin. */
	public static void setServer(Server server) { Bukkit.server = server; }

	public static BukkitScheduler getScheduler() { return server.getScheduler(); }

	/** Null for an unknown name. */
	public static World getWorld(String name) { return server.getWorld(name); }
}
