package org.Sollalio.BlueStorm;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import standin.StandInServer;

/**
 * The plugin as a server runs it: the stand-in server loads it from plugin.yml in a folder of its
 * own and takes console lines; run gives back what came out since the last call.
 */
class Console
{
	static final String[] SETTINGS = { "ItemDespawnScheduler", "StormMinecarts", "StormItemFrames", "StormPaintings",
			"DisableMonsterSpawn", "DisableCreeperExplosion", "DisableTntExplosion", "RecordRedstoneActivity", "ScheduleChunkUnload" };

	private final File config;
	private final ByteArrayOutputStream output = new ByteArrayOutputStream();
	private final StandInServer server;

	/** on: settings written 'true' in config.yml before the start, beside the others 'false'. */
	Console(File folder, String... on) throws Exception
	{
		config = new File(folder, "plugins/BlueStorm/config.yml");
		if (on.length > 0)
		{
			StringBuilder settings = new StringBuilder("Settings:\n");
			for (String setting : SETTINGS) settings.append("  " + setting + ": '" + Arrays.asList(on).contains(setting) + "'\n");
			config.getParentFile().mkdirs();
			Files.write(config.toPath(), settings.toString().getBytes(StandardCharsets.UTF_8));
		}
		server = new StandInServer(folder, new PrintStream(output, true, "UTF-8"));
		server.load(Console.class.getClassLoader());
	}

	String run(String... lines)
	{
		for (String line : lines) server.handle(line);
		String text = new String(output.toByteArray(), StandardCharsets.UTF_8);
		output.reset();
		return text;
	}

	String config() throws IOException { return new String(Files.readAllBytes(config.toPath()), StandardCharsets.UTF_8); }

	void edit(String from, String to) throws IOException
	{
		Files.write(config.toPath(), config().replace(from, to).getBytes(StandardCharsets.UTF_8));
	}

	static void has(String text, String... parts)
	{
		for (String part : parts) assertTrue(text.contains(part), "no \"" + part + "\" in:\n" + text);
	}

	static void lacks(String text, String... parts)
	{
		for (String part : parts) assertFalse(text.contains(part), "\"" + part + "\" in:\n" + text);
	}
}
