// Stand-in host: starts the plugin on the stand-in server.
package standin;

import java.io.File;
import java.util.Arrays;
import java.util.Map;

import me.mrCookieSlime.Slimefun.Objects.SlimefunItem.SlimefunItem;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Launcher {

	/** Starts a stand-in server and enables the plugin that plugin.yml names, in folder/plugins/<name>. */
	@SuppressWarnings("unchecked")
	public static JavaPlugin load(File folder, boolean slimefunInstalled) throws ReflectiveOperationException {
		Server server = new Server(slimefunInstalled);
		Map<String, Object> yml = new Yaml().load(Launcher.class.getClassLoader().getResourceAsStream("plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(server, new File(folder, "plugins/" + yml.get("name")));
		((Map<String, Map<String, String>>) yml.get("commands")).forEach((name, keys) -> server.commands.put(name, new Command(name, keys.get("usage"), plugin)));
		server.getPluginManager().enabled.add((String) yml.get("name"));
		// Bukkit would call onLoad first; this host goes straight to onEnable.
		plugin.onEnable();
		return plugin;
	}

	/** The argument "slimefun" tells the server that Slimefun is installed. */
	public static void main(String[] args) throws ReflectiveOperationException {
		JavaPlugin plugin = load(new File("run"), Arrays.asList(args).contains("slimefun"));
		Server server = plugin.getServer();
		server.getPluginManager().handlers.forEach(h -> System.out.println("listener " + h.getValue()));
		for (ShapedRecipe recipe : server.recipes) {
			System.out.println("recipe " + recipe.getResult() + " " + Arrays.toString(recipe.getShape()) + " " + recipe.getIngredientMap());
		}
		for (SlimefunItem item : SlimefunItem.registry) {
			System.out.println("Slimefun item " + item.getName() + " " + Arrays.toString(item.getRecipe()));
		}
		server.commands.values().forEach(c -> System.out.println("command " + c.getUsage()));
		plugin.onDisable();
	}
}
