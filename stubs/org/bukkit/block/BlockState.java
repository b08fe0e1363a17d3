/* Stand-in for the Bukkit API of a Minecraft server: only what DChest, its tests and the example call. */
package org.bukkit.block;

import org.bukkit.Location;

/**
 * A snapshot of a block. Two states of one block are equal and hash alike.
 */
public class BlockState {

	final Block block;

	BlockState(Block block) {
		this.block = block;
	}

	public Location getLocation() {
		return block.getLocation();
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof BlockState && ((BlockState) other).block == block;
	}

	@Override
	public int hashCode() {
		return block.hashCode();
	}
}
