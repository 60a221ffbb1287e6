/*
 * Holds one team member's name, a choosing flag, a channel flag and a map of stats stored as
 * strings. The map starts with Kills, Deaths, Wins and Losses set to "0". Counters are stored as
 * decimal strings and parsed on every read. addStat raises one counter by parsing it and writing
 * the new value back.
 */
package net.fenreza.redvsblue.resources;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.entity.Player;

public class RvBPlayer {
	
	private String player;
	private boolean isChoosing;
	private Map<String, String> stats;
	private boolean channel;
	
	public String getPlayerName() {
		return this.player;
	}
	
	public void setPlayer(Player player) {
		this.player = player.getName();
	}
	
	/**
	 * The name may be null, as the leaderboard seed shows; the LinkedHashMap keeps stats listed in
	 * the order they were put.
	 */
	public RvBPlayer(String player) {
		this.player = player;
		this.isChoosing = false;
		this.stats = new LinkedHashMap<String, String>();
		this.stats.put("Kills", "0");
		this.stats.put("Deaths", "0");
		this.stats.put("Wins", "0");
		this.stats.put("Losses", "0");
	}
	
	public int getKills() {
		return Integer.parseInt(this.stats.get("Kills"));
	}
	
	public int getDeaths() {
		return Integer.parseInt(this.stats.get("Deaths"));
	}
	
	public int getWins() {
		return Integer.parseInt(this.stats.get("Wins"));
	}
	
	public int getLosses() {
		return Integer.parseInt(this.stats.get("Losses"));
	}
	
	/**
	 * Rival is not among the starting keys, so this returns null unless a map that holds it was
	 * given to setStats.
	 */
	public String getRival() {
		return this.stats.get("Rival");
	}
	
	public boolean isChoosing() {
		return this.isChoosing;
	}
	
	public void setChoosing(boolean isChoosing) {
		this.isChoosing = isChoosing;
	}
	
	/**
	 * Returns the map itself, so changes a caller makes show up in this player's stats.
	 */
	public Map<String, String> getStats() {
		return this.stats;
	}

	public void setStats(Map<String, String> stats) {
		this.stats = stats;
	}
	
	public boolean getChannel() {
		return this.channel;
	}
	
	public void setChannel(boolean channel) {
		this.channel = channel;
	}
	
	/**
	 * Example: "4" becomes "5"; the key must already hold a number.
	 */
	public void addStat(String stat) {
		int newStat = Integer.parseInt(this.stats.get(stat));
		newStat++;
		this.stats.put(stat, Integer.toString(newStat));
	}
}
