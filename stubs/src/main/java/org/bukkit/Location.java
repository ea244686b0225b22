// Stand-in for the Bukkit API's Location: a point in a world, kept as a vector.
package org.bukkit;

import org.bukkit.util.Vector;

public class Location extends Vector {
	public Location(double x, double y, double z) {
		super(x, y, z);
	}
}
