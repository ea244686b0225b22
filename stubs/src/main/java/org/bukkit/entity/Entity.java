// Stand-in for the Bukkit API's Entity, as a plain class: an entity placed in a world, which may
// ride another one.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.util.Vector;

public class Entity {
	private World world;
	private Location location;
	private Vector velocity = new Vector(0, 0, 0);
	private Entity passenger;
	private Entity vehicle;

	public Entity(World world, double x, double y, double z) {
		this.world = world;
		this.location = new Location(x, y, z);
		world.entities.add(this);
	}

	public Location getLocation() {
		return location;
	}

	public World getWorld() {
		return world;
	}

	/**
	 * Compares entity positions only; Bukkit tests entities' bounding boxes against this one's box
	 * grown by x, y and z.
	 */
	public List<Entity> getNearbyEntities(double x, double y, double z) {
		List<Entity> nearby = new ArrayList<Entity>();
		for (Entity other : world.entities) {
			Location at = other.location;
			if (other != this && Math.abs(at.getX() - location.getX()) <= x
					&& Math.abs(at.getY() - location.getY()) <= y
					&& Math.abs(at.getZ() - location.getZ()) <= z) {
				nearby.add(other);
			}
		}
		return nearby;
	}

	public Entity getPassenger() {
		return passenger;
	}

	public boolean setPassenger(Entity passenger) {
		this.passenger = passenger;
		passenger.vehicle = this;
		return true;
	}

	public boolean isInsideVehicle() {
		return vehicle != null;
	}

	public boolean leaveVehicle() {
		if (vehicle == null) {
			return false;
		}
		vehicle.passenger = null;
		vehicle = null;
		return true;
	}

	public Vector getVelocity() {
		return velocity;
	}

	public void setVelocity(Vector velocity) {
		this.velocity = velocity;
	}
}
