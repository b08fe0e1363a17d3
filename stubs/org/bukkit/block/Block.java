/* Stand-in for the Bukkit API of a Minecraft server: only what DChest, its tests and the example call. */
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.inventory.Inventory;

/**
 * One per position of its world, AIR until setType. A hopper's five slots live here, so every
 * Hopper state of the block shows the same inventory.
 */
public class Block {

	private final World world;
	private final int x, y, z;
	private Material type = Material.AIR;
	final Inventory inventory = new Inventory(5);

	public Block(World world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Material getType() {
		return type;
	}

	public void setType(Material type) {
		this.type = type;
	}

	public Location getLocation() {
		return new Location(world, x, y, z);
	}

	public BlockState getState() {
		return type == Material.HOPPER ? new Hopper(this) : new BlockState(this);
	}
}
