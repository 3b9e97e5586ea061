package net.cylania.Dolly;

import java.util.Arrays;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * The dollies. Lore lines 1 and 2 are those Util writes for each dolly in that state, and the
 * empty ones carry the "§7ID: <ID>" line that Util.checkDolly fills on first use.
 */
public class Items {

	public static ItemStack IRON_DOLLY = dolly(Material.IRON_BARDING, "§7Iron Dolly", "§fRight click to pick up a chest", "§fand all if its contents");
	public static ItemStack GOLD_DOLLY = dolly(Material.GOLD_BARDING, "§6Gold Dolly", "§fRight click to pick up a spawner", "§fcontents of this dolly");
	public static ItemStack DIAMOND_DOLLY = dolly(Material.DIAMOND_BARDING, "§bDiamond Dolly", "§fRight click to pick up a spawner, or", "§fa chest and all if its contents");

	public static ItemStack IRON_DOLLY_CHEST = full(Material.IRON_BARDING, "§7Full Iron Dolly");
	public static ItemStack IRON_DOLLY_TRAPPED_CHEST = full(Material.IRON_BARDING, "§7Full Iron Dolly (Trapped)");
	public static ItemStack GOLD_DOLLY_SPAWNER = full(Material.GOLD_BARDING, "§6Full Gold Dolly §7(Spawner)");
	public static ItemStack DIAMOND_DOLLY_CHEST = full(Material.DIAMOND_BARDING, "§bFull Diamond Dolly §7(Chest)");
	public static ItemStack DIAMOND_DOLLY_TRAPPED_CHEST = full(Material.DIAMOND_BARDING, "§bFull Diamond Dolly §7(Trapped)");
	public static ItemStack DIAMOND_DOLLY_SPAWNER = full(Material.DIAMOND_BARDING, "§bFull Diamond Dolly §7(Spawner)");

	private static ItemStack full(Material mat, String name) {
		return dolly(mat, name, "§fRight click to place the", "§fcontents of this dolly");
	}

	private static ItemStack dolly(Material mat, String name, String line1, String line2) {
		ItemStack item = new ItemStack(mat);
		ItemMeta im = item.getItemMeta();
		im.setDisplayName(name);
		im.setLore(Arrays.asList("§8Dolly", line1, line2, "§7ID: <ID>"));
		item.setItemMeta(im);
		return item;
	}

	/**
	 * The item for a name a recipe in config.yml may use, or null.
	 */
	public static ItemStack getItem(String name) {
		switch (name) {
		case "IRON_DOLLY":
			return IRON_DOLLY;
		case "GOLD_DOLLY":
			return GOLD_DOLLY;
		case "DIAMOND_DOLLY":
			return DIAMOND_DOLLY;
		default:
			return null;
		}
	}
}
