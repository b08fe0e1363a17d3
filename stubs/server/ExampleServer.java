/* Stand-in for the host part of a Minecraft server running Bukkit: loads the DChest jar and fires a few events. */
package server;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.Hopper;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerToggleSneakEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;

/**
 * Usage: ExampleServer path/to/DChest-1.0.jar
 */
public class ExampleServer {

	public static void main(String[] args) throws Exception {
		Plugin plugin = Bukkit.getPluginManager().loadPlugin(new File(args[0]));
		Bukkit.getPluginManager().enablePlugin(plugin);
		World world = new World();
		Block block = world.getBlockAt(10, 64, 20);
		block.setType(Material.HOPPER);
		Inventory hopper = ((Hopper) block.getState()).getInventory();
		hopper.setItem(0, new ItemStack(Material.DIAMOND, 5));
		hopper.setItem(2, new ItemStack(Material.STONE, 32));
		Location standing = new Location(world, 10.5, 64, 23);
		standing.setYaw(180F);
		Player player = new Player(standing);

		step("Right-click the hopper", new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, block), world, hopper);
		step("Right-click slot 1", new PlayerInteractAtEntityEvent(player, world.getEntities().get(0)), world, hopper);
		step("Left-click slot 3", new EntityDamageByEntityEvent(player, world.getEntities().get(2)), world, hopper);
		step("Sneak", new PlayerToggleSneakEvent(player), world, hopper);
		player.getMessages().forEach(message -> System.out.println("Chat: " + message));
		Bukkit.getPluginManager().disablePlugin(plugin);
	}

	private static void step(String name, Event event, World world, Inventory hopper) {
		Bukkit.getPluginManager().callEvent(event);
		// Bukkit's own Event class has no isCancelled method, since only events that implement
		// Cancellable have one, so this call works only against this stub's Event.
		System.out.println(name + (event.isCancelled() ? " (cancelled)" : ""));
		for (Entity entity : world.getEntities()) {
			ArmorStand stand = (ArmorStand) entity;
			System.out.println("  stand " + stand.getHelmet().getItemMeta().getDisplayName() + ": " + stand.getCustomName() + " holding " + describe(stand.getItemInHand()));
		}
		StringBuilder slots = new StringBuilder("  hopper:");
		for (int slot = 0; slot < 5; slot++) {
			slots.append(" [").append(describe(hopper.getItem(slot))).append("]");
		}
		System.out.println(slots);
	}

	private static String describe(ItemStack item) {
		return item == null || item.getType() == Material.AIR ? "nothing" : item.getAmount() + " " + item.getType();
	}
}
