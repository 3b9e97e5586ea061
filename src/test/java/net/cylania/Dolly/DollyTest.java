/*
 * End-to-end checks of the plugin. Each test loads Main with enable into a fresh temporary folder,
 * adds players holding items to the server, and sets blocks in its world. It then fires
 * interaction, click and craft events through the plugin manager. Finally it asserts on blocks,
 * item names, messages, the saved config and the registered recipes.
 */
package net.cylania.Dolly;

import static java.util.Arrays.asList;
import static java.util.Collections.singletonList;
import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.mrCookieSlime.Slimefun.Lists.RecipeType;
import me.mrCookieSlime.Slimefun.Objects.SlimefunItem.SlimefunItem;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.Chest;
import org.bukkit.block.CreatureSpawner;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.CraftingInventory;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Launcher;

class DollyTest {

	/**
	 * JUnit makes a new empty folder for each test, so every test starts without config.yml or
	 * dollies.yml.
	 */
	@TempDir
	File dir;

	private Main enable(boolean slimefun) throws Exception {
		return (Main) Launcher.load(dir, slimefun);
	}

	/** A player looking west (yaw 90) with the item in hand. */
	private Player join(String name, ItemStack item) {
		Player p = new Player(name, new Location(Bukkit.getServer().world, 0.5, 65, 0.5, 90, 0));
		p.getInventory().setItem(0, item);
		Bukkit.getServer().players.add(p);
		return p;
	}

	private Block at(int x, int y, int z) {
		return Bukkit.getServer().world.getBlockAt(x, y, z);
	}

	private Block set(int x, int y, int z, Material type) {
		at(x, y, z).setType(type);
		return at(x, y, z);
	}

	private Block zombieSpawner(int x, int z) {
		// The state is a snapshot, so update is needed to write the zombie type back to the block.
		CreatureSpawner state = (CreatureSpawner) set(x, 64, z, Material.MOB_SPAWNER).getState();
		state.setSpawnedType(EntityType.ZOMBIE);
		state.update();
		return at(x, 64, z);
	}

	/** Right-clicks the top of b with the item in hand; true when the event was cancelled. */
	private boolean rightClick(Player p, Block b) {
		// Slot 0 is read at each call, so the event sees the dolly as the last click left it. With
		// the UP face, the tests expect placements one block higher, at y 65.
		PlayerInteractEvent e = new PlayerInteractEvent(p, Action.RIGHT_CLICK_BLOCK, p.getInventory().getItem(0), b, BlockFace.UP);
		Bukkit.getPluginManager().callEvent(e);
		return e.isCancelled();
	}

	private static String name(Player p) {
		return p.getInventory().getItem(0).getItemMeta().getDisplayName();
	}

	private static Inventory chest(Block b) {
		return ((Chest) b.getState()).getBlockInventory();
	}

	private ShapedRecipe recipe(Material result) {
		// get fails the test with NoSuchElementException when no recipe yields that material.
		return Bukkit.getServer().recipes.stream().filter(r -> r.getResult().getType() == result).findFirst().get();
	}

	@Test
	void enablingWritesConfigAndAddsTheThreeRecipes() throws Exception {
		enable(false);
		assertTrue(new File(dir, "plugins/Dolly/config.yml").isFile());
		assertEquals(3, Bukkit.getServer().recipes.size());
		// Each row holds the result, the centre ingredient and the bottom-row ingredient. An iron
		// dolly is an iron barding over three iron ingots, and each higher dolly takes the one
		// below it in the centre.
		Material[][] expected = { { Material.IRON_BARDING, Material.IRON_BARDING, Material.IRON_INGOT }, { Material.GOLD_BARDING, Material.IRON_BARDING, Material.GOLD_INGOT }, { Material.DIAMOND_BARDING, Material.GOLD_BARDING, Material.DIAMOND } };
		for (Material[] m : expected) {
			ShapedRecipe r = recipe(m[0]);
			assertArrayEquals(new String[] { "   ", " 5 ", "789" }, r.getShape());
			assertEquals(m[1], r.getIngredientMap().get('5').getType());
			for (char c : "789".toCharArray()) {
				assertEquals(m[2], r.getIngredientMap().get(c).getType());
			}
		}
		assertEquals("§6Gold Dolly", recipe(Material.GOLD_BARDING).getResult().getItemMeta().getDisplayName());
	}

	@Test
	void chestJobMovesAChestWithItsContentsAcrossARestart() throws Exception {
		Main plugin = enable(false);
		// Amount 2, durability 3, a name and two lore lines, so the round trip through dollies.yml
		// is checked field by field.
		ItemStack saddle = new ItemStack(Material.DIAMOND_BARDING, 2, (short) 3);
		ItemMeta im = saddle.getItemMeta();
		im.setDisplayName("§aSaddle");
		im.setLore(asList("§7old", "§7worn"));
		saddle.setItemMeta(im);
		Block chest = set(0, 64, 5, Material.CHEST);
		chest(chest).setItem(4, saddle);
		// A clone, so Items.IRON_DOLLY stays unchanged. The asserts below read this same object,
		// so the plugin must edit it in place.
		ItemStack dolly = Items.IRON_DOLLY.clone();
		assertTrue(rightClick(join("chest", dolly), chest));
		assertEquals(Material.AIR, chest.getType());
		assertEquals("§7Full Iron Dolly", dolly.getItemMeta().getDisplayName());
		// ID 1, because this is the first dolly made in this folder.
		assertEquals("§7ID: 1", dolly.getItemMeta().getLore().get(3));

		// Enabling again makes ConfigHelper re-read both files, so the contents must come back
		// from what was saved.
		plugin.onDisable();
		enable(false);
		Player p = join("chest", dolly);
		// Clicking the top of stone at (3, 64, 0) puts the chest at (3, 65, 0).
		assertTrue(rightClick(p, set(3, 64, 0, Material.STONE)));
		assertEquals(5, at(3, 65, 0).getData());
		ItemStack back = chest(at(3, 65, 0)).getItem(4);
		assertEquals(Material.DIAMOND_BARDING, back.getType());
		assertEquals(2, back.getAmount());
		assertEquals(3, back.getDurability());
		assertEquals("§aSaddle", back.getItemMeta().getDisplayName());
		assertEquals(asList("§7old", "§7worn"), back.getItemMeta().getLore());
		assertEquals("§7Iron Dolly", name(p));

		// The same flow for a trapped chest with a diamond dolly, which must place a TRAPPED_CHEST
		// again.
		Player q = join("trapped", Items.DIAMOND_DOLLY.clone());
		rightClick(q, set(0, 64, 9, Material.TRAPPED_CHEST));
		assertEquals("§bFull Diamond Dolly §7(Trapped)", name(q));
		rightClick(q, set(6, 64, 0, Material.STONE));
		assertEquals(Material.TRAPPED_CHEST, at(6, 65, 0).getType());
		assertEquals("§bDiamond Dolly", name(q));
	}

	@Test
	void spawnerJobMovesAZombieSpawner() throws Exception {
		enable(false);
		Player p = join("spawner", Items.GOLD_DOLLY.clone());
		rightClick(p, zombieSpawner(0, 5));
		assertEquals(Material.AIR, at(0, 64, 5).getType());
		assertEquals("§6Full Gold Dolly §7(Spawner)", name(p));
		rightClick(p, set(3, 64, 0, Material.STONE));
		assertEquals(EntityType.ZOMBIE, ((CreatureSpawner) at(3, 65, 0).getState()).getSpawnedType());
		assertEquals("§6Gold Dolly", name(p));
	}

	@Test
	void aFullDollySlowsItsCarrier() throws Exception {
		enable(false);
		Player full = join("full", Items.IRON_DOLLY_CHEST.clone());
		Player empty = join("empty", Items.IRON_DOLLY.clone());
		// One scheduler tick lets scheduled tasks run. Only the carrier of a full dolly gets SLOW,
		// at amplifier 1.
		Bukkit.getServer().getScheduler().tick();
		assertEquals(PotionEffectType.SLOW, full.effects.get(0).getType());
		assertEquals(1, full.effects.get(0).getAmplifier());
		assertTrue(empty.effects.isEmpty());
	}

	@Test
	void refusals() throws Exception {
		enable(false);
		Player stacker = join("stacker", Items.IRON_DOLLY.clone());
		// A stack of two dollies must be refused with a message, leaving the chest at (0, 64, 5)
		// in place.
		stacker.getInventory().getItem(0).setAmount(2);
		rightClick(stacker, set(0, 64, 5, Material.CHEST));
		assertEquals(singletonList("§cYou cannot stack Dollies!"), stacker.messages);
		assertEquals(Material.CHEST, at(0, 64, 5).getType());

		Player spammer = join("spammer", Items.DIAMOND_DOLLY.clone());
		// Two rounds, x = 0 then 3. Each round picks up a fresh zombie spawner at (0, 64, 20) and
		// places it on stone at (x, 64, 0). The second placement falls within the cooldown, so (3,
		// 65, 0) stays air, one warning is sent and the dolly stays full.
		for (int x = 0; x < 6; x += 3) {
			rightClick(spammer, zombieSpawner(0, 20));
			rightClick(spammer, set(x, 64, 0, Material.STONE));
		}
		assertEquals(Material.AIR, at(3, 65, 0).getType());
		assertEquals(singletonList("Please do not spam spawner placement!"), spammer.messages);
		assertEquals("§bFull Diamond Dolly §7(Spawner)", name(spammer));

		Player joiner = join("joiner", Items.IRON_DOLLY.clone());
		// Picks up the chest that the stacker's refusal left at (0, 64, 5).
		rightClick(joiner, at(0, 64, 5));
		set(10, 65, 0, Material.CHEST);
		set(11, 65, 0, Material.CHEST);
		// The target (10, 65, 1) sits beside the chest at (10, 65, 0), so placement must be
		// refused and the dolly must stay full.
		rightClick(joiner, set(10, 64, 1, Material.STONE));
		assertEquals(Material.AIR, at(10, 65, 1).getType());
		assertEquals("§7Full Iron Dolly", name(joiner));
	}

	@Test
	void recipeCreatorCommandSavesTheLayout() throws Exception {
		Main plugin = enable(false);
		Player p = join("admin", null);
		Bukkit.getServer().dispatchCommand(p, "dollyrecipe gold");
		assertEquals(45, p.open.getSize());
		assertTrue(Util.isItemSimiliar(p.open.getItem(24), Items.GOLD_DOLLY));
		// Clicks on slots 0 and 24 must be cancelled, while clicks on 11, an ingredient slot, and
		// on 50, past the 45 slots, must not.
		for (int slot : new int[] { 0, 24, 11, 50 }) {
			InventoryClickEvent click = new InventoryClickEvent(p.open, p, slot);
			Bukkit.getPluginManager().callEvent(click);
			assertEquals(slot == 0 || slot == 24, click.isCancelled(), "slot " + slot);
		}
		// In rows of 9, slots 11, 21 and 31 are the top-left, centre and bottom-right of the 3 by
		// 3 grid starting at 11. After the restart they must become keys 1, 5 and 9.
		p.open.setItem(11, new ItemStack(Material.DIAMOND));
		p.open.setItem(21, new ItemStack(Material.IRON_BARDING));
		p.open.setItem(31, new ItemStack(Material.GOLD_INGOT, 1, (short) 2));
		p.closeInventory();
		assertEquals(plugin.prefix + "New recipe set! Reload/restart your server to update recipes", p.messages.get(0));
		YamlConfiguration config = YamlConfiguration.loadConfiguration(new File(dir, "plugins/Dolly/config.yml"));
		// Ingredients are saved as MATERIAL:durability, and an empty grid slot leaves its key out.
		assertEquals("DIAMOND:0", config.getString("crafting-recipes.gold_dolly.ingredients.1"));
		assertFalse(config.contains("crafting-recipes.gold_dolly.ingredients.7"));

		plugin.onDisable();
		enable(false);
		ShapedRecipe r = recipe(Material.GOLD_BARDING);
		// Only the filled keys appear in the shape, and the gold ingot keeps durability 2 on key
		// 9.
		assertArrayEquals(new String[] { "1  ", " 5 ", "  9" }, r.getShape());
		assertEquals(Material.DIAMOND, r.getIngredientMap().get('1').getType());
		assertEquals(2, r.getIngredientMap().get('9').getDurability());

		Player other = join("other", null);
		List<String> console = new ArrayList<>();
		Bukkit.getServer().dispatchCommand(other, "dollyrecipe wood");
		// console::add forms a CommandSender that only records messages, so a non-player must get
		// the same usage line.
		Bukkit.getServer().dispatchCommand(console::add, "dollyrecipe iron");
		assertEquals(singletonList("/dollyrecipe <iron|gold|diamond>"), other.messages);
		assertEquals(other.messages, console);
		assertNull(other.open);
	}

	@Test
	void craftGuardDeniesPlainBardings() throws Exception {
		enable(false);
		Player p = join("crafter", null);
		// Five grids, each with its centre at index 5 and its bottom row at 7 to 9. In order: a
		// plain iron barding with gold ingots, the iron dolly with gold ingots, a plain gold
		// barding with diamonds, the gold dolly with diamonds, and a plain iron barding with index
		// 7 left empty.
		ItemStack[] centres = { new ItemStack(Material.IRON_BARDING), Items.IRON_DOLLY, new ItemStack(Material.GOLD_BARDING), Items.GOLD_DOLLY, new ItemStack(Material.IRON_BARDING) };
		for (int i = 0; i < 5; i++) {
			ItemStack bottom = new ItemStack(i < 2 ? Material.GOLD_INGOT : Material.DIAMOND);
			CraftingInventory inv = new CraftingInventory();
			inv.setContents(new ItemStack[] { null, null, null, null, null, centres[i], null, i < 4 ? bottom : null, bottom, bottom });
			CraftItemEvent e = new CraftItemEvent(inv, p);
			Bukkit.getPluginManager().callEvent(e);
			// Only grids 0 and 2, the plain bardings, must be cancelled, and each cancellation
			// must also set the result to DENY.
			assertEquals(i % 2 == 0 && i < 4, e.isCancelled());
			assertEquals(e.isCancelled(), e.getResult() == Event.Result.DENY);
		}
		// One message per cancelled craft, two in all.
		assertEquals(2, p.messages.size());
		assertEquals("§cMake sure you are using the right ingredients!", p.messages.get(1));
	}

	@Test
	void onlyEnabledDolliesGetRecipes() throws Exception {
		// A first run with Slimefun writes the default config, so the test can edit it on disk.
		enable(true).onDisable();
		File file = new File(dir, "plugins/Dolly/config.yml");
		YamlConfiguration config = YamlConfiguration.loadConfiguration(file);
		config.set("diamond-dolly-enabled", false);
		config.save(file);
		enable(true);
		// With Slimefun present no Bukkit recipes are added. Iron and gold become Slimefun items,
		// and the disabled diamond dolly does not.
		assertTrue(Bukkit.getServer().recipes.isEmpty());
		assertNull(SlimefunItem.getByName("DIAMOND_DOLLY"));
		assertNotNull(SlimefunItem.getByName("IRON_DOLLY"));
		SlimefunItem gold = SlimefunItem.getByName("GOLD_DOLLY");
		// The gold recipe is a 9-slot grid: index 4, the centre, holds the very Items.IRON_DOLLY
		// object, index 0 is empty and index 8 is a gold ingot.
		assertEquals(RecipeType.ENHANCED_CRAFTING_TABLE, gold.getRecipeType());
		assertSame(Items.IRON_DOLLY, gold.getRecipe()[4]);
		assertNull(gold.getRecipe()[0]);
		assertEquals(Material.GOLD_INGOT, gold.getRecipe()[8].getType());
		// Without Slimefun, the two enabled dollies get Bukkit recipes instead.
		enable(false);
		assertEquals(2, Bukkit.getServer().recipes.size());
	}
}
