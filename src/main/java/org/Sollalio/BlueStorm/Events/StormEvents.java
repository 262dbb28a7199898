/*
 * Applies the plugin's settings to server events and keeps shared state on the plugin. When the
 * matching plugin.data setting is on, creeper and primed TNT explosions and monster spawns are
 * cancelled. Players holding BlueStorm.Storm join plugin.admins on login and leave it on quit.
 * Redstone changes are counted per block location in plugin.redstoneactivity.
 */
package org.Sollalio.BlueStorm.Events;

import org.Sollalio.BlueStorm.Storm;
import org.bukkit.Location;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Monster;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockRedstoneEvent;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class StormEvents implements Listener {
	private Storm plugin;

	public StormEvents(Storm plugin) {
		this.plugin = plugin;
		// Registration happens on construction, so a second instance would run every handler twice
		// and double each redstone count.
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}

	@EventHandler
	public void onEntityExplode(EntityExplodeEvent event) {
		// Each setting cancels only its own entity type; other explosions are left alone.
		if (plugin.data.disableCreeperExplosion()) {
			if (event.getEntityType() == EntityType.CREEPER) {
				event.setCancelled(true);
			}
		}
		if (plugin.data.disableTntExplosion()) {
			if (event.getEntityType() == EntityType.PRIMED_TNT) {
				event.setCancelled(true);
			}
		}
	}

	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent event) {
		if (event.getPlayer().hasPermission("BlueStorm.Storm")) {
			plugin.admins.add(event.getPlayer());
		}
	}

	@EventHandler
	public void onPlayerQuit(PlayerQuitEvent event) {
		// A player who lacked the permission at join was never added, so nothing is removed.
		if (plugin.admins.contains(event.getPlayer())) {
			plugin.admins.remove(event.getPlayer());
		}
	}

	@EventHandler
	public void onEntitySpawn(CreatureSpawnEvent event) {
		if (plugin.data.disableMonsterSpawn()) {
			if (event.getEntity() instanceof Monster) {
				event.setCancelled(true);
			}
		}
	}

	@EventHandler
	public void onBlockRedstone(BlockRedstoneEvent event) {
		// Returning early skips the map entirely, so nothing is counted while recording is off or
		// before RedstoneTask's first run creates the map.
		if (!plugin.data.recordRedstoneActivity() || plugin.redstoneactivity == null) {
			return;
		}
		Location loc = event.getBlock().getLocation();
		if (!plugin.redstoneactivity.containsKey(loc)) {
			plugin.redstoneactivity.put(loc, 1);
		} else {
			// A location signalling three times ends with a count of 3.
			int i = plugin.redstoneactivity.get(loc);
			plugin.redstoneactivity.put(loc, i + 1);
		}
	}
}
