// Stand-in for the Bukkit API (stubs/, see README): only what BlueStorm calls.
package org.bukkit.entity;

import org.bukkit.Location;

public interface Entity
{
	void remove();

	Location getLocation();
}
