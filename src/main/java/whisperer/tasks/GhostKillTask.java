package whisperer.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Actor;
import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.runelite.api.Locatable;
import net.runelite.api.NPC;
import net.runelite.api.Skill;
import net.runelite.api.events.NpcSpawned;
import net.runelite.api.events.ProjectileSpawned;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.game.Skills;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.magic.Magic;
import net.unethicalite.api.magic.SpellBook;

@TaskDesc(name = "Killing set of ghosts", priority = 50, register = true, blocking = true)
public class GhostKillTask extends BaseTask {

    private final Set<NPC> ghosts = new HashSet<>();

    private static String[] strings;
    private static int[] constants;

    static {
        initConstants();
        initStrings();
    }

    @Override
    public boolean act() {
        NPC npc = findTarget();
        if (isNull(npc)) {
            ghosts.clear();
            return constants[0] != 0;
        }

        Item item = findItem();
        if (isNonNull(item))
            item.interact(new String[] {strings[0], strings[1]});
        if (isNonZero(Equipment.contains(new int[] {6914, 20560, 21006, 23626}) ? 1 : 0)) {
            SpellBook.Ancient spell;
            if (isAtLeast(Skills.getBoostedLevel(Skill.MAGIC), 94)) {
                spell = SpellBook.Ancient.ICE_BARRAGE;
            } else {
                spell = SpellBook.Ancient.ICE_BLITZ;
            }
            Magic.cast(spell, npc);
            return constants[2] != 0;
        }
        npc.interact(strings[2]);
        return constants[2] != 0;
    }

    // ghosts already hit by a projectile are skipped
    private NPC findTarget() {
        boolean equipped = isNonZero(Equipment.fromSlot(EquipmentInventorySlot.WEAPON)
                .getName()
                .contains(strings[3]) ? 1 : 0);
        if (equipped)
            return NPCs.getAll(npc -> (isZero(ghosts.contains(npc) ? 1 : 0) && intEquals(npc.getId(), constants[10])) && isZero(npc.isDead() ? 1 : 0) && isNonNull(npc.getOverheadText()) ? constants[2] != 0 : constants[0] != 0).stream().max(Comparator.comparingInt(Locatable::getWorldY)).orElse(NPCs.getNearest(npc -> (isZero(ghosts.contains(npc) ? 1 : 0) && intEquals(npc.getId(), constants[10])) && isZero(npc.isDead() ? 1 : 0) && isNonNull(npc.getOverheadText()) ? constants[2] != 0 : constants[0] != 0));
        NPC primary = NPCs.getNearest(npc -> (isZero(ghosts.contains(npc) ? 1 : 0) && intEquals(npc.getId(), constants[10])) && isZero(npc.isDead() ? 1 : 0) && isNonNull(npc.getOverheadText()) && isNonZero(npc.getOverheadText().contains(strings[6]) ? 1 : 0) ? constants[2] != 0 : constants[0] != 0);
        if (isNonNull(primary))
            return primary;
        NPC secondary = NPCs.getNearest(npc -> (isZero(ghosts.contains(npc) ? 1 : 0) && intEquals(npc.getId(), constants[10])) && isZero(npc.isDead() ? 1 : 0) && isNonNull(npc.getOverheadText()) && isNonZero(npc.getOverheadText().contains(strings[5]) ? 1 : 0) ? constants[2] != 0 : constants[0] != 0);
        if (isNonNull(secondary))
            return secondary;
        return NPCs.getNearest(npc -> isZero(ghosts.contains(npc) ? 1 : 0) && intEquals(npc.getId(), constants[10]) ? constants[2] != 0 : constants[0] != 0);
    }

    private static boolean isLessThan(int n1, int n2) {
        return n1 < n2;
    }

    private static boolean isZero(int n) {
        return n == 0;
    }

    @Subscribe
    public void onNpcSpawned(NpcSpawned event) {
        event.getNpc();
    }

    // base64, then xor with the repeating key
    private static String decodeXor(String data, String key) {
        data = new String(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder decodedStringBuilder = new StringBuilder();
        char[] keyArray = key.toCharArray();
        int keyIndex = constants[0];
        int length = data.toCharArray().length;
        int index = constants[0];
        while (isLessThan(index, length)) {
            char currentChar = data.toCharArray()[index];
            decodedStringBuilder.append((char) (currentChar ^ keyArray[keyIndex % keyArray.length]));
            keyIndex++;
            index++;
        }
        return String.valueOf(decodedStringBuilder);
    }

    private static boolean isNonZero(int n) {
        return n != 0;
    }

    private static boolean intEquals(int n1, int n2) {
        return n1 == n2;
    }

    private static void initConstants() {
        constants = new int[16];
        constants[0] = 0;
        constants[1] = 2;
        constants[2] = 1;
        constants[3] = 4;
        constants[4] = 6914;
        constants[5] = 20560;
        constants[6] = 21006;
        constants[7] = 3;
        constants[8] = 23626;
        constants[9] = 94;
        constants[10] = 12212;
        constants[11] = 5;
        constants[12] = 6;
        constants[13] = 7;
        constants[14] = 8;
        constants[15] = 9;
    }

    private static boolean isAtLeast(int n1, int n2) {
        return !(n1 < n2);
    }

    private static String decryptDes(String data, String password) {
        try {
            SecretKeySpec keySpec =
                    new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
                            .digest(password.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            Cipher decryptCipher = Cipher.getInstance("DES");
            decryptCipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(decryptCipher.doFinal(Base64.getDecoder()
                    .decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static void initStrings() {
        strings = new String[9];
        strings[0] = decryptDes("", "");
        strings[1] = decodeXor("", "");
        strings[2] = decodeXor("", "");
        strings[3] = decryptDes("", "");
        strings[4] = decryptDes("", "");
        strings[5] = decryptCipher("", "");
        strings[6] = decodeXor("", "");
        strings[7] = decodeXor("", "");
        strings[8] = decryptCipher("", "");
    }

    @Subscribe
    public void onProjectileSpawned(ProjectileSpawned event) {
        Actor e = event.getProjectile().getInteracting();
        if (isNonNull(e) && intEquals(e.getId(), constants[10])) {
            ghosts.add((NPC) e);
            if (isNonZero(Equipment.fromSlot(EquipmentInventorySlot.WEAPON)
                    .getName()
                    .contains(strings[4]) ? 1 : 0))
                ghosts.addAll(NPCs.getAll(npc -> intEquals(npc.getId(), constants[10]) && isAtMost(npc.distanceTo(e), constants[7]) ?
                        constants[2] != 0 : constants[0] != 0));
        }
    }

    private static boolean isNonNull(Object o) {
        return o != null;
    }

    private static boolean isNull(Object o) {
        return o == null;
    }

    private Item findItem() {
        Item first = Inventory.getFirst(item -> item.getName().toLowerCase().contains(strings[8]));
        if (isNonNull(first))
            return first;
        return Inventory.getFirst(item -> item.getName().toLowerCase().contains(strings[7]));
    }

    private static boolean isAtMost(int n1, int n2) {
        return !(n1 > n2);
    }

    private static String decryptCipher(String data, String password) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(password.getBytes(StandardCharsets.UTF_8)), "");
            Cipher decryptCipher = Cipher.getInstance("");
            decryptCipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(decryptCipher.doFinal(Base64.getDecoder()
                    .decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
