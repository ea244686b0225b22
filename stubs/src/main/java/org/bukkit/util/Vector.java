// Stand-in for the Bukkit API's Vector.
package org.bukkit.util;

public class Vector {
	/**
	 * Private here, unlike Bukkit's protected fields.
	 */
	private double x, y, z;

	public Vector(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public double getZ() {
		return z;
	}

	public boolean isInSphere(Vector origin, double radius) {
		double dx = x - origin.x, dy = y - origin.y, dz = z - origin.z;
		return dx * dx + dy * dy + dz * dz <= radius * radius;
	}
}
