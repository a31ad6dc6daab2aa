/*
 * A Bukkit plugin that gives players teleport commands: go to another player, bring a player to
 * you, use named warps, and set and use a personal home. onEnable writes the bundled default
 * config to disk. onCommand matches the command name against a chain of independent if blocks, and
 * each block checks a permission and then the argument count. Warps and homes share the plugin's
 * one config file under world, x, y and z subkeys, and each set command saves the file straight
 * away. Senders that are not players are refused before any command runs.
 */
package com.melranex.basicwarps;

import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class basicwarps extends JavaPlugin {
	/**
	 * This shared server logger is only used for the enable and disable messages.
	 */
	public final Logger log = Logger.getLogger("Minecraft");
	
	public void onEnable(){
		PluginDescriptionFile pdFile = getDescription();
		this.log.info(pdFile.getName() + " v" + pdFile.getVersion() + " has been enabled!");
		// copyDefaults(true) followed by saveConfig writes any default keys from the bundled
		// config into the file on disk before values are read.
		getConfig().options().copyDefaults(true);
		saveConfig();
		String motd = getConfig().getString("MOTD");
		motd.replaceAll("@red@", "" + ChatColor.RED);
		
	}
	
	public void onDisable(){
		PluginDescriptionFile pdFile = getDescription();
		this.log.info(pdFile.getName() + " v" + pdFile.getVersion() + " has been disabled!");
	}
	
	/**
	 * Every path returns true, so the server never shows the command's usage text. An argument
	 * count other than the expected one quietly does nothing.
	 */
	public boolean onCommand(CommandSender sender, Command cmd,String commandLabel,String[] args){
		// The casts to Player in the blocks below depend on this early return.
		if(!(sender instanceof Player)){
			sender.sendMessage(ChatColor.RED + "[BasicWarps] Players Only!");
			return true;
		}
		if(cmd.getName().equalsIgnoreCase("tp")){
			if(!sender.hasPermission("bw.tp")){
				sender.sendMessage(ChatColor.RED + "[BasicWarps] Invalid Permissions!");
			}else{
			if(args.length == 0){
				sender.sendMessage(ChatColor.RED + "[BasicWarps] Specify Player!");
			}else if(args.length == 1){
				Player player = (Player) sender;
				// getPlayer looks up an online player by name and gives null when no one matches.
				Player tplayer = Bukkit.getServer().getPlayer(args[0]);
				if(tplayer == null){
					sender.sendMessage(ChatColor.RED + "[BasicWarps] Player Not Found!");
				}else{
					player.teleport(tplayer.getLocation());
				}
				
			}
			}
		}
		if(cmd.getName().equalsIgnoreCase("tph")){
			if(!sender.hasPermission("bw.tph")){
				sender.sendMessage(ChatColor.RED + "[BasicWarps] Invalid Permissions!");
			}else{
			if(args.length == 0){
				sender.sendMessage(ChatColor.RED + "[BasicWarps] Please Specify a Player!");
			}else if(args.length == 1){
				Player player = (Player) sender;
				Player tplayer = Bukkit.getServer().getPlayer(args[0]);
				if(tplayer == null){
					sender.sendMessage(ChatColor.RED + "[BasicWarps] Player Not Found!");
				}else{
					// This is the reverse of tp: the named player is moved to the sender's
					// location.
					tplayer.teleport(player.getLocation());
				}
				
			}
			}
		}
		if(cmd.getName().equalsIgnoreCase("setwarp")){
			if(!sender.hasPermission("bw.set")){
				sender.sendMessage(ChatColor.RED + "[BasicWarps] Invalid Permissions!");
			}else{
			if(args.length == 0){
				sender.sendMessage(ChatColor.RED + "[BasicWarps] Please specify a warp name.");
			}else if(args.length == 1){
				Player player = (Player)sender;
				// Only the world name and coordinates are stored, so yaw and pitch are not kept.
				// For example, a warp "spawn" set at x 10.5 writes spawn.world, spawn.x = 10.5,
				// spawn.y and spawn.z. Setting an existing name overwrites it.
				getConfig().set(args[0] + ".world", player.getLocation().getWorld().getName());
				getConfig().set(args[0] + ".x", player.getLocation().getX());
				getConfig().set(args[0] + ".y", player.getLocation().getY());
				getConfig().set(args[0] + ".z", player.getLocation().getZ());
				saveConfig();
				sender.sendMessage(ChatColor.GREEN + "[BasicWarps] Warp Set By The Name Of: " + args[0]);
			}
			}
		}
		if(cmd.getName().equalsIgnoreCase("warp")){
			if(!sender.hasPermission("bw.warp")){
				sender.sendMessage(ChatColor.RED + "[BasicWarps] Invalid Permissions!");
			}else{
			if(args.length == 0){
				sender.sendMessage(ChatColor.RED + "[BasicWarps] Specify a Warp!");
			}else if(args.length == 1){
				FileConfiguration config = this.getConfig();
				// A warp counts as known when the key with its world resolves to a non-null
				// string.
				if(config.getString(args[0] + ".world") == null){
					sender.sendMessage(ChatColor.RED + "[BasicWarps] Unknown Warp!");
				}else{
					Player player = (Player)sender;
					String worldname = config.getString(args[0] + ".world");
					World w = Bukkit.getServer().getWorld(worldname);
					// Once the world key is present, the coordinates are read with getDouble,
					// which gives 0 for a missing key.
					double x = config.getDouble(args[0] + ".x");
					double y = config.getDouble(args[0] + ".y");
					double z = config.getDouble(args[0] + ".z");
					player.teleport(new Location(w,x,y,z));
				}
			}
			}
		}
		if(cmd.getName().equalsIgnoreCase("sethome")){
			if(!sender.hasPermission("bw.sethome")){
				sender.sendMessage(ChatColor.RED + "[BasicWarps] Invalid Permissions!");
			}else{
			// sethome takes no arguments. With one or more arguments nothing happens and no
			// message is sent.
			if(args.length == 0){
				FileConfiguration config = this.getConfig();
				Player player = (Player)sender;
				// Homes are stored under the player name plus ".home", so a player named Alex
				// writes Alex.home.world, Alex.home.x and so on. This keeps them apart from a warp
				// named Alex, which uses Alex.world.
				config.set(player.getName() + ".home.world", player.getLocation().getWorld().getName());
				config.set(player.getName() + ".home.x", player.getLocation().getX());
				config.set(player.getName() + ".home.y", player.getLocation().getY());
				config.set(player.getName() + ".home.z", player.getLocation().getZ());
				saveConfig();
				sender.sendMessage(ChatColor.GREEN + "[BasicWarps] Home Set!");
				
			}
			}
		}
		if(cmd.getName().equalsIgnoreCase("home")){
			if(!sender.hasPermission("bw.home")){
				sender.sendMessage(ChatColor.RED + "[BasicWarps] Invalid Permissions!");
			}else{
				// The home command ignores any arguments given.
				Player player = (Player)sender;
				FileConfiguration config = this.getConfig();
				String worldname = config.getString(player.getName() + ".home.world");
				if(worldname == null){
					sender.sendMessage(ChatColor.RED + "[BasicWarps] Home Not Set!");
					// Returning early skips the teleport when the player has never saved a home.
					return true;
				}
				World w = Bukkit.getServer().getWorld(worldname);
				double x = config.getDouble(player.getName() + ".home.x");
				double y = config.getDouble(player.getName() + ".home.y");
				double z = config.getDouble(player.getName() + ".home.z");
				player.teleport(new Location(w,x,y,z));
			}
		}
		return true;
	}
}
