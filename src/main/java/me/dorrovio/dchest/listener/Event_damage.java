/*
 * Handles a player's left-click on an armor stand in their open 3D inventory, moving single items
 * between the player and the stand. Each stand maps through DChest's shared maps to its shown item
 * (armorinv) and its backing hopper (armorblock), and its helmet's display name holds the 1-based
 * hopper slot. A move updates the stand's held item, the armorinv entry, the hopper slot and the
 * stand's name "Amount Nx" together so they keep matching. Clicks by players not in ininventory,
 * or on stands not in their slots list, are left alone.
 */
package me.dorrovio.dchest.listener;

import me.dorrovio.dchest.main.DChest;

import org.bukkit.Material;
import org.bukkit.block.Hopper;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.inventory.ItemStack;

public class Event_damage implements Listener {

//linksklick auf ein armorstand
	@EventHandler
	public void onDamage(EntityDamageByEntityEvent e) {
		if(e.getDamager() instanceof Player) {
			Player p = (Player) e.getDamager();
			//test ob armorstand
			if(e.getEntity() instanceof ArmorStand) {
				ArmorStand armorStand = (ArmorStand) e.getEntity();
				//test ob spieler in inventar
				if(DChest.getInstance().ininventory.contains(p.getUniqueId())) {
					//und.. test ob zum clicken authorisiert, dient gleichzeitig gegen andere spieler beim unendlich bedienen
					if(DChest.getInstance().slots.get(p.getUniqueId()).contains(armorStand)) {
						// Damage is cancelled only after both checks pass, so the stand is not
						// hurt by the click; any other stand takes damage as usual.
						e.setCancelled(true);
//vom 3dinv holen
						ItemStack itemStack = DChest.getInstance().armorinv.get(armorStand);
//slot nicht leer
						if (itemStack.getType() != Material.AIR) {
							if(p.getItemInHand() == null && p.getItemInHand().getType() != Material.AIR) {
								if(itemStack.getAmount()>1) {
									Integer newammount = itemStack.getAmount()-1;
									itemStack.setAmount(newammount);
									DChest.getInstance().armorinv.put(armorStand, itemStack);
									armorStand.setCustomName("Amount "+newammount+"x");
								}else {
									armorStand.setItemInHand(null);
									Hopper hopper = DChest.getInstance().armorblock.get(armorStand);
									hopper.getInventory().remove(itemStack);
									DChest.getInstance().armorinv.put(armorStand, new ItemStack(Material.AIR));
									armorStand.setCustomName("§a");
								}
								ItemStack playeritem = itemStack.clone();
								playeritem.setAmount(1);
								p.getInventory().addItem(playeritem);
								
							}else {
		//test ob gleich sind
								ItemStack playeritem =  p.getItemInHand().clone();
								ItemStack armoritem =  armorStand.getItemInHand().clone();
								playeritem.setAmount(1);
								armoritem.setAmount(1);
								
								if(playeritem.equals(armoritem)) {
		//test ob max
									if(armorStand.getItemInHand().getAmount()>=armorStand.getItemInHand().getMaxStackSize()) {
										return;
									}
				//test ob amount größer als 1
									if(p.getItemInHand().getAmount()>1) {
				//erhöhen
										Hopper hopper = DChest.getInstance().armorblock.get(armorStand);
										// The helmet's display name is parsed as the 1-based
										// hopper slot, so a helmet named "3" addresses index 2; a
										// non-numeric name throws NumberFormatException and ends
										// the handler.
										Integer slot = Integer.valueOf(armorStand.getHelmet().getItemMeta().getDisplayName())-1;
										// The hopper's stack is cloned, raised by one and written
										// back, and that same object goes into armorinv and the
										// stand's hand; 7 becomes 8 and the name reads "Amount
										// 8x".
										ItemStack item = hopper.getInventory().getItem(slot).clone();
										Integer currentamount = item.getAmount();
										Integer newamount = currentamount+1;
										item.setAmount(newamount);
										hopper.getInventory().setItem(slot, item);
										DChest.getInstance().armorinv.put(armorStand, item);
										armorStand.setCustomName("Amount "+newamount+"x");
										armorStand.setItemInHand(item);
				//erhöhtes von item abziehen
										Integer currentplayeramount = p.getItemInHand().getAmount();
										Integer newplayeramount = currentplayeramount-1;
										// The one item added to the slot is taken from the hand,
										// so 5 in hand becomes 4.
										p.getItemInHand().setAmount(newplayeramount);
									}else {
				//erhöhen, hand wird leer
										Hopper hopper = DChest.getInstance().armorblock.get(armorStand);
										Integer slot = Integer.valueOf(armorStand.getHelmet().getItemMeta().getDisplayName())-1;
										ItemStack item = hopper.getInventory().getItem(slot).clone();
										Integer currentamount = item.getAmount();
										Integer newamount = currentamount+1;
										item.setAmount(newamount);
										hopper.getInventory().setItem(slot, item);
										DChest.getInstance().armorinv.put(armorStand, item);
										armorStand.setCustomName("Amount "+newamount+"x");
										armorStand.setItemInHand(item);
										// With a single item in hand, moving it clears the hand
										// instead of leaving a zero-sized stack.
										p.setItemInHand(null);
									}
				//nicht gleich
								}else {
								// For a different item, the click takes one item out of the slot
								// into the player's inventory instead of adding to it.
								ItemStack playeritem1 = itemStack.clone();
								playeritem1.setAmount(1);
								// A full inventory takes nothing, and the item stays in the slot.
								if(!p.getInventory().addItem(playeritem1).isEmpty()) {
									return;
								}
		//getamount um zu ziehen
									if(itemStack.getAmount()>1) {
									Integer newammount = itemStack.getAmount()-1;
		//neu ausrechnen und setten
									Hopper hopper = DChest.getInstance().armorblock.get(armorStand);
									Integer slot = Integer.valueOf(armorStand.getHelmet().getItemMeta().getDisplayName())-1;
								
									itemStack.setAmount(newammount);
									hopper.getInventory().setItem(slot, itemStack);
									DChest.getInstance().armorinv.put(armorStand, itemStack);
									armorStand.setCustomName("Amount "+newammount+"x");
								}else {
									armorStand.setItemInHand(null);
									Hopper hopper = DChest.getInstance().armorblock.get(armorStand);
									// Only this stand's slot is emptied, not other slots holding the same item.
									hopper.getInventory().setItem(Integer.valueOf(armorStand.getHelmet().getItemMeta().getDisplayName())-1, null);
									// An AIR stack is stored instead of removing the key, so the
									// stand stays known and the next click on it goes to the
									// empty-slot branch.
									DChest.getInstance().armorinv.put(armorStand, new ItemStack(Material.AIR));
									armorStand.setCustomName("§a");
								}
									
								}
							}
		//leerer slot: ein item aus der hand einsetzen
					}else if(p.getItemInHand() != null && p.getItemInHand().getType() != Material.AIR){
						ItemStack itemStack1 = p.getItemInHand().clone();
						ItemStack playeritem = itemStack1.clone();
						// One item moves from the hand to the slot: with 10 in hand, the stand and
						// hopper slot get a stack of 1 and the hand keeps 9.
						playeritem.setAmount(playeritem.getAmount()-1);
						itemStack1.setAmount(1);
						armorStand.setItemInHand(itemStack1);
						DChest.getInstance().armorinv.put(armorStand, itemStack1);
						p.setItemInHand(playeritem.getAmount() > 0 ? playeritem : null);
						Hopper hopper = DChest.getInstance().armorblock.get(armorStand);
						Integer slot = Integer.valueOf(armorStand.getHelmet().getItemMeta().getDisplayName())-1;
						hopper.getInventory().setItem(slot, itemStack1);
						armorStand.setCustomName("Amount "+itemStack1.getAmount()+"x");
					}
				}
			}
		}
	}
}
}
