// Stand-in for the Bukkit API, which can't be had here: a command from plugin.yml, its usage line
// and the executor the plug-in sets.
package org.bukkit.command;

public class PluginCommand extends Command {
	private final String usage;
	private CommandExecutor executor;

	public PluginCommand(String name, String usage) {
		super(name);
		this.usage = usage;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	// Runs the executor; when it returns false the sender gets the usage line, as on a server.
	public void execute(CommandSender sender, String label, String[] args) {
		// An unset executor throws here; Bukkit falls back to the plug-in's own onCommand.
		if (!executor.onCommand(sender, this, label, args) && usage != null) {
			sender.sendMessage(usage.replace("<command>", label));
		}
	}
}
