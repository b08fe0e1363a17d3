/* Stand-in for the Bukkit API of a Minecraft server: only what DChest, its tests and the example call. */
package org.bukkit;

public enum Material {
	AIR, HOPPER, CHEST, PLAYER_HEAD, DIAMOND, STONE, ENDER_PEARL(16);

	private final int maxStackSize;

	Material() {
		this(64);
	}

	Material(int maxStackSize) {
		this.maxStackSize = maxStackSize;
	}

	public int getMaxStackSize() {
		return maxStackSize;
	}
}
