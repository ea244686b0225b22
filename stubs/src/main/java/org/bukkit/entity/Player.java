// Stand-in for the Bukkit API's Player: keeps the chat it is sent.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.World;

public class Player extends LivingEntity {
	public final List<String> chat = new ArrayList<String>();

	public Player(World world, double x, double y, double z) {
		super(world, x, y, z);
	}

	public void sendMessage(String message) {
		chat.add(message);
	}
}
