/*
 * Closes a player's 3D inventory on sneak: drops them from ininventory, lowers them half a block,
 * ends flight, then removes each of their slot stands along with its entries in the shared lists
 * and maps.
 */
package me.dorrovio.dchest.listener;

import me.dorrovio.dchest.main.DChest;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerToggleSneakEvent;

public class Event_shift implements Listener {

	@EventHandler
	public void onShift(PlayerToggleSneakEvent e) {
		//schließt das 3d-inventar beim sneaken
		Player p = e.getPlayer();
		if(DChest.getInstance().ininventory.contains(p.getUniqueId())) {
			DChest.getInstance().ininventory.remove(p.getUniqueId());
			p.teleport(p.getLocation().subtract(0, 0.5, 0));
			p.setFlying(false);
			p.setAllowFlight(false);
			p.setFlySpeed(0.1f);
			if(DChest.getInstance().slots.containsKey(p.getUniqueId())) {
				for(Entity armorstand : DChest.getInstance().slots.get(p.getUniqueId())) {
					DChest.getInstance().armorinv.remove(armorstand);
					// The hopper is taken out of blocks before its armorblock entry is dropped,
					// because the lookup needs that entry; afterwards Event_invmove stops blocking
					// its transfers.
					if(DChest.getInstance().blocks.contains(DChest.getInstance().armorblock.get(armorstand))) {
					DChest.getInstance().blocks.remove(DChest.getInstance().armorblock.get(armorstand));
					}
					DChest.getInstance().armorblock.remove(armorstand);
					armorstand.remove();
				}
				DChest.getInstance().slots.remove(p.getUniqueId());
			}
		}
	}
}
