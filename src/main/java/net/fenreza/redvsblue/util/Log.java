/*
 * Formats plugin text in two ways: console log lines carry a long plain tag and go to a named JDK
 * logger, while player messages carry short colour-coded tags built from Bukkit chat colours.
 * Callers pass the recipient player and the text; nothing is kept between calls beyond the
 * constant prefixes.
 */
package net.fenreza.redvsblue.util;

import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class Log {

    /**
     * Loggers are looked up by name, so every Log instance writes through the same shared logger.
     */
    private Logger log = Logger.getLogger("Minecraft");
    private final String RvB_LONG = "[Red vs. Blue] ";
    /**
     * The empty string makes + join the two enum constants as text, and RESET ends the tag's
     * styling so the message colour starts fresh.
     */
    private final String RvB_SHORT = ChatColor.GOLD + "" + ChatColor.ITALIC + "[RvB] " + ChatColor.RESET;
    private final String BLUE = ChatColor.BLUE + "" + ChatColor.ITALIC + "[Blue] " + ChatColor.RESET;
    private final String RED = ChatColor.RED + "" + ChatColor.ITALIC + "[Red] " + ChatColor.RESET;

    public void info(String message) {
        log.info(RvB_LONG + message);
    }

    public void warning(String message) {
        log.warning(RvB_LONG + message);
    }

    public void severe(String message) {
        log.severe(RvB_LONG + message);
    }

    /**
     * Green marks ordinary notices and dark red marks warnings; both share the gold RvB tag.
     */
    public void sendMessage(Player p, String message) {
        p.sendMessage(RvB_SHORT + ChatColor.GREEN + message);
    }

    public void sendWarning(Player p, String message) {
        p.sendMessage(RvB_SHORT + ChatColor.DARK_RED + message);
    }

    public void blueMessage(Player p, String message) {
        p.sendMessage(RvB_SHORT + ChatColor.BLUE + message);
    }

    public void redMessage(Player p, String message) {
        p.sendMessage(RvB_SHORT + ChatColor.RED + message);
    }

    public void sendStats(Player p, String message, String amount) {
        // The leading spaces indent each stat under its heading; the colour comes before
        // UNDERLINE, as a colour code in chat clears earlier formatting.
        p.sendMessage("        " + ChatColor.LIGHT_PURPLE + ChatColor.UNDERLINE + message + ": " + ChatColor.YELLOW + amount);
    }

    /**
     * p receives the line, while sender only supplies the bracketed name.
     */
    public void blueChat(Player p, String message, Player sender) {
        p.sendMessage(BLUE + ChatColor.AQUA + "<" + sender.getName() + "> " + ChatColor.BLUE + message);
    }

    public void redChat(Player p, String message, Player sender) {
        p.sendMessage(RED + ChatColor.YELLOW + "<" + sender.getName() + "> " + ChatColor.RED + message);
    }

    /**
     * The eight spaces match the indent used by sendStats, so list entries line up under headings.
     */
    public void blueList(Player p, String player) {
        p.sendMessage(ChatColor.AQUA + "        " + player);
    }

    public void redList(Player p, String player) {
        p.sendMessage(ChatColor.YELLOW + "        " + player);
    }

    public void list(Player p, String player) {
        p.sendMessage(ChatColor.GREEN + "        " + player);
    }

}
