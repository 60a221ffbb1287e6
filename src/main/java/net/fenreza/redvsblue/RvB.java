/*
 * Plugin entry point that holds the shared game state: the blue and red team lists of RvBPlayer
 * and a per-team map of stat counters. onEnable builds that state, registers the two listeners and
 * the command executors, each handed this instance, and then loads the config; onDisable saves it.
 * The listeners and admin commands read and change the state through the accessors here.
 */
package net.fenreza.redvsblue;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import net.fenreza.redvsblue.commands.ChatCommands;
import net.fenreza.redvsblue.commands.RvBAdminCommands;
import net.fenreza.redvsblue.commands.RvBCommands;
import net.fenreza.redvsblue.resources.RvBPlayer;
import net.fenreza.redvsblue.util.ConfigManager;
import net.fenreza.redvsblue.util.Log;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class RvB extends JavaPlugin {	
	private Log log = new Log();
	private PluginDescriptionFile pdf;
	
	private ArrayList<RvBPlayer> bluePlayerList;
	private ArrayList<RvBPlayer> redPlayerList;
	
	private ConfigManager config;
	
	private Map<String, String> blueStats;
	private Map<String, String> redStats;
	
	@Override
	public void onEnable() {
		// The stats and team lists are created before anything is registered or loaded, so they
		// start as empty teams and zeroed counters.
		setupBlueStats();
		setupRedStats();
		bluePlayerList = new ArrayList<RvBPlayer>();
		redPlayerList = new ArrayList<RvBPlayer>();
		config = new ConfigManager(this);
		getConfig().options().copyDefaults(true);
		saveConfig();
		
		Bukkit.getPluginManager().registerEvents(new WorldListener(this), this);
		this.getServer().getPluginManager().registerEvents(new PointListener(this), this);
		this.getCommand("redvsblue").setExecutor(new RvBCommands(this));
		this.getCommand("blue").setExecutor(new ChatCommands(this));
		this.getCommand("red").setExecutor(new ChatCommands(this));
		this.getCommand("redvsblueadmin").setExecutor(new RvBAdminCommands(this));
		config.load();
		pdf = this.getDescription();
		log.info(pdf.getFullName() + " has been enabled.");
	}
	
	@Override
	public void onDisable() {
		config.save();
		log.info(pdf.getFullName() + " has been disabled.");
	}
	
	public void addBluePlayer(RvBPlayer player) {
		bluePlayerList.add(player);
	}
	
	public void addRedPlayer(RvBPlayer player) {
		redPlayerList.add(player);
	}
	
	/**
	 * Names are matched exactly, with case, unlike the case-insensitive matching in the listeners.
	 * Blue is searched before red, and null means the player is on no team, which WorldListener
	 * uses to decide whether to prompt.
	 */
	public RvBPlayer getPlayer(Player player) {
		for (RvBPlayer RBPlayer: bluePlayerList) {
			if (RBPlayer.getPlayerName().equals(player.getName())) {
				return RBPlayer;
			}
		}
		for (RvBPlayer RBPlayer: redPlayerList) {
			if (RBPlayer.getPlayerName().equals(player.getName())) {
				return RBPlayer;
			}
		}
		return null;
	}
	
	/**
	 * Returns the field itself: PointListener reads it and RvBAdminCommands removes entries
	 * through its iterator.
	 */
	public ArrayList<RvBPlayer> getBlueList() {
		return bluePlayerList;
	}
	
	public ArrayList<RvBPlayer> getRedList() {
		return redPlayerList;
	}
	
	/**
	 * Replaces the list object; the listeners fetch the lists through the getters on every event,
	 * so they see the new one.
	 */
	public void setBlueTeam(ArrayList<RvBPlayer> newTeam) {
		bluePlayerList = newTeam;
	}
	
	public void setRedTeam(ArrayList<RvBPlayer> newTeam) {
		redPlayerList = newTeam;
	}
	
	public Map<String, String> getBlueStats() {
		return blueStats;
	}

	public void setBlueStats(Map<String, String> blueStats) {
		this.blueStats = blueStats;
	}

	public Map<String, String> getRedStats() {
		return redStats;
	}

	public void setRedStats(Map<String, String> redStats) {
		this.redStats = redStats;
	}
	
	/*
	 * Resets the team stats to zero.
	 */
	public void setupRedStats() {
		redStats = new LinkedHashMap<String, String>();
		redStats.put("Kills", "0");
		redStats.put("Deaths", "0");
		redStats.put("Wins", "0");
		redStats.put("Losses", "0");
		redStats.put("Players", "0");
	}
	
	/**
	 * Holds the same five counters, in the same insertion order, as setupRedStats; LinkedHashMap
	 * keeps that order for anything that walks the map.
	 */
	public void setupBlueStats() {
		blueStats = new LinkedHashMap<String, String>();
		blueStats.put("Kills", "0");
		blueStats.put("Deaths", "0");
		blueStats.put("Wins", "0");
		blueStats.put("Losses", "0");
		blueStats.put("Players", "0");
	}
	
	/*
	 * Updates team stats
	 */
	public void addTeamStat(String team, String stat) {
		// Counts are kept as decimal strings, so each update parses, adds one and stores back; for
		// example, "3" becomes "4". stat must already be a key, because a missing one gives null
		// and Integer.parseInt(null) throws NumberFormatException. A team other than Blue or Red
		// changes nothing.
		if (team.equalsIgnoreCase("Blue")) {
			int newStat = Integer.parseInt(blueStats.get(stat));
			blueStats.put(stat, Integer.toString(++newStat));
        } else if (team.equalsIgnoreCase("Red")) {
        	int newStat = Integer.parseInt(redStats.get(stat));
			redStats.put(stat, Integer.toString(++newStat));
        }
	}

}
