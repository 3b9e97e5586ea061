// Stand-in for the Bukkit 1.12.2 API.
package org.bukkit.event.player;

import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.inventory.ItemStack;

public class PlayerInteractEvent extends Event {
	private final Player who;
	private final Action action;
	private final ItemStack item;
	private final Block clickedBlock;
	private final BlockFace clickedFace;
	private boolean cancelled;

	public PlayerInteractEvent(Player who, Action action, ItemStack item, Block clickedBlock, BlockFace clickedFace) {
		this.who = who;
		this.action = action;
		this.item = item;
		this.clickedBlock = clickedBlock;
		this.clickedFace = clickedFace;
	}

	public Player getPlayer() {
		return who;
	}

	public Action getAction() {
		return action;
	}

	public ItemStack getItem() {
		return item;
	}

	public Block getClickedBlock() {
		return clickedBlock;
	}

	public BlockFace getBlockFace() {
		return clickedFace;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	/**
	 * Only a flag here; Bukkit sets useInteractedBlock and useItemInHand instead, and isCancelled
	 * reads useInteractedBlock.
	 */
	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
