package gg.normetro.whisperer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.time.Duration;
import java.time.Instant;
import java.util.List;
import java.util.stream.Collectors;

import gg.normetro.whisperer.overlay.WhispererInfoBox;

import net.runelite.api.Hitsplat;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.events.HitsplatApplied;
import net.runelite.client.ui.overlay.OverlayManager;

import org.junit.jupiter.api.Test;

import whisperer.tasks.BankCounter;
import whisperer.tasks.LootTask;
import whisperer.tasks.PillarHidingTask;
import whisperer.tasks.RealmTask;

class PluginTest extends SceneTest {
	@Test
	void startingAddsOverlayListenerAndTasksAndStoppingRemovesThem() throws Exception {
		arena();
		flag().setEnabled(true);
		start();

		assertEquals(1, get(OverlayManager.class).getOverlays().size());
		assertFalse(flag().getEnabled());
		List<Class<?>> tasks = plugin.getManager().getTasks().stream().map(Object::getClass).collect(Collectors.toList());
		assertEquals(21, tasks.size());
		assertTrue(tasks.containsAll(List.of(LootTask.class, RealmTask.class, BankCounter.class, PillarHidingTask.class)));
		tick(1);
		assertTrue(did("pray [PROTECT_FROM_MELEE, MYSTIC_MIGHT]"));

		plugins.stopPlugin(plugin);
		assertTrue(get(OverlayManager.class).getOverlays().isEmpty());
		tick(1);
		post(new HitsplatApplied(client.localPlayer, new Hitsplat(0)));
		assertTrue(client.actions.isEmpty());
	}

	@Test
	void chatMessageHoldingTheFirstHiddenTextCountsAKill() throws Exception {
		arena();
		start();
		// the first hidden text reads "", which every message holds; the second reads null and stops nothing
		post(new ChatMessage("Your Whisperer kill count is: 7."));
		assertEquals(1, plugin.getMessageCount());
		assertEquals(1, get(OverlayManager.class).getOverlays().size());
		tick(1);
		assertFalse(client.actions.isEmpty());
	}

	@Test
	void overlayShowsRunTimeCurrentTaskKillsFlagAndBankTrips() throws Exception {
		arena();
		start();
		tick(1);
		post(new ChatMessage("Your Whisperer kill count is: 7."));

		List<String> lines = overlay();
		assertEquals(7, lines.size());
		// the labels are hidden: the ones whose decoders give null read "null", the XOR one ""
		assertNull(lines.get(0));
		assertEquals("null: null", lines.get(1));
		assertTrue(lines.get(2).matches("null: \\d\\d:\\d\\d:\\d\\d"));
		assertEquals(List.of("null: Walking to boss", "null: 1", "null: false", ": 0"), lines.subList(3, 7));

		plugin.setPaintDisabled(true);
		assertNull(overlay());
	}

	@Test
	void hourlyRateScalesACountToOneHourOfRunTime() throws Exception {
		arena();
		start();
		Thread.sleep(20);
		long elapsed = Duration.between(plugin.getStarted(), Instant.now()).toMillis();
		WhispererInfoBox rate = (WhispererInfoBox) get(OverlayManager.class).getOverlays().get(0);
		assertEquals(0, rate.hourlyRate(0));
		long perHour = rate.hourlyRate(10);
		assertTrue(perHour > 0 && perHour <= 10 * 3_600_000L / elapsed, "rate " + perHour);
	}

	@Test
	void bankTripsCountEachTimeTheBankingFlagTurnsOn() throws Exception {
		arena();
		start();
		for (boolean banking : new boolean[] {true, true, false, true}) {
			flag().setEnabled(banking);
			tick(1);
		}
		assertEquals(": 2", overlay().get(6));
	}
}
