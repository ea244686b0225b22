// Stand-in for a Bukkit server: loads the plugin named by plugin.yml on the class path, and its
// main plays a creeper's blast and a hit on it through the plugin manager.
package org.bukkit;

import java.io.File;

import org.bukkit.entity.Creeper;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.ExplosionPrimeEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.Vector;

public class Server {
	private PluginManager pluginManager = new PluginManager();

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	/**
	 * Loads the one plugin named by the class path's plugin.yml and enables it at once; a Bukkit
	 * server loads each plugin jar in its plugins folder.
	 */
	public JavaPlugin loadPlugin() throws Exception {
		new File("plugins").mkdir();
		PluginDescriptionFile description = new PluginDescriptionFile(Server.class
				.getClassLoader().getResourceAsStream("plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain())
				.getDeclaredConstructor().newInstance();
		plugin.init(this, description);
		plugin.onEnable();
		return plugin;
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server();
		JavaPlugin plugin = server.loadPlugin();
		World world = new World("world");
		Player player = new Player(world, 0, 64, 0);
		Creeper creeper = new Creeper(world, 2, 64, 0);
		creeper.setTarget(player);
		ExplosionPrimeEvent prime = new ExplosionPrimeEvent(creeper);
		server.getPluginManager().callEvent(prime);
		Vector velocity = player.getVelocity();
		System.out.printf("Blast went off: %s%nCreeper rides the player: %s%nPlayer velocity: %s, %s, %s%n"
				+ "Player health: %s%nPlayer chat: %s%n", !prime.isCancelled(), player.getPassenger() == creeper,
				velocity.getX(), velocity.getY(), velocity.getZ(), player.getHealth(), player.chat);
		server.getPluginManager().callEvent(new EntityDamageByEntityEvent(creeper));
		System.out.println("Hit, the creeper still rides: " + creeper.isInsideVehicle());
		plugin.onDisable();
	}
}
