package net.fenreza.redvsblue.commands;

import net.fenreza.redvsblue.RvB;
import net.fenreza.redvsblue.resources.RvBPlayer;
import net.fenreza.redvsblue.util.Log;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Handles /blue and /red. With no arguments it flags the sender's team channel. With arguments it
 * delivers the text to every online team member.
 */
public class ChatCommands implements CommandExecutor {
	private RvB plugin;
	private Log log = new Log();
	
	public ChatCommands(RvB instance) {
		this.plugin = instance;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(!(sender instanceof Player)) {
			return false;
		}
		Player player = (Player) sender;
		if(cmd.getName().equalsIgnoreCase("blue")) { // Send message to blue team.
			for(RvBPlayer bluePlayer : this.plugin.getBlueList()) {
				if(player.getName().equalsIgnoreCase(bluePlayer.getPlayerName())) {
					if(args.length == 0) {
						bluePlayer.setChannel(true);
						return true;
					} else {
						// Send the message to every online team member.
						for(RvBPlayer bPlayer : this.plugin.getBlueList()) {
							if(this.plugin.getServer().getPlayer(bPlayer.getPlayerName()) != null) {
								StringBuilder sb = new StringBuilder();
								// Arguments are rejoined with single spaces, leaving a trailing
								// space; "hi all" becomes "hi all ".
								for(int x = 0; x < args.length; x++) {
									sb.append(args[x]);
									sb.append(" ");
								}
								this.log.blueChat(this.plugin.getServer().getPlayer(bPlayer.getPlayerName()), sb.toString(), player);
							}
						}
						return true;
					}
				}
			}
			this.log.sendWarning(player, "You do not belong to the Blue team.");
		} else if(cmd.getName().equalsIgnoreCase("red")) { // Send message to red team.
			for(RvBPlayer redPlayer : this.plugin.getRedList()) {
				if(player.getName().equalsIgnoreCase(redPlayer.getPlayerName())) {
					if(args.length == 0) {
						redPlayer.setChannel(true);
						return true;
					} else {
						// Send the message to every online team member.
						for(RvBPlayer rPlayer : this.plugin.getRedList()) {
							if(this.plugin.getServer().getPlayer(rPlayer.getPlayerName()) != null) {
								StringBuilder sb = new StringBuilder();
								for(int x = 0; x < args.length; x++) {
									sb.append(args[x]);
									sb.append(" ");
								}
								this.log.redChat(this.plugin.getServer().getPlayer(rPlayer.getPlayerName()), sb.toString(), player);
							}
						}
						return true;
					}
				}
			}
			this.log.sendWarning(player, "You do not belong to the Red team.");
		}
		return true;
	}
}
