package me.dorrovio.dchest.listener;

import me.dorrovio.dchest.main.DChest;

import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

public class Event_breakblock implements Listener {

	@EventHandler
	public void onBreak(BlockBreakEvent e) {
		// A hopper under an open 3D inventory stays, so its items can't drop while the stands
		// still hand them out.
		if(e.getBlock().getType() == Material.HOPPER && DChest.getInstance().blocks.contains(e.getBlock().getState())) {
			e.setCancelled(true);
			e.getPlayer().sendMessage(DChest.getInstance().prefix + "Someone is already using this Inventory!");
		}
	}
}
