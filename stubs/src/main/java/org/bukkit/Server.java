// Stand-in for the Bukkit 1.12.2 API.
package org.bukkit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.mrCookieSlime.Slimefun.Objects.SlimefunItem.SlimefunItem;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
	public final World world = new World();
	public final List<Player> players = new ArrayList<>();
	public final List<ShapedRecipe> recipes = new ArrayList<>();
	public final Map<String, Command> commands = new HashMap<>();
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();

	/** Starts with no Slimefun items; Slimefun counts as enabled only when it is installed. */
	public Server(boolean slimefunInstalled) {
		// Each new server replaces the global one and empties the Slimefun registry, whereas
		// Bukkit lets its server be set only once.
		Bukkit.server = this;
		SlimefunItem.registry.clear();
		if (slimefunInstalled) {
			pluginManager.enabled.add("Slimefun");
		}
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public List<Player> getOnlinePlayers() {
		return players;
	}

	public boolean addRecipe(ShapedRecipe recipe) {
		return recipes.add(recipe);
	}

	/** Hands the line to its plugin's onCommand; false from it sends the command's usage. */
	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.split(" ");
		Command command = commands.get(words[0]);
		if (command == null) {
			return false;
		}
		if (!command.owner.onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length))) {
			sender.sendMessage(command.getUsage());
		}
		return true;
	}
}
