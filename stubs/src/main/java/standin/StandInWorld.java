// Stand-in for the Minecraft server (stubs/, see README): an empty world that holds entities and loaded chunks.
package standin;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Chunk;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

class StandInWorld implements World
{
	private final List<Entity> entities = new ArrayList<>();
	private final Map<String, Chunk> chunks = new LinkedHashMap<>();

	public List<Entity> getEntities() { return new ArrayList<>(entities); }

	public Chunk[] getLoadedChunks() { return chunks.values().toArray(new Chunk[0]); }

	public Chunk getChunkAt(Location location)
	{
		String key = key(location);
		return chunks.computeIfAbsent(key, k -> (save, safe) -> unload(key));
	}

	/** Places the entity and loads its chunk. */
	void add(Entity entity)
	{
		entities.add(entity);
		getChunkAt(entity.getLocation());
	}

	void remove(Entity entity) { entities.remove(entity); }

	/** An entity of the given kind (an org.bukkit.entity interface) at the location, not placed yet. */
	static Entity entity(Class<?> kind, Location location)
	{
		return (Entity) Proxy.newProxyInstance(kind.getClassLoader(), new Class<?>[] { kind }, (proxy, method, args) -> {
			switch (method.getName())
			{
				case "remove": ((StandInWorld) location.getWorld()).remove((Entity) proxy); return null;
				case "getLocation": return location;
				case "equals": return proxy == args[0];
				case "hashCode": return System.identityHashCode(proxy);
				default: return kind.getSimpleName();
			}
		});
	}

	/** Drops the chunk and the entities in it, unless a player stands in it. */
	private boolean unload(String key)
	{
		for (Entity entity : entities) if (entity instanceof Player && key(entity.getLocation()).equals(key)) return false;
		entities.removeIf(entity -> key(entity.getLocation()).equals(key));
		chunks.remove(key);
		return true;
	}

	private static String key(Location location)
	{
		return (int) Math.floor(location.getX() / 16) + "," + (int) Math.floor(location.getZ() / 16);
	}
}
