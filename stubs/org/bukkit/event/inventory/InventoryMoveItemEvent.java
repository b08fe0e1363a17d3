/* Stand-in for the Bukkit API of a Minecraft server: only what DChest, its tests and the example call. */
package org.bukkit.event.inventory;

import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;

public class InventoryMoveItemEvent extends Event {

	private final Inventory source;
	private final Inventory destination;

	public InventoryMoveItemEvent(Inventory source, Inventory destination) {
		this.source = source;
		this.destination = destination;
	}

	public Inventory getSource() {
		return source;
	}

	public Inventory getDestination() {
		return destination;
	}
}
