// Stand-in for the Bukkit API, which no reachable registry serves: what runs a plugin's command.
package org.bukkit.command;

public interface CommandExecutor {

	boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args);
}
