/*
 * Loads config.yml, after writing the plugin's default when none exists, and dollies.yml, then
 * copies the config flags and sound names into public fields. Dolly records are keyed by the
 * number after "§7ID: " in the item's lore. createDolly reserves the next number in memory,
 * saveDolly and saveSpawner store a payload under it and write dollies.yml, and getInventory and
 * getSpawner read it back. The static methods work only after the constructor has run, since they
 * use the static data and instance.dataFile that it sets.
 */
package net.cylania.Dolly;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.block.Block;
import org.bukkit.block.CreatureSpawner;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * Holds config.yml and dollies.yml, where each dolly's contents are kept under its ID. Each
 * enable reads both again.
 */
public class ConfigHelper {

	/**
	 * Set by each constructor and null before the first one.
	 */
	private static ConfigHelper instance;

	public FileConfiguration fc;
	/**
	 * Read once at construction, so later edits to fc don't reach these fields.
	 */
	public boolean allowCustomCrafting, ironEnabled, goldEnabled, diamondEnabled;
	public String placeChestSound, pickupSpawnerSound, placeSpawnerSound;

	private File configFile, dataFile;
	/**
	 * Static while its file is per instance: the static helpers save to instance.dataFile, so the
	 * last helper constructed decides where dollies.yml is written.
	 */
	private static FileConfiguration data;

	public ConfigHelper(Main plugin) {
		plugin.saveDefaultConfig();
		configFile = new File(plugin.getDataFolder(), "config.yml");
		dataFile = new File(plugin.getDataFolder(), "dollies.yml");
		fc = YamlConfiguration.loadConfiguration(configFile);
		data = YamlConfiguration.loadConfiguration(dataFile);
		allowCustomCrafting = fc.getBoolean("allow-custom-crafting");
		ironEnabled = fc.getBoolean("iron-dolly-enabled");
		goldEnabled = fc.getBoolean("gold-dolly-enabled");
		diamondEnabled = fc.getBoolean("diamond-dolly-enabled");
		placeChestSound = fc.getString("place-chest-sound");
		pickupSpawnerSound = fc.getString("pickup-spawner-sound");
		placeSpawnerSound = fc.getString("place-spawner-sound");
		instance = this;
	}

	public static ConfigHelper getInstance() {
		return instance;
	}

	/**
	 * Writes only config.yml; dollies.yml is written by saveDolly and saveSpawner.
	 */
	public void saveFiles() {
		save(fc, configFile);
	}

	private static void save(FileConfiguration file, File to) {
		try {
			file.save(to);
		} catch (IOException e) {
			// A write failure is only printed, and the values in memory stay changed.
			e.printStackTrace();
		}
	}

	/**
	 * Hands out the next ID and records who made the dolly. Written to the file by the
	 * saveDolly or saveSpawner that follows it.
	 */
	public static String createDolly(Player p) {
		// getInt gives 0 while last-id is absent, so the first dolly gets ID 1.
		int id = data.getInt("last-id") + 1;
		data.set("last-id", id);
		data.set("dollies." + id + ".creator", p.getName());
		return Integer.toString(id);
	}

	public static void saveDolly(Inventory inv, ItemStack item) {
		data.set(path(item, "contents"), Arrays.asList(inv.getContents()));
		save(data, instance.dataFile);
	}

	public static Inventory getInventory(Player p, ItemStack item) {
		Inventory inv = Bukkit.createInventory(null, 27, "Dolly");
		List<?> contents = data.getList(path(item, "contents"));
		if (contents != null) {
			// Every stored element must be an ItemStack or null, or toArray throws
			// ArrayStoreException.
			inv.setContents(contents.toArray(new ItemStack[0]));
		}
		return inv;
	}

	public static void saveSpawner(ItemStack item, CreatureSpawner cs) {
		data.set(path(item, "spawner"), new Util().getSpawnerEntityID(cs.getBlock()));
		save(data, instance.dataFile);
	}

	public static CreatureSpawner getSpawner(Player p, ItemStack item, Block b) {
		// A missing spawner entry reads as 0 through getInt.
		new Util().setSpawnerEntityID(b, (short) data.getInt(path(item, "spawner")));
		return (CreatureSpawner) b.getState();
	}

	/**
	 * The data path of a key under the ID in the dolly's "§7ID: N" lore line.
	 */
	private static String path(ItemStack item, String key) {
		String id = null;
		// The item must have lore. For a line "§7ID: 12", substring(6) gives "12" and the path
		// "dollies.12.<key>". When several lines match, the last one wins; when none match, the
		// path holds "null" as the ID.
		for (String line : item.getItemMeta().getLore()) {
			if (line.startsWith("§7ID: ")) {
				id = line.substring(6);
			}
		}
		return "dollies." + id + "." + key;
	}
}
