/*
 * Plugin entry point: on enable it binds the vanish command to a Vanish executor, gives VanishAPI
 * the plugin it reads its config from, and registers default message templates.
 */
package oblanor.BetterVanish;

import org.bukkit.plugin.java.JavaPlugin;

import oblanor.BetterVanish.api.VanishAPI;

public class Main extends JavaPlugin{

	public void onEnable() {
		// register vanish commands
		getCommand("vanish").setExecutor(new Vanish(this));
		// give the API its plugin
		new VanishAPI(this);

		
		loadYamls();
	}

	public void onDisable() {

	}

	private void loadYamls() {
		getConfig().addDefault("messages.plugin.vanish.enabled", "Vanish Enabled For: %player%");
		getConfig().addDefault("messages.plugin.vanish.disabled", "Vanish Disabled For: %player%");
		
		getConfig().addDefault("messages.api.vanish.enabled", "Vanish Enabled For: %player%");
		getConfig().addDefault("messages.api.vanish.disabled", "Vanish Disabled For: %player%");

		// Copying defaults and then saving writes any missing message keys into the config file,
		// where they can be edited.
		getConfig().options().copyDefaults(true);
		saveConfig();
		
	}


}
