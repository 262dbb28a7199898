// Stand-in for the Bukkit API (stubs/, see README): only what BlueStorm calls.
package org.bukkit;

import java.util.List;

import org.bukkit.entity.Entity;

public interface World
{
	/** A list built for the call: removing entities while walking it is safe. */
	List<Entity> getEntities();

	Chunk[] getLoadedChunks();

	/** Loads the chunk that holds the location, if it is not loaded yet. */
	Chunk getChunkAt(Location location);
}
