/*
 * Plugin entry point: it registers the creeper listener and loads "key: value" settings from
 * plugins/Tossers/Tossers.cfg into package-private fields that the listener reads on each event.
 * It counts the recognised keys and rewrites the file when fewer or more than six were read, so
 * missing keys come back with their current values. A missing directory is created and filled with
 * the defaults.
 */
package com.renvilor.tossers;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;

import javax.lang.model.type.NullType;

import org.bukkit.plugin.java.JavaPlugin;

public class Tossers extends JavaPlugin {

	TosserEntityListener creeperListener = new TosserEntityListener(this);

	String configDir = "plugins/Tossers";
	String configFile = "Tossers.cfg";
	/**
	 * Defaults that stay in place when a key is absent or fails to parse; multiplyer caps each
	 * random velocity part.
	 */
	long multiplyer = 2;
	int damage = 1;
	/**
	 * The chance, out of 100, that a creeper mounts its target.
	 */
	long percentage = 100;
	boolean doMessage = true;
	boolean allWorlds = true;
	String message = "Om nom nom!";
	
	/**
	 * Each recognised line that parses adds one, duplicates included; values_total matches the six
	 * keys writeConfig writes.
	 */
	int values_read = 0;
	int values_total = 6;
	
	/**
	 * Only the keys (world names) are used, to test membership; the values are always null, and
	 * the map is checked only when allWorlds is false.
	 */
	HashMap<String, NullType> worldsHash = new HashMap<String, NullType>();

	public void onDisable() {

	}

	/**
	 * Overwrites the file with the current fields in the format onEnable parses, writing Worlds as
	 * ALL or as comma-joined names; without the directory the IOException is only logged.
	 */
	public void writeConfig() {
		try {
			FileWriter fstream = new FileWriter(configDir + "/" + configFile);
			BufferedWriter out = new BufferedWriter(fstream);
			out.append("TossMultiplyer: " + multiplyer + "\n");
			out.append("TossPercentage: " + percentage + "\n");
			out.append("CreeperDamage: " + damage + "\n");
			out.append("SaySomething: " + doMessage + "\n");
			out.append("Message: " + message + "\n");
			out.append("# Comma separated list, ie: main, somewhere_else, DOOMFIST\n");
			out.append("Worlds: " + (allWorlds ? "ALL" : String.join(", ", worldsHash.keySet())) + "\n");
			out.close();
		} catch (IOException e) {

			System.out
					.println("Tossers: Error, unable to write the config file.");
			e.printStackTrace();
		}
	}

	public void onEnable() {

		getServer().getPluginManager().registerEvents(creeperListener, this);

		if (new File(configDir + "/" + configFile).exists()) {
			try (FileInputStream fstream = new FileInputStream(configDir + "/"
					+ configFile)) {
				BufferedReader reader = new BufferedReader(
						new InputStreamReader(fstream));
				String strLine;

				while ((strLine = reader.readLine()) != null) {
					// The limit of 2 keeps colons inside the value, so "Message: a:b" gives "a:b";
					// keys match ignoring case, and unknown lines such as the # line are skipped.
					String[] split = strLine.split(":", 2);
					try {
						if (split[0].equalsIgnoreCase("TossMultiplyer")) {
							this.multiplyer = Long.parseLong(split[1].trim());
							values_read++;
						} else if(split[0].equalsIgnoreCase("CreeperDamage")){
							this.damage = Integer.parseInt(split[1].trim());
							values_read++;
						} else if (split[0].equalsIgnoreCase("TossPercentage")) {
							this.percentage = Long.parseLong(split[1].trim());
							values_read++;
						} else if (split[0].equalsIgnoreCase("SaySomething")) {
							// Any text other than "true", in any case, gives false and still
							// counts as read.
							this.doMessage = Boolean.parseBoolean(split[1].trim());
							values_read++;
						} else if (split[0].equalsIgnoreCase("Message")) {
							this.message = split[1].trim();
							values_read++;
						} else if (split[0].equalsIgnoreCase("Worlds")) {
							String worlds = split[1].trim();
							System.out.println("Got worlds: " + worlds);
							if (!worlds.equalsIgnoreCase("ALL")) {
								this.allWorlds = false;
								// "main, nether" yields the keys "main" and "nether" after
								// trimming.
								for (String world : worlds.split(",")) {
									worldsHash.put(world.trim(), null);
								}
								System.out
										.println("Tossers: Running on the following worlds: "
												+ worldsHash.keySet().toString());
							} else {
								this.allWorlds = true;
							}
							values_read++;
						}
					} catch (NumberFormatException e) {
						// A bad number keeps the default and is not counted, so the rewrite below
						// puts the default in its place.
						System.out.println("Tossers: Ignoring bad value: " + strLine);
					}
				
					
				}
			
				// A file missing one key gives 5 reads and a rewrite that adds the key.
				if (values_read != values_total) {
					System.out
							.println("Tossers: Updating config file...");
					writeConfig();
				}
			} catch (FileNotFoundException e) {
				System.out
						.println("Tossers: Cannot find config file, using default config.");
				writeConfig();

			} catch (IOException e) {
				System.out
						.println("Tossers: Cannot open config file, permissions setup correctly?");
			}

		} else if (!(new File(configDir).isDirectory())) {
			if (new File(configDir).mkdir()) {
				System.out.println("Tossers: Created " + configDir
						+ " directory...");
				writeConfig();
			} else {
				System.out.println("Tossers: Unable to create " + configDir
						+ " directory! Check permissions? Using default config...");
			}
		} else {
			writeConfig();
		}

		System.out.println("Tossers: Loaded plugin version "
				+ this.getDescription().getVersion() + "!");
	}
}
