// Stand-in for Slimefun.
package me.mrCookieSlime.Slimefun.Objects.SlimefunItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import me.mrCookieSlime.Slimefun.Lists.RecipeType;
import me.mrCookieSlime.Slimefun.Objects.Category;

import org.bukkit.inventory.ItemStack;

/** Registered items are kept in a registry; items match on material and display name. */
public class SlimefunItem {
	public static final List<SlimefunItem> registry = new ArrayList<>();
	private final ItemStack item;
	private final String name;
	private final RecipeType recipeType;
	private final ItemStack[] recipe;

	/**
	 * The category is dropped here; Slimefun keeps it for getCategory.
	 */
	public SlimefunItem(Category category, ItemStack item, String name, RecipeType recipeType, ItemStack[] recipe) {
		this.item = item;
		this.name = name;
		this.recipeType = recipeType;
		this.recipe = recipe;
	}

	public void register() {
		registry.add(this);
	}

	public String getName() {
		return name;
	}

	public RecipeType getRecipeType() {
		return recipeType;
	}

	public ItemStack[] getRecipe() {
		return recipe;
	}

	public static SlimefunItem getByName(String name) {
		for (SlimefunItem sfItem : registry) {
			if (sfItem.name.equals(name)) {
				return sfItem;
			}
		}
		return null;
	}

	public static SlimefunItem getByItem(ItemStack item) {
		for (SlimefunItem sfItem : registry) {
			if (sfItem.item.getType() == item.getType() && Objects.equals(sfItem.item.getItemMeta().getDisplayName(), item.getItemMeta().getDisplayName())) {
				return sfItem;
			}
		}
		return null;
	}

	public static ItemStack getItem(String name) {
		SlimefunItem sfItem = getByName(name);
		return sfItem == null ? null : sfItem.item;
	}
}
