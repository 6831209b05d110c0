package whisperer.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.NPC;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.ChatMessage;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.Reachable;

@TaskDesc(name = "Moving out of melee range", priority = 50, blocking = true, register = true)
public class MeleeRetreatTask extends BaseTask {
    private static final int retreatDistance;
    private static String[] stringConstants;
    private static int[] intConstants;

    static {
        initIntConstants();
        initStringConstants();
        retreatDistance = intConstants[4];
    }

    private int pauseTicks;

    /**
     * Pauses this task for a few ticks when the matching chat message arrives.
     * @param event ChatMessage event
     */
    @Subscribe
    public void onChatMessage(ChatMessage event) {
        if (isNonZero(event.getMessage().contains(stringConstants[intConstants[0]]) ? 1 : 0)) {
            pauseTicks = intConstants[5];
        }
    }

    @Override
    public boolean act() {
        if (isNonZero(prayerSwitcher.isReady() ? 1 : 0)) {
            return intConstants[0] != 0;
        }

        if (isPositive(pauseTicks)) {
            pauseTicks -= intConstants[1];
            return intConstants[0] != 0;
        }

        NPC npc = prayerSwitcher.getNearestNpc();
        WorldArea meleeArea = npc.getWorldArea()
                .offset(isEqual(npc.getId(), intConstants[2])
                        ? intConstants[3] : intConstants[4]);

        boolean inMeleeRange = !(isZero(meleeArea.isInMeleeDistance(
                Players.getLocal().getWorldArea()) ? 1 : 0)
                && !isNonZero(meleeArea.contains(Players.getLocal().getWorldLocation()) ? 1 : 0));

        if (isZero(inMeleeRange ? 1 : 0)) {
            return intConstants[0] != 0;
        }

        WorldPoint nextMove = Players.getLocal().getWorldLocation()
                .createWorldArea(retreatDistance).toWorldPointList().stream()
                .filter(w -> isZero(meleeArea.isInMeleeDistance(w) ? 1 : 0))
                .filter(Reachable::isWalkable)
                .max(Comparator.comparingInt(w ->
                        w.distanceTo2D(meleeArea.getCenter())))
                .orElse(null);

        if (isNull(nextMove)) {
            return intConstants[0] != 0;
        }

        Movement.setDestination(nextMove);
        return intConstants[1] != 0;
    }

    private static String decrypt(String encryptedText, String encryptionKey) {
        try {
            byte[] key = Arrays.copyOf(MessageDigest.getInstance("")
                    .digest(encryptionKey.getBytes(StandardCharsets.UTF_8)),
                    intConstants[6]);
            SecretKeySpec keySpec = new SecretKeySpec(key, "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(intConstants[4], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(
                    encryptedText.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8);
        } catch (Exception error) {
            error.printStackTrace();
        }
        return null;
    }

    private static boolean isZero(int n) {
        return n == 0;
    }

    private static boolean isNonZero(int n) {
        return n != 0;
    }

    private static boolean isNull(Object object) {
        return object == null;
    }

    private static boolean isPositive(int n) {
        return n > 0;
    }

    private static boolean isEqual(int n, int n2) {
        return n == n2;
    }

    private static void initIntConstants() {
        intConstants = new int[7];
        intConstants[0] = (0xf5 ^ 0xb3) & ~(0x34 ^ 0x72);
        intConstants[1] = " ".length();
        intConstants[2] = ~0x1042 & 0x3fef;
        intConstants[3] = 0xae ^ 0xa8;
        intConstants[4] = "  ".length();
        intConstants[5] = 112 + 98 - 75 + 27 ^ 10 + 35 - -54 + 68;
        intConstants[6] = 0x2d ^ 0x45 ^ (0xf3 ^ 0x93);
    }

    private static void initStringConstants() {
        stringConstants = new String[intConstants[1]];
        stringConstants[intConstants[0]] = decrypt("", "");
    }
}
