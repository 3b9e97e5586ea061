/*
 * Plugin entry point. onEnable stores the static instance, builds ConfigHelper, registers the
 * CustomCrafting listener, reads recipes from config and calls Util.applyDebuff, in that order.
 * /dollyrecipe opens the recipe editor for one dolly.
 */
package net.cylania.Dolly;

import java.util.HashMap;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

	private static Main instance;

	/**
	 * Player name to the time (ms) of that player's last spawner placement.
	 */
	public static HashMap<String, Long> cooldowns = new HashMap<String, Long>();

	public String prefix = "§8[§bDolly§8] §7";

	public static Main getInstance() {
		return instance;
	}

	@Override
	public void onEnable() {
		instance = this;
		new ConfigHelper(this);
		getServer().getPluginManager().registerEvents(new CustomCrafting(), this);
		CustomCrafting.readConfigRecipes();
		Util.applyDebuff();
	}

	/*
	 *  COMMAND: /dollyrecipe <iron|gold|diamond> opens the recipe creator for that dolly
	 */
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Takes exactly one argument: "gold" becomes "GOLD_DOLLY" and finds Items.GOLD_DOLLY,
		// while "wood" or any other argument count gives null.
		ItemStack dolly = args.length == 1 ? Items.getItem(args[0].toUpperCase() + "_DOLLY") : null;
		if (!(sender instanceof Player) || dolly == null) {
			// Returning false makes the server send the command's usage, and a console sender gets
			// the same result.
			return false;
		}
		CustomCrafting.openCustomCraftingGUI((Player) sender, dolly);
		return true;
	}
}
