// Stand-in for the Bukkit 1.12.2 API.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.EntityType;
import org.bukkit.inventory.Inventory;

/** AIR until set; a chest keeps its own inventory, a spawner its mob, until the type changes. */
public class Block {
	private final World world;
	private final int x, y, z;
	private Material type = Material.AIR;
	private byte data;
	Inventory inventory;
	EntityType mob;

	public Block(World world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Material getType() {
		return type;
	}

	public void setType(Material type) {
		this.type = type;
		data = 0;
		// A spawner set here has a null mob, while a new spawner in Bukkit reports a pig.
		mob = null;
		inventory = type == Material.CHEST || type == Material.TRAPPED_CHEST ? new Inventory(27, "Chest") : null;
	}

	public byte getData() {
		return data;
	}

	public void setData(byte data) {
		this.data = data;
	}

	public Block getRelative(BlockFace face) {
		return world.getBlockAt(x + face.x, y + face.y, z + face.z);
	}

	public Location getLocation() {
		return new Location(world, x, y, z, 0, 0);
	}

	public BlockState getState() {
		if (inventory != null) {
			return new Chest(this);
		}
		return type == Material.MOB_SPAWNER ? new CreatureSpawner(this) : new BlockState(this);
	}
}
