/*
 * Counts PvP kills and deaths. On each player death it looks up the victim and the killer by name
 * in the plugin's blue and red team lists, and skips kills inside one team. Otherwise it adds a
 * Kill or a Death to each matching player and, through RvB.addTeamStat, to that player's team.
 */
package net.fenreza.redvsblue;

import net.fenreza.redvsblue.resources.RvBPlayer;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;

public class PointListener implements Listener {
	
	private RvB plugin;
	
	public PointListener(RvB instance) {
        this.plugin = instance;
    }
	
	@EventHandler
	public void onPlayerDeath(PlayerDeathEvent event) {
		Player cause = event.getEntity().getKiller();
		// getKiller gives null for deaths not caused by a player, and the instanceof test fails on
		// null, so such deaths count nothing.
		if (!(cause instanceof Player)) {
			return;
		}
		
		// Kills within the same team are not counted.
		for (RvBPlayer blue: plugin.getBlueList()) {
			if (event.getEntity().getPlayer().getName().equalsIgnoreCase(blue.getPlayerName())) {
				for (RvBPlayer bluecause: plugin.getBlueList()) {
					if (cause.getName().equalsIgnoreCase(bluecause.getPlayerName())) {
						return;
					}
				}
			}
		}
		for (RvBPlayer red: plugin.getRedList()) {
			if (event.getEntity().getPlayer().getName().equalsIgnoreCase(red.getPlayerName())) {
				for (RvBPlayer redcause: plugin.getRedList()) {
					if (cause.getName().equalsIgnoreCase(redcause.getPlayerName())) {
						return;
					}
				}
			}
		}
		
		
		// Players on neither team get no stat; for example, a blue victim of an unteamed killer
		// adds only a Death, to Blue. Names match without regard to case.
		for (RvBPlayer blue: plugin.getBlueList()) {
			if (event.getEntity().getPlayer().getName().equalsIgnoreCase(blue.getPlayerName())) {
				blue.addStat("Deaths");
                plugin.addTeamStat("Blue", "Deaths");
			}
			if (cause.getName().equalsIgnoreCase(blue.getPlayerName())) {
				blue.addStat("Kills");
                plugin.addTeamStat("Blue", "Kills");
			}
		}
		for (RvBPlayer red: plugin.getRedList()) {
			if (event.getEntity().getPlayer().getName().equalsIgnoreCase(red.getPlayerName())) {
				red.addStat("Deaths");
                plugin.addTeamStat("Red", "Deaths");
			}
			if (cause.getName().equalsIgnoreCase(red.getPlayerName())) {
                red.addStat("Kills");
                plugin.addTeamStat("Red", "Kills");
            }
		}
	}
}
