package org.Sollalio.BlueStorm.Utils;

import java.util.ArrayList;

import org.Sollalio.BlueStorm.Storm;
import org.bukkit.Chunk;
import org.bukkit.World;
import org.bukkit.entity.Bat;
import org.bukkit.entity.Blaze;
import org.bukkit.entity.CaveSpider;
import org.bukkit.entity.Chicken;
import org.bukkit.entity.Cow;
import org.bukkit.entity.Creeper;
import org.bukkit.entity.EnderDragon;
import org.bukkit.entity.Enderman;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Ghast;
import org.bukkit.entity.Horse;
import org.bukkit.entity.Item;
import org.bukkit.entity.ItemFrame;
import org.bukkit.entity.MagmaCube;
import org.bukkit.entity.Minecart;
import org.bukkit.entity.MushroomCow;
import org.bukkit.entity.Ocelot;
import org.bukkit.entity.Painting;
import org.bukkit.entity.Pig;
import org.bukkit.entity.PigZombie;
import org.bukkit.entity.Player;
import org.bukkit.entity.Sheep;
import org.bukkit.entity.Silverfish;
import org.bukkit.entity.Skeleton;
import org.bukkit.entity.Slime;
import org.bukkit.entity.Spider;
import org.bukkit.entity.Squid;
import org.bukkit.entity.Villager;
import org.bukkit.entity.Witch;
import org.bukkit.entity.Wither;
import org.bukkit.entity.Wolf;
import org.bukkit.entity.Zombie;

public class WorldUtils {

    //Declaration
    public Storm plugin;

    //Constructor
    public WorldUtils (Storm instance) {
        this.plugin = instance;
    }

    /**
     * Unload all unused chunks in specified world
     *
     * @param world target world
     * @return the count of unloaded chunks
     */
    public int unloadChunksWorld (World world) {
        int chunks = 0;

        //Make a list of used chunks to prevent them from being unloaded
        ArrayList<Chunk> used = getUsedChunks();

        for (Chunk chunk : world.getLoadedChunks()) {
            // List.contains uses Chunk.equals, so the check depends on the server's equality for
            // chunks. The lookup is linear, so with P online players and C loaded chunks it costs
            // about P*C comparisons.
            if (!used.contains(chunk)) {
                // The two true arguments ask for the chunk to be saved first and to be unloaded
                // safely. The count only goes up when the server accepts the unload, so the result
                // can be lower than the number of unused chunks.
                if (chunk.unload(true, true)) {
                    chunks++;
                }
            }
        }

        return chunks;
    }

    /**
     * Unload all unused chunks in all loaded worlds
     *
     * @return the count of unloaded chunks
     */
    public int unloadChunksAllWorlds () {
        int chunks = 0;

        //Make a list of used chunks to prevent them from being unloaded
        ArrayList<Chunk> used = getUsedChunks();

        for (World w : plugin.getServer().getWorlds()) {
            for (Chunk chunk : w.getLoadedChunks()) {
                if (!used.contains(chunk)) {
                    if (chunk.unload(true, true)) {
                        chunks++;
                    }
                }
            }
        }
        return chunks;
    }

    /**
     * Creates a list of all online player's chunks
     *
     * @return the list of used chunks (online player's chunks)
     */
    private ArrayList<Chunk> getUsedChunks () {
        ArrayList<Chunk> used = new ArrayList<>();

        // The array is read again in the loop, so it is built twice. With no players online, the
        // list stays empty and every loaded chunk becomes a candidate for unloading.
        if (plugin.getServer().getOnlinePlayers().length != 0) {
            for (Player p : plugin.getServer().getOnlinePlayers()) {
                // Only the single chunk each player stands in is protected. With two players in
                // the same chunk, that chunk is added twice, which is harmless for contains.
                used.add(p.getLocation().getChunk());
            }
        }

        return used;
    }

    /**
     * Remove all entities from specified world
     * Exception: players; minecarts, paintings and item frames unless enabled in the config
     *
     * @param world target world
     * @return the count of removed entities
     */
    public int removeEntitiesWorld (World world) {
        //Declaration
        int entities = 0;

        for (Entity entity : world.getEntities()) {
            // Players are never removed, whatever the config says.
            if (!(entity instanceof Player)) {
                // An entity is removed when it is none of minecart, item frame or painting, or
                // when it is one of them and its config flag is on. Dropped items, arrows and all
                // mobs always fall in the first case.
                if ((!((entity instanceof Minecart) || (entity instanceof ItemFrame) || (entity instanceof Painting)))
                        || ((entity instanceof Minecart) && (plugin.data.stormMinecarts())) || ((entity instanceof ItemFrame) && (plugin.data.stormItemFrames())) || ((entity instanceof Painting) && (plugin.data.stormPaintings()))) {
                    // Removal happens while iterating. This is safe because getEntities returns a
                    // list built for the call, so the world's own collection is not walked.
                    entity.remove();
                    entities++;
                }
            }
        }

        return entities;
    }

    /**
     * Remove all entities from all loaded worlds
     * Exception: players; minecarts, paintings and item frames unless enabled in the config
     *
     * @return the count of removed entities
     */
    public int removeEntitiesAllWorlds () {
        //Declaration
        int entities = 0;

        for (World world : plugin.getServer().getWorlds()) {
            for (Entity entity : world.getEntities()) {
                if (!(entity instanceof Player)) {
                    if ((!((entity instanceof Minecart) || (entity instanceof ItemFrame) || (entity instanceof Painting)))
                            || ((entity instanceof Minecart) && (plugin.data.stormMinecarts())) || ((entity instanceof ItemFrame) && (plugin.data.stormItemFrames())) || ((entity instanceof Painting) && (plugin.data.stormPaintings()))) {
                        entity.remove();
                        entities++;
                    }
                }
            }
        }

        return entities;
    }

    /**
     * Remove all monsters from specified world
     * Exception: players, minecarts, paintings, item frames and items
     *
     * @param world target world
     * @return the count of removed entities
     */
    public int removeMonstersWorld (World world) {
        //Declaration
        int monsters = 0;

        for (Entity e : world.getEntities()) {
            // This type guard is redundant with the whitelist below, which names no player,
            // vehicle, frame, painting or item. It only matters if the whitelist is widened.
            if (!((e instanceof Player) || (e instanceof Minecart) || (e instanceof ItemFrame) || (e instanceof Painting) || (e instanceof Item))) {
                // Only these listed monster types are removed. Any hostile type not named here,
                // such as a Guardian or an Endermite, survives. A new type has to be added to this
                // list and to the one in removeMonstersAllWorlds.
                if (((e instanceof CaveSpider) || (e instanceof Enderman) || (e instanceof Spider) || (e instanceof Blaze) || (e instanceof Creeper) || (e instanceof Ghast)
                        || (e instanceof MagmaCube) || (e instanceof Silverfish) || (e instanceof Skeleton) || (e instanceof Slime) || (e instanceof Witch) || (e instanceof Wither)
                        || (e instanceof EnderDragon) || (e instanceof Zombie) || (e instanceof PigZombie))) {
                    e.remove();
                    monsters++;
                }
            }
        }

        return monsters;
    }

    /**
     * Remove all monsters from all loaded worlds
     * Exception: players, minecarts, paintings, item frames and items
     *
     * @return the count of removed entities
     */
    public int removeMonstersAllWorlds () {
        //Declaration
        int monsters = 0;

        for (World world : plugin.getServer().getWorlds()) {
            for (Entity e : world.getEntities()) {
                if (!((e instanceof Player) || (e instanceof Minecart) || (e instanceof ItemFrame) || (e instanceof Painting) || (e instanceof Item))) {
                    if (((e instanceof CaveSpider) || (e instanceof Enderman) || (e instanceof Spider) || (e instanceof Blaze) || (e instanceof Creeper) || (e instanceof Ghast)
                            || (e instanceof MagmaCube) || (e instanceof Silverfish) || (e instanceof Skeleton) || (e instanceof Slime) || (e instanceof Witch) || (e instanceof Wither)
                            || (e instanceof EnderDragon) || (e instanceof Zombie) || (e instanceof PigZombie))) {
                        e.remove();
                        monsters++;
                    }
                }
            }
        }

        return monsters;
    }

    /**
     * Remove all animals from specified world
     * Exception: players, minecarts, paintings, item frames and items
     *
     * @param world target world
     * @return the count of removed entities
     */
    public int removeAnimalsWorld (World world) {
        //Declaration
        int animals = 0;

        for (Entity e : world.getEntities()) {
            if (!((e instanceof Player) || (e instanceof Minecart) || (e instanceof ItemFrame) || (e instanceof Painting) || (e instanceof Item))) {
                // Only these listed passive types are removed. Villagers count as animals here, so
                // they are removed too. Any new type must be added here and in
                // removeAnimalsAllWorlds to keep the two in step.
                if (((e instanceof Bat) || (e instanceof Chicken) || (e instanceof Cow) || (e instanceof MushroomCow) || (e instanceof Pig) || (e instanceof Sheep) || (e instanceof Squid)
                        || (e instanceof Villager) || (e instanceof Horse) || (e instanceof Ocelot) || (e instanceof Wolf))) {
                    e.remove();
                    animals++;
                }
            }
        }

        return animals;
    }

    /**
     * Remove all animals from all loaded worlds
     * Exception: players, minecarts, paintings, item frames and items
     *
     * @return the count of removed entities
     */
    public int removeAnimalsAllWorlds () {
        //Declaration
        int animals = 0;

        for (World world : plugin.getServer().getWorlds()) {
            for (Entity e : world.getEntities()) {
                if (!((e instanceof Player) || (e instanceof Minecart) || (e instanceof ItemFrame) || (e instanceof Painting) || (e instanceof Item))) {
                    if (((e instanceof Bat) || (e instanceof Chicken) || (e instanceof Cow) || (e instanceof MushroomCow) || (e instanceof Pig) || (e instanceof Sheep) || (e instanceof Squid)
                            || (e instanceof Villager) || (e instanceof Horse) || (e instanceof Ocelot) || (e instanceof Wolf))) {
                        e.remove();
                        animals++;
                    }
                }
            }
        }

        return animals;
    }
}
