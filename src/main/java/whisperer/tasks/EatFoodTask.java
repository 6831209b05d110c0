/*
 * Acts when current health is at or below the configured eatAt value. It picks the first inventory
 * item offering the action strings[1] and interacts with it using strings[0]. act returns false
 * when health is above the threshold or no item qualifies, and true after an interaction. Both
 * strings come from decryptXor in the static initializer, which runs initNumbers first.
 */
package whisperer.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import net.runelite.api.Item;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Eating food")
public class EatFoodTask extends BaseTask {
   private static int[] numbers;
   private static String[] strings;

   @Override
   public boolean act() {
      // The test is strictly greater, so health equal to eatAt still leads on to the item lookup,
      // whereas DrinkBrewTask acts only strictly below eatAt.
      if (isGreater(Combat.getCurrentHealth(), this.config.eatAt())) {
         return numbers[0] != 0;
      } else {
         Item first = Inventory.getFirst((item) -> {
            String action = strings[numbers[1]];
            // A match needs an exact equals against one of the item's actions, not a substring.
            return item.hasAction((candidate) -> {
               return action.equals(candidate);
            });
         });
         if (isNull(first)) {
            return numbers[0] != 0;
         } else {
            // The filter tests strings[1], but the interaction uses strings[0].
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

   private static boolean isNull(Object value) {
      return value == null;
   }

   // Base64-decodes the input and XORs it with the repeating key
   private static String decryptXor(String encoded, String key) {
      encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
      StringBuilder builder = new StringBuilder();
      char[] keyChars = key.toCharArray();
      // Both indices start at numbers[0], which is 0, and the key wraps by modulo over its length.
      int keyIndex = numbers[0];
      char[] chars = encoded.toCharArray();
      int length = chars.length;
      int i = numbers[0];
      while (isLess(i, length)) {
         char c = chars[i];
         builder.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
         keyIndex++;
         i++;
         if (((0xbc ^ 0xb5 ^ (0xe0 ^ 0x88)) & (0x3a ^ 0xe ^ (0x1a ^ 0x4f) ^ -" ".length())) != 0) {
            return null;
         }
      }
      return String.valueOf(builder);
   }

   private static void initStrings() {
      strings = new String[numbers[2]];
      strings[numbers[0]] = decryptXor("", "");
      strings[numbers[1]] = decryptXor("", "");
   }

   private static void initNumbers() {
      numbers = new int[3];
      // Both parenthesised sides reduce to 0x10, so the result is 0x10 & ~0x10 = 0.
      numbers[0] = (0xfe ^ 0xa7 ^ (0x63 ^ 0x2a)) & (0x4a ^ 0x20 ^ (0x4f ^ 0x35) ^ -" ".length());
      numbers[1] = " ".length();
      numbers[2] = "  ".length();
   }

   static {
      initNumbers();
      initStrings();
   }
}
