package gg.normetro.whisperer;

import java.awt.image.BufferedImage;
import java.util.List;

import net.runelite.api.Client;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.Skill;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameTick;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.plugins.PluginManager;
import net.runelite.client.ui.overlay.OverlayManager;
import net.runelite.client.ui.overlay.OverlayPanel;

import whisperer.tasks.ToggleState;

/** A scene built in code and the plug-in loaded on it as the client loads it. */
abstract class SceneTest {
	final Client client = new Client();
	final PluginManager plugins = new PluginManager(client);
	final EventBus eventBus = get(EventBus.class);
	SquireWhisperer plugin;
	NPC whisperer;

	<T> T get(Class<T> type) {
		return plugins.getInjector().getInstance(type);
	}

	/** The instanced arena (region 10595), the Whisperer, named as its hidden name reads (""), in front of the fighting player. */
	void arena() {
		client.instanced = true;
		client.mapRegions = new int[] {10595};
		client.localPlayer = new Player("Squire", new WorldPoint(2656, 6360, 0));
		whisperer = new NPC(12204, "", new WorldPoint(2655, 6366, 0), 3);
		client.npcs.add(whisperer);
		client.localPlayer.setInteracting(whisperer);
		client.levels.put(Skill.HITPOINTS, 99);
		client.levels.put(Skill.PRAYER, 70);
		client.levels.put(Skill.MAGIC, 99);
	}

	/** The shadow realm: region 10596, with the arena still loaded. */
	void realm() {
		arena();
		client.mapRegions = new int[] {10595, 10596};
		client.localPlayer.setWorldLocation(new WorldPoint(2656, 6410, 0));
	}

	/** The Ferox Enclave, out of any instance. */
	void atBank() {
		client.mapRegions = new int[] {12344};
		client.localPlayer = new Player("Squire", new WorldPoint(3130, 3625, 0));
	}

	void start() throws Exception {
		plugin = plugins.startPlugin(SquireWhisperer.class);
	}

	/** Clears the actions seen so far, then posts the game ticks. */
	void tick(int ticks) {
		client.actions.clear();
		for (int i = 0; i < ticks; i++) {
			eventBus.post(new GameTick());
		}
	}

	void post(Object event) {
		eventBus.post(event);
	}

	void set(String key, Object value) {
		get(ConfigManager.class).setConfiguration("squirewhisperer", key, value);
	}

	ToggleState flag() {
		return get(ToggleState.class);
	}

	boolean did(String action) {
		return client.actions.contains(action);
	}

	/** Whether some action begins with this text. */
	boolean didStart(String prefix) {
		return client.actions.stream().anyMatch(line -> line.startsWith(prefix));
	}

	boolean failed(String task) {
		return didStart("ERROR " + task + " failed");
	}

	/** Renders the plug-in's overlay; null when nothing was drawn. */
	List<String> overlay() {
		OverlayPanel panel = get(OverlayManager.class).getOverlays().get(0);
		return panel.render(new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics()) == null
				? null : panel.getPanelComponent().getLines();
	}
}
