// Stand-in for the Bukkit API's Creeper: a living entity that may target another.
package org.bukkit.entity;

import org.bukkit.World;

public class Creeper extends LivingEntity {
	private LivingEntity target;

	public Creeper(World world, double x, double y, double z) {
		super(world, x, y, z);
	}

	public LivingEntity getTarget() {
		return target;
	}

	public void setTarget(LivingEntity target) {
		this.target = target;
	}
}
