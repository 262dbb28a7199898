// Stand-in for the Bukkit API (stubs/, see README): only what BlueStorm calls.
package org.bukkit;

public enum ChatColor
{
	RED("§c");

	private final String text;

	ChatColor(String text) { this.text = text; }

	@Override
	public String toString() { return text; }
}
