// Stands in for the game client's API: the event of an NPC turning into another form.
package net.runelite.api.events;

import net.runelite.api.NPC;

public class NpcChanged {
    private final NPC npc;

    public NpcChanged(NPC npc) {
        this.npc = npc;
    }

    public NPC getNpc() {
        return npc;
    }
}
