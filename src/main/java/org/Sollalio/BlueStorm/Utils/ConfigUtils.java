package org.Sollalio.BlueStorm.Utils;

import java.util.logging.Level;

import org.Sollalio.BlueStorm.EncomUtils.EncomData;
import org.Sollalio.BlueStorm.Storm;
import org.bukkit.configuration.Configuration;

/**
 * Checks, modifies and loads the config.
 */
public class ConfigUtils
{
	private Storm plugin;
	
	public ConfigUtils(Storm plugin)
	{
		this.plugin = plugin;
	}
	
////// Check-Config Method //////

/**
 * Checks if the settings-section of the config is valid.
 * If it is invalid, default settings get added.
 */
	public void checkConfig()
	{
	// Get Config
		Configuration config = plugin.getConfig();
		
	// Check If Setting ItemDespawnScheduler Exists And Is Not Empty
		if(config.getString("Settings.ItemDespawnScheduler") == null)
		{
			// Values are stored as strings because loadConfigData reads them back with getString
			// and parses them.
			config.set("Settings.ItemDespawnScheduler", "false");
			config.set("Settings.StormMinecarts", "false");
			config.set("Settings.StormItemFrames", "false");
			config.set("Settings.StormPaintings", "false");
			config.set("Settings.DisableMonsterSpawn", "false");
			config.set("Settings.DisableCreeperExplosion", "false");
			config.set("Settings.DisableTntExplosion", "false");
			config.set("Settings.RecordRedstoneActivity", "false");
			config.set("Settings.ScheduleChunkUnload", "false");
			
		// Save Changes
			plugin.saveConfig();
			return;
		}
		else if(config.getString("Settings.ScheduleChunkUnload") == null)
		{
			config.set("Settings.ScheduleChunkUnload", "false");
			
		// Save Changes
			plugin.saveConfig();
		}
	}
	
////// Load-Data Method //////

/**
 * Loads an EncomData object with storm data.
 */
	public void loadConfigData()
	{
	// Get Config
		Configuration config = plugin.getConfig();
			
	// Try To Access Settings
		try
		{
			// If this throws, plugin.data keeps its previous value, or stays unset on first load.
			plugin.data = new EncomData(convert(config.getString("Settings.ItemDespawnScheduler")), convert(config.getString("Settings.StormMinecarts")), convert(config.getString("Settings.StormItemFrames")), convert(config.getString("Settings.StormPaintings")), convert(config.getString("Settings.DisableMonsterSpawn")), convert(config.getString("Settings.DisableCreeperExplosion")), convert(config.getString("Settings.DisableTntExplosion")), convert(config.getString("Settings.RecordRedstoneActivity")), convert(config.getString("Settings.ScheduleChunkUnload")));
		}
		catch(Exception ex) { plugin.getLogger().log(Level.SEVERE, "Could not load config data."); }
	}
	
////// Set Command //////

/**
 * Modifies the value of a setting in the config and saves it.
 * 
 * @param setting Setting to modify.
 * @param value New value.
 */
	public void setConfigSetting(String setting, String value)
	{
	// Get Config File
		Configuration config = plugin.getConfig();
		
	// Modify Config
		config.set(setting, value);
		
	// Save Changes
		plugin.saveConfig();
	}
	
////// ### ANCILLARY METHODS ### //////

/**
 * Converts a given string to a boolean value.
 * 
 * @param convert String value.
 * @return Boolean value.
 */
	private boolean convert(String convert)
	{
		// Boolean.valueOf is true only for "true" in any letter case. Null, empty or any other
		// text gives false.
		return Boolean.valueOf(convert);
	}
}
