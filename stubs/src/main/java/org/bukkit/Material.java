// Stand-in for the Bukkit 1.12.2 API.
package org.bukkit;

public enum Material {
	/**
	 * Far fewer constants than Bukkit's Material.
	 */
	AIR, STONE, CHEST, TRAPPED_CHEST, MOB_SPAWNER, IRON_INGOT, GOLD_INGOT, DIAMOND, IRON_BARDING, GOLD_BARDING, DIAMOND_BARDING, STAINED_GLASS_PANE;

	public static Material getMaterial(String name) {
		for (Material m : values()) {
			if (m.name().equals(name)) {
				return m;
			}
		}
		return null;
	}
}
