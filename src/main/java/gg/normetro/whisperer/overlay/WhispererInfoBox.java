/*
 * Shows a bottom-left overlay panel of run statistics for the plugin and computes hourly rates
 * from the plugin's start instant. The panel is skipped while paint is disabled. Otherwise each
 * call adds a title and rows for elapsed time, the task manager's current task, the message count,
 * the banking toggle and the bank counter, then hands drawing to the parent panel. Row labels come
 * from a static string table that the static initializer decodes once. That decoding needs the
 * static int table to be built first, because the int table supplies every index, size and cipher
 * mode.
 */
package gg.normetro.whisperer.overlay;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskManager;
import gg.normetro.whisperer.SquireWhisperer;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;
import java.time.Instant;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.client.ui.ColorScheme;
import net.runelite.client.ui.overlay.OverlayPanel;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.runelite.client.ui.overlay.OverlayPriority;
import net.runelite.client.ui.overlay.components.LineComponent;
import net.runelite.client.ui.overlay.components.TitleComponent;
import net.unethicalite.api.commons.Time;

import whisperer.tasks.BankCounter;
import whisperer.tasks.PrayerSwitcher;
import whisperer.tasks.TentacleDodgeTask;
import whisperer.tasks.ToggleState;

public class WhispererInfoBox extends OverlayPanel {
	/**
	 * Label table, indexed through entries of ints and filled once by initStrings; a slot whose
	 * decode fails stays null.
	 */
	private static String[] strings;
	private final TaskManager taskManager;
	/**
	 * Numbers used as indices, table sizes, the cipher mode, the key length and the rate's hour
	 * count; initInts must fill it before any other static member reads it.
	 */
	private static int[] ints;
	private final BankCounter bankCounter;
	private final ToggleState bankingState;
	private final SquireWhisperer whisperer;
	private final TentacleDodgeTask tentacleDodgeTask;
	private final PrayerSwitcher prayerSwitcher;

	/**
	 * Multiplies count by the length of ints[4] hours in milliseconds and divides by the elapsed
	 * milliseconds. For example, if that span is one hour, 30 after 30 minutes gives 30 *
	 * 3,600,000 / 1,800,000 = 60.
	 */
	public long hourlyRate(int count) {
		Duration duration = Duration.between(whisperer.getStarted(), Instant.now());

		// Scales the count to one hour of run time; zero while no time has passed
		return isZero(duration.isZero() ? ints[4] : 0)
		? (int) ((double) count * Duration.ofHours(ints[4]).toMillis() / duration.toMillis()) : ints[0];
	}

	/**
	 * Collaborators are injected. The task manager is taken from the plugin here, so render always
	 * reads the plugin's own manager.
	 */
	@Inject
	public WhispererInfoBox(final SquireWhisperer whisperer, final PrayerSwitcher prayerSwitcher,
		final TentacleDodgeTask tentacleDodgeTask, final ToggleState bankingState, final BankCounter bankCounter) {
		this.whisperer = whisperer;
		this.prayerSwitcher = prayerSwitcher;
		this.taskManager = whisperer.getManager();
		this.tentacleDodgeTask = tentacleDodgeTask;
		this.bankingState = bankingState;
		this.bankCounter = bankCounter;

		setPosition(OverlayPosition.BOTTOM_LEFT);
		setPriority(OverlayPriority.MED);
	}

	/**
	 * Hashes the key with a message digest and uses the digest bytes as the secret key. It then
	 * Base64-decodes the input, runs the cipher in mode ints[5] and reads the result as UTF-8. Any
	 * failure prints the stack trace and returns null.
	 */
	private static String decryptCipher(String encoded, String key) {

		try {
			SecretKeySpec keySpec = new SecretKeySpec(
					MessageDigest.getInstance("")
							.digest(key.getBytes(StandardCharsets.UTF_8)),
					"");
			Cipher cipher = Cipher.getInstance("");
			cipher.init(ints[5], keySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))),
					StandardCharsets.UTF_8);

		} catch (Exception exception) {
			exception.printStackTrace();
			return null;
		}
	}

	/**
	 * Same steps as decryptCipher, except that Arrays.copyOf cuts the digest to ints[11] bytes, or
	 * pads it with zeros, because DES takes a fixed-length key.
	 */
	private static String desDecrypt(String encoded, String key) {

		try {
			SecretKeySpec keySpec = new SecretKeySpec(
					Arrays.copyOf(MessageDigest.getInstance("")
							.digest(key.getBytes(StandardCharsets.UTF_8)), ints[11]),
					"DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(ints[5], keySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))),
					StandardCharsets.UTF_8);
		} catch (Exception exception) {
			exception.printStackTrace();
			return null;
		}
	}

	private static boolean isLess(int left, int right) {
		return left < right;
	}

	/**
	 * Base64-decodes the input and XORs each character with the key character at keyIndex modulo
	 * the key length, so a short key repeats. With key "ab" and three characters, the key
	 * characters used are a, b, a.
	 */
	private static String xorDecode(String encoded, String key) {
		encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)),
				StandardCharsets.UTF_8);
		StringBuilder decoded = new StringBuilder();
		char[] keyChars = key.toCharArray();
		int keyIndex = ints[0];
		char[] chars = encoded.toCharArray();
		int length = chars.length;
		int index = ints[0];

		while (isLess(index, length)) {
			char c = chars[index];
			decoded.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
			++keyIndex;
			++index;
			if (((0x3B ^ 0x43 ^ (0xEB ^ 0xAE)) & (0x69 ^ 0x31 ^ (0xF5 ^ 0x90) ^ -" ".length()))
					!= ((68 + 130 - 194 + 212 ^ 117 + 17 - 106 + 165)
					& (65 + 32 - -22 + 9 ^ 35 + 46 - 45 + 117 ^ -" ".length()))) {
				return null;
			}
		}

		return String.valueOf(decoded);
	}

	/**
	 * Each entry is a constant expression evaluated once during class initialization.
	 */
	private static void initInts() {
		ints = new int[12];
		ints[0] = (0x1B ^ 0xB) & ~(0xB2 ^ 0xA2);
		ints[1] = 0x1B ^ 0x11;
		ints[2] = (0x7B ^ 0x6F) + (23 + 59 - -45 + 12) - -"  ".length() + (0x28 ^ 8);
		ints[3] = 21 + 0 - -83 + 47 ^ 5 + 25 - -32 + 69;
		ints[4] = " ".length();
		ints[5] = "  ".length();
		ints[6] = "   ".length();
		ints[7] = 0x5A ^ 0x5E;
		ints[8] = 0xBA ^ 0xBF;
		ints[9] = 0x2B ^ 0x59 ^ (0x79 ^ 0xD);
		ints[10] = 11 + 106 - 80 + 91 ^ 64 + 73 - 91 + 89;
		ints[11] = 0x37 ^ 0x3F;
	}

	private static boolean isNonZero(int value) {
		return value != 0;
	}

	/**
	 * The table is sized ints[11], and each filled slot comes from one of the three decoders.
	 */
	private static void initStrings() {
		strings = new String[ints[11]];
		strings[ints[0]] = decryptCipher("", "");
		strings[ints[4]] = decryptCipher("", "");
		strings[ints[5]] = decryptCipher("", "");
		strings[ints[6]] = desDecrypt("", "");
		strings[ints[7]] = decryptCipher("", "");
		strings[ints[8]] = desDecrypt("", "");
		strings[ints[9]] = desDecrypt("", "");
		strings[ints[10]] = xorDecode("", "");
	}

	private static boolean isZero(int value) {
		return value == 0;
	}

	// The number table must be filled before the string table is decoded
	static {
		initInts();
		initStrings();
	}

	@Override
	public Dimension render(Graphics2D graphics) {
		// Returning null draws nothing for this frame and adds no rows.
		if (isNonZero(whisperer.isPaintDisabled() ? ints[4] : 0)) {
			return null;
		}

		else {
			// Uses the same value for the border's x, y, width and height.
			panelComponent.setBorder(new Rectangle(ints[1], ints[1],
					ints[1], ints[1]));
			panelComponent.getChildren().add(TitleComponent.builder().color(ColorScheme.BRAND_ORANGE).text(strings[ints[0]])
					.build());
			// Preferred width is the sum of two table entries.
			panelComponent.setPreferredSize(new Dimension(ints[2] + ints[3], ints[0]));
			panelComponent.getChildren().add(
					LineComponent.builder().left(strings[ints[4]]).right(strings[ints[5]]).build());
			// Recomputed on every frame, so the elapsed-time row keeps advancing.
			Duration elapsed = Duration.between(whisperer.getStarted(), Instant.now());
			panelComponent.getChildren()
					.add(LineComponent.builder().left(strings[ints[6]]).right(Time.format(elapsed)).build());
			panelComponent.getChildren()
					.add(LineComponent.builder().left(strings[ints[7]]).right(this.taskManager.getCurrentTask())
							.build());
			panelComponent.getChildren()
					.add(LineComponent.builder().left(strings[ints[8]])
							.right(String.valueOf(whisperer.getMessageCount())).build());
			panelComponent.getChildren()
					.add(LineComponent.builder().left(strings[ints[9]])
							.right(String.valueOf(bankingState.getEnabled())).build());
			panelComponent.getChildren()
					.add(LineComponent.builder().left(strings[ints[10]])
							.right(String.valueOf(bankCounter.getCount())).build());
			// The parent panel lays out and draws the title and rows added above.
			return super.render(graphics);
		}
	}
}
