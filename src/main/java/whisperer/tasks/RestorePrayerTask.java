package whisperer.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.widgets.Prayers;

@TaskDesc(name = "Restoring prayer", priority = 50)
public class RestorePrayerTask extends BaseTask
{

    @Override
    public boolean act() {
        // Only act once prayer points have dropped to the configured threshold
        if (isGreaterThan(Prayers.getPoints(), config.drinkPrayerAt())) {
            return ints[0] != 0;
        }

        Item first = Inventory.getFirst((item) -> {
            String[] actions = new String[ints[2]];
            actions[ints[0]] = strings[ints[2]];
            return  (isNonZero(item.hasAction(actions) ? 1 : 0))
                    && ((!isZero(item.getName().toLowerCase().contains(strings[ints[3]]) ? 1 : 0))
                    || (isNonZero(item.getName().toLowerCase().contains(strings[ints[4]]) ? 1 : 0)));
        });

        if (isNull(first))
        {
            return ints[0] != 0;
        }

        first.interact(strings[ints[0]]);
        sleep(ints[1]);
        return ints[2] != 0;
    }

    private static boolean isNull(Object o) {
        return o == null;
    }

    private static boolean isZero(int i) {
        return i == 0;
    }

    private static boolean isNonZero(int i) {
        return i != 0;
    }

    private static String decryptAes(String data, String key) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(ints[3], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String decryptDes(String data, String key) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), ints[5]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(ints[3], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String xorDecode(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder decoded = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = ints[0];

        for (char c : encoded.toCharArray()) {
            decoded.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return String.valueOf(decoded);
    }

    private static boolean isGreaterThan(int a, int b) {
        return a > b;
    }

    private static int[] ints;
    private static String[] strings;

    static {
        initInts();
        initStrings();
    }

    private static void initInts() {
        ints = new int[6];
        ints[0] = (63 + 3 - -42 + 39 ^ 69 + 50 - 17 + 92) & (114 + 97 - 203 + 202 ^ 23 + 123 - 84 + 69 ^ -" ".length());
        ints[1] = 7 + 66 - 66 + 156 ^ 138 + 76 - 103 + 56;
        ints[2] = " ".length();
        ints[3] = "  ".length();
        ints[4] = "   ".length();
        ints[5] = 0x5F ^ 0x57;
    }

    private static void initStrings() {
        strings = new String[ints[1]];
        strings[ints[0]] =  RestorePrayerTask.decryptDes("", "");
        strings[ints[2]] = RestorePrayerTask.decryptDes("", "");
        strings[ints[3]] = RestorePrayerTask.xorDecode("", "");
        strings[ints[4]] = RestorePrayerTask.decryptAes("", "");
    }
}
