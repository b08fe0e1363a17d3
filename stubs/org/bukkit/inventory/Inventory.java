/* Stand-in for the Bukkit API of a Minecraft server: only what DChest, its tests and the example call. */
package org.bukkit.inventory;

import org.bukkit.Material;

/**
 * Keeps the stacks it is given themselves; an empty slot holds null.
 */
public class Inventory {

	private final ItemStack[] items;

	public Inventory(int size) {
		items = new ItemStack[size];
	}

	public int getSize() {
		return items.length;
	}

	public ItemStack getItem(int index) {
		return items[index];
	}

	public void setItem(int index, ItemStack item) {
		boolean empty = item == null || item.getType() == Material.AIR || item.getAmount() < 1;
		items[index] = empty ? null : item;
	}

	public void remove(ItemStack item) {
		for (int i = 0; i < items.length; i++) {
			if (item.equals(items[i])) items[i] = null;
		}
	}
}
