// Stand-in for Slimefun.
package me.mrCookieSlime.Slimefun.Lists;

import me.mrCookieSlime.Slimefun.Objects.Category;

public class Categories {
	public static final Category TOOLS = new Category();
}
