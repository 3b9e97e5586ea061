// Stand-in for the Bukkit 1.12.2 API.
package org.bukkit.block;

import org.bukkit.entity.EntityType;

/** A snapshot of the spawner's mob; update writes it back to the block. */
public class CreatureSpawner extends BlockState {
	private EntityType type;

	CreatureSpawner(Block block) {
		super(block);
		type = block.mob;
	}

	public EntityType getSpawnedType() {
		return type;
	}

	public void setSpawnedType(EntityType type) {
		this.type = type;
	}

	@Override
	public boolean update(boolean force) {
		block.mob = type;
		return true;
	}
}
