/*
 * Static entry point that other code uses to toggle a player's invisibility, with the same steps
 * as the command but using the api message keys. The constructor must run before toggleVanish,
 * because it stores the plugin whose config supplies the messages; Main does this in onEnable.
 * State sits in one static map shared by all callers.
 */
package oblanor.BetterVanish.api;

import java.util.HashMap;

import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

import oblanor.BetterVanish.Main;

public class VanishAPI {

	static HashMap<Player, Boolean> isVanished = new HashMap<>();

	private static Main mainclass;

	public VanishAPI(Main mainplugin) {
		mainclass = mainplugin;
	}

	public static void toggleVanish(Player p) {

		if(isVanished.containsKey(p)) {

			if(isVanished.get(p)) {
				isVanished.put(p, false);

				String disabledMessage = mainclass.getConfig().getString("messages.api.vanish.disabled").replaceAll("(&([a-f0-9]))", "§$2").replaceAll("%player%", p.getName());

				p.removePotionEffect(PotionEffectType.INVISIBILITY);
				p.sendMessage(disabledMessage);

				// Removing the key rather than keeping false means the next call takes the enable
				// path again.
				isVanished.remove(p);

			} else {

				isVanished.put(p, true);

				String enabledMessage = mainclass.getConfig().getString("messages.api.vanish.enabled").replaceAll("(&([a-f0-9]))", "§$2").replaceAll("%player%", p.getName());
				p.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, 2400000, 0), true);
				p.sendMessage(enabledMessage);

			}
		} else {

			isVanished.put(p, true);

			String enabledMessage = mainclass.getConfig().getString("messages.api.vanish.enabled").replaceAll("(&([a-f0-9]))", "§$2").replaceAll("%player%", p.getName());
			p.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, 2400000, 0), true);
			p.sendMessage(enabledMessage);
		}

	}

}
