/*
 * Implements the storm command and its subcommands for clearing entities, monsters, animals and
 * chunks, reloading config, and viewing or changing settings. onCommand checks BlueStorm.Storm
 * first, then branches on the first argument. Each cleanup branch prints a framed report around a
 * count returned by a stormUtils method. An optional second argument is looked up as a world name
 * and passed on. Settings changes also require BlueStorm.Settings and reach stormUtils.setSetting
 * under fixed camelCase keys.
 */
package org.Sollalio.BlueStorm.Commands;

import org.Sollalio.BlueStorm.Storm;
import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class StormCommand implements CommandExecutor {
	
	private Storm plugin;

	public StormCommand(Storm plugin)
	{
		this.plugin = plugin;
		// Throws a NullPointerException if storm is missing from plugin.yml, since getCommand then
		// returns null.
		plugin.getCommand("storm").setExecutor(this);
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String cmdLabel, String[] args) 
	{
		if (cmd.getName().equalsIgnoreCase("storm"))
		{
			if (sender.hasPermission("BlueStorm.Storm"))
			{
				if (args.length == 0)
				{
					plugin.stormUtils.sendHelp(sender);
					return true;
				}
				else if (args.length > 0)
				{
					if (args[0].equalsIgnoreCase("help"))
					{
						plugin.stormUtils.sendHelp(sender);
						return true;
					}
					else if (args[0].equalsIgnoreCase("all"))
					{
						sender.sendMessage(plugin.getPrefix()+"Storm process started.");
						sender.sendMessage("------------------------------");
						// The report reads index 0 as the chunk count and index 1 as the entity
						// count, so storm() must return at least two elements.
						Integer[] stormresults = plugin.stormUtils.storm();
						sender.sendMessage("   - Unloaded §4"+stormresults[0]+"§f Chunks");
						sender.sendMessage("   - Removed §4"+stormresults[1]+"§f Entities");
						sender.sendMessage("------------------------------");
						sender.sendMessage(plugin.getPrefix()+"Storm process completed.");
						return true;
					}
					else if (args[0].equalsIgnoreCase("entity"))
					{
						// With exactly two arguments, w turns true before the lookup, and
						// Bukkit.getWorld returns null for an unknown name, so a misspelled world
						// still takes the named-world path with a null world; any other argument
						// count uses the true flag and a null world.
						boolean w = false;
						World world = null;
						if (args.length == 2)
						{
							try
							{
								w = true;
								world = Bukkit.getWorld(args[1]);
							}
							catch (Exception ex)
							{
								ex.printStackTrace();
							}
						}
						sender.sendMessage(plugin.getPrefix()+"Entity Storm process started.");
						sender.sendMessage("------------------------------");
						if (w)
						{
							// The first argument to removeEntities is false when a world argument
							// was given and true otherwise; the monster, animal and chunk branches
							// below repeat this same pattern.
							sender.sendMessage("   - Removed §4"+plugin.stormUtils.removeEntities(false, world)+"§f Entities");
						}
						else
						{
							sender.sendMessage("   - Removed §4"+plugin.stormUtils.removeEntities(true, world)+"§f Entities");
						}
						sender.sendMessage("------------------------------");
						sender.sendMessage(plugin.getPrefix()+"Entity Storm process completed.");
						return true;
					}
					else if (args[0].equalsIgnoreCase("monster"))
					{
						boolean w = false;
						World world = null;
						if (args.length == 2)
						{
							try
							{
								w = true;
								world = Bukkit.getWorld(args[1]);
							}
							catch (Exception ex)
							{
								ex.printStackTrace();
							}
						}
						sender.sendMessage(plugin.getPrefix()+"Monster Storm process started.");
						sender.sendMessage("------------------------------");
						if (w)
						{
							sender.sendMessage("   - Removed §4"+plugin.stormUtils.removeMonsters(false, world)+"§f Monsters");
						}
						else
						{
							sender.sendMessage("   - Removed §4"+plugin.stormUtils.removeMonsters(true, world)+"§f Monsters");
						}
						sender.sendMessage("------------------------------");
						sender.sendMessage(plugin.getPrefix()+"Monster Storm process completed.");
						return true;
					}
					else if (args[0].equalsIgnoreCase("animal"))
					{
						boolean w = false;
						World world = null;
						if (args.length == 2)
						{
							try
							{
								w = true;
								world = Bukkit.getWorld(args[1]);
							}
							catch (Exception ex)
							{
								ex.printStackTrace();
							}
						}
						sender.sendMessage(plugin.getPrefix()+"Animal Storm process started.");
						sender.sendMessage("------------------------------");
						if (w)
						{
							sender.sendMessage("   - Removed §4"+plugin.stormUtils.removeAnimals(false, world)+"§f Animals");
						}
						else
						{
							sender.sendMessage("   - Removed §4"+plugin.stormUtils.removeAnimals(true, world)+"§f Animals");
						}
						sender.sendMessage("------------------------------");
						sender.sendMessage(plugin.getPrefix()+"Animal Storm process completed.");
						return true;
					}
					else if (args[0].equalsIgnoreCase("chunk"))
					{
						boolean w = false;
						World world = null;
						if (args.length == 2)
						{
							try
							{
								w = true;
								world = Bukkit.getWorld(args[1]);
							}
							catch (Exception ex)
							{
								ex.printStackTrace();
							}
						}
						sender.sendMessage(plugin.getPrefix()+"Chunk Storm process started.");
						sender.sendMessage("------------------------------");
						if (w)
						{
							sender.sendMessage("   - Unloaded §4"+plugin.stormUtils.unloadChunks(false, world)+"§f Chunks");
						}
						else
						{
							sender.sendMessage("   - Unloaded §4"+plugin.stormUtils.unloadChunks(true, world)+"§f Chunks");
						}
						sender.sendMessage("------------------------------");
						sender.sendMessage(plugin.getPrefix()+"Chunk Storm process completed.");
						return true;
					}
					else if (args[0].equalsIgnoreCase("reload"))
					{
						sender.sendMessage(plugin.getPrefix()+"Reloading config data ...");
						// reloadConfig rereads the config file from disk, so it must come before
						// loadConfigData for the new values to be picked up.
						plugin.reloadConfig();
						plugin.configUtils.loadConfigData();
						sender.sendMessage(plugin.getPrefix()+"Successfully reloaded config data.");
						return true;
					}
					else if (args[0].equalsIgnoreCase("settings"))
					{
						// Settings needs BlueStorm.Settings in addition to the BlueStorm.Storm
						// permission checked above.
						if (sender.hasPermission("BlueStorm.Settings"))
						{
							if (args.length == 1)
							{
								plugin.stormUtils.sendSettings(sender);
								return true;
							}
							else if (args.length > 1)
							{
								// A second argument other than set reaches the final return false,
								// as does an unknown first argument, and Bukkit then shows the
								// command's usage message.
								if (args[1].equalsIgnoreCase("set"))
								{
									// "set" needs both a setting name and a value
									if (args.length < 4)
									{
										sender.sendMessage(plugin.getWrong());
										return true;
									}
									// The value is checked before the name, so an unknown setting
									// with a bad value reports the value error; the value is
									// matched ignoring case but passed on as typed.
									if (args[3].equalsIgnoreCase("true") || args[3].equalsIgnoreCase("false"))
									{
										// Names match case-insensitively and map to fixed keys:
										// for /storm settings set DisableTntExplosion TRUE,
										// args[2] lowercases to disabletntexplosion and setSetting
										// receives disableTntExplosion and TRUE.
										switch(args[2].toLowerCase())
										{
											case "disablecreeperexplosion":
												plugin.stormUtils.setSetting("disableCreeperExplosion", args[3]);
												break;
											case "disabletntexplosion":
												plugin.stormUtils.setSetting("disableTntExplosion", args[3]);
												break;
											case "disablemonsterspawn":
												plugin.stormUtils.setSetting("disableMonsterSpawn", args[3]);
												break;
											case "schedulechunkunload":
												plugin.stormUtils.setSetting("scheduleChunkUnload", args[3]);
												break;
											case "itemdespawnscheduler":
												plugin.stormUtils.setSetting("itemDespawnScheduler", args[3]);
												break;
											case "recordredstoneactivity":
												plugin.stormUtils.setSetting("recordRedstoneActivity", args[3]);
												break;
											case "stormpaintings":
												plugin.stormUtils.setSetting("stormPaintings", args[3]);
												break;
											case "stormitemframes":
												plugin.stormUtils.setSetting("stormItemFrames", args[3]);
												break;
											case "stormminecarts":
												plugin.stormUtils.setSetting("stormMinecarts", args[3]);
												break;
											default:
												sender.sendMessage(plugin.getWrong());
												sender.sendMessage(plugin.getPrefix()+ChatColor.RED+"This setting doesn't exist.");
												return true;
										}
										sender.sendMessage(plugin.getPrefix()+"Plugin Settings changed.");
										sender.sendMessage("------------------------------");
										// Echoes the setting name and value as the sender typed
										// them, not the normalized key.
										sender.sendMessage("   Setting §4"+args[2]+"§f set to §4"+args[3]);
										sender.sendMessage("------------------------------");
										return true;
									}
									else
									{
										sender.sendMessage(plugin.getWrong());
										sender.sendMessage(plugin.getPrefix()+ChatColor.RED+"Setting value has to be true or false.");
										return true;
									}
								}
							}
						}
						else
						{
							sender.sendMessage(plugin.getNoPerm());
							return true;
						}
					}
				}
			}
			else
			{
				sender.sendMessage(plugin.getNoPerm());
				return true;
			}
		}
		
		// Reached for a command name other than storm or for the fall-through cases above;
		// returning false makes Bukkit print the usage text.
		return false;
	}
	
}
