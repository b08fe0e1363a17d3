/* Stand-in for the Bukkit API of a Minecraft server: only what DChest, its tests and the example call. */
package org.bukkit.block;

import org.bukkit.inventory.Inventory;

public class Hopper extends BlockState {

	Hopper(Block block) {
		super(block);
	}

	public Inventory getInventory() {
		return block.inventory;
	}
}
