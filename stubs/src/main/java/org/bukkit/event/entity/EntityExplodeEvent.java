// Stand-in for the Bukkit API (stubs/, see README): only what BlueStorm calls.
package org.bukkit.event.entity;

import org.bukkit.entity.EntityType;

public class EntityExplodeEvent
{
	private final EntityType type;
	private boolean cancelled;

	public EntityExplodeEvent(EntityType type) { this.type = type; }

	public EntityType getEntityType() { return type; }

	public void setCancelled(boolean cancelled) { this.cancelled = cancelled; }

	public boolean isCancelled() { return cancelled; }
}
