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
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Drinking Stamina Potion")
public
class StaminaPotionTask extends Task {
   private static final String INTERACT_ACTION = desDecode("", "");
   private static final String REQUIRED_ACTION = xorDecode("", "");
   private static final String NAME_FRAGMENT = desDecode("", "");
   private static final String NAME_PREFIX = desDecode("", "");

   @Override
   public boolean run() {
      if (Movement.isStaminaBoosted() || Movement.getRunEnergy() >= 30) {
         return false;
      }
      Item item = Inventory.getFirst(i -> i.getName().startsWith(NAME_PREFIX));
      if (item == null && (item = Inventory.getFirst(i -> i.hasAction(new String[] { REQUIRED_ACTION }) && i.getName().contains(NAME_FRAGMENT))) == null) {
         return false;
      }
      item.interact(INTERACT_ACTION);
      this.sleep(3);
      return true;
   }

   // Decrypts a Base64 DES string with a key taken from the digest of the given key.
   private static String desDecode(final String string, final String key) {
      try {
         final SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
         final Cipher cipher = Cipher.getInstance("DES");
         cipher.init(Cipher.DECRYPT_MODE, secretKey);
         return new String(cipher.doFinal(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   // Decodes a Base64 string whose characters were XOR-ed with the key.
   private static String xorDecode(final String string, final String key) {
      final Base64.Decoder decoder = Base64.getDecoder();
      String s2 = new String(decoder.decode(string.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
      final StringBuilder sb = new StringBuilder();
      final char[] charArray = key.toCharArray();
      int n = 0;
      final char[] charArray2 = s2.toCharArray();
      for (int length = charArray2.length, i = 0; i < length; ++i) {
         sb.append((char)(charArray2[i] ^ charArray[n % charArray.length]));
         ++n;
      }
      s2 = String.valueOf(sb);
      return s2;
   }
}
