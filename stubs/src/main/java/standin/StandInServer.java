// Stand-in for the Minecraft server (stubs/, see README): loads the plugin from plugin.yml, runs 20 ticks
// a second with the scheduled tasks, and takes console lines for commands and game events.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockRedstoneEvent;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

/**
 * One object plays Server, PluginManager and BukkitScheduler on a single thread: main runs a tick,
 * sleeps a fixed 50 ms however long that tick took, then handles the console lines a reader thread
 * has queued, so tasks, commands and events never run at the same time.
 */
public class StandInServer implements Server, PluginManager, BukkitScheduler
{
	private final File folder;
	private final PrintStream out;
	private final Map<String, World> worlds = new LinkedHashMap<>();
	private final Map<String, Player> players = new LinkedHashMap<>();
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private final List<Listener> listeners = new ArrayList<>();
	/** Each task with the tick it runs next and its period. */
	private final Map<Runnable, long[]> tasks = new LinkedHashMap<>();
	private final Map<Runnable, JavaPlugin> owners = new HashMap<>();
	private long tick;
	private JavaPlugin plugin;

	/** The console has every permission. */
	private final CommandSender console = new CommandSender()
	{
		public void sendMessage(String message) { out.println(message); }

		public boolean hasPermission(String permission) { return true; }
	};

	/** folder: where plugins/NAME/ lies; out: what the console sees. */
	public StandInServer(File folder, PrintStream out)
	{
		this.folder = folder;
		this.out = out;
		for (String name : new String[] { "world", "world_nether", "world_the_end" }) worlds.put(name, new StandInWorld());
		Bukkit.setServer(this);
	}

	/** Reads plugin.yml through the loader, creates the main class and enables it. */
	public void load(ClassLoader loader) throws Exception
	{
		Map<String, Object> description;
		try (InputStream in = loader.getResource("plugin.yml").openStream()) { description = new Yaml().load(in); }
		String name = (String) description.get("name");
		@SuppressWarnings("unchecked")
		Map<String, Map<String, String>> declared = (Map<String, Map<String, String>>) description.get("commands");
		for (Map.Entry<String, Map<String, String>> command : declared.entrySet())
		{
			commands.put(command.getKey().toLowerCase(), new PluginCommand(command.getKey(), command.getValue().get("usage")));
		}
		Logger logger = Logger.getAnonymousLogger();
		logger.setUseParentHandlers(false);
		logger.addHandler(new Handler()
		{
			public void publish(LogRecord record) { log("[" + name + "] " + record.getMessage(), record.getThrown()); }

			public void flush() {}

			public void close() {}
		});
		plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(this, logger, new File(folder, "plugins/" + name), commands);
		plugin.onEnable();
	}

	/**
	 * One console line: a verb below, "as NAME LINE" for a player's command, or else a command run as
	 * the console. Returns false once the server has stopped.
	 */
	public boolean handle(String line)
	{
		String[] words = line.trim().split("\\s+");
		try
		{
			switch (words[0])
			{
				case "":
					break;
				case "stop":
					plugin.onDisable();
					return false;
				case "tick":
					for (int i = Integer.parseInt(words[1]); i > 0; i--) tick();
					break;
				case "as":
					dispatch(players.get(words[1]), Arrays.copyOfRange(words, 2, words.length));
					break;
				case "join":
					Player player = new StandInPlayer(words[1], words[2], location(words, 3, 4), out);
					players.put(words[1], player);
					((StandInWorld) player.getLocation().getWorld()).add(player);
					out.println(words[1] + " joined the game.");
					fire(new PlayerJoinEvent(player));
					break;
				case "quit":
					fire(new PlayerQuitEvent(players.get(words[1])));
					players.remove(words[1]).remove();
					out.println(words[1] + " left the game.");
					break;
				case "spawn":
					Entity entity = StandInWorld.entity(Class.forName("org.bukkit.entity." + words[2]), location(words, 1, 3));
					CreatureSpawnEvent spawn = new CreatureSpawnEvent(entity);
					fire(spawn);
					if (!spawn.isCancelled()) ((StandInWorld) entity.getLocation().getWorld()).add(entity);
					out.println(words[2] + (spawn.isCancelled() ? " spawn cancelled." : " spawned."));
					break;
				case "explode":
					EntityExplodeEvent explosion = new EntityExplodeEvent(EntityType.valueOf(words[2]));
					fire(explosion);
					out.println(words[2] + (explosion.isCancelled() ? " explosion cancelled." : " exploded."));
					break;
				case "redstone":
					Location block = location(words, 1, 2);
					fire(new BlockRedstoneEvent(() -> block));
					break;
				default:
					dispatch(console, words);
			}
		}
		catch (RuntimeException | ClassNotFoundException ex)
		{
			out.println("Can't do \"" + line + "\": " + ex);
		}
		return true;
	}

	/** Runs the tasks that are due this tick. */
	private void tick()
	{
		tick++;
		for (Map.Entry<Runnable, long[]> task : tasks.entrySet())
		{
			if (task.getValue()[0] != tick) continue;
			task.getValue()[0] += task.getValue()[1];
			try { task.getKey().run(); }
			catch (RuntimeException ex) { log("Task " + task.getKey().getClass().getName() + " generated an exception", ex); }
		}
	}

	private Location location(String[] words, int world, int coordinates)
	{
		return new Location(getWorld(words[world]), Double.parseDouble(words[coordinates]), Double.parseDouble(words[coordinates + 1]), Double.parseDouble(words[coordinates + 2]));
	}

	/** Finds the command by its label; false from the executor shows plugin.yml's usage. */
	private void dispatch(CommandSender sender, String[] words)
	{
		PluginCommand command = commands.get(words[0].toLowerCase());
		if (command == null || command.getExecutor() == null)
		{
			sender.sendMessage("Unknown command: " + words[0]);
			return;
		}
		try
		{
			if (!command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length)))
			{
				for (String usage : command.getUsage().replace("<command>", words[0]).split("\n")) sender.sendMessage(usage);
			}
		}
		catch (RuntimeException ex)
		{
			log("Exception while executing " + String.join(" ", words), ex);
			sender.sendMessage("An internal error occurred while attempting to perform this command.");
		}
	}

	/** Hands the event to every @EventHandler method that takes its type. */
	private void fire(Object event)
	{
		for (Listener listener : listeners)
		{
			// Only public handler methods are found here, through getMethods, whereas Bukkit also
			// registers non-public ones the listener class declares; here handlers run in
			// registration order with no regard to event priority.
			for (Method method : listener.getClass().getMethods())
			{
				if (!method.isAnnotationPresent(EventHandler.class) || !method.getParameterTypes()[0].isInstance(event)) continue;
				try { method.invoke(listener, event); }
				catch (InvocationTargetException | IllegalAccessException ex)
				{
					log("Could not pass " + event.getClass().getSimpleName() + " to " + listener.getClass().getName(), ex.getCause());
				}
			}
		}
	}

	private void log(String message, Throwable thrown)
	{
		out.println(message);
		if (thrown != null) thrown.printStackTrace(out);
	}

	public List<World> getWorlds() { return new ArrayList<>(worlds.values()); }

	public World getWorld(String name) { return worlds.get(name); }

	public Player[] getOnlinePlayers() { return players.values().toArray(new Player[0]); }

	public void broadcastMessage(String message) { out.println(message); }

	public PluginManager getPluginManager() { return this; }

	public BukkitScheduler getScheduler() { return this; }

	/**
	 * The plugin argument is ignored here, while Bukkit files each listener under the plugin that
	 * registered it.
	 */
	public void registerEvents(Listener listener, JavaPlugin plugin) { listeners.add(listener); }

	public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period)
	{
		tasks.put(task, new long[] { tick + Math.max(delay, 1), Math.max(period, 1) });
		owners.put(task, plugin);
		// The id is the number of tasks held, so after cancelTasks a later task can get an id that
		// was already handed out, unlike Bukkit, which gives each task a new id.
		return tasks.size();
	}

	public void cancelTasks(JavaPlugin plugin) { tasks.keySet().removeIf(task -> owners.get(task) == plugin); }

	/** args[0]: the plugin jar. Standard input gives the console lines; "stop" or its end stops the server. */
	public static void main(String[] args) throws Exception
	{
		StandInServer server = new StandInServer(new File("."), new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
		server.load(new URLClassLoader(new URL[] { new File(args[0]).toURI().toURL() }, StandInServer.class.getClassLoader()));
		BlockingQueue<String> lines = new LinkedBlockingQueue<>();
		Thread reader = new Thread(() -> {
			try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)))
			{
				for (String line; (line = in.readLine()) != null; ) lines.add(line);
			}
			catch (IOException ex) { ex.printStackTrace(); }
			lines.add("stop");
		});
		reader.setDaemon(true);
		reader.start();
		for (boolean running = true; running; Thread.sleep(50))
		{
			server.tick();
			for (String line; running && (line = lines.poll()) != null; ) running = server.handle(line);
		}
	}
}
