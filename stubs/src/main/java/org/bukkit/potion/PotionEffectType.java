// Stand-in for the Bukkit API, which no reachable registry serves: the kinds of potion effect used.
package org.bukkit.potion;

public enum PotionEffectType {
	INVISIBILITY
}
