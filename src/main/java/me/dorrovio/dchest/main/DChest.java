/*
 * Plugin entry class that holds the shared state the listeners use and registers them on enable.
 * getInstance looks up the loaded plugin object, so all listeners read and write the same
 * collections: players with an open 3D inventory, the hoppers backing those inventories, each
 * player's slot stands, and each stand's item and hopper.
 */
package me.dorrovio.dchest.main;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import me.dorrovio.dchest.listener.Event_breakblock;
import me.dorrovio.dchest.listener.Event_damage;
import me.dorrovio.dchest.listener.Event_interact;
import me.dorrovio.dchest.listener.Event_invmove;
import me.dorrovio.dchest.listener.Event_shift;

import org.bukkit.Bukkit;
import org.bukkit.block.Hopper;
import org.bukkit.entity.Entity;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class DChest extends JavaPlugin {

	
	public static DChest getInstance() {
		return JavaPlugin.getPlugin(DChest.class);
	}
	
	public String prefix = "§8[§b§l3DChest§8] §7";
	public ArrayList<UUID> ininventory = new ArrayList<>();
	public ArrayList<Hopper> blocks = new ArrayList<>();
	public HashMap<UUID, List<Entity>> slots = new HashMap<>();
	public HashMap<Entity, ItemStack> armorinv = new HashMap<>();
	public HashMap<Entity, Hopper> armorblock = new HashMap<>();
	public HashMap<Hopper, UUID> blockplayer = new HashMap<>();
	
	public void onDisable() {
		// Only stands still keyed in armorinv are removed here; Event_shift drops stands from that
		// map as it deletes them.
		for(Entity armorstand : armorinv.keySet()) {
			armorstand.remove();
		}
	}
	public void onEnable() {
			Bukkit.getPluginManager().registerEvents(new Event_interact(), this);
			Bukkit.getPluginManager().registerEvents(new Event_shift(), this);
			Bukkit.getPluginManager().registerEvents(new Event_damage(), this);
			Bukkit.getPluginManager().registerEvents(new Event_breakblock(), this);
			Bukkit.getPluginManager().registerEvents(new Event_invmove(), this);

}
}
