/*
 * Runs the Red vs Blue plug-in end to end through the Server class and checks the text each player
 * receives. Each test gets a new temporary plugins folder and a server started on it. Players join
 * worlds, pick teams by chatting, kill each other and run commands. The said helper empties a
 * player's received list, so each check sees only the messages since the last check. member joins
 * a player in world, picks a team and empties the inbox before returning.
 */
package net.fenreza.redvsblue;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Drives the plug-in through the stand-in server, which loads it from plugin.yml.
 */
class RvBTest {
	/**
	 * JUnit gives each test a new empty folder, so teams and stats saved by one test never carry
	 * into another; the plug-in keeps its files in a subfolder named after it.
	 */
	@TempDir
	File plugins;
	Server server;

	@BeforeEach
	void start() throws Exception {
		// Constructing the Server enables the plug-in, so every test starts with it loaded and no
		// players online.
		server = new Server(plugins);
	}

	// What the player received since the last call, colour codes left out.
	static String said(Player player) {
		// The pattern drops the section sign and the one character after it, which is how
		// ChatColor codes are written; for example "§cRed" becomes "Red".
		String text = String.join("\n", player.received).replaceAll("\u00A7.", "");
		// Clearing means each call returns only what arrived since the previous one.
		player.received.clear();
		return text;
	}

	String run(Player player, String command) {
		server.dispatchCommand(player, command);
		return said(player);
	}

	Player member(String name, String team) {
		// Joining in world shows the team prompt, and chatting the team name answers it; the drain
		// then drops both so callers start with an empty inbox.
		Player player = server.join(name, "world");
		server.chat(player, team);
		said(player);
		return player;
	}

	@Test
	void startsOnEmptyFolderAndReadsTeamsAndStatsBack() throws Exception {
		Player alice = member("Alice", "blue");
		Player bob = member("Bob", "red");
		// The victim comes first and the killer second, so Alice kills Bob here.
		server.kill(bob, alice);
		// Stopping runs onDisable, which must have written the teams file checked next.
		server.stop();
		assertTrue(new File(plugins, "RedVsBlue/Teams.yml").isFile());

		// A new server over the same folder has to read the teams and stats back; players who
		// already have a team get no prompt when they rejoin.
		server = new Server(plugins);
		alice = server.join("Alice", "world");
		bob = server.join("Bob", "world");
		assertEquals("", said(alice));
		assertTrue(run(alice, "rvb team").contains("You are a member of the Blue team."));
		assertTrue(run(alice, "rvb team stats").contains("Kills: 1"));
		assertTrue(run(alice, "rvb player stats").contains("Kills: 1"));
		assertTrue(run(bob, "rvb team").contains("You are a member of the Red team."));
		assertTrue(run(bob, "rvb player stats").contains("Deaths: 1"));

		// A teams file without the stats sections still loads its teams.
		server.stop();
		// Only a Blue-Team list with Alice is written, with no stats sections.
		java.nio.file.Files.writeString(new File(plugins, "RedVsBlue/Teams.yml").toPath(), "Blue-Team:\n- Alice\n");
		server = new Server(plugins);
		alice = server.join("Alice", "world");
		assertTrue(run(alice, "rvb team stats").contains("Kills: 0"));
	}

	@Test
	void promptsOnlyInEnabledWorlds() {
		assertTrue(said(server.join("Alice", "world")).contains("Choose your PvP team!"));
		// Neither the nether nor the end shows the prompt; moving into world does.
		Player bob = server.join("Bob", "world_nether");
		server.changeWorld(bob, "world_the_end");
		assertEquals("", said(bob));
		server.changeWorld(bob, "world");
		assertTrue(said(bob).contains("Choose your PvP team!"));
	}

	@Test
	void teamIsChosenInChat() {
		Player alice = server.join("Alice", "world");
		server.changeWorld(alice, "world");
		Player bob = server.join("Bob", "world");
		said(alice);
		said(bob);
		// Before she chooses, Alice's chat is cancelled and answered only to her, so nothing is
		// broadcast to Bob.
		server.chat(alice, "hello");
		assertEquals("[RvB] [Red or Blue?]", said(alice));
		assertEquals("", said(bob));
		server.chat(alice, "Blue");
		assertEquals("[RvB] You joined team Blue!", said(alice));
		assertTrue(run(alice, "rvb team stats").contains("Players: 1"));
		// The team word is found inside a longer message regardless of case.
		server.chat(bob, "I pick red");
		assertTrue(said(bob).endsWith("You joined team Red!"));
		// With a team chosen, chat is no longer intercepted and reaches everyone as plain chat.
		server.chat(alice, "gg red");
		assertEquals("<Alice> gg red", said(bob));
		assertTrue(run(alice, "rvb team").contains("Blue team"));
	}

	@Test
	void killsAndDeathsCountAcrossTeamsOnly() {
		Player alice = member("Alice", "blue");
		Player carol = member("Carol", "blue");
		Player bob = member("Bob", "red");
		// Carol and Alice are both Blue, so this kill changes no count.
		server.kill(carol, alice);
		// A death with no killer counts for nobody, as Bob's single death afterwards shows.
		server.kill(bob, null);
		server.kill(bob, alice);
		String aliceStats = run(alice, "rvb player stats");
		assertTrue(aliceStats.contains("Kills: 1") && aliceStats.contains("Deaths: 0"));
		assertTrue(run(carol, "rvb player stats").contains("Deaths: 0"));
		assertTrue(run(bob, "rvb player stats").contains("Deaths: 1"));
		String blueStats = run(alice, "rvb team stats");
		assertTrue(blueStats.contains("Kills: 1") && blueStats.contains("Deaths: 0"));
		String redStats = run(bob, "rvb team stats");
		assertTrue(redStats.contains("Kills: 0") && redStats.contains("Deaths: 1"));
	}

	@Test
	void adminResetsNeedThePermission() {
		Player alice = member("Alice", "blue");
		Player bob = member("Bob", "red");
		// Bob is not op, so the reset gets no reply and Alice keeps her team.
		assertEquals("", run(bob, "redvsblueadmin reset player Alice"));
		assertTrue(run(alice, "rvb team").contains("Blue team"));

		alice.setOp(true);
		assertEquals("[RvB] Bob's profile successfully removed.", run(alice, "redvsblueadmin reset player Bob"));
		assertEquals("[RvB] You are not currently a member of any team.", run(bob, "rvb"));
		assertTrue(run(alice, "rvb team stats").contains("Players: 1"));

		// The console holds every permission.
		server.dispatchCommand(server.console, "redvsblueadmin reset teams");
		assertEquals("[RvB] You are not currently a member of any team.", run(alice, "rvb"));
		// Players: 1 after Alice rejoins shows the reset emptied the Blue team.
		member("Alice", "blue");
		assertTrue(run(alice, "rvb team stats").contains("Players: 1"));
	}

	@Test
	void rvbShowsTeamStatsAndOnlineList() {
		Player zed = server.join("Zed", "world_nether");
		assertEquals("[RvB] You are not currently a member of any team.", run(zed, "rvb"));
		Player alice = member("Alice", "blue");
		// Dave stays a Blue member after quitting, so he counts in the team's players but not in
		// the online list.
		server.quit(member("Dave", "blue"));
		member("Bob", "red");
		assertTrue(run(alice, "rvb").startsWith("[RvB] ======Red vs Blue Commands======"));
		// redvsblue answers as rvb does.
		assertEquals("[RvB] You are a member of the Blue team.", run(alice, "redvsblue team"));
		assertTrue(run(alice, "rvb team stats").contains("Players: 2"));
		assertEquals("[RvB] ======Online Blue Team Players======\n        Alice", run(alice, "rvb team list"));
		String stats = run(alice, "rvb player stats");
		assertTrue(stats.startsWith("[RvB] ======Alice's Stats======") && stats.endsWith("Losses: 0"));
	}

	@Test
	void leadKillsNamesTheLeader() {
		Player alice = member("Alice", "blue");
		Player bob = member("Bob", "red");
		assertEquals("[RvB] There have been no kills.", run(alice, "rvb lead kills"));
		server.kill(bob, alice);
		assertEquals("[RvB] Alice: 1 kills", run(bob, "rvb lead kills"));
	}

	@Test
	void teamChatReachesOnlineTeammatesOnly() {
		Player alice = member("Alice", "blue");
		server.quit(member("Dave", "blue"));
		Player carol = member("Carol", "blue");
		Player bob = member("Bob", "red");
		Player zed = server.join("Zed", "world_nether");
		// Team chat reaches the sender too and ends with a space; Bob is Red and Dave is offline.
		server.dispatchCommand(carol, "blue hello all");
		assertEquals("[Blue] <Carol> hello all ", said(alice));
		assertEquals("[Blue] <Carol> hello all ", said(carol));
		assertEquals("", said(bob));
		assertEquals("[RvB] You do not belong to the Red team.", run(alice, "red hi"));
		assertEquals("[RvB] You do not belong to the Blue team.", run(zed, "blue hi"));

		// A bare team command gives no reply but turns the sender's later plain chat into team
		// chat.
		assertEquals("", run(alice, "blue"));
		server.chat(alice, "hi team");
		assertEquals("[Blue] <Alice> hi team ", said(carol));
		assertEquals("", said(bob) + said(zed));
	}
}
