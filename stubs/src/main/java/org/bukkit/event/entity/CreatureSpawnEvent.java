// Stand-in for the Bukkit API (stubs/, see README): only what BlueStorm calls.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public class CreatureSpawnEvent
{
	private final Entity entity;
	private boolean cancelled;

	public CreatureSpawnEvent(Entity entity) { this.entity = entity; }

	public Entity getEntity() { return entity; }

	public void setCancelled(boolean cancelled) { this.cancelled = cancelled; }

	public boolean isCancelled() { return cancelled; }
}
