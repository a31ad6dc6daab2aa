/*
 * Exercises the plugin's commands in process: before each test a new Server loads the plugin over
 * a fresh temporary folder and puts operator p1 at start and non-operator p2 at away. Tests
 * dispatch commands as p1, often after leaveAndRun has moved p1 to away, then compare player
 * locations or the messages each Player has collected. Persistence is checked by calling start
 * again over the same folder.
 */
package com.melranex.basicwarps;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class basicwarpsTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private final Location start = new Location(new World("world"), 1, 64, 2), away = new Location(new World("nether"), 5, 70, 6);
	private Server server;
	private Player p1, p2;

	@Before
	public void start() throws Exception{
		server = new Server(folder.getRoot());
		p1 = server.join("p1", "world", 1, 64, 2);
		p2 = server.join("p2", "nether", 5, 70, 6);
		p1.op = true;
	}

	private void run(String label, String... args){
		server.dispatch(p1, label, args);
	}

	private void leaveAndRun(String label, String... args){
		// join reuses the existing p1 object through computeIfAbsent and only teleports it to
		// away's coordinates, so later checks on p1 still see the same player.
		server.join("p1", "nether", 5, 70, 6);
		run(label, args);
	}

	@Test
	public void tphAndTp(){
		run("tph", "p2");
		assertEquals(start, p2.getLocation());
		leaveAndRun("tp", "p2");
		assertEquals(start, p1.getLocation());
	}

	@Test
	public void setwarpThenWarp(){
		run("setwarp", "spawn");
		leaveAndRun("warp", "spawn");
		assertEquals(start, p1.getLocation());
	}

	@Test
	public void sethomeThenHome(){
		run("sethome");
		leaveAndRun("home");
		assertEquals(start, p1.getLocation());
	}

	@Test
	public void restartKeepsWarpsAndHomes() throws Exception{
		run("setwarp", "spawn");
		run("sethome");
		// This builds a new Server and plugin on the same folder without calling onDisable, so the
		// home and warp must already be on disk to come back; p1 and p2 become new objects at
		// their starting spots.
		start();
		leaveAndRun("home");
		assertEquals(start, p1.getLocation());
		leaveAndRun("sethome");
		run("warp", "spawn");
		assertEquals(start, p1.getLocation());
		// The home was overwritten at away, so home now leads there, not to start.
		run("home");
		assertEquals(away, p1.getLocation());
	}

	@Test
	public void refusals(){
		// Plugin replies carry this colour code and prefix, while the Server's own "Unknown
		// command." reply has neither.
		String red = ChatColor.RED + "[BasicWarps] ";
		// p2 is not an operator, so its permission check fails.
		server.dispatch(p2, "tp", "p1");
		run("tp");
		run("tp", "nobody");
		run("setwarp");
		run("warp", "nowhere");
		run("home");
		// An anonymous sender takes the interface defaults: it holds every permission and prints
		// its replies, so they reach neither list; p2 is still asserted at away.
		server.dispatch(new org.bukkit.command.CommandSender(){}, "tp", "p2");
		// The reply here is expected to come from Server itself, because the label is expected to
		// be missing from plugin.yml's commands.
		run("fly");
		assertEquals(away, p2.getLocation());
		assertEquals(start, p1.getLocation());
		assertEquals(List.of(red + "Invalid Permissions!"), p2.messages);
		assertEquals(List.of(red + "Specify Player!", red + "Player Not Found!", red + "Please specify a warp name.", red + "Unknown Warp!", red + "Home Not Set!", "Unknown command."), p1.messages);
	}
}
