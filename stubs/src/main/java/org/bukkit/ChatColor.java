// Stand-in for the Bukkit API, which can't be had here: the chat colours and formats the plug-in uses.
package org.bukkit;

public enum ChatColor {
	AQUA('b'), BLUE('9'), DARK_PURPLE('5'), DARK_RED('4'), GOLD('6'), GRAY('7'), GREEN('a'),
	LIGHT_PURPLE('d'), RED('c'), YELLOW('e'), ITALIC('o'), UNDERLINE('n'), RESET('r');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00A7" + code;
	}
}
