/*
 * Looks up the first inventory item by the stored name strings[0] and interacts with it using
 * strings[1]. run returns false when no such item exists and true after the interaction. Both
 * strings are decrypted once in the static initializer. That initializer must build numbers before
 * strings, since every index and the DES key length come from numbers.
 */
package whisperer.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Dropping empty vials", priority = 15)
public class DropVialsTask extends Task {
   /**
    * initNumbers fills this with 1, 0, 2 and 8, so index 0 is written numbers[1] and index 1 is
    * numbers[0].
    */
   private static int[] numbers;
   private static String[] strings;

   public boolean run() {
      // This is a one-element name array (numbers[0] is 1) whose only entry, slot numbers[1] = 0,
      // receives strings[0].
      String[] names = new String[numbers[0]];
      names[numbers[1]] = strings[numbers[1]];
      Item first = Inventory.getFirst(names);
      if (isNull(first)) {
         // numbers[1] is 0, so the result is false when there is nothing to act on.
         return numbers[1] != 0;
      } else {
         // The interaction string is strings[1], and numbers[0] is 1, so the task reports true.
         first.interact(strings[numbers[0]]);
         return numbers[0] != 0;
      }
   }

   private static boolean isLess(int left, int right) {
      return left < right;
   }

   private static boolean isNull(Object value) {
      return value == null;
   }

   // Base64-decodes the input and XORs it with the repeating key
   private static String decryptXor(String encoded, String key) {
      encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
      StringBuilder builder = new StringBuilder();
      char[] keyChars = key.toCharArray();
      // Both indices start at numbers[1], which is 0 here. The key repeats by modulo over its
      // length.
      int keyIndex = numbers[1];
      char[] chars = encoded.toCharArray();
      int length = chars.length;
      int i = numbers[1];
      while (isLess(i, length)) {
         char c = chars[i];
         builder.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
         keyIndex++;
         i++;
         if (-(0x3b ^ 0x41 ^ (6 ^ 0x78)) >= 0) {
            return null;
         }
      }
      return String.valueOf(builder);
   }

   // Decrypts a Base64 DES ciphertext with a key taken from a digest of the password
   private static String decryptDes(String encoded, String password) {
      try {
         // numbers[3] is 8, so the digest is cut to an 8-byte DES key. Init mode numbers[2] = 2 is
         // Cipher.DECRYPT_MODE.
         SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
               .digest(password.getBytes(StandardCharsets.UTF_8)), numbers[3]), "DES");
         Cipher cipher = Cipher.getInstance("DES");
         cipher.init(numbers[2], keySpec);
         return new String(cipher.doFinal(Base64.getDecoder()
               .decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   private static void initStrings() {
      // Slot 0 gets the DES result, which run uses as the item name. Slot 1 gets the XOR result,
      // which run uses as the interaction.
      strings = new String[numbers[2]];
      strings[numbers[1]] = decryptDes("", "");
      strings[numbers[0]] = decryptXor("", "");
   }

   private static void initNumbers() {
      numbers = new int[4];
      numbers[0] = " ".length();
      // 128 ^ 153 and 185 ^ 160 both give 25, so the result is 25 & ~25 = 0. Likewise, the
      // next-but-one line reduces to 159 ^ 151 = 8.
      numbers[1] = (28 + 107 - 94 + 87 ^ 106 + 132 - 201 + 116) & (24 + 153 - 16 + 24 ^ 110 + 52 - 59 + 57 ^ -" ".length());
      numbers[2] = "  ".length();
      numbers[3] = 122 + 5 - -12 + 20 ^ 88 + 89 - 176 + 150;
   }

   static {
      initNumbers();
      initStrings();
   }
}
