// Stand-in for the Bukkit server, which can't be had here. It loads the plug-in that plugin.yml
// names, gives it its data folder, registers its commands, fires its events and runs its commands.
// Its main reads one action a line from standard input (see README.md).
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
	public final CommandSender console = new CommandSender() {
		@Override
		public void sendMessage(String message) {
			System.out.println(message);
		}

		@Override
		public boolean hasPermission(String permission) {
			return true;
		}
	};
	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
	private final Map<String, Player> players = new LinkedHashMap<String, Player>();
	private final JavaPlugin plugin;

	// Starts the plug-in with its data folder at pluginsFolder/<name>.
	public Server(File pluginsFolder) throws ReflectiveOperationException {
		Bukkit.setServer(this);
		YamlConfiguration description = YamlConfiguration.load(getClass().getResourceAsStream("/plugin.yml"));
		ConfigurationSection commandSection = description.getConfigurationSection("commands");
		for (String name : commandSection.getKeys(false)) {
			ConfigurationSection section = commandSection.getConfigurationSection(name);
			PluginCommand command = new PluginCommand(name, section.getString("usage"));
			// Bukkit also registers each command under the plug-in's name as a prefix, as in
			// name:command; this stub registers only the plain names and aliases.
			commands.put(name.toLowerCase(), command);
			for (String alias : section.getStringList("aliases")) {
				commands.put(alias.toLowerCase(), command);
			}
		}
		PluginDescriptionFile pdf = new PluginDescriptionFile(description.getString("name"), description.getString("version"));
		plugin = (JavaPlugin) Class.forName(description.getString("main")).getDeclaredConstructor().newInstance();
		plugin.init(this, pdf, new File(pluginsFolder, pdf.getName()));
		plugin.onEnable();
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public PluginCommand getPluginCommand(String name) {
		return commands.get(name.toLowerCase());
	}

	// An online player by name, or null.
	public Player getPlayer(String name) {
		// Matches the whole name with case ignored; Bukkit's getPlayer also accepts the start of
		// an online name when no name matches exactly.
		return players.get(name.toLowerCase());
	}

	public Player join(String name, String world) {
		Player player = new Player(name, new World(world));
		players.put(name.toLowerCase(), player);
		pluginManager.callEvent(new PlayerJoinEvent(player));
		return player;
	}

	public void changeWorld(Player player, String world) {
		player.setWorld(new World(world));
		pluginManager.callEvent(new PlayerChangedWorldEvent(player));
	}

	/**
	 * Only drops the player from the online list and fires no event, whereas a Bukkit server fires
	 * a PlayerQuitEvent when a player leaves.
	 */
	public void quit(Player player) {
		players.remove(player.getName().toLowerCase());
	}

	// A message reaches every online player unless a handler cancelled it.
	public void chat(Player player, String message) {
		PlayerChatEvent event = new PlayerChatEvent(player, message);
		pluginManager.callEvent(event);
		if (!event.isCancelled()) {
			for (Player online : players.values()) {
				online.sendMessage("<" + player.getName() + "> " + message);
			}
		}
	}

	// The killer is null for a death no player caused.
	public void kill(Player victim, Player killer) {
		victim.setKiller(killer);
		pluginManager.callEvent(new PlayerDeathEvent(victim));
	}

	public void dispatchCommand(CommandSender sender, String line) {
		String[] words = line.trim().split(" +");
		PluginCommand command = getPluginCommand(words[0]);
		if (command == null) {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
		} else {
			command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		}
	}

	public void stop() {
		plugin.onDisable();
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("plugins"));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
			String[] words = line.trim().split(" +", 3);
			String rest = words.length > 2 ? words[2] : "";
			Player player = words.length > 1 ? server.getPlayer(words[1]) : null;
			try {
				switch (words[0]) {
				case "join": server.join(words[1], rest); break;
				case "world": server.changeWorld(player, rest); break;
				case "quit": server.quit(player); break;
				case "chat": server.chat(player, rest); break;
				case "cmd": server.dispatchCommand(words[1].equals("console") ? server.console : player, rest); break;
				case "op": player.setOp(true); break;
				case "kill": server.kill(player, server.getPlayer(rest)); break;
				case "": break;
				default: System.out.println("Unknown action: " + words[0]);
				}
			} catch (RuntimeException e) {
				System.out.println("Error in \"" + line + "\": " + e);
				e.printStackTrace();
			}
		}
		server.stop();
	}
}
