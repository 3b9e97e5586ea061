// Stand-in for the Bukkit 1.12.2 API.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.inventory.ItemStack;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

	@SuppressWarnings("unchecked")
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		if (file.exists()) {
			try {
				Object data = convert(new Yaml().load(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)), false);
				if (data instanceof Map) {
					config.root = (Map<String, Object>) data;
				}
			} catch (IOException e) {
				// A read error throws here; Bukkit's loadConfiguration logs it and returns an
				// empty configuration.
				throw new UncheckedIOException(e);
			}
		}
		return config;
	}

	@Override
	public String saveToString() {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		return new Yaml(options).dump(convert(root, true));
	}

	/** Turns ItemStacks into their maps for SnakeYAML (out), or maps back into ItemStacks (in). */
	@SuppressWarnings("unchecked")
	private static Object convert(Object value, boolean out) {
		if (out && value instanceof ItemStack) {
			return ((ItemStack) value).serialize();
		}
		if (value instanceof Map) {
			Map<String, Object> map = new LinkedHashMap<>();
			((Map<Object, Object>) value).forEach((k, v) -> map.put(String.valueOf(k), convert(v, out)));
			// Only ItemStack is rebuilt from a "==" map here; Bukkit does so for any registered
			// ConfigurationSerializable.
			return !out && "ItemStack".equals(map.get("==")) ? ItemStack.deserialize(map) : map;
		}
		if (value instanceof List) {
			List<Object> list = new ArrayList<>();
			((List<Object>) value).forEach(v -> list.add(convert(v, out)));
			return list;
		}
		return value;
	}
}
