/*
 * Turns a creeper's explosion into a toss: instead of blowing up, the creeper may climb onto its
 * target, which is then flung with a random velocity and hurt. Every setting it reads (world
 * filter, chance, toss strength, damage, message) is a field of the plugin, filled in by
 * Tossers.onEnable from the config file. A second handler knocks a riding creeper off its mount
 * whenever an entity damages it.
 */
package com.renvilor.tossers;

import java.util.Random;

import org.bukkit.Location;
import org.bukkit.entity.Creeper;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.ExplosionPrimeEvent;
import org.bukkit.util.Vector;

public class TosserEntityListener implements Listener {
	private Tossers plugin;

	public TosserEntityListener(Tossers plugin) {
		this.plugin = plugin;
	}

	/**
	 * The explosion is cancelled at the end unless the world filter rejects it or the chance roll
	 * fails.
	 */
	@EventHandler(priority = EventPriority.HIGH)
	public void onExplosionPrime(ExplosionPrimeEvent event) {
		if (event.getEntity() instanceof Creeper) {
			final Creeper gonnaCreep = (Creeper) event.getEntity();
			if (!plugin.allWorlds
					&& !plugin.worldsHash.containsKey(gonnaCreep.getWorld()
							.getName())) {
				return;
			}
			LivingEntity sucker = null;
			// With no target, the last player found in the 3-block box around the creeper becomes
			// the victim; with no player there, the explosion is cancelled outright.
			if (gonnaCreep.getTarget() == null) {
				for (Entity target : gonnaCreep.getNearbyEntities(3, 3, 3)) {
					if (target instanceof Player)
						sucker = (LivingEntity) target;
				}
				if (sucker == null) {
					event.setCancelled(true);
					return;
				}
			} else {
				sucker = gonnaCreep.getTarget();
			}

			if (sucker.getPassenger() == null) {

				Location creeperLoco = gonnaCreep.getLocation();
				Vector creeperVector = new Vector(creeperLoco.getX(),
						creeperLoco.getY(), creeperLoco.getZ());
				Location suckerLoco = sucker.getLocation();
				Vector suckerVector = new Vector(suckerLoco.getX(),
						suckerLoco.getY(), suckerLoco.getZ());

				// If the victim is outside the 3-block sphere, nothing is done but the explosion
				// is still cancelled.
				if (suckerVector.isInSphere(creeperVector, 3)) {
					Random rand = new Random();
					// The roll munch lies in [0, 100); with percentage 25, rolls up to 25 pass,
					// about one in four.
					double munch = rand.nextDouble() * 100D;
					if (munch <= plugin.percentage) {
						try {
							sucker.setPassenger(gonnaCreep);
							// Each velocity part is in [0, multiplyer), so the shove never points
							// down or backward; with multiplyer 2 it might be (1.4, 0.3, 1.9).
							double x = rand.nextDouble() * plugin.multiplyer;
							double y = rand.nextDouble() * plugin.multiplyer;
							double z = rand.nextDouble() * plugin.multiplyer;

							Vector shove = new Vector(x, y, z);
							sucker.setVelocity(shove);
							// The damage is tripled and credited to the creeper just mounted, so
							// damage 1 deals 3.
							if (plugin.damage != 0) {
								sucker.damage(plugin.damage * 3,
										sucker.getPassenger());
							}
							if ((sucker instanceof Player) && plugin.doMessage) {
								((Player) sucker).sendMessage(plugin.message);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else {
						// Failed roll: let the creeper explode normally
						return;
					}
				}
			} else {
				// A victim that already carries a passenger is shoved and damaged again, without a
				// roll or a message.
				Random rand = new Random();
				double x = rand.nextDouble() * plugin.multiplyer;
				double y = rand.nextDouble() * plugin.multiplyer;
				double z = rand.nextDouble() * plugin.multiplyer;

				Vector shove = new Vector(x, y, z);
				sucker.setVelocity(shove);

				if (plugin.damage != 0) {
					sucker.damage(plugin.damage * 3, sucker.getPassenger());
				}
			}

			event.setCancelled(true);
		}
	}

	@EventHandler(priority = EventPriority.HIGH)
	public void onEntityDamage(EntityDamageEvent event) {
		// Only damage caused by another entity counts; the damage itself goes through, and the
		// creeper is only dismounted.
		if (event instanceof EntityDamageByEntityEvent) {
			Entity hurtThing = event.getEntity();
			if (hurtThing instanceof Creeper) {
				if (hurtThing.isInsideVehicle()) {
					hurtThing.leaveVehicle();
				} else {
					return;
				}
			}
		}
	}
}
