/*
 * Helpers for dolly items, which pick up a chest with its contents or a mob spawner and put it
 * down again elsewhere. pickupContents fills an empty dolly: it assigns an ID through checkDolly,
 * stores the block through ConfigHelper and removes the block. placeChest and placeSpawner rebuild
 * the block from ConfigHelper and reset the item's name, lore and enchantment to the empty state.
 * applyDebuff slows players who carry dolly items. placeSpawner keeps a per-player cooldown in the
 * shared Main.cooldowns map.
 */
package net.cylania.Dolly;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.BlockState;
import org.bukkit.block.Chest;
import org.bukkit.block.CreatureSpawner;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitScheduler;

public class Util {

	/**
	 * Returns false only when a horizontal neighbour of the same material already touches another
	 * block of that material, such as half of an existing double chest. A lone neighbouring chest
	 * still allows placement, so the two can join. The candidate block itself is air when
	 * placeChest calls this, so checkChest does not count it.
	 */
	public static boolean canPlace(Block chest, Material mat) {
		boolean canPlace1 = true;
		boolean canPlace2 = true;
		boolean canPlace3 = true;
		boolean canPlace4 = true;

		if (chest.getRelative(BlockFace.NORTH).getType() == mat) {
			canPlace1 = checkChest(chest.getRelative(BlockFace.NORTH), mat);
		}
		if (chest.getRelative(BlockFace.EAST).getType() == mat) {
			canPlace2 = checkChest(chest.getRelative(BlockFace.EAST), mat);
		}
		if (chest.getRelative(BlockFace.SOUTH).getType() == mat) {
			canPlace3 = checkChest(chest.getRelative(BlockFace.SOUTH), mat);
		}
		if (chest.getRelative(BlockFace.WEST).getType() == mat) {
			canPlace4 = checkChest(chest.getRelative(BlockFace.WEST), mat);
		}

		if (canPlace1 && canPlace2 && canPlace3 && canPlace4) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * True only when none of the four horizontal neighbours has the given material.
	 */
	public static boolean checkChest(Block chest, Material mat) {
		if (chest.getRelative(BlockFace.NORTH).getType() != mat && chest.getRelative(BlockFace.EAST).getType() != mat && chest.getRelative(BlockFace.SOUTH).getType() != mat && chest.getRelative(BlockFace.WEST).getType() != mat) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Returns 0 both for a block that is not a spawner and for a spawner with no spawned type.
	 */
	public short getSpawnerEntityID(Block block) {
        BlockState blockState = block.getState();

        if (!(blockState instanceof CreatureSpawner)) {
            return 0;
        }

        CreatureSpawner spawner = (CreatureSpawner) blockState;
        if (spawner.getSpawnedType() != null) {
            return spawner.getSpawnedType().getTypeId();
        }
        return 0;
    }

    /**
     * A non-spawner block is silently ignored, while an unknown ID throws. update(true) forces the
     * state onto the block.
     */
    public void setSpawnerEntityID(Block block, short entityID) {
        BlockState blockState = block.getState();

        if (!(blockState instanceof CreatureSpawner)) {
            return;
        }

        EntityType ct = EntityType.fromId(entityID);
        if (ct == null) {
            throw new IllegalArgumentException("Failed to find creature type for " + entityID);
        }
        ((CreatureSpawner) blockState).setSpawnedType(ct);
        blockState.update(true);
    }

	/**
	 * Matches on material and display name only, so lore, amount and enchantments are ignored.
	 * item may be null, but item2 must not be, and both need a display name to match.
	 */
	public static boolean isItemSimiliar(ItemStack item, ItemStack item2) {
		if (item != null && item.getType() == item2.getType() && item.hasItemMeta() && item2.hasItemMeta() && item.getItemMeta().hasDisplayName() && item2.getItemMeta().hasDisplayName() && item.getItemMeta().getDisplayName().equals(item2.getItemMeta().getDisplayName())) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Replaces the first lore line that exactly equals the ID placeholder with a new ID from
	 * ConfigHelper.createDolly, then returns the same item after changing it. Once the ID is set
	 * no line matches, so later calls leave it as is. The item must have lore.
	 */
	public static ItemStack checkDolly(ItemStack item, Player p) {
		for (int line = 0; line < item.getItemMeta().getLore().size(); line++) {
			if (item.getItemMeta().getLore().get(line).equals("§7ID: <ID>")) {
				ItemMeta im = item.getItemMeta();
				List<String> lore = im.getLore();
				lore.set(line, lore.get(line).replace("<ID>", ConfigHelper.createDolly(p)));
				im.setLore(lore);
				item.setItemMeta(im);
				return item;
			}
		}
		return item;
	}

	/**
	 * Registers the listener and starts a task that runs every 20 ticks, starting at once. The
	 * 20-tick slowness lasts exactly one period, so it stays on while a dolly is carried. It is
	 * reapplied for each matching slot.
	 */
	public static void applyDebuff() {
		Main.getInstance().getServer().getPluginManager().registerEvents(new DollyListener(), Main.getInstance());
		BukkitScheduler scheduler = Main.getInstance().getServer().getScheduler();
		scheduler.scheduleSyncRepeatingTask(Main.getInstance(), new Runnable() {
			public void run() {
				for (Player p : Bukkit.getServer().getOnlinePlayers()) {
					for (int i = 0; i < p.getInventory().getSize(); i++) {
						ItemStack item = p.getInventory().getItem(i);
						if (isItemSimiliar(item, Items.IRON_DOLLY_CHEST) || isItemSimiliar(item, Items.IRON_DOLLY_TRAPPED_CHEST) || isItemSimiliar(item, Items.DIAMOND_DOLLY_CHEST) || isItemSimiliar(item, Items.DIAMOND_DOLLY_TRAPPED_CHEST) || isItemSimiliar(item, Items.DIAMOND_DOLLY_SPAWNER) || isItemSimiliar(item, Items.GOLD_DOLLY_SPAWNER)) {
							p.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 20, 1));
						}
					}
				}
			}
		}, 0L, 20L);
	}

	// Maps the player's yaw to a block data direction value
	public static int getSimpleDirection(float yaw, float pitch) {
		float direction = yaw;
		int result = 0;

		// Yaw is brought into [0, 360), shifted by 8 and cut into 18-degree sectors. For example,
		// yaw -90 becomes 270, and (270+8)/18 ≈ 15.4 gives 4, while yaw 0 gives ≈ 0.4 and so 2.
		// Sector bounds fall at 46, 136, 226 and 316 degrees.
		if (direction < 0) {
			direction = 360 + direction;
		}
		direction = direction % 360;
		double sector = (direction + 8) / 18;

		if (sector >= 18 || sector < 3) {
			result = 2;
		} else if (sector < 8 && sector >= 3) {
			result = 5;
		} else if (sector < 13 && sector >= 8) {
			result = 3;
		} else if (sector < 18 && sector >= 13) {
			result = 4;
		}

		return result;
	}

	/**
	 * type is compared with "Gold", "Iron" and "Diamond". Chests accept Iron and Diamond, and
	 * spawners accept Gold and Diamond. Any other block does nothing. Only a stack of one is
	 * filled.
	 */
	public static void pickupContents(Player p, Block b, ItemStack item, String type) {
		if (!type.equals("Gold") && (b.getType() == Material.CHEST || b.getType() == Material.TRAPPED_CHEST)) {
			if (item.getAmount() == 1) {
				// Runs before saveDolly, so the stored item already has its ID in place of the
				// placeholder. Reassigning item changes nothing for the caller, because the same
				// object is modified.
				item = checkDolly(item, p);
				p.playSound(p.getLocation(), Sound.valueOf(ConfigHelper.getInstance().placeChestSound), 1, 1);
				Chest chest = (Chest) b.getState();
				ConfigHelper.saveDolly(chest.getBlockInventory(), item);
				// Clearing before the block is removed leaves the contents only in the saved copy.
				chest.getBlockInventory().clear();
				Material chestType = b.getType();
				b.setType(Material.AIR);
				ItemMeta im = item.getItemMeta();
				List<String> lore = im.getLore();
				// Lore indexes 1 and 2 are overwritten, so the dolly's lore needs at least three
				// lines.
				lore.set(1, "§fRight click to place the");
				lore.set(2, "§fcontents of this dolly");
				if (chestType == Material.CHEST) {
					if (type.equals("Diamond")) {
						im.setDisplayName("§bFull Diamond Dolly §7(Chest)");
					} else {
						im.setDisplayName("§7Full Iron Dolly");
					}
				} else if (type.equals("Diamond")) {
					im.setDisplayName("§bFull Diamond Dolly §7(Trapped)");
				} else {
					im.setDisplayName("§7Full Iron Dolly (Trapped)");
				}
				im.setLore(lore);
				item.setItemMeta(im);
				// Thorns marks the dolly as full. The place methods remove it.
				item.addUnsafeEnchantment(Enchantment.THORNS, 1);
			} else {
				p.sendMessage("§cYou cannot stack Dollies!");
			}
		} else if (!type.equals("Iron") && b.getType() == Material.MOB_SPAWNER) {
			if (item.getAmount() == 1) {
				// The return value is ignored, since checkDolly changes item in place.
				checkDolly(item, p);
				p.playSound(p.getLocation(), Sound.valueOf(ConfigHelper.getInstance().pickupSpawnerSound), 1, 1);
				CreatureSpawner cs = (CreatureSpawner) b.getState();
				ConfigHelper.saveSpawner(item, cs);
				b.setType(Material.AIR);
				ItemMeta im = item.getItemMeta();
				List<String> lore = im.getLore();
				lore.set(1, "§fRight click to place the");
				lore.set(2, "§fcontents of this dolly");
				if (type.equals("Gold")) {
					im.setDisplayName("§6Full Gold Dolly §7(Spawner)");
				} else {
					im.setDisplayName("§bFull Diamond Dolly §7(Spawner)");
				}
				im.setLore(lore);
				item.setItemMeta(im);
				item.addUnsafeEnchantment(Enchantment.THORNS, 1);
			} else {
				p.sendMessage("§cYou cannot stack Dollies!");
			}
		}
	}

	public static void placeTrappedChest(Player p, Block b, ItemStack item, BlockFace face, String type) {
		placeChest(p, b, item, face, type, Material.TRAPPED_CHEST);
	}

	public static void placeChest(Player p, Block b, ItemStack item, BlockFace face, String type) {
		placeChest(p, b, item, face, type, Material.CHEST);
	}

	public static void placeChest(Player p, Block b, ItemStack item, BlockFace face, String type, Material chestMat) {
		if (item.getAmount() == 1) {
			// b.getLocation().getBlock() is b itself, so the target is the block next to the
			// clicked face.
			Block chest = b.getLocation().getBlock().getRelative(face);
			// If the target is not air, or the chest would join a double chest, nothing happens
			// and no message is sent.
			if (chest.getType() == Material.AIR && canPlace(chest, chestMat)) {
				p.playSound(p.getLocation(), Sound.valueOf(ConfigHelper.getInstance().placeChestSound), 1, 1);
				chest.setType(chestMat);
				// getSimpleDirection gives one of the legacy facing values 2 to 5 from the
				// player's yaw.
				chest.setData((byte) getSimpleDirection(p.getLocation().getYaw(), p.getLocation().getPitch()));

				Chest c = (Chest) chest.getState();
				c.getBlockInventory().setContents(ConfigHelper.getInventory(p, item).getContents());
				ItemMeta im = item.getItemMeta();
				List<String> lore = im.getLore();

				// Any type except "Iron" is reset to the empty Diamond dolly.
				if (type.equals("Iron")) {
					lore.set(1, "§fRight click to pick up a chest");
					lore.set(2, "§fand all if its contents");
					im.setDisplayName("§7Iron Dolly");
				} else {
					lore.set(1, "§fRight click to pick up a spawner, or");
					lore.set(2, "§fa chest and all if its contents");
					im.setDisplayName("§bDiamond Dolly");
				}
				im.setLore(lore);
				item.setItemMeta(im);
				item.removeEnchantment(Enchantment.THORNS);
				return;
			}
		} else {
			p.sendMessage("§cYou cannot stack Dollies!");
		}
	}

	public static void placeSpawner(Player p, Block b, ItemStack item, BlockFace face, String type) {
		// Blocks the attempt if this player placed a spawner within the last 10 seconds. For
		// example, after a placement at 0 ms, an attempt at 9000 ms checks 0 >= -1000 and is
		// refused, while one at 11000 ms checks 0 >= 1000 and passes. A refused attempt does not
		// reset the timer.
		if (Main.cooldowns.containsKey(p.getName()) && Main.cooldowns.get(p.getName()) >= System.currentTimeMillis() - 10000) {
			p.sendMessage("Please do not spam spawner placement!");
		} else {
			if (item.getAmount() == 1) {
				Block spawner = b.getLocation().getBlock().getRelative(face);
				if (spawner.getType() == Material.AIR) {
					// The timestamp is recorded only when the target is air, so failed attempts
					// start no cooldown.
					Main.cooldowns.put(p.getName(), System.currentTimeMillis());
					p.playSound(p.getLocation(), Sound.valueOf(ConfigHelper.getInstance().placeSpawnerSound), 1, 1);
					spawner.setType(Material.MOB_SPAWNER);
					// The block must already be a spawner here, because getSpawner is given this
					// block and its stored type is copied onto the new spawner's state.
					EntityType mob = ConfigHelper.getSpawner(p, item, spawner).getSpawnedType();
					CreatureSpawner c = (CreatureSpawner) spawner.getState();
					c.setSpawnedType(mob);
					c.update();

					ItemMeta im = item.getItemMeta();
					List<String> lore = im.getLore();
					if (type.equals("Diamond")) {
						
						lore.set(1, "§fRight click to pick up a spawner, or");
						lore.set(2, "§fa chest and all if its contents");
						im.setDisplayName("§bDiamond Dolly");
					} else {
						lore.set(1, "§fRight click to pick up a spawner");
						im.setDisplayName("§6Gold Dolly");
					}
					im.setLore(lore);
					item.setItemMeta(im);
					item.removeEnchantment(Enchantment.THORNS);
					return;
				}
			} else {
				p.sendMessage("§cYou cannot stack Dollies!");
			}
		}
	}
}
