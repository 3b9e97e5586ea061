/*
 * Builds custom dolly recipes from a chest GUI and turns the saved layouts into registered
 * recipes. openCustomCraftingGUI shows a 45-slot inventory where only a 3x3 grid is free and the
 * result sits in slot 24; onInventoryClick locks every other chest slot, and onInventoryClose
 * writes the grid to the config through addRecipeToConfig and hands the placed items back.
 * readConfigRecipes reads crafting-recipes.<type>.ingredients.1 to 9 for the iron, gold and
 * diamond dolly and registers them as Slimefun items or as Bukkit shaped recipes. The GUI is
 * recognised only by its title, so the same title string must appear in all three places.
 */
package net.cylania.Dolly;

import java.util.Arrays;
import java.util.List;

import me.mrCookieSlime.Slimefun.Lists.Categories;
import me.mrCookieSlime.Slimefun.Lists.RecipeType;
import me.mrCookieSlime.Slimefun.Objects.SlimefunItem.SlimefunItem;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;

public class CustomCrafting implements Listener {
	
	/**
	 * The nine chest slots forming the grid, zero-based rows 1 to 3 and columns 2 to 4 of a
	 * nine-wide inventory, in row-major order; list index i is stored as ingredient key i+1, so
	 * slot 11 is ingredient 1 and slot 31 is ingredient 9.
	 */
	private static List<Integer> airSlots = Arrays.asList(11,12,13,20,21,22,29,30,31);
	
	@EventHandler(priority=EventPriority.MONITOR)
	void onInventoryClick(InventoryClickEvent event) {
		if(event.getInventory().getTitle().equals("§a§b§0Recipe Creator")) {
			// Raw slots 0 to 44 are the chest and 45 upward the player's own inventory, so clicks
			// pass in the grid and the player inventory and are cancelled everywhere else,
			// including on the result in slot 24.
			if(!(airSlots.contains(event.getRawSlot()) || event.getRawSlot() >= 45)) {
				event.setCancelled(true);
			}
		}
	}
	
	@EventHandler(priority=EventPriority.MONITOR)
	void onInventoryClose(InventoryCloseEvent event) {
		if(event.getInventory().getTitle().equals("§a§b§0Recipe Creator")) {
			// The config is written before the items are handed back, because addRecipeToConfig
			// reads the grid slots of this same inventory.
			addRecipeToConfig(event.getInventory());
			// The layout is saved, so the grid's items go back to the player.
			for (int slot : airSlots) {
				if (event.getInventory().getItem(slot) != null) {
					event.getPlayer().getInventory().addItem(event.getInventory().getItem(slot));
				}
			}
			event.getPlayer().sendMessage(Main.getInstance().prefix + "New recipe set! Reload/restart your server to update recipes");
		}
	}
	
	/**
	 * Opens the editor for result: the inventory has no holder and five rows, every non-grid slot
	 * gets a filler pane, and result goes to slot 24, which addRecipeToConfig later reads to
	 * choose the config section.
	 */
	public static void openCustomCraftingGUI(Player p, ItemStack result) {
		Inventory inv = Bukkit.createInventory(null, 45, "§a§b§0Recipe Creator");
		
		for(int i = 0; i < inv.getSize(); i++) {
			if(!airSlots.contains(i)) {
				inv.setItem(i, new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 15));
			}
		}
		
		inv.setItem(24, result);
		
		
		p.openInventory(inv);
	}
	
	public static void addRecipeToConfig(Inventory inv) {
		// The section name comes from the result's material: IRON_BARDING becomes iron_barding and
		// then iron_dolly, matching the keys readConfigRecipes looks up. Slot 24 must hold an
		// item.
		String type = inv.getItem(24).getType().toString().toLowerCase().replace("barding", "dolly");
		
		// All nine keys are rewritten: an empty slot sets its key to null, removing it; an item
		// Slimefun recognises, when Slimefun is enabled, is stored by its Slimefun name; anything
		// else as MATERIAL:durability, for example GOLD_INGOT:0.
		for(int i = 0; i < 9; i++) {
			ItemStack item = inv.getItem(airSlots.get(i));
			if(item == null) {
				ConfigHelper.getInstance().fc.set("crafting-recipes." + type + ".ingredients." + (i+1) , null);
			}
			else if(Bukkit.getPluginManager().isPluginEnabled("Slimefun") && (SlimefunItem.getByItem(inv.getItem(airSlots.get(i))) != null)) {
				ConfigHelper.getInstance().fc.set("crafting-recipes." + type + ".ingredients." + (i+1) , SlimefunItem.getByItem(item).getName());
			}
			else {
				ConfigHelper.getInstance().fc.set("crafting-recipes." + type + ".ingredients." + (i+1) , item.getType().toString() + ":" + item.getDurability());
			}
			
		}
		ConfigHelper.getInstance().saveFiles();
	}
	
	/**
	 * Does nothing unless allowCustomCrafting is set; with Slimefun enabled the recipes become
	 * Slimefun items, otherwise vanilla shaped recipes guarded by CraftEvent.
	 */
	public static void readConfigRecipes() {
		if (ConfigHelper.getInstance().allowCustomCrafting) {
			if (Bukkit.getPluginManager().isPluginEnabled("Slimefun")) {
				//handle slimefun registration
				ItemStack[] ironDollyItems = new ItemStack[9];
				ItemStack[] goldDollyItems = new ItemStack[9];
				ItemStack[] diamondDollyItems = new ItemStack[9];

				for (int i = 0;i < 9; i++) {
					if (ConfigHelper.getInstance().fc.contains("crafting-recipes.iron_dolly.ingredients." + (i + 1)) && (ConfigHelper.getInstance().fc.getString("crafting-recipes.iron_dolly.ingredients." + (i + 1)) != null) ) {
						String s = ConfigHelper.getInstance().fc.getString("crafting-recipes.iron_dolly.ingredients." + (i + 1));
						ItemStack item;
						// Each string is resolved in order: a name known to Items.getItem, then a
						// Slimefun item name, then MATERIAL:data, then a bare material name;
						// GOLD_INGOT:0 splits into Material GOLD_INGOT with data 0. The gold and
						// diamond blocks repeat this for their own keys.
						if (Items.getItem(s) != null) {
							item = Items.getItem(s);
						}
						else if (SlimefunItem.getByName(s) != null) {
							item = SlimefunItem.getItem(s);
						}
						else if (s.contains(":")) {
							item = new ItemStack(Material.getMaterial(s.split(":")[0]), 1, Short.parseShort(s.split(":")[1]));
						}
						else {
							item = new ItemStack(Material.getMaterial(s));
						}
						ironDollyItems[i] = item;
					}
						if (ConfigHelper.getInstance().fc.contains("crafting-recipes.gold_dolly.ingredients." + (i + 1)) && (ConfigHelper.getInstance().fc.getString("crafting-recipes.gold_dolly.ingredients." + (i + 1)) != null) ) {
							String s = ConfigHelper.getInstance().fc.getString("crafting-recipes.gold_dolly.ingredients." + (i + 1));
							ItemStack item;
							if (Items.getItem(s) != null) {
								item = Items.getItem(s);
							}
							else if (SlimefunItem.getByName(s) != null) {
								item = SlimefunItem.getItem(s);
							}
							else if (s.contains(":")) {
								item = new ItemStack(Material.getMaterial(s.split(":")[0]), 1, Short.parseShort(s.split(":")[1]));
							}
							else {
								item = new ItemStack(Material.getMaterial(s));
							}
							goldDollyItems[i] = item;
						}
							if (ConfigHelper.getInstance().fc.contains("crafting-recipes.diamond_dolly.ingredients." + (i + 1)) && (ConfigHelper.getInstance().fc.getString("crafting-recipes.diamond_dolly.ingredients." + (i + 1)) != null) ) {
								String s = ConfigHelper.getInstance().fc.getString("crafting-recipes.diamond_dolly.ingredients." + (i + 1));
								ItemStack item;
								if (Items.getItem(s) != null) {
									item = Items.getItem(s);
								}
								else if (SlimefunItem.getByName(s) != null) {
									item = SlimefunItem.getItem(s);
								}
								else if (s.contains(":")) {
									item = new ItemStack(Material.getMaterial(s.split(":")[0]), 1, Short.parseShort(s.split(":")[1]));
								}
								else {
									item = new ItemStack(Material.getMaterial(s));
								}
								diamondDollyItems[i] = item;
							}
				  }
				
				// All three arrays are built whatever the flags say; only dollies whose enabled
				// flag is set are created and registered for the enhanced crafting table.
				if (ConfigHelper.getInstance().ironEnabled) {
					SlimefunItem ironDolly = new SlimefunItem(Categories.TOOLS, Items.IRON_DOLLY, "IRON_DOLLY", RecipeType.ENHANCED_CRAFTING_TABLE, ironDollyItems);
					ironDolly.register();
				}
				if (ConfigHelper.getInstance().goldEnabled) {
					SlimefunItem goldDolly = new SlimefunItem(Categories.TOOLS, Items.GOLD_DOLLY, "GOLD_DOLLY", RecipeType.ENHANCED_CRAFTING_TABLE, goldDollyItems);
					goldDolly.register();
				}
				if (ConfigHelper.getInstance().diamondEnabled) {
					SlimefunItem diamondDolly = new SlimefunItem(Categories.TOOLS, Items.DIAMOND_DOLLY, "DIAMOND_DOLLY", RecipeType.ENHANCED_CRAFTING_TABLE, diamondDollyItems);
					diamondDolly.register();
				}
			}
			else {
				//implement event for shaped recipe.
				Main.getInstance().getServer().getPluginManager().registerEvents(new CraftEvent(), Main.getInstance());
				
				// Grid cell (i, j) gets the digit of its ingredient number j+3i+1 when that key
				// holds a string, and a space otherwise, so the shape marks exactly the filled
				// cells. Example: with only keys 5, 7, 8 and 9 the rows are "   ", " 5 " and
				// "789". Numbers stay within 1 to 9, so each fits in one character.
				String[][] s1 = new String[3][3];
				
				for (int i = 0; i < 3; i++) { //separate out info in config to string array
					for (int j = 0; j < 3; j++) {
						if (ConfigHelper.getInstance().fc.contains("crafting-recipes.iron_dolly.ingredients." + (j + (3*i) + 1))) {
							if (ConfigHelper.getInstance().fc.getString("crafting-recipes.iron_dolly.ingredients." + (j + (3*i) + 1)) != null) {
								s1[i][j] = Integer.toString(j+(3*i) + 1);
							}
							else {
								s1[i][j] = " ";
							}
					      }
						else {
							s1[i][j] = " ";
						}
					}
				}
				
				ShapedRecipe newRecipe = new ShapedRecipe(Items.IRON_DOLLY);
				newRecipe.shape(s1[0][0] + s1[0][1] + s1[0][2], s1[1][0] + s1[1][1] + s1[1][2], s1[2][0] + s1[2][1] + s1[2][2]); //set shape of recipe
				
				// Each digit in the shape is bound to the material and durability of its resolved
				// item; there is no Slimefun-name lookup here, and any meta on an item from
				// Items.getItem is dropped because only type and durability are passed.
				for (int i = 0; i < 3; i++) { //separate out info in config to recipe
					for (int j = 0; j < 3; j++) {
						if ((ConfigHelper.getInstance().fc.contains("crafting-recipes.iron_dolly.ingredients." + (j + (3*i) + 1)))) {
							if (ConfigHelper.getInstance().fc.getString("crafting-recipes.iron_dolly.ingredients." + (j + (3*i) + 1)) != null) {
								String s = ConfigHelper.getInstance().fc.getString("crafting-recipes.iron_dolly.ingredients." + (j + (3*i) + 1));
								if (s != null) {
									ItemStack item;
									if (Items.getItem(s) != null) {
										item = Items.getItem(s);
									}
									else if (s.contains(":")) {
										item = new ItemStack(Material.getMaterial(s.split(":")[0]), 1, Short.parseShort(s.split(":")[1]));
									}
								  else {
									  item = new ItemStack(Material.getMaterial(s));
								  }
								  newRecipe.setIngredient( (Integer.toString(j+ (3*i)+1).charAt(0)), item.getType(), item.getDurability());
								 
								}
							}
					      }
						}
					}
				

				// The recipe is built even when the iron dolly is disabled; the flag only decides
				// whether it reaches the server.
				if (ConfigHelper.getInstance().ironEnabled) {
					Main.getInstance().getServer().addRecipe(newRecipe);
				}
				
				// The gold and diamond dollies repeat the iron steps with their own config
				// sections, result items and enabled flags.
				s1 = new String[3][3];
				
				for (int i = 0; i < 3; i++) { //separate out info in config to string array
					for (int j = 0; j < 3; j++) {
						if (ConfigHelper.getInstance().fc.contains("crafting-recipes.gold_dolly.ingredients." + (j + (3*i) + 1))) {
							if (ConfigHelper.getInstance().fc.getString("crafting-recipes.gold_dolly.ingredients." + (j + (3*i) + 1)) != null) {
								s1[i][j] = Integer.toString(j+(3*i) + 1);
							}
							else {
								s1[i][j] = " ";
							}
					      }
						else {
							s1[i][j] = " ";
						}
					}
				}
				
				newRecipe = new ShapedRecipe(Items.GOLD_DOLLY);
				newRecipe.shape(s1[0][0] + s1[0][1] + s1[0][2], s1[1][0] + s1[1][1] + s1[1][2], s1[2][0] + s1[2][1] + s1[2][2]); //set shape of recipe
				
				for (int i = 0; i < 3; i++) { //separate out info in config to recipe
					for (int j = 0; j < 3; j++) {
						if ((ConfigHelper.getInstance().fc.contains("crafting-recipes.gold_dolly.ingredients." + (j + (3*i) + 1)))) {
							if (ConfigHelper.getInstance().fc.getString("crafting-recipes.gold_dolly.ingredients." + (j + (3*i) + 1)) != null) {
								String s = ConfigHelper.getInstance().fc.getString("crafting-recipes.gold_dolly.ingredients." + (j + (3*i) + 1));
								if (s != null) {
									ItemStack item;
									if (Items.getItem(s) != null) {
										item = Items.getItem(s);
									}
									else if (s.contains(":")) {
										item = new ItemStack(Material.getMaterial(s.split(":")[0]), 1, Short.parseShort(s.split(":")[1]));
									}
								  else {
									  item = new ItemStack(Material.getMaterial(s));
								  }
								  newRecipe.setIngredient( (Integer.toString(j+ (3*i) + 1).charAt(0)), item.getType(), item.getDurability());
								 
								}
							}
					      }
						}
					}
				

				if (ConfigHelper.getInstance().goldEnabled) {
					Main.getInstance().getServer().addRecipe(newRecipe);
				}
				
				s1 = new String[3][3];
				
				for (int i = 0; i < 3; i++) { //separate out info in config to string array
					for (int j = 0; j < 3; j++) {
						if (ConfigHelper.getInstance().fc.contains("crafting-recipes.diamond_dolly.ingredients." + (j + (3*i) + 1))) {
							if (ConfigHelper.getInstance().fc.getString("crafting-recipes.diamond_dolly.ingredients." + (j + (3*i) + 1)) != null) {
								s1[i][j] = Integer.toString(j+(3*i) + 1);
							}
							else {
								s1[i][j] = " ";
							}
					      }
						else {
							s1[i][j] = " ";
						}
					}
				}
				
				newRecipe = new ShapedRecipe(Items.DIAMOND_DOLLY);
				newRecipe.shape(s1[0][0] + s1[0][1] + s1[0][2], s1[1][0] + s1[1][1] + s1[1][2], s1[2][0] + s1[2][1] + s1[2][2]); //set shape of recipe
				
				for (int i = 0; i < 3; i++) { //separate out info in config to recipe
					for (int j = 0; j < 3; j++) {
						if ((ConfigHelper.getInstance().fc.contains("crafting-recipes.diamond_dolly.ingredients." + (j + (3*i) + 1)))) {
							if (ConfigHelper.getInstance().fc.getString("crafting-recipes.diamond_dolly.ingredients." + (j + (3*i) + 1)) != null) {
								String s = ConfigHelper.getInstance().fc.getString("crafting-recipes.diamond_dolly.ingredients." + (j + (3*i) + 1));
								if (s != null) {
									ItemStack item;
									if (Items.getItem(s) != null) {
										item = Items.getItem(s);
									}
									else if (s.contains(":")) {
										item = new ItemStack(Material.getMaterial(s.split(":")[0]), 1, Short.parseShort(s.split(":")[1]));
									}
								  else {
									  item = new ItemStack(Material.getMaterial(s));
								  }
								  newRecipe.setIngredient( (Integer.toString(j+ (3*i) + 1).charAt(0)), item.getType(), item.getDurability());
								 
								}
							}
					      }
						}
					}
				

				if (ConfigHelper.getInstance().diamondEnabled) {
					Main.getInstance().getServer().addRecipe(newRecipe);
				}
				
					
			}
		}
	}
}
