// Stand-in for the Bukkit 1.12.2 API.
package org.bukkit.plugin;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public interface Plugin {
	boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
