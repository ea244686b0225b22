// Stand-in for the Bukkit API's LivingEntity: an entity with health.
package org.bukkit.entity;

import org.bukkit.World;

public class LivingEntity extends Entity {
	private double health = 20;

	public LivingEntity(World world, double x, double y, double z) {
		super(world, x, y, z);
	}

	public double getHealth() {
		return health;
	}

	public void damage(double amount, Entity source) {
		health -= amount;
	}
}
