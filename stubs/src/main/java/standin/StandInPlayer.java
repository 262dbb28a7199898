// Stand-in for the Minecraft server (stubs/, see README): an online player, whose messages are printed with the name in front.
package standin;

import java.io.PrintStream;
import java.util.Arrays;

import org.bukkit.Location;
import org.bukkit.entity.Player;

class StandInPlayer implements Player
{
	private final String name;
	private final String permissions;
	private final Location location;
	private final PrintStream out;

	/** permissions: "op" for all, "-" for none, else nodes joined by commas. */
	StandInPlayer(String name, String permissions, Location location, PrintStream out)
	{
		this.name = name;
		this.permissions = permissions.toLowerCase();
		this.location = location;
		this.out = out;
	}

	public void sendMessage(String message) { out.println(name + ": " + message); }

	public boolean hasPermission(String permission)
	{
		return permissions.equals("op") || Arrays.asList(permissions.split(",")).contains(permission.toLowerCase());
	}

	public Location getLocation() { return location; }

	public void remove() { ((StandInWorld) location.getWorld()).remove(this); }
}
