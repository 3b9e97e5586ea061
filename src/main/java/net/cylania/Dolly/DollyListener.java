/*
 * Acts on right clicks of a block with a dolly in hand. Empty iron, gold and diamond dollies go to
 * Util.pickupContents, and full ones go to placeChest, placeTrappedChest or placeSpawner with the
 * clicked face and the tier name as a string.
 */
package net.cylania.Dolly;

import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Hands a right click on a block with a dolly on to Util. A handled click is cancelled, so the
 * clicked chest doesn't open.
 */
public class DollyListener implements Listener {

	/*
	 *  EVENT HANDLER: When someone right clicks a block
	 */
	@EventHandler
	public void interact(PlayerInteractEvent e) {
		ItemStack item = e.getItem();
		// Left clicks, clicks in the air and an empty hand leave the event untouched.
		if (e.getAction() != Action.RIGHT_CLICK_BLOCK || item == null) {
			return;
		}
		Player p = e.getPlayer();
		Block b = e.getClickedBlock();
		BlockFace face = e.getBlockFace();
		// The checks run in this order and only the first match acts. Gold has a spawner branch
		// but no chest ones.
		if (Util.isItemSimiliar(item, Items.IRON_DOLLY)) {
			Util.pickupContents(p, b, item, "Iron");
		} else if (Util.isItemSimiliar(item, Items.GOLD_DOLLY)) {
			Util.pickupContents(p, b, item, "Gold");
		} else if (Util.isItemSimiliar(item, Items.DIAMOND_DOLLY)) {
			Util.pickupContents(p, b, item, "Diamond");
		} else if (Util.isItemSimiliar(item, Items.IRON_DOLLY_CHEST)) {
			Util.placeChest(p, b, item, face, "Iron");
		} else if (Util.isItemSimiliar(item, Items.DIAMOND_DOLLY_CHEST)) {
			Util.placeChest(p, b, item, face, "Diamond");
		} else if (Util.isItemSimiliar(item, Items.IRON_DOLLY_TRAPPED_CHEST)) {
			Util.placeTrappedChest(p, b, item, face, "Iron");
		} else if (Util.isItemSimiliar(item, Items.DIAMOND_DOLLY_TRAPPED_CHEST)) {
			Util.placeTrappedChest(p, b, item, face, "Diamond");
		} else if (Util.isItemSimiliar(item, Items.GOLD_DOLLY_SPAWNER)) {
			Util.placeSpawner(p, b, item, face, "Gold");
		} else if (Util.isItemSimiliar(item, Items.DIAMOND_DOLLY_SPAWNER)) {
			Util.placeSpawner(p, b, item, face, "Diamond");
		} else {
			return;
		}
		// Every matched branch reaches this line, so the click is cancelled even when Util
		// declines to act.
		e.setCancelled(true);
	}
}
