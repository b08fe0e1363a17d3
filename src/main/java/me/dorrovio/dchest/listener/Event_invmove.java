package me.dorrovio.dchest.listener;

import me.dorrovio.dchest.main.DChest;

import org.bukkit.block.Hopper;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryMoveItemEvent;

public class Event_invmove implements Listener {

//hopper der 3d-inventare geben keine items weiter
	@EventHandler
	public void onMove(InventoryMoveItemEvent e) {
		// Items cannot be pulled out of or pushed into a hopper that backs a 3D inventory, so its
		// slots keep matching the stands.
		for(Hopper hopper : DChest.getInstance().blocks) {
			if(hopper.getInventory().equals(e.getSource()) || hopper.getInventory().equals(e.getDestination())) {
				e.setCancelled(true);
			}
		}
	}
}
