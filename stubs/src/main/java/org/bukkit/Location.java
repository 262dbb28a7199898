// Stand-in for the Bukkit API (stubs/, see README): only what BlueStorm calls.
package org.bukkit;

public class Location
{
	private final World world;
	private final double x, y, z;

	public Location(World world, double x, double y, double z)
	{
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public World getWorld() { return world; }

	public double getX() { return x; }

	public double getY() { return y; }

	public double getZ() { return z; }

	public Chunk getChunk() { return world.getChunkAt(this); }

	/**
	 * Unlike Bukkit's Location, no yaw or pitch is held, so they take no part here.
	 */
	@Override
	public boolean equals(Object other)
	{
		if (!(other instanceof Location)) return false;
		Location location = (Location) other;
		return world == location.world && x == location.x && y == location.y && z == location.z;
	}

	@Override
	public int hashCode() { return java.util.Objects.hash(world, x, y, z); }
}
