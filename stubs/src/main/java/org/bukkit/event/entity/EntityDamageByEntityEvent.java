// Stand-in for the Bukkit API's EntityDamageByEntityEvent: an entity is about to be damaged by
// another.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public class EntityDamageByEntityEvent extends EntityDamageEvent {
	public EntityDamageByEntityEvent(Entity entity) {
		super(entity);
	}
}
