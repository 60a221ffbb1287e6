/*
 * Runs team selection and team chat. When a player on no team joins, or moves into a world named
 * in the Enabled-Worlds config list, they are put in a pending list and prompted. Their next chat
 * messages are scanned for Blue or Red, and the first such word adds them to that team in RvB and
 * bumps the team's Players count. Chat from team members whose channel flag is set goes to
 * ChatCommands instead of public chat.
 */
package net.fenreza.redvsblue;

import java.util.ArrayList;
import java.util.Iterator;

import net.fenreza.redvsblue.commands.ChatCommands;
import net.fenreza.redvsblue.resources.RvBPlayer;
import net.fenreza.redvsblue.util.Log;

import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;

public class WorldListener implements Listener {
	
	private RvB plugin;
	private Log log = new Log();
	private ArrayList<RvBPlayer> players;
	
	public WorldListener(RvB instance) {
        this.plugin = instance;
        // Players who have been prompted but not yet picked a team, one entry each; an entry leaves
        // this list when a team is chosen.
        players = new ArrayList<RvBPlayer>();
    }
	
	@EventHandler
	public void onEnabledWorld(PlayerChangedWorldEvent event) {
		
		// World names are compared without case. A name listed twice in the config sends the
		// prompt twice, but the removeIf below still leaves one pending entry.
		for (String enabledWorlds: plugin.getConfig().getStringList("Enabled-Worlds")) {
			if (event.getPlayer().getWorld().getName().equalsIgnoreCase(enabledWorlds)) {
				
				// Only players absent from both team lists are prompted, so after choosing a team
				// a player is not asked again until an admin removes their profile.
				if (plugin.getPlayer(event.getPlayer()) == null) {
					RvBPlayer player = new RvBPlayer(event.getPlayer().getName());
                    player.setChoosing(true);
                    // A player prompted again while still undecided keeps one entry, the new one.
                    players.removeIf(entry -> entry.getPlayerName().equalsIgnoreCase(player.getPlayerName()));
                    players.add(player);
                    log.sendMessage(event.getPlayer(), " Choose your PvP team! [" + ChatColor.RED
                            + "Red " + ChatColor.GRAY + "or"
                            + ChatColor.BLUE + " Blue"
                            + ChatColor.GRAY + "?"
                            + ChatColor.GREEN + "] (You can only choose once, so choose wisely)");
				}
			}
		}
	}
	
	@EventHandler 
	public void onPlayerChat(PlayerChatEvent event) {
		// A member who set the team channel with /blue or /red talks to the team, as /blue <text> does.
		RvBPlayer member = plugin.getPlayer(event.getPlayer());
		if (member != null && member.getChannel()) {
			// member is the very object stored in a team list, so contains finds it in blue, or
			// else it is in red.
			String team = plugin.getBlueList().contains(member) ? "blue" : "red";
			new ChatCommands(plugin).onCommand(event.getPlayer(), plugin.getCommand(team), team, event.getMessage().split(" "));
			// Cancelling keeps the message out of public chat.
			event.setCancelled(true);
			return;
		}
		for (Iterator<RvBPlayer> playerFinder = players.iterator(); playerFinder.hasNext(); ) {
			RvBPlayer player = playerFinder.next();
			if (player.getPlayerName().equalsIgnoreCase(event.getPlayer().getName()) && player.isChoosing()) {
				String message = event.getMessage();
				// Words are checked in order, and the first Blue or Red word picks the team. The hint
				// is sent once, after the last word, when no word picks one.
				String[] words = message.split(" ");
                for (int i = 0; i < words.length; i++) {
                    if (words[i].equalsIgnoreCase("Blue")) {
                        plugin.addBluePlayer(player);
                        log.sendMessage(event.getPlayer(), "You joined team " + ChatColor.BLUE
                                + "Blue" + ChatColor.GREEN + "!");
                        player.setChoosing(false);
                        plugin.addTeamStat("Blue", "Players");
                        // The choosing message is cancelled so it is not shown publicly. The entry
                        // is removed through the iterator, because removing from the list itself
                        // mid-loop would throw ConcurrentModificationException.
                        event.setCancelled(true);
                        playerFinder.remove();
                        return;
                    } else if (words[i].equalsIgnoreCase("Red")) {
                    	plugin.addRedPlayer(player);
                        log.sendMessage(event.getPlayer(), "You joined team " + ChatColor.RED
                                + "Red" + ChatColor.GREEN + "!");
                        plugin.addTeamStat("Red", "Players");
                        player.setChoosing(false);
                        event.setCancelled(true);
                        playerFinder.remove();
                        return;
                    } else if (i == words.length - 1) {
                        log.sendMessage(event.getPlayer(), ChatColor.GRAY + "[" + ChatColor.RED
                                + "Red " + ChatColor.GREEN + "or"
                                + ChatColor.BLUE + " Blue"
                                + ChatColor.GREEN + "?" + ChatColor.GRAY + "]");
                        player.setChoosing(true);
                        // The unmatched message is hidden too, and the player stays pending for
                        // their next message.
                        event.setCancelled(true);
                    }
				}
			}
		}
	}
	
	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent event) {
		for (String enabledWorlds: plugin.getConfig().getStringList("Enabled-Worlds")) {
			if (event.getPlayer().getWorld().getName().equalsIgnoreCase(enabledWorlds)) {
				
				if (plugin.getPlayer(event.getPlayer()) == null) {
					// As on a world change, a pending entry with the same name from an earlier
					// prompt is replaced by this new one.
					RvBPlayer player = new RvBPlayer(event.getPlayer().getName());
                    player.setChoosing(true);
                    players.removeIf(entry -> entry.getPlayerName().equalsIgnoreCase(player.getPlayerName()));
                    players.add(player);
                    log.sendMessage(event.getPlayer(), " Choose your PvP team! [" + ChatColor.RED
                            + "Red " + ChatColor.GRAY + "or"
                            + ChatColor.BLUE + " Blue"
                            + ChatColor.GRAY + "?"
                            + ChatColor.GREEN + "] (You can only choose once, so choose wisely)");
				}
			}
		}
	}
}
