/*
 * Checks the guards and error paths the jobs rest on: permission nodes, bad settings commands, the
 * settings that shield minecarts, item frames and paintings, how the storms split entity kinds,
 * and an older config.yml missing a setting.
 */
package org.Sollalio.BlueStorm;

import static org.Sollalio.BlueStorm.Console.has;
import static org.Sollalio.BlueStorm.Console.lacks;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The rules, branches and error paths that the jobs rest on. */
class RulesTest
{
	static final String NO_PERMISSION = "You don't have permission to do this.";

	@TempDir
	File folder;

	@Test
	void permissionsGuardEachCommand() throws Exception
	{
		Console console = new Console(folder);
		console.run("join bob - world 0 64 0", "join carol BlueStorm.Check.TPS world 0 64 0", "join dave bluestorm.storm world 0 64 0");
		for (String command : new String[] { "check", "tps", "storm" }) has(console.run("as bob " + command), "bob: [§4BlueStorm§f] §c" + NO_PERMISSION);
		// BlueStorm.Check.TPS opens tps but not check, and the Storm node opens the help but not
		// settings.
		has(console.run("as carol tps"), "carol:      TPS [§420.0§f]");
		has(console.run("as carol check"), NO_PERMISSION);
		has(console.run("as dave storm"), "dave: [§4BlueStorm§f] Storm Help-Menu");
		has(console.run("as dave storm settings"), NO_PERMISSION);
	}

	@Test
	void settingsCommandErrors() throws Exception
	{
		Console console = new Console(folder);
		String wrong = "[§4BlueStorm§f] §cWrong command usage.";
		has(console.run("storm settings set StormMinecarts"), wrong);
		String out = console.run("storm settings set StormMinecarts yes");
		has(out, wrong, "Setting value has to be true or false.");
		out += console.run("storm settings set Minecarts true");
		has(out, "This setting doesn't exist.");
		lacks(out, "Plugin Settings changed.");
		// None of the three bad commands touched the saved value.
		has(console.config(), "StormMinecarts: 'false'");
		// An unknown word after storm or storm settings prints the usage line.
		has(console.run("storm settings foo"), "/storm [all|entity|monster|animal|chunk [world]|settings");
		has(console.run("storm foo"), "/storm [all|entity|monster|animal|chunk [world]|settings");
	}

	@Test
	void entityStormTakesProtectedKindsOnlyWhenTheirSettingIsOn() throws Exception
	{
		Console console = new Console(folder);
		for (String kind : new String[] { "Minecart", "ItemFrame", "Painting" })
		{
			console.run("spawn world Minecart 1 64 1", "spawn world ItemFrame 1 64 1", "spawn world Painting 1 64 1");
			console.run("storm settings set Storm" + kind + "s true");
			// Of the three spawned, only the kind whose setting is on is removed.
			has(console.run("storm entity world"), "Removed §41§f Entities");
			// With no player online, storm chunk unloads the chunk and the two kinds left in it,
			// so each round starts clear.
			console.run("storm settings set Storm" + kind + "s false", "storm chunk");
		}
	}

	@Test
	void monsterAndAnimalStormsLeaveEachOthersKindsAndItems() throws Exception
	{
		Console console = new Console(folder);
		console.run("spawn world Zombie 1 64 1", "spawn world Cow 1 64 1", "spawn world Item 1 64 1");
		has(console.run("storm monster world"), "Removed §41§f Monsters");
		has(console.run("storm animal world"), "Removed §41§f Animals");
		// Each storm took only its own kind, so the item is the one entity left.
		has(console.run("storm entity world"), "Removed §41§f Entities");
	}

	@Test
	void olderConfigGetsScheduleChunkUnloadAdded() throws Exception
	{
		Console console = new Console(folder, "ItemDespawnScheduler");
		console.run("stop");
		// Removing the line makes the config look older; the next start adds it as 'false' and
		// keeps the edited 'true'.
		console.edit("  ScheduleChunkUnload: 'false'\n", "");
		console = new Console(folder);
		has(console.config(), "ItemDespawnScheduler: 'true'", "ScheduleChunkUnload: 'false'");
	}
}
