/*
 * Handles the vanish command by toggling invisibility on the sender or, given a name, on another
 * online player. Each toggle reads the player's entry in isVanished, flips it, adds or removes the
 * potion effect and sends the configured message. The map belongs to this executor and is separate
 * from VanishAPI's static map.
 */
package oblanor.BetterVanish;

import java.util.HashMap;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Vanish implements CommandExecutor {

	/**
	 * A true entry means vanished. Disabling removes the key, so an absent key means visible and
	 * the next toggle enables.
	 */
	HashMap<Player, Boolean> isVanished = new HashMap<>();

	private Main mainclass;

	public Vanish(Main mainplugin) {
		this.mainclass = mainplugin;
	}

	/**
	 * Toggles the sender's own state and messages only that player.
	 */
	private void toggleVanish(Player p) {

		if(isVanished.containsKey(p)) {

			if(isVanished.get(p)) {
				isVanished.put(p, false);

				// Turns colour codes such as &a into §a (digits and a to f only), then fills in
				// the name, so "&aVanish Disabled For: %player%" becomes "§aVanish Disabled For: "
				// plus the player's name.
				String disabledMessage = mainclass.getConfig().getString("messages.plugin.vanish.disabled").replaceAll("(&([a-f0-9]))", "§$2").replaceAll("%player%", p.getName());

				p.removePotionEffect(PotionEffectType.INVISIBILITY);
				p.sendMessage(disabledMessage);

				isVanished.remove(p);

			} else {

				isVanished.put(p, true);

				String enabledMessage = mainclass.getConfig().getString("messages.plugin.vanish.enabled").replaceAll("(&([a-f0-9]))", "§$2").replaceAll("%player%", p.getName());
				// Duration is in ticks: 2400000 at 20 ticks a second is 120000 seconds, about 33
				// hours. Amplifier 0 is level I, and true forces it over any existing
				// invisibility.
				p.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, 2400000, 0), true);
				p.sendMessage(enabledMessage);

			}
		} else {

			isVanished.put(p, true);

			String enabledMessage = mainclass.getConfig().getString("messages.plugin.vanish.enabled").replaceAll("(&([a-f0-9]))", "§$2").replaceAll("%player%", p.getName());
			p.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, 2400000, 0), true);
			p.sendMessage(enabledMessage);
		}

	}

	/**
	 * Same toggle applied to the target, with the identical message sent to both target and
	 * sender, so it arrives twice when they are the same player.
	 */
	private void toggleVanish(Player sender,Player target) {

		if(isVanished.containsKey(target)) {

			if(isVanished.get(target)) {
				isVanished.put(target, false);

				String disabledMessage = mainclass.getConfig().getString("messages.plugin.vanish.disabled").replaceAll("(&([a-f0-9]))", "§$2").replaceAll("%player%", target.getName());

				target.removePotionEffect(PotionEffectType.INVISIBILITY);
				target.sendMessage(disabledMessage);
				sender.sendMessage(disabledMessage);

				isVanished.remove(target);

			} else {

				isVanished.put(target, true);

				String enabledMessage = mainclass.getConfig().getString("messages.plugin.vanish.enabled").replaceAll("(&([a-f0-9]))", "§$2").replaceAll("%player%", target.getName());
				target.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, 2400000, 0), true);
				target.sendMessage(enabledMessage);
				sender.sendMessage(enabledMessage);

			}
		} else {

			isVanished.put(target, true);

			String enabledMessage = mainclass.getConfig().getString("messages.plugin.vanish.enabled").replaceAll("(&([a-f0-9]))", "§$2").replaceAll("%player%", target.getName());
			target.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, 2400000, 0), true);
			target.sendMessage(enabledMessage);
			sender.sendMessage(enabledMessage);
		}

	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {

		if (!(sender instanceof Player)) {
			sender.sendMessage(ChatColor.DARK_RED + "You must be a player to perform this command!");
		} else {

			Player p = (Player) sender;

			// With no arguments the sender toggles themselves and needs the base permission. Any
			// argument switches to the others permission, and only args[0] is used.
			if (args.length == 0) {             
				if(p.hasPermission("bettervanish.commands.vanish")) {
					toggleVanish(p);
				} else {
					p.sendMessage(ChatColor.RED + "You do not have the permission to do this");
				}


			} else {

				if(p.hasPermission("bettervanish.commands.vanish.others")) {
					Player target = Bukkit.getServer().getPlayer(args[0]);
					if(target == null) {
						p.sendMessage(ChatColor.RED + "That player is not online");
					} else {
						toggleVanish(p, target);
					}
				} else {
					p.sendMessage(ChatColor.RED + "You do not have the permission to do this");
				}



			}
		}


		// Always returns true, so Bukkit never shows the command's usage text, even to console
		// senders.
		return true;
	}

}
