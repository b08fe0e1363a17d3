/*
 * Drives the DChest plugin end to end: each test loads and enables it from target/classes, builds
 * a new world with a hopper at (10, 64, 20) holding diamonds in slot 0 and stone in slots 2 and 4,
 * and puts a player three blocks south of it facing yaw 180. Tests act only by firing events
 * through the plugin manager, then check the event's cancelled flag, the plugin's public
 * collections, the world's entities and the player's position, flight, hand and messages. In most
 * tests a right click on the hopper comes first, because the slot stands and the player's slots
 * entry only exist after it.
 */
package me.dorrovio.dchest;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.List;

import me.dorrovio.dchest.listener.Event_interact;
import me.dorrovio.dchest.main.DChest;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.Hopper;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.inventory.InventoryMoveItemEvent;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerToggleSneakEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.plugin.Plugin;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Loads DChest through target/classes/plugin.yml, as a server would, and acts only by firing events.
 */
class DChestTest {

	/**
	 * Skin URL expected on each slot stand's head, indexed by hopper slot, so SKINS[0] belongs to
	 * slot 0.
	 */
	private static final String[] SKINS = {
			"http://textures.minecraft.net/texture/d9b30303f94e7c785a31e5727a9381535daf4753449ea41db746e1234e9dd2b5",
			"http://textures.minecraft.net/texture/e3ca7d7c1534dc6b9ed1647f9025ddf244e0107dc8dd4f4f0852c82081d6350e",
			"http://textures.minecraft.net/texture/195e1e2fb2de7e6299a0f61ddf7d9a6d101f8d664f1959d3b67dce8b049a8ae1",
			"http://textures.minecraft.net/texture/3839eaf9ee07670607d3da4d6c1d30fe59db56458fad5f55b5412d56b3deb559",
			"http://textures.minecraft.net/texture/e8140ec4845631a89ffe8344ae98d1049b82c2159393290bd38a8a008465b3d9" };

	/**
	 * JUnit makes a new test instance per test method, so start rebuilds all of these every time.
	 */
	private Plugin plugin;
	private World world;
	private Block hopperBlock;
	/**
	 * Every Hopper state of the block shares this inventory, so moves made by the plugin show up
	 * here.
	 */
	private Inventory hopper;
	private Player player;

	@BeforeEach
	void start() throws Exception {
		plugin = Bukkit.getPluginManager().loadPlugin(new File("target/classes"));
		Bukkit.getPluginManager().enablePlugin(plugin);
		// A new world per test keeps stands spawned by earlier tests out of the getEntities
		// counts.
		world = new World();
		hopperBlock = world.getBlockAt(10, 64, 20);
		hopperBlock.setType(Material.HOPPER);
		hopper = ((Hopper) hopperBlock.getState()).getInventory();
		// Slots 1 and 3 start empty, slot 2 is a full stack of 64 and slot 4 a single stone; the
		// left-click test relies on these limits.
		hopper.setItem(0, new ItemStack(Material.DIAMOND, 5));
		hopper.setItem(2, new ItemStack(Material.STONE, 64));
		hopper.setItem(4, new ItemStack(Material.STONE, 1));
		// Yaw 180 counts as facing north, so the stands line up along x in front of this player.
		player = playerAt(23, 180F);
	}

	@AfterEach
	void stop() {
		// Disabling also takes away open slot stands, as disableRemovesStandsAndKeepsItems checks.
		Bukkit.getPluginManager().disablePlugin(plugin);
	}

	private Player playerAt(double z, float yaw) {
		// x 10.5 is the hopper's centre column and y 64 its level, so only distance along z and
		// facing vary.
		Location location = new Location(world, 10.5, 64, z);
		location.setYaw(yaw);
		return new Player(location);
	}

	/**
	 * Returns the same event object so a test can read isCancelled straight after firing it.
	 */
	private <T extends Event> T call(T event) {
		Bukkit.getPluginManager().callEvent(event);
		return event;
	}

	private PlayerInteractEvent rightClick(Player who, Block block) {
		return call(new PlayerInteractEvent(who, Action.RIGHT_CLICK_BLOCK, block));
	}

	/**
	 * Looks up only the main player's stands, so it works only once that player has opened the
	 * hopper; other viewers are looked up directly.
	 */
	private ArmorStand stand(int slot) {
		return (ArmorStand) DChest.getInstance().slots.get(player.getUniqueId()).get(slot);
	}

	/**
	 * The hopper slot, armorinv and the stand's name and item agree on what the slot holds.
	 */
	private void assertSlot(int slot, ItemStack item) {
		// An empty slot is null in the hopper but an AIR stack in armorinv, and its stand then
		// carries the fixed empty-slot name; a filled slot of 5 diamonds is named "Amount 5x".
		ItemStack shown = item == null ? new ItemStack(Material.AIR) : item;
		assertEquals(item, hopper.getItem(slot));
		assertEquals(shown, DChest.getInstance().armorinv.get(stand(slot)));
		assertEquals(shown.getType(), stand(slot).getItemInHand().getType());
		assertEquals(item == null ? "§a" : "Amount " + item.getAmount() + "x", stand(slot).getCustomName());
	}

	private void assertLastMessage(Player who, String message) {
		List<String> messages = who.getMessages();
		// Only the newest message is checked, and it must start with the plugin's prefix.
		assertEquals(DChest.getInstance().prefix + message, messages.get(messages.size() - 1));
	}

	@Test
	void serverLoadsAndEnablesDChest() {
		assertInstanceOf(DChest.class, plugin);
		// The loaded plugin must be the very instance DChest.getInstance returns.
		assertSame(plugin, DChest.getInstance());
	}

	@Test
	void rightClickOpensHopperAsFiveStands() {
		assertTrue(rightClick(player, hopperBlock).isCancelled());
		DChest dchest = DChest.getInstance();
		Hopper state = (Hopper) hopperBlock.getState();
		assertEquals(List.of(player.getUniqueId()), dchest.ininventory);
		assertEquals(List.of(state), dchest.blocks);
		assertEquals(player.getUniqueId(), dchest.blockplayer.get(state));
		// The player is raised half a block and left flying at fly speed 0, so they hang still in
		// front of the stands.
		assertEquals(64.5, player.getLocation().getY());
		assertTrue(player.isFlying());
		assertEquals(0F, player.getFlySpeed());
		// Opening sends three messages; their text is not checked.
		assertEquals(3, player.getMessages().size());
		assertEquals(5, world.getEntities().size());
		for (int slot = 0; slot < 5; slot++) {
			ArmorStand stand = stand(slot);
			// Facing north the stands run one per block from x 8.5 to 12.5 at the hopper's z
			// centre 20.5; even slots sit at y 64.25 and odd ones at 64.75, so slot 1's stand is
			// at (9.5, 64.75, 20.5).
			assertEquals(8.5 + slot, stand.getLocation().getX());
			assertEquals(slot % 2 == 0 ? 64.25 : 64.75, stand.getLocation().getY());
			assertEquals(20.5, stand.getLocation().getZ());
			assertFalse(stand.isVisible());
			assertFalse(stand.hasGravity());
			assertTrue(stand.isCustomNameVisible());
			assertEquals(Material.PLAYER_HEAD, stand.getHelmet().getType());
			SkullMeta skull = (SkullMeta) stand.getHelmet().getItemMeta();
			// Heads are named one above the slot index, "1" to "5".
			assertEquals(String.valueOf(slot + 1), skull.getDisplayName());
			assertEquals(SKINS[slot], skull.getOwnerProfile().getTextures().getSkin().toString());
			assertSlot(slot, hopper.getItem(slot));
		}
	}

	@Test
	void rightClickOnSlotStandMovesWholeStack() {
		rightClick(player, hopperBlock);
		// With an empty hand a right click takes slot 0's whole stack of 5 diamonds.
		assertTrue(call(new PlayerInteractAtEntityEvent(player, stand(0))).isCancelled());
		assertEquals(new ItemStack(Material.DIAMOND, 5), player.getItemInHand());
		assertSlot(0, null);

		// Right-clicking empty slot 1 while holding the diamonds puts the whole stack down there.
		call(new PlayerInteractAtEntityEvent(player, stand(1)));
		assertEquals(Material.AIR, player.getItemInHand().getType());
		assertSlot(1, new ItemStack(Material.DIAMOND, 5));

		Player outsider = playerAt(24, 180F);
		// A player who did not open this inventory is refused: the event is cancelled but nothing
		// moves.
		assertTrue(call(new PlayerInteractAtEntityEvent(outsider, stand(1))).isCancelled());
		assertEquals(Material.AIR, outsider.getItemInHand().getType());
		assertSlot(1, new ItemStack(Material.DIAMOND, 5));

		Entity other = world.spawnEntity(new Location(world, 0, 64, 0), EntityType.ARMOR_STAND);
		// A stand the plugin did not spawn is left to other handlers, so its event stays
		// uncancelled.
		assertFalse(call(new PlayerInteractAtEntityEvent(player, other)).isCancelled());

		// A nearly full inventory takes what fits, and the rest stays in the slot.
		player.setItemInHand(new ItemStack(Material.DIAMOND, 62));
		// Slot 0 is the hand; full stone in slots 1 to 35 leaves no empty slot for diamonds to
		// spill into.
		for (int i = 1; i < 36; i++) player.getInventory().setItem(i, new ItemStack(Material.STONE, 64));
		call(new PlayerInteractAtEntityEvent(player, stand(1)));
		// Only 2 of slot 1's 5 diamonds fit on the 62 in hand, so the hand reaches 64 and 5 - 2 =
		// 3 remain.
		assertSlot(1, new ItemStack(Material.DIAMOND, 3));
		assertEquals(new ItemStack(Material.DIAMOND, 64), player.getItemInHand());
	}

	@Test
	void leftClickOnSlotStandMovesOneItem() {
		// 16 is the most ender pearls one stack holds, so slot 3 is full.
		hopper.setItem(3, new ItemStack(Material.ENDER_PEARL, 16));
		rightClick(player, hopperBlock);
		assertTrue(call(new EntityDamageByEntityEvent(player, stand(0))).isCancelled());
		// A hit with an empty hand takes one item: slot 0 goes from 5 to 4 and the hand gets 1.
		assertSlot(0, new ItemStack(Material.DIAMOND, 4));
		assertEquals(new ItemStack(Material.DIAMOND, 1), player.getItemInHand());

		call(new EntityDamageByEntityEvent(player, stand(0)));
		// Holding a matching item, a hit puts one back instead of taking one, so slot 0 returns to
		// 5.
		assertSlot(0, new ItemStack(Material.DIAMOND, 5));
		assertEquals(Material.AIR, player.getItemInHand().getType());

		player.setItemInHand(new ItemStack(Material.DIAMOND, 3));
		call(new EntityDamageByEntityEvent(player, stand(0)));
		// Holding 3 diamonds, one more goes in: slot 0 from 5 to 6, hand from 3 to 2.
		assertSlot(0, new ItemStack(Material.DIAMOND, 6));
		assertEquals(new ItemStack(Material.DIAMOND, 2), player.getItemInHand());

		player.setItemInHand(new ItemStack(Material.STONE, 10));
		call(new EntityDamageByEntityEvent(player, stand(2)));
		// Slot 2 already holds 64 stone, so the hit moves nothing.
		assertSlot(2, new ItemStack(Material.STONE, 64));
		assertEquals(new ItemStack(Material.STONE, 10), player.getItemInHand());

		call(new EntityDamageByEntityEvent(player, stand(1)));
		// An empty slot takes one stone from the hand: 10 becomes 9.
		assertSlot(1, new ItemStack(Material.STONE, 1));
		assertEquals(new ItemStack(Material.STONE, 9), player.getItemInHand());

		player.setItemInHand(null);
		call(new EntityDamageByEntityEvent(player, stand(4)));
		// With an empty hand, the single stone of slot 4 is taken and the slot empties, while slot
		// 1 is untouched.
		assertSlot(4, null);
		assertEquals(new ItemStack(Material.STONE, 1), player.getItemInHand());
		assertSlot(1, new ItemStack(Material.STONE, 1));

		player.setItemInHand(new ItemStack(Material.ENDER_PEARL, 2));
		call(new EntityDamageByEntityEvent(player, stand(3)));
		// A full pearl stack of 16 takes none of the 2 pearls in hand.
		assertSlot(3, new ItemStack(Material.ENDER_PEARL, 16));
		assertEquals(new ItemStack(Material.ENDER_PEARL, 2), player.getItemInHand());

		// Every player slot now holds 64 stone, hand included, so nothing from slot 0 can be taken
		// and it keeps 6 diamonds.
		for (int i = 0; i < 36; i++) player.getInventory().setItem(i, new ItemStack(Material.STONE, 64));
		call(new EntityDamageByEntityEvent(player, stand(0)));
		assertSlot(0, new ItemStack(Material.DIAMOND, 6));
	}

	@Test
	void sneakLeavesInventory() {
		rightClick(player, hopperBlock);
		call(new PlayerToggleSneakEvent(player));
		DChest dchest = DChest.getInstance();
		assertTrue(dchest.ininventory.isEmpty());
		// Sneaking puts the player back down from 64.5 and restores the default fly speed of 0.1.
		assertEquals(64, player.getLocation().getY());
		assertFalse(player.getAllowFlight());
		assertFalse(player.isFlying());
		assertEquals(0.1F, player.getFlySpeed());
		assertTrue(world.getEntities().isEmpty());
		// All of the plugin's tracking collections are emptied, not only the stands removed.
		assertTrue(dchest.slots.isEmpty() && dchest.armorinv.isEmpty() && dchest.armorblock.isEmpty() && dchest.blocks.isEmpty());

		Player next = playerAt(24, 180F);
		// Once freed, the hopper opens for a different player.
		rightClick(next, hopperBlock);
		assertEquals(List.of(next.getUniqueId()), dchest.ininventory);
	}

	@Test
	void hopperInUsePassesNoItems() {
		rightClick(player, hopperBlock);
		Block free = world.getBlockAt(0, 64, 0);
		free.setType(Material.HOPPER);
		Block below = world.getBlockAt(0, 63, 0);
		below.setType(Material.HOPPER);
		Inventory freeInventory = ((Hopper) free.getState()).getInventory();
		// An open hopper blocks transfers both out and in, while a move between two hoppers nobody
		// opened is not cancelled.
		assertTrue(call(new InventoryMoveItemEvent(hopper, freeInventory)).isCancelled());
		assertTrue(call(new InventoryMoveItemEvent(freeInventory, hopper)).isCancelled());
		assertFalse(call(new InventoryMoveItemEvent(freeInventory, ((Hopper) below.getState()).getInventory())).isCancelled());
	}

	@Test
	void hopperInUseCannotBeBroken() {
		rightClick(player, hopperBlock);
		Player breaker = playerAt(24, 180F);
		assertTrue(call(new BlockBreakEvent(hopperBlock, breaker)).isCancelled());
		assertLastMessage(breaker, "Someone is already using this Inventory!");
		call(new PlayerToggleSneakEvent(player));
		// After the user sneaks out, the same player can break the hopper.
		assertFalse(call(new BlockBreakEvent(hopperBlock, breaker)).isCancelled());
	}

	@Test
	void disableRemovesStandsAndKeepsItems() {
		rightClick(player, hopperBlock);
		Bukkit.getPluginManager().disablePlugin(plugin);
		assertTrue(world.getEntities().isEmpty());
		// Removing the stands leaves the hopper's items where they were.
		assertEquals(new ItemStack(Material.DIAMOND, 5), hopper.getItem(0));
		assertEquals(new ItemStack(Material.STONE, 64), hopper.getItem(2));
	}

	@Test
	void refusedRightClicksAreCancelledWithMessageAndWriteNothing() {
		Player far = playerAt(26, 180F);
		// At z 26 the player is about 6 blocks from the hopper's block position and is refused;
		// the main player at z 23 is about 3 blocks from it.
		assertTrue(rightClick(far, hopperBlock).isCancelled());
		assertLastMessage(far, "You need to get closer to the Chest!");

		rightClick(player, hopperBlock);
		Player other = playerAt(24, 180F);
		assertTrue(rightClick(other, hopperBlock).isCancelled());
		assertLastMessage(other, "Someone is already using this Inventory!");

		Block second = world.getBlockAt(12, 64, 22);
		second.setType(Material.HOPPER);
		assertTrue(rightClick(player, second).isCancelled());
		assertLastMessage(player, "You already opened an Inventory!");

		DChest dchest = DChest.getInstance();
		// None of the three refusals wrote anything: still one user, one block, one owner entry
		// and five stands.
		assertEquals(List.of(player.getUniqueId()), dchest.ininventory);
		assertEquals(List.of(hopperBlock.getState()), dchest.blocks);
		assertEquals(1, dchest.blockplayer.size());
		assertEquals(5, world.getEntities().size());
	}

	@Test
	void onlyRightClickOnHopperOpens() {
		// A left click on the hopper and a right click on a chest are both ignored, uncancelled,
		// and spawn nothing.
		assertFalse(call(new PlayerInteractEvent(player, Action.LEFT_CLICK_BLOCK, hopperBlock)).isCancelled());
		Block chest = world.getBlockAt(11, 64, 21);
		chest.setType(Material.CHEST);
		assertFalse(rightClick(player, chest).isCancelled());
		assertTrue(DChest.getInstance().ininventory.isEmpty());
		assertTrue(world.getEntities().isEmpty());
	}

	@Test
	void facingPicksLayout() {
		Event_interact interact = new Event_interact();
		// 180 and -180 both count as north, and -90 and 270 both as east, so yaw is read modulo
		// 360.
		assertTrue(interact.looksNorth(180F) && interact.looksNorth(-180F));
		assertTrue(interact.looksEast(-90F) && interact.looksEast(270F));
		for (float yaw : new float[] { 0F, 20F, -20F, 340F, -340F }) {
			assertTrue(interact.looksSouth(yaw), "south at " + yaw);
		}
		assertTrue(interact.looksWest(90F) && interact.looksWest(-270F));
		// Each boundary yaw goes to one side, for example 45 is south and -45 east.
		assertTrue(interact.looksSouth(45F) && interact.looksEast(-45F) && interact.looksNorth(-135F) && interact.looksWest(-225F) && interact.looksSouth(-315F));

		// player yaw, then slot 1's x, z and yaw: north, east, south, west
		double[][] layouts = { { 180, 8.5, 20.5, 0 }, { -90, 10.5, 18.5, 90 }, { 0, 12.5, 20.5, 180 }, { 90, 10.5, 22.5, -90 } };
		// Facing east at yaw -90, slot 1's stand sits at x 10.5, z 18.5 turned to yaw 90, so the
		// row runs along z instead of x.
		for (double[] layout : layouts) {
			Player viewer = playerAt(23, (float) layout[0]);
			rightClick(viewer, hopperBlock);
			Location first = DChest.getInstance().slots.get(viewer.getUniqueId()).get(0).getLocation();
			assertEquals(layout[1], first.getX(), "x facing " + layout[0]);
			assertEquals(layout[2], first.getZ(), "z facing " + layout[0]);
			assertEquals((float) layout[3], first.getYaw(), "yaw facing " + layout[0]);
			// Each viewer sneaks out so the next one can open the same hopper.
			call(new PlayerToggleSneakEvent(viewer));
		}
	}
}
