// Stand-in for the Bukkit API; the defaults are the console's.
package org.bukkit.command;

public interface CommandSender {
	default void sendMessage(String message){
		System.out.println(message);
	}

	default boolean hasPermission(String node){
		return true;
	}
}
