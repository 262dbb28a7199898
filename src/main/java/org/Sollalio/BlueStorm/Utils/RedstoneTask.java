/*
 * Reports redstone hotspots to admins from plugin.redstoneactivity, a Location-to-count map held
 * on the plugin. Each run reports locations whose count exceeds one, then empties the map so the
 * next run sees only fresh counts.
 */
package org.Sollalio.BlueStorm.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.Sollalio.BlueStorm.Storm;
import org.bukkit.Location;

public class RedstoneTask implements Runnable {
	 
    private Storm plugin;
 
    public RedstoneTask(Storm instance) {
        plugin = instance;
    }
 
    @Override
    public void run() {
 
        // A missing map is created and the run ends without a report, so later code can rely on a
        // non-null map.
        if(plugin.redstoneactivity == null) {
            plugin.redstoneactivity = new HashMap<Location, Integer>();
            return;
        }
 
        if(plugin.redstoneactivity.isEmpty()) {
            plugin.stormUtils.sendAdminMessage(plugin.getPrefix() + "No redstone activity recorded.");
            return;
        }
 
        HashMap<Location, Integer> activity = plugin.redstoneactivity;
        ArrayList<Location> highactivity = new ArrayList<Location>();
 
        for(Map.Entry<Location, Integer> entry : activity.entrySet()) {
 
            // The threshold is strict: a count of 1 is ignored, while 2 or more marks the location
            // as high activity.
            if(entry.getValue() > 1) {
                highactivity.add(entry.getKey());
            }
 
        }
 
        if(highactivity.size() == 0) {
            plugin.stormUtils.sendAdminMessage(plugin.getPrefix() + "No extreme redstone activity recorded.");
            plugin.redstoneactivity.clear();
            return;
        }
 
        plugin.stormUtils.sendAdminMessage(plugin.getPrefix() + "Found " + highactivity.size() + " locations with high redstone activity:");
        plugin.stormUtils.sendAdminMessage(plugin.getPrefix() + "------------------------------------------------");
        plugin.stormUtils.sendAdminMessage("");
 
        for(Location loc : highactivity) {
            plugin.stormUtils.sendAdminMessage("     - X[§4" + loc.getX() + "§f] | Y[§4" + loc.getY() + "§f] | Z[§4" + loc.getZ() + "§f]");
        }
        // Clearing happens only after a report has been sent; the empty-map branch above has
        // nothing to clear.
        plugin.redstoneactivity.clear();
 
    }
 
}
