// Stand-in for the Bukkit API (stubs/, see README): only what BlueStorm calls.
package org.bukkit.event.block;

import org.bukkit.block.Block;

public class BlockRedstoneEvent
{
	private final Block block;

	public BlockRedstoneEvent(Block block) { this.block = block; }

	public Block getBlock() { return block; }
}
