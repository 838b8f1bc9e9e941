/*
 * Drives the plugin through the stub Server and checks everything it prints. Each test calls run,
 * which builds a fresh server on a JUnit temporary folder, enables the plugin and then feeds it
 * typed lines such as "join Steve permission" or "Steve /vanish". Enabling also writes config.yml,
 * so ownerConfig must run before run for an edited message to be read. run must also come before
 * any use of server, since the field stays null until then.
 */
package oblanor.BetterVanish;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import oblanor.BetterVanish.api.VanishAPI;

class VanishTest {

	/**
	 * Printed when the plugin applies invisibility, as the PotionEffect record renders itself;
	 * each use puts the bracketed player name in front.
	 */
	static final String GAINS = " gains PotionEffect[type=INVISIBILITY, duration=2400000, amplifier=0]\n";
	/**
	 * A single-quoted YAML message with & colour codes and the %player% placeholder. The expected
	 * outputs show &a and &9 becoming § codes while &l is left as typed.
	 */
	static final String OWNER = "'&aHi &l&9%player%'\n";

	@TempDir
	Path root;
	ByteArrayOutputStream out = new ByteArrayOutputStream();
	Server server;

	private String run(String... lines) throws Exception {
		server = new Server(root.toFile(), new PrintStream(out, true, "UTF-8"));
		// Drops the line the constructor prints on enabling, so results begin with the first typed
		// line's output.
		out.reset();
		for (String line : lines) {
			server.handle(line);
		}
		return out.toString("UTF-8");
	}

	private Path ownerConfig(String section) throws Exception {
		Files.createDirectories(root.resolve("plugins/BetterVanish"));
		// Writes only the enabled message under the given section, leaving the disabled message
		// and the other section for the plugin's defaults to fill in.
		return Files.writeString(root.resolve("plugins/BetterVanish/config.yml"), "messages:\n  " + section + ":\n    vanish:\n      enabled: " + OWNER);
	}

	@Test
	void enablingWritesTheMessagesAndKeepsEditedOnes() throws Exception {
		Path config = ownerConfig("plugin");
		run();
		// The edited message keeps its text and quoting, and only the missing keys are added with
		// their default texts.
		assertEquals("messages:\n  plugin:\n    vanish:\n      enabled: " + OWNER + "      disabled: 'Vanish Disabled For: %player%'\n"
				+ "  api:\n    vanish:\n      enabled: 'Vanish Enabled For: %player%'\n      disabled: 'Vanish Disabled For: %player%'\n",
				Files.readString(config));
	}

	@Test
	void vanishTogglesTheSender() throws Exception {
		// The third /vanish turns vanish on again, showing that the state flips on every call.
		// Alex joined with no permissions and is refused.
		assertEquals("[Steve]" + GAINS + "[Steve] Vanish Enabled For: Steve\n[Steve] loses INVISIBILITY\n[Steve] Vanish Disabled For: Steve\n"
				+ "[Steve]" + GAINS + "[Steve] Vanish Enabled For: Steve\n[Alex] §cYou do not have the permission to do this\n",
				run("join Steve bettervanish.commands.vanish", "join Alex", "Steve /vanish", "Steve /vanish", "Steve /vanish", "Alex /vanish"));
	}

	@Test
	void vanishTogglesANamedPlayer() throws Exception {
		// Toggling another player messages both the target and the sender. Alex holds only the
		// self permission, and Bob never joined.
		assertEquals("[Alex]" + GAINS + "[Alex] Vanish Enabled For: Alex\n[Steve] Vanish Enabled For: Alex\n[Alex] loses INVISIBILITY\n"
				+ "[Alex] Vanish Disabled For: Alex\n[Steve] Vanish Disabled For: Alex\n[Alex] §cYou do not have the permission to do this\n[Steve] §cThat player is not online\n",
				run("join Steve bettervanish.commands.vanish.others", "join Alex bettervanish.commands.vanish", "Steve /vanish Alex", "Steve /vanish Alex", "Alex /vanish Steve", "Steve /vanish Bob"));
	}

	@Test
	void consoleIsRefused() throws Exception {
		assertEquals("[console] §4You must be a player to perform this command!\n", run("console /vanish"));
	}

	@Test
	void ownerMessagesGetColoursAndThePlayer() throws Exception {
		ownerConfig("plugin");
		assertEquals("[Steve]" + GAINS + "[Steve] §aHi &l§9Steve\n", run("join Steve bettervanish.commands.vanish", "Steve /vanish"));
	}

	@Test
	void apiTogglesWithItsOwnMessages() throws Exception {
		ownerConfig("api");
		run("join Steve");
		// Goes through the API rather than a command, so no permission is needed. Only the api
		// section's enabled message is overridden, so disabling still prints the default.
		VanishAPI.toggleVanish(server.getPlayer("Steve"));
		VanishAPI.toggleVanish(server.getPlayer("Steve"));
		assertEquals("[Steve]" + GAINS + "[Steve] §aHi &l§9Steve\n[Steve] loses INVISIBILITY\n[Steve] Vanish Disabled For: Steve\n", out.toString("UTF-8"));
	}
}
