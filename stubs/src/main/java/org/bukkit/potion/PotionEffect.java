// Stand-in for the Bukkit API, which no reachable registry serves: an effect for a number of ticks.
package org.bukkit.potion;

public record PotionEffect(PotionEffectType type, int duration, int amplifier) {
}
