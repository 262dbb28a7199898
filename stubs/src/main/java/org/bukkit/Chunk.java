// Stand-in for the Bukkit API (stubs/, see README): only what BlueStorm calls.
package org.bukkit;

public interface Chunk
{
	/** False when the chunk can't be unloaded (a player stands in it). */
	boolean unload(boolean save, boolean safe);
}
