// Stand-in for the Bukkit API's ExplosionPrimeEvent: an entity is about to explode.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public class ExplosionPrimeEvent extends EntityEvent {
	public ExplosionPrimeEvent(Entity entity) {
		super(entity);
	}
}
