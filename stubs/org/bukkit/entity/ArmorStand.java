/* Stand-in for the Bukkit API of a Minecraft server: only what DChest, its tests and the example call. */
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.EulerAngle;

/**
 * Keeps the stacks it is given themselves, as an Inventory does.
 */
public class ArmorStand extends Entity {

	private ItemStack itemInHand;
	private ItemStack helmet;
	private String customName;
	private boolean customNameVisible;
	private boolean gravity = true;
	private boolean visible = true;
	private EulerAngle rightArmPose;

	public ArmorStand(Location location) {
		super(location);
	}

	public ItemStack getItemInHand() {
		return itemInHand == null ? new ItemStack(Material.AIR) : itemInHand;
	}

	public void setItemInHand(ItemStack item) {
		itemInHand = item;
	}

	/**
	 * Gives null until setHelmet is called, unlike Bukkit, which gives an AIR stack for an empty
	 * helmet slot.
	 */
	public ItemStack getHelmet() {
		return helmet;
	}

	public void setHelmet(ItemStack helmet) {
		this.helmet = helmet;
	}

	public String getCustomName() {
		return customName;
	}

	public void setCustomName(String customName) {
		this.customName = customName;
	}

	public boolean isCustomNameVisible() {
		return customNameVisible;
	}

	public void setCustomNameVisible(boolean customNameVisible) {
		this.customNameVisible = customNameVisible;
	}

	public boolean hasGravity() {
		return gravity;
	}

	public void setGravity(boolean gravity) {
		this.gravity = gravity;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public void setRightArmPose(EulerAngle rightArmPose) {
		this.rightArmPose = rightArmPose;
	}
}
