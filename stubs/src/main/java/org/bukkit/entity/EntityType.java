// Stand-in for the Bukkit 1.12.2 API.
package org.bukkit.entity;

public enum EntityType {
	ZOMBIE(54);

	private final short id;

	EntityType(int id) {
		this.id = (short) id;
	}

	public short getTypeId() {
		return id;
	}

	/**
	 * Only ZOMBIE is defined here, so any other id gives null, unlike Bukkit.
	 */
	public static EntityType fromId(int id) {
		for (EntityType type : values()) {
			if (type.id == id) {
				return type;
			}
		}
		return null;
	}
}
