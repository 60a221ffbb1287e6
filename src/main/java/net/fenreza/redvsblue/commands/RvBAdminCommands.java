/*
 * Handles the admin command. A sender with the RvB.admin permission can reset both teams and their
 * stats, or remove one named player from whichever team holds them.
 */
package net.fenreza.redvsblue.commands;

import java.util.ArrayList;
import java.util.Iterator;

import net.fenreza.redvsblue.RvB;
import net.fenreza.redvsblue.resources.RvBPlayer;
import net.fenreza.redvsblue.util.Log;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class RvBAdminCommands implements CommandExecutor{
	
	private RvB plugin;
	private Log log = new Log();
	
	public RvBAdminCommands(RvB instance) {
        this.plugin = instance;
    }
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Senders without permission, and calls missing a required argument, get true and no
		// reply, so Bukkit shows no usage text.
		if (!sender.hasPermission("RvB.admin")) {
			return true;
		}
		if (args.length == 0) {
			return true;
		}
		
		if (args[0].equalsIgnoreCase("reset")) {
			if (args.length == 1) {
				return true;
			}
			
			if (args[1].equalsIgnoreCase("teams")) {
				// New empty lists replace the old ones and both stat maps go back to zero. Every
				// player then counts as teamless, so WorldListener prompts them again on their
				// next join or world change into an enabled world.
				plugin.setBlueTeam(new ArrayList<RvBPlayer>());
				plugin.setRedTeam(new ArrayList<RvBPlayer>());
				plugin.setupBlueStats();
				plugin.setupRedStats();
				if (sender instanceof Player) {
					log.sendMessage((Player) sender, "Team profiles successfully reset.");
				} else {
					log.info("Team profiles successfully reset.");
				}
			} else if (args[1].equalsIgnoreCase("player")) {
				if (args.length <= 2) {
					return true;
				}
				
				// Blue is searched before red, and the name is matched without case. The first
				// match is removed through the iterator, and that ends the command.
				for (Iterator<RvBPlayer> playerFinderBlue = plugin.getBlueList().iterator(); playerFinderBlue.hasNext(); ) {
					RvBPlayer playerBlue = playerFinderBlue.next();
					if (playerBlue.getPlayerName().equalsIgnoreCase(args[2])) {
						playerFinderBlue.remove();
						if (sender instanceof Player) {
							log.sendMessage((Player) sender, args[2] + "'s profile successfully removed.");
						} else {
							log.info(args[2] + "'s profile successfully removed.");
						}
						return true;
					}
				}
				for (Iterator<RvBPlayer> playerFinderRed = plugin.getRedList().iterator(); playerFinderRed.hasNext(); ) {
					RvBPlayer playerRed = playerFinderRed.next();
					if (playerRed.getPlayerName().equalsIgnoreCase(args[2])) {
						playerFinderRed.remove();
						if (sender instanceof Player) {
							log.sendMessage((Player) sender, args[2] + "'s profile successfully removed.");
						} else {
							log.info(args[2] + "'s profile successfully removed.");
						}
						return true;
					}
				}
			}	
		}
		
		// Returning false makes Bukkit print the command's usage. This line is reached by an
		// unknown subcommand, an unknown reset target, or a name found on neither team.
		return false;
	}
}
