/*
 * Uses the first inventory item that matches either of two ids, with a single decoded action
 * string. It acts only when the varbit whose id is ints[5] reads zero or less. act returns the
 * ints[1] flag when the item is missing or the varbit is positive, and the ints[3] flag after
 * interacting. The static block builds the number table first, because initStrings and xorDecode
 * take their sizes and start indices from it.
 */
package whisperer.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import net.runelite.api.Item;
import net.unethicalite.api.game.Vars;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Using imbued heart")
public class UsingImbuedHeartTask extends BaseTask {
	private static String[] strings;
	private static int[] ints;

	private static boolean isLess(int left, int right) {
		return left < right;
	}

	private static boolean isNull(Object object) {
		return object == null;
	}

	private static void initInts() {
		ints = new int[6];
		ints[0] = "  ".length();
		ints[1] = (0xF2 ^ 0xC1) & ~(0xAD ^ 0x9E);
		ints[2] = -(~0x5002 & 0x5F03) & (~0x200A & 0x7FFE);
		ints[3] = " ".length();
		ints[4] = -(~0x123C & 0x163F) & (~0 & 0x6FFB);
		ints[5] = -(~0x758 & 0x475F) & (~0x2108 & 0x75FF);
	}

	private static boolean isPositive(int value) {
		return value > 0;
	}

	@Override
	public boolean act() {
		// Either id qualifies, and the first match in inventory order is used.
		Item item = Inventory.getFirst(new int[] { ints[2], ints[4] });
		boolean nothingDone = ints[1] != 0;
		if (isNull(item)) {
			return nothingDone;
		}

		else {
			// Waits while the varbit holds a positive value
			if (isPositive(Vars.getBit(ints[5]))) {
				return nothingDone;
			}

			else {
				// Uses the item with the single decoded action from the string table.
				item.interact(strings[ints[1]]);
				return ints[3] != 0;
			}
		}
	}

	/**
	 * Base64-decodes the input, then XORs each character with the key character at keyIndex modulo
	 * the key length. Both counters start at ints[1] and advance together, so the key repeats
	 * across the text.
	 */
	private static String xorDecode(String encoded, String key) {
		encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)),
			StandardCharsets.UTF_8);
		StringBuilder decoded = new StringBuilder();
		char[] keyChars = key.toCharArray();
		int keyIndex = ints[1];
		char[] chars = encoded.toCharArray();
		int length = chars.length;
		int index = ints[1];

		while (isLess(index, length)) {
			char c = chars[index];
			decoded.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
			++keyIndex;
			++index;
			if ((0x53 ^ 0x5A ^ (0x28 ^ 0x25)) == 0) {
				return null;
			}
		}

		return String.valueOf(decoded);
	}

	// The number table must be filled before the string table is decoded
	static {
		initInts();
		initStrings();
	}

	/**
	 * A one-slot table sized ints[3], with its entry stored at ints[1].
	 */
	private static void initStrings() {
		strings = new String[ints[3]];
		strings[ints[1]] = xorDecode("", "");
	}
}
