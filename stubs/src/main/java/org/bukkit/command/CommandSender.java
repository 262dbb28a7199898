// Stand-in for the Bukkit API (stubs/, see README): only what BlueStorm calls.
package org.bukkit.command;

public interface CommandSender
{
	void sendMessage(String message);

	boolean hasPermission(String permission);
}
