// Stand-in for the Bukkit API, which can't be had here: an online player, who prints each message
// received as "[name] message" and keeps it for tests.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.World;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
	private final String name;
	private World world;
	private Player killer;
	private boolean op;
	public final List<String> received = new ArrayList<String>();

	public Player(String name, World world) {
		this.name = name;
		this.world = world;
	}

	public String getName() {
		return name;
	}

	public World getWorld() {
		return world;
	}

	public void setWorld(World world) {
		this.world = world;
	}

	public Player getKiller() {
		return killer;
	}

	public void setKiller(Player killer) {
		this.killer = killer;
	}

	public Player getPlayer() {
		return this;
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	@Override
	public void sendMessage(String message) {
		received.add(message);
		System.out.println("[" + name + "] " + message);
	}

	// The plug-in's only permission defaults to op, so an op holds every permission here.
	@Override
	public boolean hasPermission(String permission) {
		return op;
	}
}
