/* Stand-in for the Bukkit API of a Minecraft server: only what DChest, its tests and the example call. */
package org.bukkit.event.inventory;

import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;

public class InventoryMoveItemEvent extends Event {

	private final Inventory source;

	public InventoryMoveItemEvent(Inventory source) {
		this.source = source;
	}

	public Inventory getSource() {
		return source;
	}
}
