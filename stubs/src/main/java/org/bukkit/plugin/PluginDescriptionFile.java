// Stand-in for the Bukkit API's PluginDescriptionFile: a plugin.yml of plain "key: value" lines,
// which java.util.Properties reads as they are.
package org.bukkit.plugin;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class PluginDescriptionFile {
	private Properties yml = new Properties();

	public PluginDescriptionFile(InputStream stream) throws IOException {
		yml.load(stream);
	}

	public String getMain() {
		return yml.getProperty("main");
	}

	public String getVersion() {
		return yml.getProperty("version");
	}
}
