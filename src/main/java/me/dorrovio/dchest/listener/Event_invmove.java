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
		// Items cannot be pulled out of a hopper that backs a 3D inventory; moves into it are not
		// blocked.
		for(Hopper hopper : DChest.getInstance().blocks) {
			if(hopper.getInventory().equals(e.getSource())) {
				e.setCancelled(true);
			}
		}
	}
}
