import gg.normetro.whisperer.SquireWhisperer;

import java.awt.image.BufferedImage;

import net.runelite.api.Client;
import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.Projectile;
import net.runelite.api.Skill;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameTick;
import net.runelite.api.events.ProjectileSpawned;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.plugins.PluginManager;
import net.runelite.client.ui.overlay.OverlayManager;

/** Does the client's part: builds a scene in the Whisperer's arena, runs the plug-in a few ticks and shows its overlay. */
public class WhispererExample {
    public static void main(String[] args) throws Exception {
        Client client = new Client();
        client.instanced = true;
        client.mapRegions = new int[] {10595};
        client.localPlayer = new Player("Squire", new WorldPoint(2656, 6360, 0));
        // the Whisperer's name is hidden in the plug-in and reads as "" at run time
        NPC whisperer = new NPC(12204, "", new WorldPoint(2655, 6366, 0), 3);
        client.npcs.add(whisperer);
        Projectile projectile = new Projectile(2445, 60, client.localPlayer, new WorldPoint(2656, 6363, 0));
        client.projectiles.add(projectile);
        client.levels.put(Skill.HITPOINTS, 99);
        client.levels.put(Skill.PRAYER, 70);
        client.levels.put(Skill.MAGIC, 99);
        client.equipment.put(EquipmentInventorySlot.WEAPON, new Item(21006, "Kodai wand", 1, "Wield"));
        client.inventory.add(new Item(6685, "Saradomin brew(4)", 1, "Drink"));
        client.inventory.add(new Item(3024, "Super restore(4)", 1, "Drink"));
        client.inventory.add(new Item(385, "Shark", 1, "Eat"));

        PluginManager plugins = new PluginManager(client);
        SquireWhisperer plugin = plugins.startPlugin(SquireWhisperer.class);
        EventBus eventBus = plugins.getInjector().getInstance(EventBus.class);
        eventBus.post(new ProjectileSpawned(projectile));
        for (int tick = 1; tick <= 3; tick++) {
            System.out.println("-- tick " + tick);
            eventBus.post(new GameTick());
        }

        System.out.println("-- overlay");
        plugins.getInjector().getInstance(OverlayManager.class).getOverlays()
                .forEach(overlay -> overlay.render(new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics()));
        plugins.stopPlugin(plugin);
        System.out.println("-- " + client.actions.size() + " actions, plug-in stopped");
    }
}
