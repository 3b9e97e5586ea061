// Stand-in for Slimefun.
package me.mrCookieSlime.Slimefun.Lists;

public class RecipeType {
	public static final RecipeType ENHANCED_CRAFTING_TABLE = new RecipeType();
}
