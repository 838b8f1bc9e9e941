// Stand-in for a Bukkit server, which no reachable registry serves: enables the plugin that plugin.yml names and runs typed lines.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

	private final PrintStream out;
	private final Map<String, Player> players = new HashMap<>();
	private final JavaPlugin plugin;

	public Server(File root, PrintStream out) throws Exception {
		this.out = out;
		Bukkit.server = this;
		Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(new File(root, "plugins/" + description.get("name")), ((Map<?, ?>) description.get("commands")).keySet());
		plugin.onEnable();
		out.println("Enabled " + description.get("name"));
	}

	/**
	 * Names match exactly in this stub, whereas Bukkit's getPlayer falls back to a
	 * case-insensitive prefix of an online player's name.
	 */
	public Player getPlayer(String name) {
		return players.get(name);
	}

	public void print(String name, String text) {
		out.println("[" + name + "] " + text);
	}

	public void handle(String line) {
		String[] words = line.trim().split("\\s+");
		if (words.length < 2) {
			return;
		}
		if (words[0].equals("join")) {
			players.put(words[1], new Player(words[1], Arrays.asList(words).subList(2, words.length)));
			return;
		}
		CommandSender sender = words[0].equals("console") ? new CommandSender("console") : players.get(words[0]);
		PluginCommand command = plugin.getCommand(words[1].substring(1));
		if (sender == null || command == null) {
			out.println("Unknown player or command: " + line);
			return;
		}
		try {
			command.execute(sender, words[1].substring(1), Arrays.copyOfRange(words, 2, words.length));
		} catch (RuntimeException e) {
			sender.sendMessage("An internal error occurred while attempting to perform this command: " + e);
		}
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("."), new PrintStream(System.out, true, "UTF-8"));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null; ) {
			server.handle(line);
		}
		server.plugin.onDisable();
	}
}
