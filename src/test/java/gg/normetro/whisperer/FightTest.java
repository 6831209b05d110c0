package gg.normetro.whisperer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Hitsplat;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Projectile;
import net.runelite.api.Skill;
import net.runelite.api.TileItem;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.HitsplatApplied;
import net.runelite.api.events.NpcChanged;
import net.runelite.api.events.NpcSpawned;
import net.runelite.api.events.ProjectileSpawned;

import org.junit.jupiter.api.Test;

class FightTest extends SceneTest {
	private static final String CAST = "cast ICE_BARRAGE on \"\" (12204) at (2655, 6366, 0)";

	private Projectile projectile(int id, int cycles) {
		Projectile projectile = new Projectile(id, cycles, client.localPlayer, new WorldPoint(2656, 6362, 0));
		client.projectiles.add(projectile);
		return projectile;
	}

	@Test
	void fightTasksActOnlyInAnInstanceOutOfAHouseWithTheWhispererThere() throws Exception {
		arena();
		client.instanced = false;
		start();
		tick(1);
		assertFalse(didStart("pray"));
		client.instanced = true;
		client.inHouse = true;
		tick(1);
		assertFalse(didStart("pray"));
		client.inHouse = false;
		tick(1);
		assertEquals(List.of("toggle run", "pray [PROTECT_FROM_MELEE, MYSTIC_MIGHT]"), client.actions.subList(0, 2));
		tick(2);
		assertFalse(did("toggle run"));
		client.npcs.remove(whisperer);
		tick(1);
		assertTrue(did("prayers off"));
	}

	@Test
	void praysAgainstTheNearestProjectileWithAuguryOnlyWhenUnlockedAtPrayer77() throws Exception {
		arena();
		projectile(2445, 60);
		start();
		tick(1);
		assertTrue(did("pray [PROTECT_FROM_MAGIC, MYSTIC_MIGHT]"));

		client.projectiles.add(0, new Projectile(2444, 60, client.localPlayer, new WorldPoint(2656, 6361, 0)));
		client.varbits.put(5452, 1);
		client.levels.put(Skill.PRAYER, 77);
		tick(2);
		assertTrue(did("pray [PROTECT_FROM_MISSILES, AUGURY]"));

		client.projectiles.clear();
		projectile(2445, 25);
		client.levels.put(Skill.PRAYER, 76);
		tick(2);
		assertTrue(did("pray [PROTECT_FROM_MELEE, MYSTIC_MIGHT]"));
	}

	@Test
	void listenerQueuesAPrayerPerProjectileAndDropsOneOnAZeroHit() throws Exception {
		arena();
		start();
		post(new ProjectileSpawned(projectile(2445, 60)));
		post(new HitsplatApplied(client.localPlayer, new Hitsplat(3)));
		post(new HitsplatApplied(whisperer, new Hitsplat(0)));
		post(new HitsplatApplied(client.localPlayer, new Hitsplat(0)));
		assertTrue(client.actions.isEmpty());
		post(new HitsplatApplied(client.localPlayer, new Hitsplat(0)));
		assertTrue(client.actions.isEmpty());
	}

	@Test
	void attacksWhenIdleWithASpellOrTheAttackOption() throws Exception {
		arena();
		client.localPlayer.setInteracting(null);
		start();
		tick(1);
		assertTrue(did("interact \"\" (12204) at (2655, 6366, 0): "));
		tick(1);
		assertFalse(didStart("interact"));

		client.localPlayer.setInteracting(null);
		client.equipment.put(EquipmentInventorySlot.WEAPON, new Item(21006, "Kodai wand", 1, "Wield"));
		client.levels.put(Skill.MAGIC, 93);
		tick(1);
		assertTrue(did("cast ICE_BLITZ on \"\" (12204) at (2655, 6366, 0)"));
	}

	@Test
	void castsOnceFourTicksAfterTheWhispererTurnsInto12205() throws Exception {
		arena();
		client.localPlayer.setWorldLocation(new WorldPoint(2656, 6350, 0));
		start();
		whisperer.setId(12205);
		post(new NpcChanged(whisperer));
		tick(3);
		assertFalse(didStart("cast"));
		tick(1);
		assertTrue(did(CAST.replace("12204", "12205")));
		tick(3);
		assertFalse(didStart("cast"));
	}

	@Test
	void stepsOutOfMeleeRangeAndEndsTheTick() throws Exception {
		arena();
		client.localPlayer.setWorldLocation(new WorldPoint(2656, 6363, 0));
		start();
		tick(1);
		assertEquals(List.of("toggle run", "pray [PROTECT_FROM_MELEE, MYSTIC_MIGHT]", "move to (2654, 6361, 0)"), client.actions);
	}

	@Test
	void meleeReachIsLargerFor12205AndNoneInTheRealm() throws Exception {
		arena();
		client.localPlayer.setWorldLocation(new WorldPoint(2656, 6359, 0));
		start();
		tick(1);
		assertFalse(did("move to (2654, 6357, 0)"));
		whisperer.setId(12205);
		tick(1);
		assertTrue(did("move to (2654, 6357, 0)"));

		client.mapRegions = new int[] {10595, 10596};
		client.localPlayer.setWorldLocation(new WorldPoint(2656, 6400, 0));
		client.npcs.remove(whisperer);
		NPC inRealm = new NPC(12205, "", new WorldPoint(2655, 6402, 0), 3);
		client.npcs.add(inRealm);
		tick(1);
		assertFalse(didStart("move to (2654"));
	}

	@Test
	void eatsTheFirstFoodAtOrUnderTheEatAtSetting() throws Exception {
		arena();
		client.boostedLevels.put(Skill.HITPOINTS, 50);
		// the food's action is hidden and reads ""
		client.inventory.add(new Item(385, "Shark", 1, ""));
		start();
		tick(1);
		assertTrue(did("interact Shark: "));
		set("eatAt", 40);
		tick(1);
		assertFalse(did("interact Shark: "));
	}

	@Test
	void disturbsTheOddFigureOrChoosesTheDialogOption() throws Exception {
		arena();
		// the figure's name is hidden and reads null
		NPC figure = new NPC(12209, null, new WorldPoint(2660, 6360, 0), 1);
		client.npcs.add(figure);
		start();
		tick(1);
		assertTrue(did("interact \"null\" (12209) at (2660, 6360, 0): null"));
		client.dialogOpen = true;
		client.dialogOptions.add("Disturb");
		tick(1);
		assertTrue(did("choose option [null]"));
	}

	@Test
	void tentacleSpawnIsCheckedAgainstTheHiddenNameAndDodgesNothing() throws Exception {
		arena();
		NPC tentacle = new NPC(12208, "Tentacle", new WorldPoint(2657, 6361, 0), 1);
		client.npcs.add(tentacle);
		start();
		post(new NpcSpawned(tentacle));
		// the tentacle's name is hidden and reads null: the check stops there
		assertTrue(client.actions.get(0).startsWith("ERROR TentacleDodgeTask.onNpcSpawned failed"));
		tick(1);
		assertFalse(client.actions.stream().anyMatch(line -> line.startsWith("move to (265") && !line.equals("move to (2656, 6375, 0)")));
	}

	@Test
	void usesTheImbuedHeartOffCooldown() throws Exception {
		arena();
		client.inventory.add(new Item(20724, "Imbued heart", 1, "Invigorate"));
		client.varbits.put(5361, 12);
		start();
		tick(1);
		assertFalse(did("interact Imbued heart: "));
		client.varbits.put(5361, 0);
		tick(1);
		assertTrue(did("interact Imbued heart: "));
	}

	@Test
	void restoresPrayerAtTheSettingThenWaitsFourTicks() throws Exception {
		arena();
		client.boostedLevels.put(Skill.PRAYER, 30);
		// the restore's action is hidden and reads null, as an empty menu slot does
		client.inventory.add(new Item(3024, "Super restore(4)", 1, "Drink", null));
		start();
		tick(1);
		assertTrue(did("interact Super restore(4): null"));
		tick(4);
		assertFalse(did("interact Super restore(4): null"));
		tick(1);
		assertTrue(did("interact Super restore(4): null"));
	}

	@Test
	void dropsAVial() throws Exception {
		atBank();
		// the vial's name is hidden and reads null
		client.inventory.add(new Item(229, null, 1, "Drop"));
		start();
		tick(1);
		assertTrue(did("interact null: "));
	}

	@Test
	void lootIsLookedAtOnlyWhenTheWhispererIsGoneFromTheArena() throws Exception {
		arena();
		client.groundItems.add(new TileItem(28279, "Bellator vestige", 1, true, new WorldPoint(2657, 6362, 0)));
		client.prices.put(28279, 5_000_000);
		start();
		tick(1);
		assertFalse(failed("Taking loot"));
		client.npcs.remove(whisperer);
		tick(1);
		// the loot's name is checked against a hidden text that reads null: the task stops there and takes nothing
		assertTrue(failed("Taking loot"));
		assertFalse(didStart("interact ground item"));
	}

	@Test
	void brewsAreLookedForByTheirHiddenNameUnderTheEatAtSetting() throws Exception {
		arena();
		client.inventory.add(new Item(6685, "Saradomin brew(4)", 1, "Drink"));
		start();
		tick(1);
		assertFalse(failed("Drinking brews"));
		client.boostedLevels.put(Skill.HITPOINTS, 49);
		tick(1);
		assertTrue(failed("Drinking brews"));
		assertFalse(did("interact Saradomin brew(4): "));
	}

	@Test
	void entersTheRealmWithItsItemAndLeavesOnceTheWhispererIsGone() throws Exception {
		arena();
		client.inventory.add(new Item(28356, "Blackstone fragment", 1, "Activate"));
		start();
		tick(1);
		assertTrue(did("interact Blackstone fragment: null"));

		realm();
		client.inventory.add(new Item(28356, "Blackstone fragment", 1, "Activate"));
		tick(1);
		assertFalse(didStart("interact Blackstone"));
		client.npcs.clear();
		tick(1);
		assertTrue(did("interact Blackstone fragment: action 0"));
	}

	@Test
	void walksOnTheReachableOrbFarthestFromTheWhisperer() throws Exception {
		realm();
		client.objects.add(new TileObject(47573, new WorldPoint(2657, 6411, 0)));
		client.objects.add(new TileObject(47573, new WorldPoint(2655, 6409, 0)));
		start();
		tick(1);
		assertTrue(did("move to (2657, 6411, 0)"));
	}

	@Test
	void stepsNextToTheNearestOrbOutOfReach() throws Exception {
		realm();
		client.objects.add(new TileObject(47573, new WorldPoint(2662, 6410, 0)));
		start();
		tick(1);
		assertTrue(did("move to (2658, 6410, 0)"));
	}

	@Test
	void ghostIsChosenByTheHiddenWeaponNameAndNotAttacked() throws Exception {
		arena();
		client.equipment.put(EquipmentInventorySlot.WEAPON, new Item(21006, "Kodai wand", 1, "Wield"));
		NPC ghost = new NPC(12212, "Ghost", new WorldPoint(2660, 6362, 0), 1);
		client.npcs.add(ghost);
		start();
		tick(1);
		// the weapon's name is checked against a hidden text that reads null: the task stops there
		assertTrue(failed("Killing set of ghosts"));
		assertFalse(client.actions.stream().anyMatch(line -> line.contains("(12212)")));
		assertTrue(did("move to (2656, 6375, 0)"));
	}

	@Test
	void hidesBehindTheNearestPillarAwayFromTheWhisperer() throws Exception {
		arena();
		client.objects.add(new TileObject(47577, new WorldPoint(2655, 6362, 0)));
		start();
		tick(1);
		assertTrue(did("move to (2655, 6360, 0)"));
		client.localPlayer.setWorldLocation(new WorldPoint(2655, 6360, 0));
		tick(1);
		assertEquals("Hiding behind pillar", plugin.getManager().getCurrentTask());
		assertFalse(didStart("move to"));
	}
}
