// Stand-in for the Bukkit API (stubs/, see README): only what BlueStorm calls.
package org.bukkit.block;

import org.bukkit.Location;

public interface Block
{
	Location getLocation();
}
