// Stand-in for the Bukkit API, which no reachable registry serves: an online player with permissions and effects.
package org.bukkit.entity;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Player extends CommandSender {

	private final Collection<String> permissions;
	private final Map<PotionEffectType, PotionEffect> effects = new HashMap<>();

	public Player(String name, Collection<String> permissions) {
		super(name);
		this.permissions = permissions;
	}

	public String getName() {
		return name;
	}

	/**
	 * Only the permissions listed at join count here, whereas Bukkit also grants them through op
	 * status and plugin.yml defaults.
	 */
	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}

	public boolean addPotionEffect(PotionEffect effect, boolean force) {
		effects.put(effect.type(), effect);
		Bukkit.getServer().print(name, "gains " + effect);
		return true;
	}

	public void removePotionEffect(PotionEffectType type) {
		if (effects.remove(type) != null) {
			Bukkit.getServer().print(name, "loses " + type);
		}
	}
}
