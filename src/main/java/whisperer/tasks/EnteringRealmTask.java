/*
 * Automates use of the first inventory item that matches a single item id, through the one decoded
 * action string. The task descriptor gives it priority 100. act does nothing if the item is absent
 * or the inherited prayer switcher reports ready; otherwise it interacts and returns a different
 * table value.
 */
package whisperer.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Entering Realm", priority = 100)
public class EnteringRealmTask extends BaseTask {
	private static String[] strings;
	private static int[] ints;
	/**
	 * Set in the static block to the same id act searches the inventory for.
	 */
	private static final int limit;

	/**
	 * Digests the key into a Blowfish key, Base64-decodes the input and runs the cipher in mode
	 * ints[3]; any failure prints the stack trace and returns null.
	 */
	private static String decryptBlowfish(String encoded, String key) {
		try {
			SecretKeySpec keySpec = new SecretKeySpec(
				MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)),
				"Blowfish");
			Cipher cipher = Cipher.getInstance("Blowfish");
			cipher.init(ints[3], keySpec);
			return new String(
				cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))),
				StandardCharsets.UTF_8);
		} catch (Exception exception) {
			exception.printStackTrace();
			return null;
		}
	}

	/**
	 * Holds one action string, sized by ints[0] and stored at ints[1].
	 */
	private static void initStrings() {
		strings = new String[ints[0]];
		strings[ints[1]] = decryptBlowfish("", "");
	}

	@Override
	public boolean act() {
		// Looks up only the first inventory item whose id equals ints[2].
		Item item = Inventory.getFirst(new int[] { ints[2] });
		boolean nothingDone = ints[1] != 0;
		// With no matching item, it returns without acting.
		if (isNull(item)) {
			return nothingDone;
		}

		else {
			// The action is also skipped while prayerSwitcher.isReady() is true.
			if (isNonZero(prayerSwitcher.isReady() ? ints[0] : 0)) {
				return nothingDone;
			}

			else {
				// The item is used with the decoded action string; a null string is passed through
				// as it is.
				item.interact(strings[ints[1]]);
				return ints[0] != 0;
			}
		}
	}

	private static boolean isNull(Object object) {
		return object == null;
	}

	private static void initInts() {
		ints = new int[4];
		ints[0] = " ".length();
		ints[1] = (0xAC ^ 0xAA ^ (0x85 ^ 0x9A)) & (0x3B ^ 0x2F ^ (0x15 ^ 0x18) ^ -" ".length());
		ints[2] = ~0x138 & 0x6FFC;
		ints[3] = "  ".length();
	}

	private static boolean isNonZero(int value) {
		return value != 0;
	}

	// The number table must be filled before the string table is decoded
	static {
		initInts();
		initStrings();
		// Must come after initInts, because it reads ints[2].
		limit = ints[2];
	}
}
