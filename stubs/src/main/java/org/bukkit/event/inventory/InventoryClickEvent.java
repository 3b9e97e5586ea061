// Stand-in for the Bukkit 1.12.2 API.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;

public class InventoryClickEvent extends Event {
	private final Inventory inventory;
	private final Player who;
	private final int rawSlot;
	private boolean cancelled;
	private Result result;

	public InventoryClickEvent(Inventory inventory, Player who, int rawSlot) {
		this.inventory = inventory;
		this.who = who;
		this.rawSlot = rawSlot;
	}

	public Inventory getInventory() {
		return inventory;
	}

	public Player getWhoClicked() {
		return who;
	}

	public int getRawSlot() {
		return rawSlot;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	/**
	 * Kept apart from result here; Bukkit's setCancelled sets the result to DENY or ALLOW.
	 */
	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}

	public Result getResult() {
		return result;
	}

	public void setResult(Result result) {
		this.result = result;
	}
}
