// Stands in for the game client's API: the client, holding the scene that the static look-ups read.
package net.runelite.api;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.runelite.api.coords.WorldPoint;

public class Client {
    private static Client scene;

    /** What the plug-in did, one line each. */
    public final List<String> actions = new ArrayList<>();

    public boolean instanced;
    public int[] mapRegions = {};
    public Player localPlayer;
    public final List<NPC> npcs = new ArrayList<>();
    public final List<TileObject> objects = new ArrayList<>();
    public final List<TileItem> groundItems = new ArrayList<>();
    public final List<Projectile> projectiles = new ArrayList<>();
    public final Set<WorldPoint> blocked = new HashSet<>();
    public final List<Item> inventory = new ArrayList<>();
    public final Map<EquipmentInventorySlot, Item> equipment = new EnumMap<>(EquipmentInventorySlot.class);
    public final Map<Integer, Integer> bank = new HashMap<>();
    public final Map<Integer, Integer> prices = new HashMap<>();
    public final Map<Integer, Integer> varbits = new HashMap<>();
    public final Map<Skill, Integer> levels = new EnumMap<>(Skill.class);
    public final Map<Skill, Integer> boostedLevels = new EnumMap<>(Skill.class);
    public final Set<Prayer> prayers = EnumSet.noneOf(Prayer.class);
    public boolean dialogOpen;
    public final List<String> dialogOptions = new ArrayList<>();
    public boolean runEnabled;
    public int runEnergy = 100;
    public boolean staminaBoosted;
    public boolean inHouse;

    /** The newest client is the scene that the static look-ups read. */
    public Client() {
        scene = this;
    }

    public static Client scene() {
        return scene;
    }

    /** Prints one line of what the plug-in did and keeps it in the scene's list. */
    public static void record(String line) {
        System.out.println(line);
        if (scene != null) {
            scene.actions.add(line);
        }
    }

    public boolean isInInstancedRegion() {
        return instanced;
    }

    public int[] getMapRegions() {
        return mapRegions;
    }
}
