/* Stand-in for the Bukkit API of a Minecraft server: only what DChest, its tests and the example call. */
package org.bukkit;

import java.util.UUID;

import org.bukkit.plugin.PluginManager;
import org.bukkit.profile.PlayerProfile;

public class Bukkit {

	private static final PluginManager pluginManager = new PluginManager();

	public static PluginManager getPluginManager() {
		return pluginManager;
	}

	public static PlayerProfile createPlayerProfile(UUID uniqueId) {
		return new PlayerProfile(uniqueId);
	}
}
