package gg.normetro.whisperer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.runelite.api.Item;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameTick;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadoutChoice;

import org.junit.jupiter.api.Test;

class BankingTest extends SceneTest {
	private void selectLoadout() {
		set("bankLoadout", new BankLoadoutChoice(new BankLoadout(new Item(6685, "Saradomin brew(4)", 2, "Drink"))));
	}

	@Test
	void withdrawsTheLoadoutAtTheBankAndHoldsTheWalkToTheBossUntilItIsComplete() throws Exception {
		atBank();
		selectLoadout();
		client.bank.put(6685, 10);
		start();

		tick(1);
		assertTrue(did("withdraw 2 x Saradomin brew(4)"));
		assertTrue(flag().getEnabled());
		assertFalse(didStart("walk to"));

		tick(1);
		assertFalse(flag().getEnabled());
		assertTrue(did("walk to (2998, 3494, 0)"));
	}

	@Test
	void failedWithdrawalLogsAndWaitsFiveTicks() throws Exception {
		atBank();
		selectLoadout();
		start();
		tick(6);
		// each try logs the loadout's state and the failure; both messages are hidden and read null
		assertEquals(2, client.actions.stream().filter("INFO null"::equals).count());
		assertTrue(flag().getEnabled());
		client.actions.clear();
		post(new GameTick());
		assertEquals(2, client.actions.stream().filter("INFO null"::equals).count());
	}

	@Test
	void walksToTheBankWhileBankingAwayFromIt() throws Exception {
		arena();
		start();
		flag().setEnabled(true);
		tick(1);
		assertTrue(did("walk to (3130, 3631, 0)"));
	}

	@Test
	void staminaPotionIsLookedForByItsHiddenNameOnlyWhenRunEnergyIsLow() throws Exception {
		atBank();
		client.inventory.add(new Item(12625, "Stamina potion(4)", 1, "Drink"));
		start();
		tick(1);
		assertFalse(failed("Drinking Stamina Potion"));

		client.runEnergy = 20;
		tick(1);
		// the potion's name is hidden and reads null: the look-up stops there and nothing is drunk
		assertTrue(failed("Drinking Stamina Potion"));
		assertFalse(did("interact Stamina potion(4): null"));
	}

	@Test
	void walksToTheBossFromThePoolAtTheBank() throws Exception {
		atBank();
		client.objects.add(new TileObject(26645, new WorldPoint(3135, 3630, 0)));
		start();
		tick(1);
		assertTrue(did("interact object 26645 at (3135, 3630, 0): "));
	}

	@Test
	void followsTheRouteByRegion() throws Exception {
		atBank();
		start();

		client.mapRegions = new int[] {11611};
		client.objects.add(new TileObject(49477, new WorldPoint(2910, 5800, 0)));
		tick(1);
		assertTrue(did("interact object 49477 at (2910, 5800, 0): null"));

		client.mapRegions = new int[] {10340};
		client.objects.add(new TileObject(49479, new WorldPoint(2600, 3300, 0)));
		tick(1);
		assertTrue(did("interact object 49479 at (2600, 3300, 0): null"));

		client.mapRegions = new int[] {10596};
		tick(1);
		assertTrue(did("move to (2656, 6375, 0)"));

		// the teleport item's name is hidden and reads "": carried and unlocked, it is used
		client.mapRegions = new int[] {12344};
		client.inventory.add(new Item(28000, "", 1, ""));
		client.varbits.put(15139, 1);
		client.dialogOpen = true;
		client.dialogOptions.add("Yes");
		tick(1);
		assertTrue(did("choose option 4"));
		assertTrue(did("interact : "));

		client.localPlayer.setWorldLocation(new WorldPoint(2310, 6280, 0));
		tick(1);
		assertTrue(client.actions.isEmpty());
	}
}
