/*
 * Handles the /rvb command for players on a team. It first checks that the sender is a player the
 * plugin knows. It then branches on the first and second arguments to print help, team membership,
 * team or personal stats, the online members of the sender's team, or the top player across both
 * teams for one stat. Team membership is found by scanning the plugin's blue list before its red
 * list, matching names without regard to case. All stats are read from the string map each
 * RvBPlayer holds.
 */
package net.fenreza.redvsblue.commands;

import net.fenreza.redvsblue.RvB;
import net.fenreza.redvsblue.resources.RvBPlayer;
import net.fenreza.redvsblue.util.Log;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class RvBCommands implements CommandExecutor {
	
	private Log log = new Log();
	private RvB plugin;

	public RvBCommands(RvB instance) {
		this.plugin = instance;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String args[]) {
		
		// Console and other non-player senders get false, which makes Bukkit show the command's
		// usage text.
		if (!(sender instanceof Player)) return false;
		Player player = (Player)sender;
		
		// Every subcommand, help included, needs the sender to be a tracked player; anyone else
		// gets a warning and true, so no usage text follows.
		if (this.plugin.getPlayer(player) == null) {
			log.sendWarning(player, "You are not currently a member of any team.");
			return true;
		}
		
		if (args.length == 0) {
			log.sendMessage(player, "======Red vs Blue Commands======");
			log.list(player, "/rvb team" + ChatColor.DARK_PURPLE + "   ---   " + ChatColor.GRAY + "Team based commands.");
			log.list(player, "/rvb player" + ChatColor.DARK_PURPLE + "   ---   " + ChatColor.GRAY + "Player based commands.");
			return true;
			
		} else if (args[0].equalsIgnoreCase("team")) {
			if (args.length == 1) {
				// Blue is checked first, so a name that appears in both lists is reported as Blue.
				for (RvBPlayer blue : this.plugin.getBlueList()) {
					if (blue.getPlayerName().equalsIgnoreCase(player.getName())) {
						log.blueMessage(player, "You are a member of the Blue team.");
						return true;
					}
				}
				for (RvBPlayer red : this.plugin.getRedList()) {
					if (red.getPlayerName().equalsIgnoreCase(player.getName())) {
						log.redMessage(player, "You are a member of the Red team.");
						return true;
					}
				}
			} else if (args.length == 2) {
				if (args[1].equalsIgnoreCase("stats")) {
					for (RvBPlayer blue : this.plugin.getBlueList()) {
						if (blue.getPlayerName().equalsIgnoreCase(player.getName())) {
							log.blueMessage(player, "======Blue Team Stats======");
							// Stats print in the key order of the map the plugin returns.
							for (String key : this.plugin.getBlueStats().keySet()) {
								log.sendStats(player, key, this.plugin.getBlueStats().get(key));
							}
							return true;
						}
					}
					for (RvBPlayer red : this.plugin.getRedList()) {
						if (red.getPlayerName().equalsIgnoreCase(player.getName())) {
							log.redMessage(player, "======Red Team Stats======");
							for (String key : this.plugin.getRedStats().keySet()) {
								log.sendStats(player, key, this.plugin.getRedStats().get(key));
							}
							return true;
						}
					}
				} else if (args[1].equalsIgnoreCase("list")) {
					for (RvBPlayer blue : this.plugin.getBlueList()) {
						if (blue.getPlayerName().equalsIgnoreCase(player.getName())) {
							StringBuilder message = new StringBuilder();
							log.blueMessage(player, "======Online Blue Team Players======");
							// Only teammates the server can currently find by name are added, each
							// followed by a comma and a space.
							for (RvBPlayer blueplayer : this.plugin.getBlueList()) {
								if (this.plugin.getServer().getPlayer(blueplayer.getPlayerName()) != null) {
									message.append(blueplayer.getPlayerName());
									message.append(", ");
								}
							}
							// Cuts the trailing comma and space after the last name; for "Ann, Bo,
							// " the text sent is "Ann, Bo".
							log.blueList(player, message.toString().substring(0, message.length()-2));
							return true;
						}
					}
					for (RvBPlayer red : this.plugin.getRedList()) {
						if (red.getPlayerName().equalsIgnoreCase(player.getName())) {
							StringBuilder message = new StringBuilder();
							log.redMessage(player, "======Online Red Team Players======");
							for (RvBPlayer redplayer : this.plugin.getRedList()) {
								if (this.plugin.getServer().getPlayer(redplayer.getPlayerName()) != null) {
									message.append(redplayer.getPlayerName());
									message.append(", ");
								}
							}
							log.redList(player, message.toString().substring(0, message.length()-2));
							return true;
						}
					}
				}
			}
		} else if (args[0].equalsIgnoreCase("player")) {
			if (args.length == 2) {
				if (args[1].equalsIgnoreCase("stats")) {
					// This lookup repeats the membership check at the start of the method, which
					// already returned for players the plugin does not know.
					RvBPlayer _player = this.plugin.getPlayer(player);
					log.sendMessage(player, "======" + player.getName() + "'s Stats======");
					for (String key : _player.getStats().keySet()) {
						log.sendStats(player, key, _player.getStats().get(key));
					}
					return true;
				}
			}
		} else if (args[0].equalsIgnoreCase("lead")) {
			if (args.length == 1) {
				log.sendMessage(player, "======Leaderboard Commands======");
				log.list(player, "/rvb lead kills" + ChatColor.DARK_PURPLE + "   ---   " + ChatColor.GRAY + "Leader in kills.");
				log.list(player, "/rvb lead deaths" + ChatColor.DARK_PURPLE + "   ---   " + ChatColor.GRAY + "Leader in deaths.");
				log.list(player, "/rvb lead wins" + ChatColor.DARK_PURPLE + "   ---   " + ChatColor.GRAY + "Leader in wins.");
				log.list(player, "/rvb lead losses" + ChatColor.DARK_PURPLE + "   ---   " + ChatColor.GRAY + "Leader in losses.");
				return true;
			} else if (args.length >= 2) {
				if (args[1].equalsIgnoreCase("kills")) {
					// A nameless player whose stats all start at "0" seeds the search. Only a
					// strictly greater count replaces the current best, so ties go to whoever
					// reached the maximum first, blue before red. Example: blue players with 3 and
					// 3 kills and a red player with 5 give the red player; if everyone has 0, the
					// seed stays and the zero branch below runs.
					RvBPlayer best = new RvBPlayer(null);
					ChatColor color = null;
					for (RvBPlayer blue : this.plugin.getBlueList()) {
						if (Integer.parseInt(blue.getStats().get("Kills")) > Integer.parseInt(best.getStats().get("Kills"))) {
							best = blue;
							color = ChatColor.BLUE;
						}
					}
					for (RvBPlayer red : this.plugin.getRedList()) {
						if (Integer.parseInt(red.getStats().get("Kills")) > Integer.parseInt(best.getStats().get("Kills"))) {
							best = red;
							color = ChatColor.RED;
						}
					}
					// A zero count means no listed player beat the seed, so no colour was chosen
					// and there is no name to show.
					if (Integer.parseInt(best.getStats().get("Kills")) == 0) {
						log.sendWarning(player, "There have been no kills.");
						return true;
					}
					log.sendMessage(player, color + best.getPlayerName() + ": " + ChatColor.YELLOW + best.getStats().get("Kills") + " kills");
					return true;
					
				} else if (args[1].equalsIgnoreCase("deaths")) {
					// Same strict-maximum search as for kills, on the Deaths counter.
					RvBPlayer best = new RvBPlayer(null);
					ChatColor color = null;
					for (RvBPlayer blue : this.plugin.getBlueList()) {
						if (Integer.parseInt(blue.getStats().get("Deaths")) > Integer.parseInt(best.getStats().get("Deaths"))) {
							best = blue;
							color = ChatColor.BLUE;
						}
					}
					for (RvBPlayer red : this.plugin.getRedList()) {
						if (Integer.parseInt(red.getStats().get("Deaths")) > Integer.parseInt(best.getStats().get("Deaths"))) {
							best = red;
							color = ChatColor.RED;
						}
					}
					if (Integer.parseInt(best.getStats().get("Deaths")) == 0) {
						log.sendWarning(player, "There have been no deaths.");
						return true;
					}
					log.sendMessage(player, color + best.getPlayerName() + ": " + ChatColor.YELLOW + best.getStats().get("Deaths") + " deaths");
					return true;
					
				} else if (args[1].equalsIgnoreCase("Wins")) {
					// Same strict-maximum search, on the Wins counter.
					RvBPlayer best = new RvBPlayer(null);
					ChatColor color = null;
					for (RvBPlayer blue : this.plugin.getBlueList()) {
						if (Integer.parseInt(blue.getStats().get("Wins")) > Integer.parseInt(best.getStats().get("Wins"))) {
							best = blue;
							color = ChatColor.BLUE;
						}
					}
					for (RvBPlayer red : this.plugin.getRedList()) {
						if (Integer.parseInt(red.getStats().get("Wins")) > Integer.parseInt(best.getStats().get("Wins"))) {
							best = red;
							color = ChatColor.RED;
						}
					}
					if (Integer.parseInt(best.getStats().get("Wins")) == 0) {
						log.sendWarning(player, "There have been no wins.");
						return true;
					}
					log.sendMessage(player, color + best.getPlayerName() + ": " + ChatColor.YELLOW + best.getStats().get("Wins") + " wins");
					return true;
					
				} else if (args[1].equalsIgnoreCase("losses")) {
					// Same strict-maximum search, on the Losses counter.
					RvBPlayer best = new RvBPlayer(null);
					ChatColor color = null;
					for (RvBPlayer blue : this.plugin.getBlueList()) {
						if (Integer.parseInt(blue.getStats().get("Losses")) > Integer.parseInt(best.getStats().get("Losses"))) {
							best = blue;
							color = ChatColor.BLUE;
						}
					}
					for (RvBPlayer red : this.plugin.getRedList()) {
						if (Integer.parseInt(red.getStats().get("Losses")) > Integer.parseInt(best.getStats().get("Losses"))) {
							best = red;
							color = ChatColor.RED;
						}
					}
					if (Integer.parseInt(best.getStats().get("Losses")) == 0) {
						log.sendWarning(player, "There have been no losses.");
						return true;
					}
					log.sendMessage(player, color + best.getPlayerName() + ": " + ChatColor.YELLOW + best.getStats().get("Losses") + " losses");
					return true;
					
				}
			}
		}

		// Reached for unknown subcommands, wrong argument counts, or a team subcommand from a
		// sender found in neither team list; Bukkit then shows usage.
		return false;
	}
}
