/*
 * Builds the help and settings text sent to a command sender, forwards each storm action to the
 * plugin's world utilities, and applies setting changes. The storm routines differ only in which
 * removal they ask for; each picks the all-worlds call or the single-world call from a flag.
 * Setting changes go through setSetting, which updates the shared EncomData returned by
 * plugin.getData() and also writes the same key to the config file through configUtils, so memory
 * and disk stay in step. Admin messages reach only the players held in plugin.admins.
 */
package org.Sollalio.BlueStorm.Utils;

import org.Sollalio.BlueStorm.EncomUtils.EncomData;
import org.Sollalio.BlueStorm.Storm;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Provides command outputs and settings.
 *
 */
public class StormUtils
{
	public Storm plugin;
	
////// Plugin Instance //////
	public StormUtils(Storm plugin)
	{
		this.plugin = plugin;
	}
	
////// Help Command //////
	
/**
 * Sends commands to a CommandSender.
 */
	public void sendHelp(CommandSender sender)
	{
	// Prefix
		String prefix = plugin.getPrefix();
	
	// Send Output
		sender.sendMessage(prefix + "Storm Help-Menu");
		sender.sendMessage(prefix + "----------------------");
		sender.sendMessage("");
		sender.sendMessage("   - /§4storm §f- [Help-Menu]");
		sender.sendMessage("   - /§4storm all §f- [Full Storm]");
		sender.sendMessage("   - /§4storm entity §7(world) §f- [Entity Storm, opt. World]");
		sender.sendMessage("   - /§4storm monster §7(world) §f- [Monster Storm, opt. World]");
		sender.sendMessage("   - /§4storm animal §7(world) §f- [Animal Storm, opt. World]");
		sender.sendMessage("   - /§4storm chunk §7(world) §f- [Chunk Storm, opt. World]");
		sender.sendMessage("   - /§4storm settings §f- [Display Plugin Settings]");
		sender.sendMessage("   - /§4storm settings set (setting) (value) §f- [Change Setting]");
		sender.sendMessage("   - /§4storm reload §f- [Reload Config]");
		sender.sendMessage("   - /§4check | memory | mem §f- [Performance Overview]");
		sender.sendMessage("   - /§4tps §f- [TPS-Monitor]");
		sender.sendMessage("");
	}
	
////// Routines //////
	
	public Integer[] storm()
	{
		// Chunks are unloaded before entities are removed. The returned array always holds the
		// chunk count at index 0 and the entity count at index 1.
		int chunks = unloadChunks(true, null);
		int entities = removeEntities(true, null);
		
		return new Integer[]{ chunks,entities }; 	
	}

	/**
	 * When allworlds is true the world argument is never read, which is why storm() can pass null.
	 * When it is false the given world is handed on unchanged.
	 */
	public int unloadChunks(boolean allworlds, World world)
	{
		if(allworlds) return plugin.worldUtils.unloadChunksAllWorlds();
		else return plugin.worldUtils.unloadChunksWorld(world);
	}
	
	public int removeEntities(boolean allworlds, World world)
	{
		if(allworlds) return plugin.worldUtils.removeEntitiesAllWorlds();
		else return plugin.worldUtils.removeEntitiesWorld(world);
	}
	
	public int removeMonsters(boolean allworlds, World world)
	{
		if(allworlds) return plugin.worldUtils.removeMonstersAllWorlds();
		else return plugin.worldUtils.removeMonstersWorld(world);
	}
	
	public int removeAnimals(boolean allworlds, World world)
	{
		if(allworlds) return plugin.worldUtils.removeAnimalsAllWorlds();
		else return plugin.worldUtils.removeAnimalsWorld(world);
	}
	
////// ### ANCILLARY METHODS ### //////

	public void sendAdminMessage(String message)
	{
		// Only players in plugin.admins receive the message; with an empty list nothing is sent at
		// all.
		for(Player player : plugin.admins) player.sendMessage(message);
	}
		
////// Settings Command //////
	
/**
 * Sends plugin-settings to a CommandSender.
 */
	public void sendSettings(CommandSender sender)
	{
	// Prefix
		String prefix = plugin.getPrefix();
		
	// Temporary Data
		EncomData data = plugin.getData();
		
	// Send Output
		sender.sendMessage(prefix + "Storm Settings");
		sender.sendMessage(prefix + "--------------------");
		sender.sendMessage("");
		// Values come from the in-memory EncomData, not from a fresh read of the config, so a
		// change made through setSetting shows here at once.
		sender.sendMessage("   - ItemDespawnScheduler [§4" + data.itemDespawnScheduler() + "§f]");
		sender.sendMessage("   - StormMinecarts [§4" + data.stormMinecarts() + "§f]");
		sender.sendMessage("   - StormItemFrames [§4" + data.stormItemFrames() + "§f]");
		sender.sendMessage("   - StormPaintings [§4" + data.stormPaintings() + "§f]");
		sender.sendMessage("   - DisableMonsterSpawn [§4" + data.disableMonsterSpawn() + "§f]");
		sender.sendMessage("   - DisableCreeperExplosion [§4" + data.disableCreeperExplosion() + "§f]");
		sender.sendMessage("   - DisableTntExplosion [§4" + data.disableTntExplosion() + "§f]");
		sender.sendMessage("   - RecordRedstoneActivity [§4" + data.recordRedstoneActivity() + "§f]");
		sender.sendMessage("   - ScheduleChunkUnload [§4" + data.scheduleChunkUnload() + "§f]");
		sender.sendMessage("");
	}
	
////// Set-Settings Command //////

/**
 * Checks and changes plugin-settings.
 */
	public void setSetting(String setting, String value)
	{
	// Temporary Data
		EncomData data = plugin.getData();
		
	// State
		boolean enabled = Boolean.valueOf(value);
		
	// Switch Settings
		switch(setting.toLowerCase())
		{
			// Setting names match without regard to case, so "StormMinecarts" and "stormminecarts"
			// reach the same branch; a name matching no case changes neither memory nor config.
			// Boolean.valueOf yields true only for "true" in any case, so a value such as "yes"
			// sets the flag to false in memory, while the raw "yes" string is what gets written to
			// the config.
			case "itemdespawnscheduler":
		// Modify EncomData
				data.setItemDespawnScheduler(enabled);
				
		// Modify Config File
				plugin.configUtils.setConfigSetting("Settings.ItemDespawnScheduler", value);
				break;
			case "stormminecarts":
		// Modify EncomData
				data.setStormMinecarts(enabled);
				
		// Modify Config File
				plugin.configUtils.setConfigSetting("Settings.StormMinecarts", value);
				break;
			case "stormitemframes":
		// Modify EncomData
				data.setStormItemFrames(enabled);
				
		// Modify Config File
				plugin.configUtils.setConfigSetting("Settings.StormItemFrames", value);
				break;
			case "stormpaintings":
		// Modify EncomData
				data.setStormPaintings(enabled);
				
		// Modify Config File
				plugin.configUtils.setConfigSetting("Settings.StormPaintings", value);
				break;
			case "disablemonsterspawn":
		// Modify EncomData
				data.setDisableMonsterSpawn(enabled);
				
		// Modify Config File
				plugin.configUtils.setConfigSetting("Settings.DisableMonsterSpawn", value);
				break;
			case "disablecreeperexplosion":
		// Modify EncomData
				data.setDisableCreeperExplosion(enabled);
				
		// Modify Config File
				plugin.configUtils.setConfigSetting("Settings.DisableCreeperExplosion", value);
				break;
			case "disabletntexplosion":
		// Modify EncomData
				data.setDisableTntExplosion(enabled);
				
		// Modify Config File
				plugin.configUtils.setConfigSetting("Settings.DisableTntExplosion", value);
				break;
			case "recordredstoneactivity":
		// Modify EncomData
				data.setRecordRedstoneActivity(enabled);
				
		// Modify Config File
				plugin.configUtils.setConfigSetting("Settings.RecordRedstoneActivity", value);
				break;
			// As in every branch, the EncomData flag is set before the config write, and the key
			// written keeps the capitalised form that checkConfig and loadConfigData read back.
			case "schedulechunkunload":
		// Modify EncomData
				data.setScheduleChunkUnload(enabled);
				
		// Modify Config File
				plugin.configUtils.setConfigSetting("Settings.ScheduleChunkUnload", value);
				break;
		}
		
	// Apply Changes
		plugin.data = data;
	}
}
