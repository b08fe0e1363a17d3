/* Stand-in for the Bukkit API of a Minecraft server: only what DChest, its tests and the example call. */
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;

/**
 * Keeps one Block per position and the entities spawned in it. EntityType has only ARMOR_STAND.
 */
public class World {

	private final Map<String, Block> blocks = new HashMap<>();
	private final List<Entity> entities = new ArrayList<>();

	public Block getBlockAt(int x, int y, int z) {
		return blocks.computeIfAbsent(x + "," + y + "," + z, key -> new Block(this, x, y, z));
	}

	public Entity spawnEntity(Location location, EntityType type) {
		Entity entity = new ArmorStand(location);
		entities.add(entity);
		return entity;
	}

	/**
	 * The live list: Entity.remove takes an entity out of it.
	 */
	public List<Entity> getEntities() {
		return entities;
	}
}
