/*
 * Drives the plugin end to end through the stub server. Each test may write a settings file, loads
 * the plugin with enable, then fires explosion-prime and hit events. It then checks the victim's
 * passenger, velocity, health and chat, and the config file left on disk. The config file is
 * shared state on disk, so it and its folder are removed before each test. enable must run before
 * any event is fired, because server is null until then.
 */
package com.renvilor.tossers;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.Creeper;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.ExplosionPrimeEvent;
import org.bukkit.util.Vector;
import org.junit.Before;
import org.junit.Test;

public class TossersTest {
	static final File CONFIG = new File("plugins/Tossers/Tossers.cfg");
	static final String WORLDS_COMMENT = "# Comma separated list, ie: main, somewhere_else, DOOMFIST\n";
	/**
	 * Every value differs from the defaults, and true occurs only once, so tests can tell kept
	 * settings from rewritten ones and swap SaySomething by replace.
	 */
	static final String SETTINGS = "TossMultiplyer: 1000\nTossPercentage: 100\nCreeperDamage: 0\n"
			+ "SaySomething: true\nMessage: Hi there\nWorlds: ALL\n";
	Server server;
	World world = new World("main");
	Player player = new Player(world, 0, 64, 0);

	@Before
	public void removeConfig() {
		CONFIG.delete();
		// A folder can only be deleted once it is empty, so the file goes first; enable(null) then
		// starts with no folder at all.
		CONFIG.getParentFile().delete();
	}

	void enable(String settings) throws Exception {
		if (settings != null) {
			CONFIG.getParentFile().mkdirs();
			Files.write(CONFIG.toPath(), settings.getBytes());
		}
		// A fresh server has its own plugin manager, so listeners from an earlier enable in the
		// same test get no more events.
		server = new Server();
		server.loadPlugin();
	}

	String config() throws Exception {
		return new String(Files.readAllBytes(CONFIG.toPath()));
	}

	Creeper creeper(World world, double x, Player target) {
		Creeper creeper = new Creeper(world, x, 64, 0);
		creeper.setTarget(target);
		return creeper;
	}

	boolean blastCancelled(Creeper creeper) throws Exception {
		ExplosionPrimeEvent event = new ExplosionPrimeEvent(creeper);
		server.getPluginManager().callEvent(event);
		return event.isCancelled();
	}

	@Test
	public void enableInEmptyFolderWritesDefaults() throws Exception {
		enable(null);
		assertEquals("TossMultiplyer: 2\nTossPercentage: 100\nCreeperDamage: 1\nSaySomething: true\n"
				+ "Message: Om nom nom!\n" + WORLDS_COMMENT + "Worlds: ALL\n", config());
	}

	@Test
	public void creeperRidesAndFlingsItsTarget() throws Exception {
		enable(null);
		Creeper creeper = creeper(world, 2, player);
		assertTrue(blastCancelled(creeper));
		assertSame(creeper, player.getPassenger());
		Vector velocity = player.getVelocity();
		for (double axis : new double[] { velocity.getX(), velocity.getY(), velocity.getZ() }) {
			assertTrue(axis >= 0 && axis < 2);
		}
		// Each default blast takes 3 health, 20 to 17 here; carriedVictimIsFlungAndDamagedAgain
		// expects 14 after a second blast.
		assertEquals(17, player.getHealth(), 0);
		assertEquals(Arrays.asList("Om nom nom!"), player.chat);
	}

	@Test
	public void hitKnocksOnlyARidingCreeperOff() throws Exception {
		enable(null);
		Creeper creeper = creeper(world, 2, player);
		EntityDamageByEntityEvent hit = new EntityDamageByEntityEvent(creeper);
		server.getPluginManager().callEvent(hit);
		assertFalse(hit.isCancelled());
		// The blast seats the creeper on the player; the same hit event, fired again, must then
		// dismount it.
		blastCancelled(creeper);
		server.getPluginManager().callEvent(hit);
		assertFalse(creeper.isInsideVehicle());
		assertNull(player.getPassenger());
	}

	@Test
	public void completeSettingsAreUsedAndKept() throws Exception {
		for (String say : new String[] { "true", "false" }) {
			String settings = SETTINGS.replace("true", say);
			enable(settings);
			Player victim = new Player(world, 0, 64, 0);
			blastCancelled(creeper(world, 2, victim));
			Vector velocity = victim.getVelocity();
			// With multiplier 1000 the summed velocity must pass 6, while the default 2 keeps each
			// axis under 2.
			assertTrue(velocity.getX() + velocity.getY() + velocity.getZ() > 6);
			assertEquals(20, victim.getHealth(), 0);
			assertEquals(say.equals("true") ? Arrays.asList("Hi there") : Collections.emptyList(),
					victim.chat);
			assertEquals(settings, config());
		}
	}

	@Test
	public void incompleteSettingsAreRewrittenKeepingWorlds() throws Exception {
		String onlyMain = SETTINGS.replace("ALL", "main");
		// A space before the colon and a non-integer value must both count as bad: the multiplier
		// falls back to 2, Worlds: main is kept and the worlds comment line is added.
		for (String multiplier : new String[] { " : 1000", ": 1.5" }) {
			enable(onlyMain.replace(": 1000", multiplier));
			assertEquals(onlyMain.replace("1000", "2").replace("Worlds", WORLDS_COMMENT + "Worlds"), config());
		}
		enable(onlyMain.replace("CreeperDamage: 0\n", ""));
		String rewritten = onlyMain.replace("Damage: 0", "Damage: 1").replace("Worlds",
				WORLDS_COMMENT + "Worlds");
		assertEquals(rewritten, config());
		enable(null);
		assertEquals(rewritten, config());
		Player elsewhere = new Player(new World("nether"), 0, 64, 0);
		// nether is not in the Worlds list, so the blast goes off and nobody is touched.
		assertFalse(blastCancelled(creeper(elsewhere.getWorld(), 2, elsewhere)));
		assertNull(elsewhere.getPassenger());
		assertEquals(20, elsewhere.getHealth(), 0);
		assertTrue(blastCancelled(creeper(world, 2, player)));
	}

	@Test
	public void blastIsCancelledUnriddenWhenNoVictimIsNear() throws Exception {
		enable(null);
		assertTrue(blastCancelled(new Creeper(world, 10, 64, 0)));
		assertTrue(blastCancelled(creeper(world, 5, player)));
		assertNull(player.getPassenger());
		// This creeper has no target, so its victim must be found by distance alone; the targeting
		// creeper at 5 was too far.
		Creeper near = new Creeper(world, 2, 64, 0);
		blastCancelled(near);
		assertSame(near, player.getPassenger());
	}

	@Test
	public void failedRollLetsTheBlastGoOff() throws Exception {
		enable(SETTINGS.replace("Percentage: 100", "Percentage: 0"));
		assertFalse(blastCancelled(creeper(world, 2, player)));
		assertNull(player.getPassenger());
	}

	@Test
	public void carriedVictimIsFlungAndDamagedAgain() throws Exception {
		enable(null);
		Creeper creeper = creeper(world, 2, player);
		blastCancelled(creeper);
		// A negative velocity makes the second fling observable, since its X must come back
		// non-negative.
		player.setVelocity(new Vector(-1, -1, -1));
		assertTrue(blastCancelled(creeper));
		assertTrue(player.getVelocity().getX() >= 0);
		assertEquals(14, player.getHealth(), 0);
	}
}
