// Stand-in for the Bukkit 1.12.2 API.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.potion.PotionEffect;

/** Keeps what it was sent and given, and the inventory it has open. */
public class Player implements CommandSender {
	private final String name;
	private final Location location;
	private final Inventory inventory = new Inventory(36, "Inventory");
	public final List<String> messages = new ArrayList<>();
	public final List<PotionEffect> effects = new ArrayList<>();
	public Inventory open;

	public Player(String name, Location location) {
		this.name = name;
		this.location = location;
	}

	public String getName() {
		return name;
	}

	public Location getLocation() {
		return location;
	}

	public Inventory getInventory() {
		return inventory;
	}

	/**
	 * Only stored in messages here, where Bukkit sends it to the player's chat.
	 */
	public void sendMessage(String message) {
		messages.add(message);
	}

	/**
	 * Does nothing here, where Bukkit plays the sound to the player.
	 */
	public void playSound(Location location, Sound sound, float volume, float pitch) {
	}

	public boolean addPotionEffect(PotionEffect effect) {
		return effects.add(effect);
	}

	public void openInventory(Inventory inventory) {
		open = inventory;
	}

	public void closeInventory() {
		Inventory closed = open;
		open = null;
		Bukkit.getPluginManager().callEvent(new InventoryCloseEvent(closed, this));
	}
}
