// Stand-in for the Bukkit 1.12.2 API.
package org.bukkit;

public enum Sound {
	BLOCK_WOOD_PLACE, BLOCK_METAL_BREAK, BLOCK_METAL_PLACE
}
