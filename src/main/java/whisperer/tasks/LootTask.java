package whisperer.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.TileItem;
import net.unethicalite.api.entities.TileItems;
import net.unethicalite.api.game.Prices;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Reachable;

@TaskDesc(name = "Taking loot", priority = 10, blocking = true)
public class LootTask extends BaseTask {
    private static String[] stringConstants;
    private static final int minLootValue;
    private static int[] intConstants;

    static {
        initIntConstants();
        initStringConstants();
        minLootValue = intConstants[8];
    }

    @Override
    public boolean run() {
        if (isZero(prayerSwitcher.hasNearbyNpc() ? 1 : 0)) {
            return intConstants[0] != 0;
        }

        List<TileItem> loot = TileItems.getAll(l ->
                !(isNonZero(l.isTradable() ? 1 : 0)
                && isAtMost(Prices.getItemPrice(l.getId()) * l.getQuantity(),
                                minLootValue)
                && isZero(l.getName().toLowerCase().contains(stringConstants[intConstants[9]]) ? 1 : 0)
                && !isNonZero(l.getName().toLowerCase().contains(stringConstants[intConstants[10]]) ? 1 : 0)
            || !isNonZero(Reachable.isInteractable(l) ? 1 : 0)));

        if (isNonZero(loot.isEmpty() ? 1 : 0)) {
            return intConstants[0] != 0;
        }

        TileItem item = loot.stream().max(Comparator.comparingInt(l ->
                isZero(l.isTradable() ? 1 : 0)
                        ? intConstants[7]
                        : Prices.getItemPrice(l.getId()) * l.getQuantity()
        )).orElse(null);

        if (isZero(item.getName().toLowerCase().contains(stringConstants[intConstants[0]]) ? 1 : 0)
                && !isNonZero(item.getName().toLowerCase().contains(stringConstants[intConstants[1]]) ? 1 : 0)
                || !isNonZero(isInventoryNearlyFull(intConstants[2]) ? 1 : 0)) {
            if (isNonZero(isInventoryNearlyFull(intConstants[1]) ? 1 : 0)) {
                Item consumable = Inventory.getFirst(i -> isNonZero(i.hasAction(stringConstants[intConstants[4]]) ? 1 : 0)
                        && (!isZero(i.getName().toLowerCase().contains(stringConstants[intConstants[5]]) ? 1 : 0)
                            || isNonZero(i.getName().toLowerCase().contains(stringConstants[intConstants[6]]) ? 1 : 0)));

                if (isNotNull(consumable)) {
                    consumable.interact(stringConstants[intConstants[2]]);
                }
            }

            item.interact(stringConstants[intConstants[3]]);
            return intConstants[1] != 0;
        }

        return intConstants[0] != 0;
    }

    @Override
    public boolean act() {
        // Interactions are done in run.
        return intConstants[0] != 0;
    }

    private boolean isInventoryNearlyFull(int threshold) {
        return isAtMost(Inventory.getFreeSlots(), threshold) ? intConstants[1] != 0 : intConstants[0] != 0;
    }

    private static String xorDecode(String encryptedText, String encryptionKey) {
        encryptedText = new String(Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);

        StringBuilder result = new StringBuilder();

        int keyIndex = intConstants[0];

        char[] charArray = encryptedText.toCharArray();
        int length = charArray.length;
        int i = intConstants[0];
        while (isLessThan(i, length)) {
            char character = charArray[i];
            result.append((char) (character ^ encryptionKey.toCharArray()[keyIndex % encryptionKey.toCharArray().length]));
            keyIndex++;
            i++;
        }

        return String.valueOf(result);
    }

    private static String decryptRaw(String encryptedText, String encryptionKey) {
        try {
            byte[] key = MessageDigest.getInstance("")
                    .digest(encryptionKey.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec keySpec = new SecretKeySpec(key,"");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(intConstants[2], keySpec);
            return new String(
                    cipher.doFinal(Base64.getDecoder().decode(
                            encryptedText.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8
            );
        } catch (Exception error) {
            error.printStackTrace();
        }
        return null;
    }

    private static boolean isZero(int n) {
        return n == 0;
    }

    private static String decryptDes(String encryptedText, String encryptionKey) {
        try {
            byte[] key = Arrays.copyOf(MessageDigest.getInstance("")
                    .digest(encryptionKey.getBytes(StandardCharsets.UTF_8)),
                    intConstants[10]);
            SecretKeySpec keySpec = new SecretKeySpec(key, "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(intConstants[2], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(
                    encryptedText.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8);
        } catch (Exception error) {
            error.printStackTrace();
        }
        return null;
    }

    private static boolean isAtMost(int n, int n2) {
        return n <= n2;
    }

    private static boolean isLessThan(int n, int n2) {
        return n < n2;
    }

    private static boolean isNonZero(int n) {
        return n != 0;
    }

    private static boolean isNotNull(Object object) {
        return object != null;
    }

    private static void initIntConstants() {
        intConstants = new int[12];
        intConstants[0] = (" ".length() ^ (0x51 ^ 0x48) ^ -" ".length()) & (0xb2 ^ 0xc7 ^ (0x37 ^ 0x5a));
        intConstants[1] = " ".length();
        intConstants[2] = "  ".length();
        intConstants[3] = "   ".length();
        intConstants[4] = 7 ^ 3;
        intConstants[5] = 6 ^ 0x20 ^ (0x4e ^ 0x6d);
        intConstants[6] = 0xa2 ^ 0xa4;
        intConstants[7] = ~0 & 0x7fffffff;
        intConstants[8] = -(~0x3294 & 0x7eb6) & (~0x12 & 0x5fbb);
        intConstants[9] = 0xae ^ 0xa9;
        intConstants[10] = 0x61 ^ 0x69;
        intConstants[11] = 0xb0 ^ 0xb9;
    }

    private static void initStringConstants() {
        stringConstants = new String[intConstants[11]];
        stringConstants[intConstants[0]] = decryptDes("", "");
        stringConstants[intConstants[1]] = xorDecode("", "");
        stringConstants[intConstants[2]] = decryptDes("", "");
        stringConstants[intConstants[3]] = decryptRaw("", "");
        stringConstants[intConstants[4]] = decryptDes("", "");
        stringConstants[intConstants[5]] = decryptRaw("", "");
        stringConstants[intConstants[6]] = xorDecode("", "");
        stringConstants[intConstants[9]] = xorDecode("", "");
        stringConstants[intConstants[10]] = decryptDes("", "");
    }
}
