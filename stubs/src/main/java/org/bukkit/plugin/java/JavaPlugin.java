// Stand-in for the Bukkit API (stubs/, see README): only what BlueStorm calls.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.Configuration;

/** The base of a plugin's main class; the server calls init, then onEnable, and onDisable at stop. */
public abstract class JavaPlugin
{
	private Server server;
	private Logger logger;
	private File configFile;
	private Map<String, PluginCommand> commands;
	private Configuration config;

	public final void init(Server server, Logger logger, File dataFolder, Map<String, PluginCommand> commands)
	{
		this.server = server;
		this.logger = logger;
		this.configFile = new File(dataFolder, "config.yml");
		this.commands = commands;
	}

	public void onEnable() {}

	public void onDisable() {}

	/** Null for a name that plugin.yml does not list. */
	public PluginCommand getCommand(String name) { return commands.get(name.toLowerCase()); }

	public Configuration getConfig()
	{
		if (config == null) reloadConfig();
		return config;
	}

	public void reloadConfig() { config = new Configuration(configFile); }

	public void saveConfig()
	{
		try { getConfig().save(); }
		catch (IOException ex) { logger.log(Level.SEVERE, "Could not save " + configFile, ex); }
	}

	public Server getServer() { return server; }

	public Logger getLogger() { return logger; }
}
