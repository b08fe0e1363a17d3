/* Stand-in for the Bukkit API of a Minecraft server: only what DChest, its tests and the example call. */
package org.bukkit.inventory;

public class PlayerInventory extends Inventory {

	public PlayerInventory() {
		super(36);
	}

	/**
	 * Tops up stacks of the same kind to 64, then fills empty slots with copies. What does not fit
	 * is lost.
	 */
	public void addItem(ItemStack... stacks) {
		for (ItemStack stack : stacks) {
			int left = stack.getAmount();
			for (int i = 0; i < getSize() && left > 0; i++) {
				ItemStack item = getItem(i);
				if (item == null) continue;
				ItemStack sameKind = item.clone();
				sameKind.setAmount(stack.getAmount());
				if (!sameKind.equals(stack)) continue;
				int moved = Math.min(left, 64 - item.getAmount());
				item.setAmount(item.getAmount() + moved);
				left -= moved;
			}
			for (int i = 0; i < getSize() && left > 0; i++) {
				if (getItem(i) != null) continue;
				ItemStack item = stack.clone();
				item.setAmount(Math.min(left, 64));
				setItem(i, item);
				left -= item.getAmount();
			}
		}
	}
}
