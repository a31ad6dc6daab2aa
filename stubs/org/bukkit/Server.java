// Stand-in for a Minecraft server, started as the README says: loads the plugin and runs standard input's lines.
package org.bukkit;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Loads plugin.yml, enables its main class, then runs standard-input lines as joins, ops or
 * commands until input ends.
 */
public class Server {
	public final JavaPlugin plugin;
	private final Map<?, ?> commands;
	private final Map<String, Player> players = new HashMap<>();

	public Server(File folder) throws Exception{
		Map<String, ?> yml = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		commands = (Map<?, ?>)yml.get("commands");
		plugin = (JavaPlugin)Class.forName((String)yml.get("main")).getConstructor().newInstance();
		String name = (String)yml.get("name");
		plugin.init(new PluginDescriptionFile(name, String.valueOf(yml.get("version"))), new File(folder, "plugins/" + name));
		Bukkit.server = this;
		plugin.onEnable();
	}

	public Player getPlayer(String name){
		return players.get(name);
	}

	/**
	 * Any name yields a new World here, unlike Bukkit, which returns null for an unloaded world.
	 */
	public World getWorld(String name){
		return new World(name);
	}

	public Player join(String name, String world, double x, double y, double z){
		Player player = players.computeIfAbsent(name, Player::new);
		player.teleport(new Location(getWorld(world), x, y, z));
		return player;
	}

	public void dispatch(CommandSender sender, String label, String... args){
		if(commands.containsKey(label)){
			plugin.onCommand(sender, new Command(label), label, args);
		}else{
			sender.sendMessage("Unknown command.");
		}
	}

	public static void main(String[] args) throws Exception{
		Server server = new Server(new File("."));
		Scanner in = new Scanner(System.in);
		while(in.hasNextLine()){
			try{
				String[] words = in.nextLine().trim().split("\\s+");
				CommandSender sender = words[0].equals("console") ? new CommandSender(){} : server.getPlayer(words[0]);
				if(words[0].equals("join")){
					server.join(words[1], words[2], Double.parseDouble(words[3]), Double.parseDouble(words[4]), Double.parseDouble(words[5]));
				}else if(words[0].equals("op")){
					server.getPlayer(words[1]).op = true;
				}else if(sender != null && words.length > 1){
					server.dispatch(sender, words[1], Arrays.copyOfRange(words, 2, words.length));
				}else{
					System.out.println("Unknown line.");
				}
			}catch(RuntimeException e){
				System.out.println("Error: " + e);
			}
		}
		server.plugin.onDisable();
	}
}
