// Stand-in for the Bukkit API, which no reachable registry serves: the class a plugin's main class extends.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;

public class JavaPlugin {

	private final Map<String, PluginCommand> commands = new HashMap<>();
	private File dataFolder;
	private FileConfiguration config;

	public void init(File dataFolder, Collection<?> commandNames) {
		this.dataFolder = dataFolder;
		for (Object name : commandNames) {
			commands.put(name.toString(), new PluginCommand());
		}
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public PluginCommand getCommand(String name) {
		return commands.get(name);
	}

	public FileConfiguration getConfig() {
		// This stub reads only the data folder's file, whereas Bukkit also sets the jar's own
		// config.yml as defaults.
		if (config == null) {
			config = new FileConfiguration(new File(dataFolder, "config.yml"));
		}
		return config;
	}

	public void saveConfig() {
		getConfig().save();
	}
}
