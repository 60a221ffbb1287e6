// Stand-in for the Bukkit API, which can't be had here: a world is known by its name.
package org.bukkit;

public class World {
	private final String name;

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
