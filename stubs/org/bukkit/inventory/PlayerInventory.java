/* Stand-in for the Bukkit API of a Minecraft server: only what DChest, its tests and the example call. */
package org.bukkit.inventory;

import java.util.HashMap;

public class PlayerInventory extends Inventory {

	public PlayerInventory() {
		super(36);
	}

	/**
	 * Tops up stacks of the same kind to their maximum, then fills empty slots with copies. What does
	 * not fit is returned, keyed by its argument's index.
	 */
	public HashMap<Integer, ItemStack> addItem(ItemStack... stacks) {
		HashMap<Integer, ItemStack> leftover = new HashMap<>();
		for (int index = 0; index < stacks.length; index++) {
			ItemStack stack = stacks[index];
			int left = stack.getAmount();
			for (int i = 0; i < getSize() && left > 0; i++) {
				ItemStack item = getItem(i);
				if (item == null) continue;
				ItemStack sameKind = item.clone();
				sameKind.setAmount(stack.getAmount());
				if (!sameKind.equals(stack)) continue;
				int moved = Math.min(left, stack.getMaxStackSize() - item.getAmount());
				item.setAmount(item.getAmount() + moved);
				left -= moved;
			}
			for (int i = 0; i < getSize() && left > 0; i++) {
				if (getItem(i) != null) continue;
				ItemStack item = stack.clone();
				item.setAmount(Math.min(left, stack.getMaxStackSize()));
				setItem(i, item);
				left -= item.getAmount();
			}
			if (left > 0) {
				ItemStack rest = stack.clone();
				rest.setAmount(left);
				leftover.put(index, rest);
			}
		}
		return leftover;
	}
}
