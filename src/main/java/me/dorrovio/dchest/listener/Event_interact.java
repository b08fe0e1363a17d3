/*
 * Turns a hopper into a walk-in display. Right-clicking a hopper within five blocks holds the
 * player hovering and spawns five invisible armor stands in a row in front of him, one per hopper
 * slot, each wearing a numbered skull and holding that slot's item. Right-clicking one of his own
 * stands then moves a whole stack between the player and the stand, and writes the same stack into
 * the matching hopper slot. All state lives in the DChest singleton: who is inside (ininventory),
 * which hoppers are busy (blocks, blockplayer), each player's stands (slots), and each stand's
 * item (armorinv) and hopper (armorblock). The skull's display name holds the slot number, which
 * links a stand back to its hopper index, so onInteract must register the stands before
 * onEntityInteract can act on them.
 */
package me.dorrovio.dchest.listener;

import java.util.ArrayList;
import java.util.List;

import me.dorrovio.dchest.main.DChest;
import me.dorrovio.dchest.utils.ItemSkulls;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Hopper;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.util.EulerAngle;

/**
 * Bukkit listener. Both handlers read and write the same DChest collections, so a stand is only
 * treated as a slot after onInteract has registered it.
 */
public class Event_interact implements Listener {
	/**
	 * Handles a right-click on an entity. Only stands that are keys in armorinv count as slots.
	 * Clicks on them are cancelled for everybody, but only the player inside the display can
	 * change them, and only his own five stands. A non-AIR entry means a take and AIR means a put.
	 * Both end with the stand, armorinv and the hopper slot holding the same stack, and the label
	 * showing its amount.
	 */
	@SuppressWarnings("deprecation")
	@EventHandler
	public void onEntityInteract(PlayerInteractAtEntityEvent e) {
		
		Player p = e.getPlayer();
		
		// Armor stands are the only entities that can be slots. Any other entity is ignored
		// without cancelling the event.
		if (!(e.getRightClicked() instanceof ArmorStand)) return;
		
		// Is entity an armorstand
		ArmorStand armorStand = (ArmorStand) e.getRightClicked();
		
		// The event is cancelled before the owner check, so another player's click on someone's
		// slot stand does nothing instead of swapping items with the stand.
		if (DChest.getInstance().armorinv.containsKey(armorStand)) {
			e.setCancelled(true);
		} else {
			// Stands that were never registered return here, so ordinary armor stands keep their
			// normal behaviour.
			return;
		}
		
		// Check if player is in inventory. If yes, he want to interact with the Stand, if it is one of his own
		if (!DChest.getInstance().ininventory.contains(p.getUniqueId()) || !DChest.getInstance().slots.get(p.getUniqueId()).contains(armorStand)) return;
		
		// An empty slot is stored as an AIR stack, never as null, because onInteract writes AIR
		// for empty hopper slots. That is why the type can be read directly here.
		if (DChest.getInstance().armorinv.get(armorStand).getType() != Material.AIR) {
			
			// Take item from Stand
			
			ItemStack itemStack = DChest.getInstance().armorinv.get(armorStand);
			
			// The player receives the whole stack in one click, or as much of it as fits. What did
			// not fit (null when all did) stays in the slot.
			ItemStack rest = p.getInventory().addItem(itemStack).get(0);
			
			// Storing AIR instead of null keeps the empty marker that the type check above relies
			// on, so the next click goes to the put branch. Example: 64 items in the slot and room
			// for 40 in the player's inventory leave a rest of 24, which is recorded here.
			DChest.getInstance().armorinv.put(armorStand, rest == null ? new ItemStack(Material.AIR) : rest);
			armorStand.setItemInHand(rest);
			
			// Set hopper inventory slot value to AIR (or the rest) as well
			
			Hopper hopper = DChest.getInstance().armorblock.get(armorStand);
			
			// The helmet's display name is the slot number written at spawn, "1" to "5".
			// Decrementing it gives the hopper's zero-based index, so "4" selects hopper slot 3.
			Integer s_id = Integer.valueOf(armorStand.getHelmet().getItemMeta().getDisplayName());
			s_id--;
			
			// Clears the matching hopper slot, or leaves the rest in it, so the hopper and the stand agree.
			hopper.getInventory().setItem(s_id, rest);
			
			// Resets the label to the empty-slot name used at spawn, or to the amount of the rest.
			armorStand.setCustomName(rest == null ? "§a" : "Amount " + rest.getAmount() + "x");
			
		} else {
			
			// Register something to Stand
			
			if (p.getItemInHand() == null) return;
			// An empty hand is ignored, so clicking an empty slot with nothing held changes
			// nothing.
			if (p.getItemInHand().getType() == Material.AIR) return;
			
			// The held stack itself is moved, not a count of it. The same ItemStack reference goes
			// to the stand, to armorinv and to the hopper below.
			ItemStack itemStack = p.getItemInHand();
			
			armorStand.setItemInHand(itemStack);
			DChest.getInstance().armorinv.put(armorStand, itemStack);
			// Clearing the hand completes the move. Without it the stack would exist both in the
			// player's hand and in the slot.
			p.setItemInHand(null);
			
			// Sync ItemStack to hopper slot
			
			Hopper hopper = DChest.getInstance().armorblock.get(armorStand);
			
			// This is the same slot lookup as in the take branch: the helmet name "1" to "5" minus
			// one gives hopper index 0 to 4.
			Integer s_id = Integer.valueOf(armorStand.getHelmet().getItemMeta().getDisplayName());
			s_id--;
			
			// Writing into the hopper makes the block's own inventory hold the item, not only the
			// stand.
			hopper.getInventory().setItem(s_id, itemStack);
			
			// Define custom names
			
			armorStand.setCustomName("Amount " + itemStack.getAmount() + "x");
			
		}
		
	}
	
	/**
	 * Opens the display when a player right-clicks a hopper block. Three refusals come first, and
	 * each one cancels the event and sends a message: the player is already inside a display, the
	 * hopper is already in use, or the player is more than five blocks away. On success the hopper
	 * and player are registered and the player is held hovering. Five stands are then spawned on
	 * the side facing him, in one of four layouts chosen by the yaw tests.
	 */
	@EventHandler
	public void onInteract(PlayerInteractEvent e) {
		Player p = e.getPlayer();
		// Only block right-clicks pass this check, so getClickedBlock below refers to a real
		// block.
		if (e.getAction() != Action.RIGHT_CLICK_BLOCK) return;
		if (e.getClickedBlock().getType().equals(Material.HOPPER)) {
			// This runs before the block state is read, so a player already inside one display
			// cannot open a second one and own two sets of stands.
			if (DChest.getInstance().ininventory.contains(p.getUniqueId())) {
				e.setCancelled(true);
				p.sendMessage(DChest.getInstance().prefix + "You already opened an Inventory!");
				return;
			}
			// The cast holds because the block type was just checked to be a hopper.
			Hopper hopper = (Hopper) e.getClickedBlock().getState();
			// A hopper already in the busy set is refused, which keeps a second player from
			// opening it while the first is using it.
			if (DChest.getInstance().blocks.contains(hopper)) {
				e.setCancelled(true);
				p.sendMessage(DChest.getInstance().prefix + "Someone is already using this Inventory!");
				return;
			}
			// The distance runs from the block's corner to the player's position, so a player
			// standing a little over five blocks away is turned back.
			if (e.getClickedBlock().getLocation().distance(p.getLocation()) > 5) {
				p.sendMessage(DChest.getInstance().prefix + "You need to get closer to the Chest!");
				e.setCancelled(true);
				return;
			}
			
			// These three registrations belong together: blocks marks the hopper busy, ininventory
			// marks the player as inside, and blockplayer records which player holds the hopper.
			DChest.getInstance().blocks.add(hopper);
			DChest.getInstance().ininventory.add(p.getUniqueId());
			DChest.getInstance().blockplayer.put(hopper, p.getUniqueId());
			
			// ON INTERACTION SUCCESFUL
			
			e.setCancelled(true);
			
			// aloc sits a quarter block above the hopper block's corner, with yaw 0 because the
			// constructor takes no rotation. Each branch adds offsets ending in .5 to centre the
			// stands on block columns.
			double x = hopper.getLocation().getX();
			double y = hopper.getLocation().getY();
			double z = hopper.getLocation().getZ();
			Location aloc = new Location(p.getWorld(), x, y + 0.25D, z);
			// The player's yaw picks the layout. The four tests cover every finite yaw without
			// overlap, so exactly one branch runs.
			float yaw = p.getLocation().getYaw();
			
			// Flight with a fly speed of 0, plus a half-block lift, keeps the player hovering in
			// place in front of the stands.
			p.setAllowFlight(true);
			p.setFlying(true);
			p.setFlySpeed(0);
			p.teleport(p.getLocation().add(0, 0.5D, 0));
			p.sendMessage(DChest.getInstance().prefix + "To get out of the Inventory, simply click §cSHIFT§7!");
			p.sendMessage(DChest.getInstance().prefix + "§cLEFTCLICK §8- §7Put §e1 §7Item in/Takes §e1 §7Item from Inventory!");
			p.sendMessage(DChest.getInstance().prefix + "§cRIGHTCLICK §8- §7Put §eComplete Stack §7in/Takes §eComplete Stack §7from Inventory");
			
			// North 135° - 225° || -225° - -135°
			if (looksNorth(yaw)) {
				
				// SPAWN SLOTS
				
				// Slot 1
				ArmorStand as1 = (ArmorStand) p.getWorld().spawnEntity(aloc.clone().add(-1.5D, 0D, 0.5D), EntityType.ARMOR_STAND);
				// Slot 2
				ArmorStand as2 = (ArmorStand) p.getWorld().spawnEntity(aloc.clone().add(-0.5D, 0.5D, 0.5D), EntityType.ARMOR_STAND);
				// Slot 3
				ArmorStand as3 = (ArmorStand) p.getWorld().spawnEntity(aloc.clone().add(0.5D, 0D, 0.5D), EntityType.ARMOR_STAND);
				// Slot 4
				ArmorStand as4 = (ArmorStand) p.getWorld().spawnEntity(aloc.clone().add(1.5D, 0.5D, 0.5D), EntityType.ARMOR_STAND);
				// Slot 5
				ArmorStand as5 = (ArmorStand) p.getWorld().spawnEntity(aloc.clone().add(2.5D, 0D, 0.5D), EntityType.ARMOR_STAND);
	
				// The list keeps the stands in slot order 1 to 5, and onEntityInteract uses it to
				// check that a clicked stand belongs to this player. Here aloc keeps yaw 0, so the
				// stands face south toward a player looking north. Slot 1 at x - 1.5 is on his
				// left, and slots 2 and 4 sit half a block higher than the odd slots.
				List<Entity> slots = new ArrayList<Entity>();
				
				slots.add(as1);
				slots.add(as2);
				slots.add(as3);
				slots.add(as4);
				slots.add(as5);
				
				DChest.getInstance().slots.put(p.getUniqueId(), slots);
				
				// Give each stand a numbered skull and the item of its hopper slot (1-5)
				
				// Slot 1
					
					as1.setCustomNameVisible(true);
					// Without gravity a stand stays at its spawn height instead of dropping.
					// Making it invisible leaves only the skull, the held item and the name label
					// showing.
					as1.setGravity(false);
					as1.setVisible(false);
					// getSkull builds the head from the given texture address. The display name
					// "1" set next is what onEntityInteract parses to find the hopper slot, so it
					// must stay a plain number.
					ItemStack slot1 = ItemSkulls.getSkull("http://textures.minecraft.net/texture/d9b30303f94e7c785a31e5727a9381535daf4753449ea41db746e1234e9dd2b5");
					ItemMeta slot1meta = slot1.getItemMeta();
					slot1meta.setDisplayName("1");
					slot1.setItemMeta(slot1meta);
					as1.setHelmet(slot1);
					
					// Hopper index 0 belongs to slot 1. A null result means that hopper slot is
					// empty.
					ItemStack item1 = hopper.getInventory().getItem(0);
					
					// Either way armorinv gets an entry, the item itself or an AIR stack as the
					// empty marker. onEntityInteract only reacts to stands that are keys in
					// armorinv, and it reads the value's type without a null check.
					if (item1 != null) {
						as1.setItemInHand(item1);
						as1.setCustomName("Amount " + item1.getAmount() + "x");
						DChest.getInstance().armorinv.put(as1, item1);
					} else {
						// "§a" is only a colour code with no text, so an empty slot shows a blank
						// label.
						as1.setCustomName("§a");
						DChest.getInstance().armorinv.put(as1, new ItemStack(Material.AIR));
					}
						
					as1.setRightArmPose(new EulerAngle(0.0D, -20.0D, 0.0D));
					
					// armorblock links the stand back to this hopper, so a later click updates the
					// right block inventory.
					DChest.getInstance().armorblock.put(as1, hopper);
				
				// Slot 2
				
					as2.setCustomNameVisible(true);
					as2.setGravity(false);
					as2.setVisible(false);
					// Slot 2 repeats the slot 1 set-up with helmet name "2" and hopper index 1.
					// Slots 3 to 5 follow the same pattern.
					ItemStack slot2 = ItemSkulls.getSkull("http://textures.minecraft.net/texture/e3ca7d7c1534dc6b9ed1647f9025ddf244e0107dc8dd4f4f0852c82081d6350e");
					ItemMeta slot2meta = slot2.getItemMeta();
					slot2meta.setDisplayName("2");
					slot2.setItemMeta(slot2meta);
					as2.setHelmet(slot2);
					
					// The hopper index is always the slot number minus one, which matches the
					// decrement done in onEntityInteract.
					ItemStack item2 = hopper.getInventory().getItem(1);
					
					if (item2 != null) {
						as2.setItemInHand(item2);
						as2.setCustomName("Amount " + item2.getAmount() + "x");
						DChest.getInstance().armorinv.put(as2, item2);
					} else {
						as2.setCustomName("§a");
						DChest.getInstance().armorinv.put(as2, new ItemStack(Material.AIR));
					}
					
					as2.setRightArmPose(new EulerAngle(0.0D, -20.0D, 0.0D));
					
					DChest.getInstance().armorblock.put(as2, hopper);
					
				// Slot 3
					
					as3.setCustomNameVisible(true);
					// Slot 3 is spawned at offset 0.5 on both horizontal axes, the centre of the
					// hopper block, with two stands on each side of it.
					as3.setGravity(false);
					as3.setVisible(false);
					ItemStack slot3 = ItemSkulls.getSkull("http://textures.minecraft.net/texture/195e1e2fb2de7e6299a0f61ddf7d9a6d101f8d664f1959d3b67dce8b049a8ae1");
					ItemMeta slot3meta = slot3.getItemMeta();
					slot3meta.setDisplayName("3");
					slot3.setItemMeta(slot3meta);
					as3.setHelmet(slot3);
					
					ItemStack item3 = hopper.getInventory().getItem(2);
					
					if (item3 != null) {
						as3.setItemInHand(item3);
						as3.setCustomName("Amount " + item3.getAmount() + "x");
						DChest.getInstance().armorinv.put(as3, item3);
					} else {
						as3.setCustomName("§a");
						DChest.getInstance().armorinv.put(as3, new ItemStack(Material.AIR));
					}
					
					as3.setRightArmPose(new EulerAngle(0.0D, -20.0D, 0.0D));
					
					DChest.getInstance().armorblock.put(as3, hopper);
					
				// Slot 4

					as4.setCustomNameVisible(true);
					// Slot 4 is one of the raised slots in this layout, with a y offset of 0.5
					// where slots 1, 3 and 5 use 0.
					as4.setGravity(false);
					as4.setVisible(false);
					ItemStack slot4 = ItemSkulls.getSkull("http://textures.minecraft.net/texture/3839eaf9ee07670607d3da4d6c1d30fe59db56458fad5f55b5412d56b3deb559");
					ItemMeta slot4meta = slot4.getItemMeta();
					slot4meta.setDisplayName("4");
					slot4.setItemMeta(slot4meta);
					as4.setHelmet(slot4);
					
					ItemStack item4 = hopper.getInventory().getItem(3);
					
					if (item4 != null) {
						as4.setItemInHand(item4);
						as4.setCustomName("Amount " + item4.getAmount() + "x");
						DChest.getInstance().armorinv.put(as4, item4);
					} else {
						as4.setCustomName("§a");
						DChest.getInstance().armorinv.put(as4, new ItemStack(Material.AIR));
					}
					
					as4.setRightArmPose(new EulerAngle(0.0D, -20.0D, 0.0D));
					
					DChest.getInstance().armorblock.put(as4, hopper);
					
				// Slot 5
					
					as5.setCustomNameVisible(true);
					as5.setGravity(false);
					as5.setVisible(false);
					ItemStack slot5 = ItemSkulls.getSkull("http://textures.minecraft.net/texture/e8140ec4845631a89ffe8344ae98d1049b82c2159393290bd38a8a008465b3d9");
					ItemMeta slot5meta = slot5.getItemMeta();
					slot5meta.setDisplayName("5");
					slot5.setItemMeta(slot5meta);
					as5.setHelmet(slot5);
					
					// Index 4 is the hopper's last slot, so every hopper slot gets a stand.
					ItemStack item5 = hopper.getInventory().getItem(4);
					
					if (item5 != null) {
						as5.setItemInHand(item5);
						as5.setCustomName("Amount " + item5.getAmount() + "x");
						DChest.getInstance().armorinv.put(as5, item5);
					} else {
						as5.setCustomName("§a");
						DChest.getInstance().armorinv.put(as5, new ItemStack(Material.AIR));
					}
					
					as5.setRightArmPose(new EulerAngle(0.0D, -20.0D, 0.0D));
					
					// After this, all five of the player's stands are in armorinv and armorblock,
					// so his clicks on them reach the take and put code.
					DChest.getInstance().armorblock.put(as5, hopper);
				
			// East 225° - 315° || -135° - -45°
			} else if (looksEast(yaw)) {
				
				// The copy of aloc gets yaw 90, which faces the stands west toward a player who
				// looks east. The pitch is reset to 0.
				Location loc = aloc.clone();
				
				// Change to correct rotation
				loc.setYaw(90F);
				loc.setPitch(0F);
				
				// Slot 1
				ArmorStand as1 = (ArmorStand) p.getWorld().spawnEntity(loc.clone().add(0.5D, 0D, -1.5D), EntityType.ARMOR_STAND);
				// Slot 2
				ArmorStand as2 = (ArmorStand) p.getWorld().spawnEntity(loc.clone().add(0.5D, 0.25D, -0.5D), EntityType.ARMOR_STAND);
				// Slot 3
				ArmorStand as3 = (ArmorStand) p.getWorld().spawnEntity(loc.clone().add(0.5D, 0D, 0.5D), EntityType.ARMOR_STAND);
				// Slot 4
				ArmorStand as4 = (ArmorStand) p.getWorld().spawnEntity(loc.clone().add(0.5D, 0.25D, 1.5D), EntityType.ARMOR_STAND);
				// Slot 5
				ArmorStand as5 = (ArmorStand) p.getWorld().spawnEntity(loc.clone().add(0.5D, 0D, 2.5D), EntityType.ARMOR_STAND);
				
				// The row runs along z from -1.5 to 2.5 at x + 0.5. A player facing east has +z on
				// his right, so slot 1 is again on his left. In this layout slots 2 and 4 are
				// raised by 0.25 instead of 0.5.
				List<Entity> slots = new ArrayList<Entity>();
				
				slots.add(as1);
				slots.add(as2);
				slots.add(as3);
				slots.add(as4);
				slots.add(as5);
				
				// Each layout stores its list under the same key. Only the positions differ, not
				// the slot order 1 to 5.
				DChest.getInstance().slots.put(p.getUniqueId(), slots);
				
				// Give each stand a numbered skull and the item of its hopper slot (1-5)
				
				// Slot 1
					
					as1.setCustomNameVisible(true);
					as1.setGravity(false);
					as1.setVisible(false);
					// Each slot number uses the same skull texture in every layout, so a slot's
					// head does not depend on where the player looks.
					ItemStack slot1 = ItemSkulls.getSkull("http://textures.minecraft.net/texture/d9b30303f94e7c785a31e5727a9381535daf4753449ea41db746e1234e9dd2b5");
					ItemMeta slot1meta = slot1.getItemMeta();
					slot1meta.setDisplayName("1");
					slot1.setItemMeta(slot1meta);
					as1.setHelmet(slot1);
					
					// The hopper is read once, when the display opens. In this listener the stand
					// changes again only through onEntityInteract.
					ItemStack item1 = hopper.getInventory().getItem(0);
					
					if (item1 != null) {
						as1.setItemInHand(item1);
						as1.setCustomName("Amount " + item1.getAmount() + "x");
						DChest.getInstance().armorinv.put(as1, item1);
					} else {
						// An empty slot gets a fresh AIR stack, so the first click on this stand
						// goes to the put branch.
						as1.setCustomName("§a");
						DChest.getInstance().armorinv.put(as1, new ItemStack(Material.AIR));
					}
						
					as1.setRightArmPose(new EulerAngle(0.0D, -20.0D, 0.0D));
					
					DChest.getInstance().armorblock.put(as1, hopper);
				
				// Slot 2
					
					as2.setCustomNameVisible(true);
					as2.setGravity(false);
					as2.setVisible(false);
					ItemStack slot2 = ItemSkulls.getSkull("http://textures.minecraft.net/texture/e3ca7d7c1534dc6b9ed1647f9025ddf244e0107dc8dd4f4f0852c82081d6350e");
					ItemMeta slot2meta = slot2.getItemMeta();
					slot2meta.setDisplayName("2");
					slot2.setItemMeta(slot2meta);
					as2.setHelmet(slot2);
					
					// The hopper slot for stand 2 is index 1, as in every layout.
					ItemStack item2 = hopper.getInventory().getItem(1);
					
					if (item2 != null) {
						as2.setItemInHand(item2);
						as2.setCustomName("Amount " + item2.getAmount() + "x");
						DChest.getInstance().armorinv.put(as2, item2);
					} else {
						as2.setCustomName("§a");
						DChest.getInstance().armorinv.put(as2, new ItemStack(Material.AIR));
					}
					
					as2.setRightArmPose(new EulerAngle(0.0D, -20.0D, 0.0D));
					
					DChest.getInstance().armorblock.put(as2, hopper);
					
				// Slot 3
					
					as3.setCustomNameVisible(true);
					as3.setGravity(false);
					as3.setVisible(false);
					ItemStack slot3 = ItemSkulls.getSkull("http://textures.minecraft.net/texture/195e1e2fb2de7e6299a0f61ddf7d9a6d101f8d664f1959d3b67dce8b049a8ae1");
					ItemMeta slot3meta = slot3.getItemMeta();
					slot3meta.setDisplayName("3");
					slot3.setItemMeta(slot3meta);
					as3.setHelmet(slot3);
					
					ItemStack item3 = hopper.getInventory().getItem(2);
					
					if (item3 != null) {
						as3.setItemInHand(item3);
						as3.setCustomName("Amount " + item3.getAmount() + "x");
						DChest.getInstance().armorinv.put(as3, item3);
					} else {
						as3.setCustomName("§a");
						DChest.getInstance().armorinv.put(as3, new ItemStack(Material.AIR));
					}
					
					as3.setRightArmPose(new EulerAngle(0.0D, -20.0D, 0.0D));
					
					// The stand is registered against the same hopper as the other four, so all
					// five write back into one block.
					DChest.getInstance().armorblock.put(as3, hopper);
					
				// Slot 4
					
					as4.setCustomNameVisible(true);
					as4.setGravity(false);
					as4.setVisible(false);
					ItemStack slot4 = ItemSkulls.getSkull("http://textures.minecraft.net/texture/3839eaf9ee07670607d3da4d6c1d30fe59db56458fad5f55b5412d56b3deb559");
					ItemMeta slot4meta = slot4.getItemMeta();
					slot4meta.setDisplayName("4");
					slot4.setItemMeta(slot4meta);
					as4.setHelmet(slot4);
					
					ItemStack item4 = hopper.getInventory().getItem(3);
					
					if (item4 != null) {
						as4.setItemInHand(item4);
						as4.setCustomName("Amount " + item4.getAmount() + "x");
						DChest.getInstance().armorinv.put(as4, item4);
					} else {
						as4.setCustomName("§a");
						DChest.getInstance().armorinv.put(as4, new ItemStack(Material.AIR));
					}
					
					as4.setRightArmPose(new EulerAngle(0.0D, -20.0D, 0.0D));
					
					DChest.getInstance().armorblock.put(as4, hopper);
					
				// Slot 5
					
					as5.setCustomNameVisible(true);
					as5.setGravity(false);
					as5.setVisible(false);
					ItemStack slot5 = ItemSkulls.getSkull("http://textures.minecraft.net/texture/e8140ec4845631a89ffe8344ae98d1049b82c2159393290bd38a8a008465b3d9");
					ItemMeta slot5meta = slot5.getItemMeta();
					slot5meta.setDisplayName("5");
					slot5.setItemMeta(slot5meta);
					as5.setHelmet(slot5);
					
					// Slot 5 reads hopper index 4, the last one, as in the north layout.
					ItemStack item5 = hopper.getInventory().getItem(4);
					
					if (item5 != null) {
						as5.setItemInHand(item5);
						as5.setCustomName("Amount " + item5.getAmount() + "x");
						DChest.getInstance().armorinv.put(as5, item5);
					} else {
						as5.setCustomName("§a");
						DChest.getInstance().armorinv.put(as5, new ItemStack(Material.AIR));
					}
					
					as5.setRightArmPose(new EulerAngle(0.0D, -20.0D, 0.0D));
					
					// At this point the east layout has registered all five stands, just as the
					// north branch did.
					DChest.getInstance().armorblock.put(as5, hopper);
					
			// South 0° - 45° || 0° - -45° || above 315° || below -315°
			} else if (looksSouth(yaw)) {
				
				// Yaw 180 faces the stands north toward a player who looks south.
				Location loc = aloc.clone();
				
				// Change to correct rotation
				loc.setYaw(180F);
				loc.setPitch(0F);
				
				// Slot 1
				ArmorStand as1 = (ArmorStand) p.getWorld().spawnEntity(loc.clone().add(2.5D, 0D, 0.5D), EntityType.ARMOR_STAND);
				// Slot 2
				ArmorStand as2 = (ArmorStand) p.getWorld().spawnEntity(loc.clone().add(1.5D, 0.25D, 0.5D), EntityType.ARMOR_STAND);
				// Slot 3
				ArmorStand as3 = (ArmorStand) p.getWorld().spawnEntity(loc.clone().add(0.5D, 0D, 0.5D), EntityType.ARMOR_STAND);
				// Slot 4
				ArmorStand as4 = (ArmorStand) p.getWorld().spawnEntity(loc.clone().add(-0.5D, 0.25D, 0.5D), EntityType.ARMOR_STAND);
				// Slot 5
				ArmorStand as5 = (ArmorStand) p.getWorld().spawnEntity(loc.clone().add(-1.5D, 0D, 0.5D), EntityType.ARMOR_STAND);
	
				// The row runs along x from 2.5 down to -1.5 at z + 0.5. For a player facing
				// south, +x is on his left, so slot 1 at x + 2.5 is leftmost.
				List<Entity> slots = new ArrayList<Entity>();
				
				slots.add(as1);
				slots.add(as2);
				slots.add(as3);
				slots.add(as4);
				slots.add(as5);
				
				DChest.getInstance().slots.put(p.getUniqueId(), slots);
				
				// Give each stand a numbered skull and the item of its hopper slot (1-5)
				
				// Slot 1
					
					as1.setCustomNameVisible(true);
					as1.setGravity(false);
					as1.setVisible(false);
					ItemStack slot1 = ItemSkulls.getSkull("http://textures.minecraft.net/texture/d9b30303f94e7c785a31e5727a9381535daf4753449ea41db746e1234e9dd2b5");
					ItemMeta slot1meta = slot1.getItemMeta();
					slot1meta.setDisplayName("1");
					slot1.setItemMeta(slot1meta);
					as1.setHelmet(slot1);
					
					// The slot numbering does not depend on direction, so this stand still mirrors
					// hopper index 0.
					ItemStack item1 = hopper.getInventory().getItem(0);
					
					if (item1 != null) {
						as1.setItemInHand(item1);
						as1.setCustomName("Amount " + item1.getAmount() + "x");
						DChest.getInstance().armorinv.put(as1, item1);
					} else {
						as1.setCustomName("§a");
						DChest.getInstance().armorinv.put(as1, new ItemStack(Material.AIR));
					}
						
					as1.setRightArmPose(new EulerAngle(0.0D, -20.0D, 0.0D));
					
					DChest.getInstance().armorblock.put(as1, hopper);
				
				// Slot 2
					
					as2.setCustomNameVisible(true);
					as2.setGravity(false);
					as2.setVisible(false);
					ItemStack slot2 = ItemSkulls.getSkull("http://textures.minecraft.net/texture/e3ca7d7c1534dc6b9ed1647f9025ddf244e0107dc8dd4f4f0852c82081d6350e");
					ItemMeta slot2meta = slot2.getItemMeta();
					slot2meta.setDisplayName("2");
					slot2.setItemMeta(slot2meta);
					as2.setHelmet(slot2);
					
					ItemStack item2 = hopper.getInventory().getItem(1);
					
					if (item2 != null) {
						as2.setItemInHand(item2);
						as2.setCustomName("Amount " + item2.getAmount() + "x");
						DChest.getInstance().armorinv.put(as2, item2);
					} else {
						as2.setCustomName("§a");
						DChest.getInstance().armorinv.put(as2, new ItemStack(Material.AIR));
					}
					
					as2.setRightArmPose(new EulerAngle(0.0D, -20.0D, 0.0D));
					
					DChest.getInstance().armorblock.put(as2, hopper);
					
				// Slot 3
					
					as3.setCustomNameVisible(true);
					as3.setGravity(false);
					as3.setVisible(false);
					ItemStack slot3 = ItemSkulls.getSkull("http://textures.minecraft.net/texture/195e1e2fb2de7e6299a0f61ddf7d9a6d101f8d664f1959d3b67dce8b049a8ae1");
					ItemMeta slot3meta = slot3.getItemMeta();
					slot3meta.setDisplayName("3");
					slot3.setItemMeta(slot3meta);
					as3.setHelmet(slot3);
					
					ItemStack item3 = hopper.getInventory().getItem(2);
					
					if (item3 != null) {
						as3.setItemInHand(item3);
						as3.setCustomName("Amount " + item3.getAmount() + "x");
						DChest.getInstance().armorinv.put(as3, item3);
					} else {
						as3.setCustomName("§a");
						DChest.getInstance().armorinv.put(as3, new ItemStack(Material.AIR));
					}
					
					as3.setRightArmPose(new EulerAngle(0.0D, -20.0D, 0.0D));
					
					// The centre stand, slot 3, sits at offset 0.5 on both horizontal axes here as
					// well.
					DChest.getInstance().armorblock.put(as3, hopper);
					
				// Slot 4
					
					as4.setCustomNameVisible(true);
					as4.setGravity(false);
					as4.setVisible(false);
					ItemStack slot4 = ItemSkulls.getSkull("http://textures.minecraft.net/texture/3839eaf9ee07670607d3da4d6c1d30fe59db56458fad5f55b5412d56b3deb559");
					ItemMeta slot4meta = slot4.getItemMeta();
					slot4meta.setDisplayName("4");
					slot4.setItemMeta(slot4meta);
					as4.setHelmet(slot4);
					
					ItemStack item4 = hopper.getInventory().getItem(3);
					
					if (item4 != null) {
						as4.setItemInHand(item4);
						as4.setCustomName("Amount " + item4.getAmount() + "x");
						DChest.getInstance().armorinv.put(as4, item4);
					} else {
						as4.setCustomName("§a");
						DChest.getInstance().armorinv.put(as4, new ItemStack(Material.AIR));
					}
					
					as4.setRightArmPose(new EulerAngle(0.0D, -20.0D, 0.0D));
					
					DChest.getInstance().armorblock.put(as4, hopper);
					
				// Slot 5
					
					as5.setCustomNameVisible(true);
					as5.setGravity(false);
					as5.setVisible(false);
					ItemStack slot5 = ItemSkulls.getSkull("http://textures.minecraft.net/texture/e8140ec4845631a89ffe8344ae98d1049b82c2159393290bd38a8a008465b3d9");
					ItemMeta slot5meta = slot5.getItemMeta();
					slot5meta.setDisplayName("5");
					slot5.setItemMeta(slot5meta);
					as5.setHelmet(slot5);
					
					ItemStack item5 = hopper.getInventory().getItem(4);
					
					if (item5 != null) {
						as5.setItemInHand(item5);
						as5.setCustomName("Amount " + item5.getAmount() + "x");
						DChest.getInstance().armorinv.put(as5, item5);
					} else {
						as5.setCustomName("§a");
						DChest.getInstance().armorinv.put(as5, new ItemStack(Material.AIR));
					}
					
					as5.setRightArmPose(new EulerAngle(0.0D, -20.0D, 0.0D));
					
					// With this, the south layout's five stands are fully registered.
					DChest.getInstance().armorblock.put(as5, hopper);
					
			// West 45° - 135° || -315° - -225°
			} else if (looksWest(yaw)) {
				
				// Yaw -90 faces the stands east toward a player who looks west.
				Location loc = aloc.clone();
				
				// Change to correct rotation
				loc.setYaw(-90F);
				loc.setPitch(0F);
				
				// Slot 1
				ArmorStand as1 = (ArmorStand) p.getWorld().spawnEntity(loc.clone().add(0.5D, 0D, 2.5D), EntityType.ARMOR_STAND);
				// Slot 2
				ArmorStand as2 = (ArmorStand) p.getWorld().spawnEntity(loc.clone().add(0.5D, 0.25D, 1.5D), EntityType.ARMOR_STAND);
				// Slot 3
				ArmorStand as3 = (ArmorStand) p.getWorld().spawnEntity(loc.clone().add(0.5D, 0D, 0.5D), EntityType.ARMOR_STAND);
				// Slot 4
				ArmorStand as4 = (ArmorStand) p.getWorld().spawnEntity(loc.clone().add(0.5D, 0.25D, -0.5D), EntityType.ARMOR_STAND);
				// Slot 5
				ArmorStand as5 = (ArmorStand) p.getWorld().spawnEntity(loc.clone().add(0.5D, 0D, -1.5D), EntityType.ARMOR_STAND);
				
				// The row runs along z from 2.5 down to -1.5 at x + 0.5. For a player facing west,
				// +z is on his left, so slot 1 is again leftmost.
				List<Entity> slots = new ArrayList<Entity>();
				
				slots.add(as1);
				slots.add(as2);
				slots.add(as3);
				slots.add(as4);
				slots.add(as5);
				
				DChest.getInstance().slots.put(p.getUniqueId(), slots);
				
				// Give each stand a numbered skull and the item of its hopper slot (1-5)
				
				// Slot 1
					
					as1.setCustomNameVisible(true);
					as1.setGravity(false);
					as1.setVisible(false);
					ItemStack slot1 = ItemSkulls.getSkull("http://textures.minecraft.net/texture/d9b30303f94e7c785a31e5727a9381535daf4753449ea41db746e1234e9dd2b5");
					ItemMeta slot1meta = slot1.getItemMeta();
					slot1meta.setDisplayName("1");
					slot1.setItemMeta(slot1meta);
					as1.setHelmet(slot1);
					
					// Again, index 0 belongs to slot 1.
					ItemStack item1 = hopper.getInventory().getItem(0);
					
					if (item1 != null) {
						as1.setItemInHand(item1);
						as1.setCustomName("Amount " + item1.getAmount() + "x");
						DChest.getInstance().armorinv.put(as1, item1);
					} else {
						as1.setCustomName("§a");
						DChest.getInstance().armorinv.put(as1, new ItemStack(Material.AIR));
					}
						
					as1.setRightArmPose(new EulerAngle(0.0D, -20.0D, 0.0D));
					
					DChest.getInstance().armorblock.put(as1, hopper);
					
				// Slot 2
					
					as2.setCustomNameVisible(true);
					as2.setGravity(false);
					as2.setVisible(false);
					ItemStack slot2 = ItemSkulls.getSkull("http://textures.minecraft.net/texture/e3ca7d7c1534dc6b9ed1647f9025ddf244e0107dc8dd4f4f0852c82081d6350e");
					ItemMeta slot2meta = slot2.getItemMeta();
					slot2meta.setDisplayName("2");
					slot2.setItemMeta(slot2meta);
					as2.setHelmet(slot2);
					
					ItemStack item2 = hopper.getInventory().getItem(1);
					
					if (item2 != null) {
						as2.setItemInHand(item2);
						as2.setCustomName("Amount " + item2.getAmount() + "x");
						DChest.getInstance().armorinv.put(as2, item2);
					} else {
						as2.setCustomName("§a");
						DChest.getInstance().armorinv.put(as2, new ItemStack(Material.AIR));
					}
					
					as2.setRightArmPose(new EulerAngle(0.0D, -20.0D, 0.0D));
					
					DChest.getInstance().armorblock.put(as2, hopper);
					
				// Slot 3
					
					as3.setCustomNameVisible(true);
					as3.setGravity(false);
					as3.setVisible(false);
					ItemStack slot3 = ItemSkulls.getSkull("http://textures.minecraft.net/texture/195e1e2fb2de7e6299a0f61ddf7d9a6d101f8d664f1959d3b67dce8b049a8ae1");
					ItemMeta slot3meta = slot3.getItemMeta();
					slot3meta.setDisplayName("3");
					slot3.setItemMeta(slot3meta);
					as3.setHelmet(slot3);
					
					ItemStack item3 = hopper.getInventory().getItem(2);
					
					if (item3 != null) {
						as3.setItemInHand(item3);
						as3.setCustomName("Amount " + item3.getAmount() + "x");
						DChest.getInstance().armorinv.put(as3, item3);
					} else {
						as3.setCustomName("§a");
						DChest.getInstance().armorinv.put(as3, new ItemStack(Material.AIR));
					}
					
					as3.setRightArmPose(new EulerAngle(0.0D, -20.0D, 0.0D));
					
					DChest.getInstance().armorblock.put(as3, hopper);
					
				// Slot 4
					
					as4.setCustomNameVisible(true);
					as4.setGravity(false);
					as4.setVisible(false);
					ItemStack slot4 = ItemSkulls.getSkull("http://textures.minecraft.net/texture/3839eaf9ee07670607d3da4d6c1d30fe59db56458fad5f55b5412d56b3deb559");
					ItemMeta slot4meta = slot4.getItemMeta();
					slot4meta.setDisplayName("4");
					slot4.setItemMeta(slot4meta);
					as4.setHelmet(slot4);
					
					ItemStack item4 = hopper.getInventory().getItem(3);
					
					if (item4 != null) {
						as4.setItemInHand(item4);
						as4.setCustomName("Amount " + item4.getAmount() + "x");
						DChest.getInstance().armorinv.put(as4, item4);
					} else {
						as4.setCustomName("§a");
						DChest.getInstance().armorinv.put(as4, new ItemStack(Material.AIR));
					}
					
					as4.setRightArmPose(new EulerAngle(0.0D, -20.0D, 0.0D));
					
					DChest.getInstance().armorblock.put(as4, hopper);
					
				// Slot 5
					
					as5.setCustomNameVisible(true);
					as5.setGravity(false);
					as5.setVisible(false);
					ItemStack slot5 = ItemSkulls.getSkull("http://textures.minecraft.net/texture/e8140ec4845631a89ffe8344ae98d1049b82c2159393290bd38a8a008465b3d9");
					ItemMeta slot5meta = slot5.getItemMeta();
					slot5meta.setDisplayName("5");
					slot5.setItemMeta(slot5meta);
					as5.setHelmet(slot5);
					
					ItemStack item5 = hopper.getInventory().getItem(4);
					
					if (item5 != null) {
						as5.setItemInHand(item5);
						as5.setCustomName("Amount " + item5.getAmount() + "x");
						DChest.getInstance().armorinv.put(as5, item5);
					} else {
						as5.setCustomName("§a");
						DChest.getInstance().armorinv.put(as5, new ItemStack(Material.AIR));
					}
					
					as5.setRightArmPose(new EulerAngle(0.0D, -20.0D, 0.0D));
					
					// This is the last registration. Every layout ends with five stands in slots,
					// armorinv and armorblock.
					DChest.getInstance().armorblock.put(as5, hopper);
				
			}
			
		}
		
	}
	
	/**
	 * North covers yaw in (135, 225] or (-225, -135], the bands around 180 and -180. Both signs
	 * are tested so the check works whether yaw arrives positive or negative. Example: -170 gives
	 * true.
	 */
	public boolean looksNorth(float yaw) {
		if (yaw > 135F && yaw <= 225F) return true;
		if (yaw > -225F && yaw <= -135F) return true;
		return false;
	}
	
	/**
	 * East covers (225, 315] or (-135, -45], the bands around 270 and -90. The upper ends are
	 * inclusive, so yaw -45 returns true here and is not counted as south.
	 */
	public boolean looksEast(float yaw) {
		if (yaw > 225F && yaw <= 315F) return true;
		if (yaw > -135F && yaw <= -45F) return true;
		return false;
	}
	
	/**
	 * South covers [0, 45], (-45, 0), values above 315 and values at or below -315, which wrap
	 * around 0. Example: 350 matches the first test and -320 matches the third.
	 */
	public boolean looksSouth(float yaw) {
		if (yaw > 0F && yaw > 315F) return true;
		if (yaw >= 0F && yaw <= 45F) return true;
		if (yaw < 0F && yaw <= -315F) return true;
		if (yaw < 0F && yaw > -45F) return true;
		return false;
	}
	
	/**
	 * West covers (45, 135] or (-315, -225], the bands around 90 and -270. Together with the other
	 * three tests every finite yaw matches exactly one direction. Boundary values split as the
	 * ranges say: 45 goes south and 135 goes west.
	 */
	public boolean looksWest(float yaw) {
		if (yaw > 45F && yaw <= 135F) return true;
		if (yaw > -315F && yaw <= -225F) return true;
		return false;
	}

}
