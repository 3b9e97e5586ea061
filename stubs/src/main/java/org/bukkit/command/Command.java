// Stand-in for the Bukkit 1.12.2 API.
package org.bukkit.command;

import org.bukkit.plugin.Plugin;

/** A command from a plugin's plugin.yml, with the plugin that handles it. */
public class Command {
	private final String name, usage;
	public final Plugin owner;

	public Command(String name, String usage, Plugin owner) {
		this.name = name;
		this.usage = usage;
		this.owner = owner;
	}

	public String getName() {
		return name;
	}

	public String getUsage() {
		return usage;
	}
}
