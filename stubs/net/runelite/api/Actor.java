// Stands in for the game client's API: a player or NPC in the scene.
package net.runelite.api;

import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;

public abstract class Actor implements Locatable {
    protected int id;
    protected final String name;
    protected final int size;
    protected WorldPoint location;
    private Actor interacting;
    private boolean moving;
    private boolean dead;
    private String overheadText;

    protected Actor(int id, String name, WorldPoint location, int size) {
        this.id = id;
        this.name = name;
        this.location = location;
        this.size = size;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public WorldPoint getWorldLocation() {
        return location;
    }

    public WorldArea getWorldArea() {
        return new WorldArea(location.getX(), location.getY(), size, size, location.getPlane());
    }

    public Actor getInteracting() {
        return interacting;
    }

    public void setInteracting(Actor interacting) {
        this.interacting = interacting;
    }

    public boolean isMoving() {
        return moving;
    }

    /**
     * Always false here, as dead is never set; RuneLite reports whether the actor has died.
     */
    public boolean isDead() {
        return dead;
    }

    /**
     * Always null here; RuneLite gives the text shown over the actor's head.
     */
    public String getOverheadText() {
        return overheadText;
    }

    /** The local player acts on this actor and so is interacting with it. */
    public void interact(String action) {
        Client.scene().localPlayer.setInteracting(this);
        Client.record("interact " + this + ": " + action);
    }

    @Override
    public String toString() {
        return "\"" + name + "\" (" + id + ") at " + location;
    }
}
