// Stand-in for the Bukkit API (stubs/, see README): only what BlueStorm calls.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

public interface Player extends Entity, CommandSender {}
