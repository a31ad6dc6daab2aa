// Stand-in for the Bukkit API: an operator holds every permission, anyone else none.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
	private final String name;
	private Location location;
	public boolean op;
	public final List<String> messages = new ArrayList<>();

	public Player(String name){
		this.name = name;
	}

	public void sendMessage(String message){
		messages.add(message);
		System.out.println("[" + name + "] " + message);
	}

	public boolean hasPermission(String node){
		// The node is ignored, so op alone decides, unlike Bukkit, which checks the node.
		return op;
	}

	public String getName(){
		return name;
	}

	public Location getLocation(){
		return location;
	}

	public void teleport(Location location){
		this.location = location;
		System.out.println(name + " is at " + location.getWorld().getName() + " " + location.getX() + " " + location.getY() + " " + location.getZ());
	}
}
