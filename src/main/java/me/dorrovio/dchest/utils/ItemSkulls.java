/*
 * Builds player-head items that show a custom skin, given by its texture URL, by attaching a new
 * player profile that carries that skin to the head's meta.
 */
package me.dorrovio.dchest.utils;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.profile.PlayerProfile;
import org.bukkit.profile.PlayerTextures;

public class ItemSkulls {

	/**
	 * A new player head wearing the skin at that texture URL, under a random profile.
	 */
	public static ItemStack getSkull(String url) {
		ItemStack skull = new ItemStack(Material.PLAYER_HEAD);
		SkullMeta meta = (SkullMeta) skull.getItemMeta();
		// A random id gives every head its own profile; only the skin set below matters for how
		// the head looks.
		PlayerProfile profile = Bukkit.createPlayerProfile(UUID.randomUUID());
		PlayerTextures textures = profile.getTextures();
		try {
			textures.setSkin(new URL(url));
		} catch (MalformedURLException e) {
			throw new IllegalArgumentException("Invalid skin URL: " + url, e);
		}
		profile.setTextures(textures);
		meta.setOwnerProfile(profile);
		// Bukkit hands out item meta as a copy, so the profile only reaches the head once the meta
		// is set back here.
		skull.setItemMeta(meta);
		return skull;
	}
}
