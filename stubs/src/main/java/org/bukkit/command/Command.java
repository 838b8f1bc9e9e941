// Stand-in for the Bukkit API, which no reachable registry serves: a command the server knows.
package org.bukkit.command;

public class Command {
}
