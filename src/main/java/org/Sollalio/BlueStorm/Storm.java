/*
 * Plugin entry point: onEnable builds every command, listener and helper object with a reference
 * back to this plugin, then checks and loads the config and schedules repeating tasks from the
 * loaded flags. The helpers reach each other through the public fields here. The shared chat
 * strings and the storm flag are read through the getters.
 */
package org.Sollalio.BlueStorm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.logging.Level;

import org.Sollalio.BlueStorm.Commands.CheckCommand;
import org.Sollalio.BlueStorm.Commands.StormCommand;
import org.Sollalio.BlueStorm.EncomUtils.EncomData;
import org.Sollalio.BlueStorm.Events.StormEvents;
import org.Sollalio.BlueStorm.Utils.CheckUtils;
import org.Sollalio.BlueStorm.Utils.ChunkTask;
import org.Sollalio.BlueStorm.Utils.ConfigUtils;
import org.Sollalio.BlueStorm.Utils.DespawnTask;
import org.Sollalio.BlueStorm.Utils.RedstoneTask;
import org.Sollalio.BlueStorm.Utils.StormUtils;
import org.Sollalio.BlueStorm.Utils.TpsTask;
import org.Sollalio.BlueStorm.Utils.WorldUtils;
import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Storm extends JavaPlugin {

	public String version = "1.1.0a";
	
	public CheckCommand checkCommand;
	public StormCommand stormCommand;
	
	public StormEvents stormEvents;
	public CheckUtils checkUtils;
	public ChunkTask chunkTask;
	public ConfigUtils configUtils;
	public DespawnTask despawnTask;
	public RedstoneTask redstoneTask;
	public StormUtils stormUtils;
	public TpsTask tpsTask;
	public WorldUtils worldUtils;
	
	public EncomData data = null;
	
	/**
	 * Fields initialize in declaration order, so prefix must stay above noPerm and wrong; if it
	 * moved below them, getPrefix would return null and both messages would begin with the text
	 * null.
	 */
	private String prefix = "[§4BlueStorm§f] ";
	private String noPerm = getPrefix()+ChatColor.RED+"You don't have permission to do this.";
	private String wrong = getPrefix()+ChatColor.RED+"Wrong command usage.";
	
	private boolean storm = false;
	
	public ArrayList<Player> admins = new ArrayList<Player>();
	public HashMap<Location, Integer> redstoneactivity;
	
	public void onEnable()
	{
		manageClasses();
		manageStuff();
		getLogger().log(Level.INFO, "BlueStorm enabled.");
	}
	
	private void manageClasses()
	{
		checkCommand = new CheckCommand(this);
		stormCommand = new StormCommand(this);
		
		stormEvents = new StormEvents(this);
		
		checkUtils = new CheckUtils(this);
		chunkTask = new ChunkTask(this);
		configUtils = new ConfigUtils(this);
		despawnTask = new DespawnTask(this);
		redstoneTask = new RedstoneTask(this);
		stormUtils = new StormUtils(this);
		tpsTask = new TpsTask(this);
		worldUtils = new WorldUtils(this);
	}
	
	private void manageStuff()
	{
		// Config is checked and loaded before manageTasks because that method reads data, which
		// starts as null and would throw if still unassigned.
		configUtils.checkConfig();
		configUtils.loadConfigData();
		manageTasks();
	}
	
	private void manageTasks()
	{
		// Periods are in server ticks, 20 per second at full speed: TPS runs every 40 ticks (2 s)
		// from the first tick, despawn every 1200 (1 min), and the redstone and chunk tasks every
		// 6000 (5 min), each after an initial delay equal to its period.
		Bukkit.getScheduler().scheduleSyncRepeatingTask(this, tpsTask, 0L, 40L);
		
		if (data.itemDespawnScheduler())
		{
			Bukkit.getScheduler().scheduleSyncRepeatingTask(this, despawnTask, 1200L, 1200L);
		}
		
		if (data.recordRedstoneActivity())
		{
			Bukkit.getScheduler().scheduleSyncRepeatingTask(this, redstoneTask, 6000L, 6000L);
		}
		
		if (data.scheduleChunkUnload())
		{
			Bukkit.getScheduler().scheduleSyncRepeatingTask(this, chunkTask, 6000L, 6000L);
		}
	}
	
	public void onDisable()
	{
		// Cancels every task this plugin scheduled, including the repeating ones started in
		// manageTasks.
		Bukkit.getScheduler().cancelTasks(this);
		getLogger().log(Level.INFO, "BlueStorm disabled.");
	}
	
	public EncomData getData()
	{
		return data;
	}
	
	public String getPrefix()
	{
		return prefix;
	}
	
	public String getNoPerm()
	{
		return noPerm;
	}
	
	public String getWrong()
	{
		return wrong;
	}
	
	public boolean getStorm()
	{
		return storm;
	}
	
	public void setStorm(boolean storm)
	{
		this.storm = storm;
	}
	
}
