// Stand-in for the Bukkit 1.12.2 API.
package org.bukkit.inventory;

import java.util.Arrays;

/** A workbench: slot 0 is the result, slots 1 to 9 the matrix row by row. */
public class CraftingInventory extends Inventory {
	public CraftingInventory() {
		super(10, "Crafting");
	}

	public ItemStack[] getMatrix() {
		return Arrays.copyOfRange(getContents(), 1, getSize());
	}
}
