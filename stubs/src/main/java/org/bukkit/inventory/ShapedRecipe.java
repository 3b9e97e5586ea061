// Stand-in for the Bukkit 1.12.2 API.
package org.bukkit.inventory;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Material;

public class ShapedRecipe {
	private final ItemStack result;
	private String[] rows;
	private final Map<Character, ItemStack> ingredients = new LinkedHashMap<>();

	public ShapedRecipe(ItemStack result) {
		this.result = result.clone();
	}

	public ShapedRecipe shape(String... shape) {
		rows = shape.clone();
		// Drops all ingredients and skips Bukkit's row checks; Bukkit keeps those of symbols still
		// in the shape.
		ingredients.clear();
		return this;
	}

	public ShapedRecipe setIngredient(char key, Material ingredient, int raw) {
		if (!String.join("", rows).contains(String.valueOf(key))) {
			throw new IllegalArgumentException("Symbol does not appear in the shape: " + key);
		}
		ingredients.put(key, new ItemStack(ingredient, 1, (short) raw));
		return this;
	}

	public String[] getShape() {
		return rows.clone();
	}

	public Map<Character, ItemStack> getIngredientMap() {
		return ingredients;
	}

	public ItemStack getResult() {
		return result.clone();
	}
}
