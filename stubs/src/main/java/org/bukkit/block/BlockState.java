// Stand-in for the Bukkit 1.12.2 API.
package org.bukkit.block;

public class BlockState {
	final Block block;

	BlockState(Block block) {
		this.block = block;
	}

	public Block getBlock() {
		return block;
	}

	public boolean update() {
		return update(false);
	}

	/**
	 * Always true and writes nothing; Bukkit writes the state back.
	 */
	public boolean update(boolean force) {
		return true;
	}
}
