/*
 * Drives a three-state cycle: when current health is below the configured eatAt value it enters
 * BREWING, and when health is full while strength is below its base level it enters RESTORING. In
 * either mode it finds an inventory item whose name contains that mode's stored string and
 * interacts with it. The state field persists between act calls, so a mode holds across calls
 * until a later branch changes it. The static initializer fills numbers before strings, because
 * act and every decrypt helper index through numbers. act returns false when there is nothing to
 * do and true after an interaction.
 */
package whisperer.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.Skill;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.game.Skills;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Drinking brews", priority = 25)
public class DrinkBrewTask extends BaseTask {
   /**
    * Kept across calls: BREWING is left only through the RESTORING branch, and RESTORING returns
    * to NONE once neither condition holds and health is not below eatAt.
    */
   private BrewState state = BrewState.NONE;
   /**
    * Index and flag table from initNumbers, holding 0, 1, 2, 3 and 8; read as a boolean, 0 gives
    * false and 1 gives true.
    */
   private static int[] numbers;
   private static String[] strings;

   @Override
   public boolean act() {
      if (isLess(Combat.getCurrentHealth(), this.config.eatAt())) {
         this.state = BrewState.BREWING;
         if (-" ".length() > -" ".length()) {
            return ((0x24 ^ 0x7c ^ (9 ^ 0x72)) & (0xca ^ 0xc4 ^ (0x88 ^ 0xa5) ^ -" ".length()) & 1) != 0;
         }
      } else if (isNotPositive(Combat.getMissingHealth()) && isGreater(Skills.getLevel(Skill.STRENGTH), Skills.getBoostedLevel(Skill.STRENGTH))) {
         // full health but strength is drained: restore it
         this.state = BrewState.RESTORING;
         if (((0x56 ^ 2) & ~(0xe0 ^ 0xb4)) > 0) {
            return ((0xe7 ^ 0xa6) & ~(0x7f ^ 0x3e) & 1) != 0;
         }
      } else if (isSameRef(this.state, BrewState.RESTORING)) {
         this.state = BrewState.NONE;
      }

      // NONE means neither mode applies, so the task returns numbers[0] != 0, which is false.
      if (isSameRef(this.state, BrewState.NONE)) {
         return numbers[0] != 0;
      } else {
         // State can only be BREWING or RESTORING here, so the filter picks between strings[1] and
         // strings[2] and matches on substring containment of the item name.
         Item first = Inventory.getFirst((item) -> {
            String name = item.getName();
            String wanted;
            if (isSameRef(this.state, BrewState.BREWING)) {
               wanted = strings[numbers[1]];
               if ((0x24 ^ 0x21) <= 0) {
                  return ((0x49 ^ 0x15) & ~(0x5e ^ 2)) != 0;
               }
            } else {
               wanted = strings[numbers[2]];
            }

            return name.contains(wanted);
         });
         // With no matching item the state is left as is and false is returned, so the next call
         // tries again.
         if (isNull(first)) {
            return numbers[0] != 0;
         } else {
            // Both modes use strings[0] as the interaction, and the result is true because
            // numbers[1] is 1.
            first.interact(strings[numbers[0]]);
            return numbers[1] != 0;
         }
      }
   }

   private static boolean isLess(int left, int right) {
      return left < right;
   }

   private static boolean isGreater(int left, int right) {
      return left > right;
   }

   private static boolean isNotPositive(int value) {
      return value <= 0;
   }

   private static boolean isSameRef(Object left, Object right) {
      return left == right;
   }

   private static boolean isNull(Object value) {
      return value == null;
   }

   // Base64-decodes the input and XORs it with the repeating key
   private static String decryptXor(String encoded, String key) {
      encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
      StringBuilder builder = new StringBuilder();
      char[] keyChars = key.toCharArray();
      // Key and data indices both start at numbers[0], which is 0. The key index wraps by modulo,
      // so a 3-char key is applied as chars 0,1,2,0,1 over a 5-char input.
      int keyIndex = numbers[0];
      char[] chars = encoded.toCharArray();
      int length = chars.length;
      int i = numbers[0];
      while (isLess(i, length)) {
         char c = chars[i];
         builder.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
         keyIndex++;
         i++;
         if ("  ".length() < 0) {
            return null;
         }
      }
      return String.valueOf(builder);
   }

   // Decrypts a Base64 DES ciphertext with a key taken from a digest of the password
   private static String decryptDes(String encoded, String password) {
      try {
         // The digest is cut to numbers[4] = 8 bytes, the key length DES takes. Mode numbers[2] =
         // 2 is Cipher.DECRYPT_MODE.
         SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
               .digest(password.getBytes(StandardCharsets.UTF_8)), numbers[4]), "DES");
         Cipher cipher = Cipher.getInstance("DES");
         cipher.init(numbers[2], keySpec);
         return new String(cipher.doFinal(Base64.getDecoder()
               .decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      } catch (Exception e) {
         // Any failure is printed and yields null, so the matching strings slot then holds null.
         e.printStackTrace();
         return null;
      }
   }

   // Decrypts a Base64 ciphertext with the whole digest of the password as key
   private static String decryptKeyed(String encoded, String password) {
      try {
         // Unlike decryptDes, the digest is used at full length, so its size must suit the named
         // cipher.
         SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
               .digest(password.getBytes(StandardCharsets.UTF_8)), "");
         Cipher cipher = Cipher.getInstance("");
         cipher.init(numbers[2], keySpec);
         return new String(cipher.doFinal(Base64.getDecoder()
               .decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   private static void initStrings() {
      // There are three slots: 0 holds the interaction, 1 the name fragment for BREWING and 2 the
      // fragment for RESTORING.
      strings = new String[numbers[3]];
      strings[numbers[0]] = decryptXor("", "");
      strings[numbers[1]] = decryptDes("", "");
      strings[numbers[2]] = decryptKeyed("", "");
   }

   private static void initNumbers() {
      numbers = new int[5];
      // 3 & (3 ^ -1) is 3 & ~3, which is 0. The remaining entries are 1, 2, 3 and 0x62 ^ 0x6a = 8.
      numbers[0] = "   ".length() & ("   ".length() ^ -" ".length());
      numbers[1] = " ".length();
      numbers[2] = "  ".length();
      numbers[3] = "   ".length();
      numbers[4] = 0x62 ^ 0x6a;
   }

   static {
      // Order matters: initStrings and the decrypt helpers read numbers, so it must be built
      // first.
      initNumbers();
      initStrings();
   }
}
