// Stand-in for the Bukkit API, which no reachable registry serves: whoever runs a command; prints what it is sent.
package org.bukkit.command;

import org.bukkit.Bukkit;

public class CommandSender {

	protected final String name;

	public CommandSender(String name) {
		this.name = name;
	}

	public void sendMessage(String message) {
		Bukkit.getServer().print(name, message);
	}
}
