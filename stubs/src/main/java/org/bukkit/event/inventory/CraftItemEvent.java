// Stand-in for the Bukkit 1.12.2 API.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.CraftingInventory;

/**
 * getInventory is not narrowed to CraftingInventory here, unlike Bukkit, so callers cast it.
 */
public class CraftItemEvent extends InventoryClickEvent {
	public CraftItemEvent(CraftingInventory inventory, Player who) {
		super(inventory, who, 0);
	}
}
