/*
 * Blocks a workbench craft when the centre of the 3x3 grid holds iron horse armour that is not the
 * iron dolly and the bottom row holds three gold ingots, or gold horse armour that is not the gold
 * dolly and the bottom row holds three diamonds, and tells the player to check the ingredients.
 * CustomCrafting.readConfigRecipes registers this listener only on its shaped-recipe path, taken
 * when Slimefun is not enabled.
 */
package net.cylania.Dolly;

import org.bukkit.Material;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.inventory.CraftingInventory;

public class CraftEvent implements Listener {

	/*
	 *  EVENT HANDLER: When someone crafts an item
	 */
	@EventHandler
	public void craft(CraftItemEvent e) {
		if (e.getInventory() instanceof CraftingInventory) {
			CraftingInventory inv = (CraftingInventory) e.getInventory();
			// A size above five rules out the 2x2 inventory grid, whose matrix has only four
			// cells; on a workbench, matrix index 4 is the centre cell and 6, 7 and 8 form the
			// bottom row.
			if (inv.getSize() > 5 && inv.getMatrix()[4] != null) {
				if (inv.getMatrix()[4].getType() == Material.IRON_BARDING) {
					// An item without meta is always blocked; one with meta is blocked only when
					// Util.isItemSimiliar does not match it to Items.IRON_DOLLY.
					if (!inv.getMatrix()[4].hasItemMeta() || !Util.isItemSimiliar(inv.getMatrix()[4], Items.IRON_DOLLY)) {
						if (inv.getMatrix()[6] != null && inv.getMatrix()[6].getType() == Material.GOLD_INGOT && inv.getMatrix()[7] != null && inv.getMatrix()[7].getType() == Material.GOLD_INGOT && inv.getMatrix()[8] != null && inv.getMatrix()[8].getType() == Material.GOLD_INGOT) {
							e.setCancelled(true);
							e.setResult(Event.Result.DENY);
							e.getWhoClicked().sendMessage("§cMake sure you are using the right ingredients!");
						}
					}
				}
				else if (inv.getMatrix()[4].getType() == Material.GOLD_BARDING) {
					if (!inv.getMatrix()[4].hasItemMeta() || !Util.isItemSimiliar(inv.getMatrix()[4], Items.GOLD_DOLLY)) {
						if (inv.getMatrix()[6] != null && inv.getMatrix()[6].getType() == Material.DIAMOND && inv.getMatrix()[7] != null && inv.getMatrix()[7].getType() == Material.DIAMOND && inv.getMatrix()[8] != null && inv.getMatrix()[8].getType() == Material.DIAMOND) {
							e.setCancelled(true);
							e.setResult(Event.Result.DENY);
							e.getWhoClicked().sendMessage("§cMake sure you are using the right ingredients!");
						}
					}
				}
				
			}
		}
	}
	
}
