// Stand-in for the Bukkit 1.12.2 API.
package org.bukkit.enchantments;

public class Enchantment {
	public static final Enchantment THORNS = new Enchantment();
}
