/* Stand-in for the Bukkit API of a Minecraft server: only what DChest, its tests and the example call. */
package org.bukkit.profile;

import java.net.URL;

public class PlayerTextures {

	private URL skin;

	public URL getSkin() {
		return skin;
	}

	public void setSkin(URL skin) {
		this.skin = skin;
	}
}
