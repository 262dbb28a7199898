/*
 * Runs each job of the plugin through Console: lines join players, spawn entities, fire events,
 * advance ticks and give commands, and each test checks the printed text or config.yml. A message
 * to a player prints with the name in front, so "alice:" marks what reached her. Timed jobs are
 * tested by counting ticks on the shared scheduler.
 */
package org.Sollalio.BlueStorm;

import static org.Sollalio.BlueStorm.Console.SETTINGS;
import static org.Sollalio.BlueStorm.Console.has;
import static org.Sollalio.BlueStorm.Console.lacks;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** One test for each job in shared/jobs.md, in its order. */
class JobsTest
{
	/**
	 * A new empty folder for each test; a second Console on the same folder reads what the first
	 * one saved.
	 */
	@TempDir
	File folder;

	@Test
	void enableWritesTheSettingsAndStopCancelsTheTasks() throws Exception
	{
		Console console = new Console(folder);
		has(console.run(), "[BlueStorm] BlueStorm enabled.");
		for (String setting : SETTINGS) has(console.config(), "  " + setting + ": 'false'");
		// Saving ScheduleChunkUnload as true gives the second server a scheduled task for stop to
		// cancel.
		console.run("storm settings set ScheduleChunkUnload true", "stop");

		console = new Console(folder);
		int[] otherPluginRuns = { 0 };
		// Another plugin's task, run every tick, shows that stop cancels only BlueStorm's tasks.
		Bukkit.getScheduler().scheduleSyncRepeatingTask(new JavaPlugin() {}, () -> otherPluginRuns[0]++, 1L, 1L);
		has(console.run("stop"), "[BlueStorm] BlueStorm disabled.");
		// Tick 6000 is when the chunk task would first report; nothing prints, though the other
		// task ran 6000 times.
		assertEquals("", console.run("tick 6000"));
		assertEquals(6000, otherPluginRuns[0]);
	}

	@Test
	void checkShowsTpsMemoryAndDisk() throws Exception
	{
		Console console = new Console(folder);
		for (String label : new String[] { "check", "memory", "mem" })
		{
			String out = console.run(label);
			has(out, "Performance Overview", "TPS [§420.0§f]", "TPS [§4####################§f]");
			// (?s) lets . cross line ends; the sizes depend on the machine, so only the shape of
			// the lines is checked.
			assertTrue(out.matches("(?s).*Max\\. Memory \\[§4[\\d.]+ §fMB\\]\n     Used Memory \\[§4[#_]+§f\\] \\[§4\\d+ §fMB/§4[\\d.]+ §fMB\\].*"), out);
			assertTrue(out.matches("(?s).*Max\\. Space \\[§4\\d+ §fGB\\]\n     Used Space \\[§4[#_]+§f\\] \\[§4\\d+ §fGB/§4\\d+ §fGB\\].*"), out);
		}
	}

	@Test
	void tpsShowsWhatTheTaskMeasured() throws Exception
	{
		Console console = new Console(folder);
		console.run("tick 1");
		// The next run, 40 ticks later, sees them take three whole seconds: 13 TPS.
		Thread.sleep(3100);
		// The bar keeps twenty marks, one # per whole TPS: 13 # and 7 _.
		has(console.run("tick 40", "tps"), "TPS [§413.0§f]", "TPS [§4#############_______§f]");
	}

	@Test
	void stormAndStormHelpListTheCommands() throws Exception
	{
		Console console = new Console(folder);
		for (String line : new String[] { "storm", "storm help" })
		{
			has(console.run(line), "Storm Help-Menu", "/§4storm all §f- [Full Storm]", "/§4tps §f- [TPS-Monitor]");
		}
	}

	@Test
	void stormAllUnloadsChunksThenRemovesEntities() throws Exception
	{
		Console console = new Console(folder);
		// Alice's chunk at 0,0 holds the cow at 5,5; the zombie at 40,40 and the nether cow lie in
		// chunks with no player.
		console.run("join alice op world 0 64 0", "spawn world Cow 5 64 5", "spawn world Zombie 40 64 40", "spawn world_nether Cow 100 64 100");
		// Chunks go first, taking the zombie and the nether cow with them, so only the cow beside
		// alice is counted.
		has(console.run("storm all"), "Unloaded §42§f Chunks", "Removed §41§f Entities", "Storm process completed.");
	}

	@Test
	void stormEntityRemovesAllButPlayersAndProtectedKinds() throws Exception
	{
		Console console = new Console(folder);
		console.run("join alice op world 0 64 0", "spawn world_nether Zombie 0 64 0");
		for (String kind : new String[] { "Zombie", "Cow", "Item", "Minecart", "ItemFrame", "Painting" }) console.run("spawn world " + kind + " 1 64 1");
		// Zombie, Cow and Item go; Minecart, ItemFrame and Painting stay while their settings are
		// 'false', and alice is not counted.
		has(console.run("storm entity world"), "Removed §43§f Entities");
		// With no world named every world is swept, and only the nether zombie is left.
		has(console.run("storm entity"), "Removed §41§f Entities");
	}

	@Test
	void stormMonsterRemovesTheListedMonsters() throws Exception
	{
		Console console = new Console(folder);
		console.run("spawn world Zombie 1 64 1", "spawn world PigZombie 1 64 1", "spawn world Slime 1 64 1", "spawn world Creeper 1 64 1", "spawn world_nether Ghast 1 64 1");
		// Zombie, PigZombie, Slime and Creeper make 4; the nether Ghast waits for the command with
		// no world.
		has(console.run("storm monster world"), "Removed §44§f Monsters");
		has(console.run("storm monster"), "Removed §41§f Monsters");
	}

	@Test
	void stormAnimalRemovesTheListedAnimalsAndVillagers() throws Exception
	{
		Console console = new Console(folder);
		console.run("spawn world Cow 1 64 1", "spawn world MushroomCow 1 64 1", "spawn world Villager 1 64 1", "spawn world_the_end Wolf 1 64 1");
		// Cow, MushroomCow and Villager make 3; the Wolf in the end waits for the command with no
		// world.
		has(console.run("storm animal world"), "Removed §43§f Animals");
		has(console.run("storm animal"), "Removed §41§f Animals");
	}

	@Test
	void stormChunkKeepsThePlayersChunk() throws Exception
	{
		Console console = new Console(folder);
		console.run("join alice op world 0 64 0", "spawn world Cow 40 64 40", "spawn world_nether Cow 40 64 40");
		// The cow's chunk unloads but alice's never does, so a second run finds 0.
		has(console.run("storm chunk world"), "Unloaded §41§f Chunks");
		has(console.run("storm chunk world"), "Unloaded §40§f Chunks");
		has(console.run("storm chunk"), "Unloaded §41§f Chunks");
	}

	@Test
	void reloadPutsAnEditedValueInForce() throws Exception
	{
		Console console = new Console(folder);
		// This writes an unquoted YAML boolean, not the string the plugin saves; settings showing
		// true proves reload reread the file.
		console.edit("StormMinecarts: 'false'", "StormMinecarts: true");
		has(console.run("storm reload"), "Successfully reloaded config data.");
		has(console.run("storm settings"), "StormMinecarts [§4true§f]");
	}

	@Test
	void settingsShowsTheNineValues() throws Exception
	{
		String out = new Console(folder, "StormPaintings").run("storm settings");
		for (String setting : SETTINGS) has(out, "   - " + setting + " [§4" + setting.equals("StormPaintings") + "§f]");
	}

	@Test
	void settingsSetChangesEachSettingAndSavesIt() throws Exception
	{
		Console console = new Console(folder);
		for (String setting : SETTINGS)
		{
			// Lower-case names are accepted; the file keeps 'TRUE' as typed, while settings shows
			// true.
			has(console.run("storm settings set " + setting.toLowerCase() + " TRUE"), "Setting §4" + setting.toLowerCase() + "§f set to §4TRUE");
		}
		String out = console.run("storm settings");
		for (String setting : SETTINGS)
		{
			has(out, setting + " [§4true§f]");
			has(console.config(), setting + ": 'TRUE'");
		}
	}

	@Test
	void explosionGuardsCancelOnlyTheirOwnKind() throws Exception
	{
		Console console = new Console(folder);
		has(console.run("explode world CREEPER 0 64 0", "explode world PRIMED_TNT 0 64 0"), "CREEPER exploded.", "PRIMED_TNT exploded.");
		console.run("storm settings set DisableCreeperExplosion true");
		has(console.run("explode world CREEPER 0 64 0", "explode world PRIMED_TNT 0 64 0"), "CREEPER explosion cancelled.", "PRIMED_TNT exploded.");
		console.run("storm settings set DisableCreeperExplosion false", "storm settings set DisableTntExplosion true");
		has(console.run("explode world CREEPER 0 64 0", "explode world PRIMED_TNT 0 64 0"), "CREEPER exploded.", "PRIMED_TNT explosion cancelled.");
	}

	@Test
	void monsterSpawnGuardStopsMonstersOnly() throws Exception
	{
		Console console = new Console(folder);
		has(console.run("spawn world Zombie 0 64 0"), "Zombie spawned.");
		console.run("storm settings set DisableMonsterSpawn true");
		// CaveSpider is stopped as a spider; Slime spawns, though storm monster counts it.
		has(console.run("spawn world Zombie 0 64 0", "spawn world CaveSpider 0 64 0", "spawn world Cow 0 64 0", "spawn world Slime 0 64 0"),
				"Zombie spawn cancelled.", "CaveSpider spawn cancelled.", "Cow spawned.", "Slime spawned.");
	}

	@Test
	void onlyPlayersWithStormAtJoinGetAdminMessages() throws Exception
	{
		Console console = new Console(folder, "RecordRedstoneActivity");
		console.run("join alice BlueStorm.Storm world 0 64 0", "join bob BlueStorm.Check world 0 64 0");
		// By tick 12000 the redstone report has run and reached alice but not bob.
		String out = console.run("tick 12000");
		has(out, "alice: [§4BlueStorm§f] No redstone activity recorded.");
		lacks(out, "bob:");
		console.run("quit alice");
		// Quitting takes alice off the list of admins.
		lacks(console.run("tick 6000"), "alice:");
	}

	@Test
	void itemDespawnWarnsOnTheFifthRunAndRemovesItemsOnTheSixth() throws Exception
	{
		Console console = new Console(folder, "ItemDespawnScheduler");
		console.run("join alice op world 0 64 0", "spawn world Item 1 64 1", "spawn world_nether Item 1 64 1", "spawn world Cow 1 64 1");
		// The task runs every 1200 ticks: four runs are silent, and the fifth, at tick 6000,
		// warns.
		lacks(console.run("tick 4800"), "Items will be removed");
		String out = console.run("tick 1200");
		has(out, "Items will be removed in one minute.");
		lacks(out, "Item Storm");
		// The sixth run removes the items of both worlds, 2; the cow stays, as the next line's
		// count of 1 shows.
		has(console.run("tick 1200"), "alice: [§4BlueStorm§f] Item Storm process started.", "alice:    - Removed §42§f Items.");
		has(console.run("storm animal"), "Removed §41§f Animals");
		// The count starts over, so the next warning comes at tick 13200.
		lacks(console.run("tick 4800"), "Items will be removed");
		has(console.run("tick 1200"), "Items will be removed in one minute.");
	}

	@Test
	void redstoneReportNamesBlocksWithMoreThanOneEvent() throws Exception
	{
		Console console = new Console(folder, "RecordRedstoneActivity");
		console.run("join alice op world 0 64 0");
		// Before the task's first run the events are passed over.
		lacks(console.run("redstone world 3 64 3", "redstone world 3 64 3", "tick 6000"), "Exception", "alice:");
		// Only 1,1 has more than one event; the two at 3,3 came before the first run and were
		// dropped.
		console.run("redstone world 1 64 1", "redstone world 1 64 1", "redstone world 2 64 2");
		String out = console.run("tick 6000");
		has(out, "Found 1 locations with high redstone activity:", "X[§41.0§f] | Y[§464.0§f] | Z[§41.0§f]");
		lacks(out, "X[§42.0", "X[§43.0");
		// Each report empties the record.
		has(console.run("tick 6000"), "No redstone activity recorded.");
	}

	@Test
	void scheduledChunkUnloadBroadcastsTheCount() throws Exception
	{
		Console console = new Console(folder, "ScheduleChunkUnload");
		console.run("join alice op world 0 64 0", "spawn world Cow 40 64 40", "spawn world_the_end Cow 0 64 0");
		lacks(console.run("tick 5999"), "Chunk Storm");
		// At tick 6000 the cow's chunk and the end chunk at 0,0 unload; alice's 0,0 is in world,
		// and chunks are kept per world.
		has(console.run("tick 1"), "Chunk Storm process started.", "Unloaded §42§f Chunks");
	}
}
