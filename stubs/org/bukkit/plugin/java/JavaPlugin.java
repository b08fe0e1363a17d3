/* Stand-in for the Bukkit API of a Minecraft server: only what DChest, its tests and the example call. */
package org.bukkit.plugin.java;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public class JavaPlugin implements Plugin {

	public void onEnable() {
	}

	public void onDisable() {
	}

	/**
	 * The loaded plug-in of that class.
	 */
	public static <T extends JavaPlugin> T getPlugin(Class<T> clazz) {
		for (Plugin plugin : Bukkit.getPluginManager().getPlugins()) {
			if (clazz.isInstance(plugin)) return clazz.cast(plugin);
		}
		throw new IllegalStateException(clazz.getName() + " is not loaded");
	}
}
