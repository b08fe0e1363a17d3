/* Stand-in for the Bukkit API of a Minecraft server: only what DChest, its tests and the example call. */
package org.bukkit.inventory.meta;

import org.bukkit.profile.PlayerProfile;

public class SkullMeta extends ItemMeta {

	private PlayerProfile ownerProfile;

	public PlayerProfile getOwnerProfile() {
		return ownerProfile;
	}

	public void setOwnerProfile(PlayerProfile ownerProfile) {
		this.ownerProfile = ownerProfile;
	}
}
