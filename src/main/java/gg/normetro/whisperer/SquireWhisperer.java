package gg.normetro.whisperer;

import com.google.inject.Inject;
import com.google.inject.Provides;

import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.client.plugins.SquireUtil;
import gg.normetro.client.util.Log;
import gg.normetro.whisperer.config.SquireWhispererConfig;
import gg.normetro.whisperer.overlay.WhispererInfoBox;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.events.ChatMessage;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.PluginDescriptor;
import net.runelite.client.ui.overlay.OverlayManager;

import whisperer.tasks.ToggleState;
import whisperer.tasks.PrayerSwitcher;
import whisperer.tasks.UsingImbuedHeartTask;
import whisperer.tasks.EnteringRealmTask;
import whisperer.tasks.GreenOrbTask;
import whisperer.tasks.GhostKillTask;
import whisperer.tasks.PillarHidingTask;
import whisperer.tasks.StaminaPotionTask;
import whisperer.tasks.BankCounter;
import whisperer.tasks.WalkToBankTask;
import whisperer.tasks.WalkToBossTask;
import whisperer.tasks.WithdrawItemsTask;
import whisperer.tasks.WhispererAttackTask;
import whisperer.tasks.OddFigureTask;
import whisperer.tasks.TentacleDodgeTask;
import whisperer.tasks.PrayerTask;
import whisperer.tasks.MeleeRetreatTask;
import whisperer.tasks.LootTask;
import whisperer.tasks.RealmTask;
import whisperer.tasks.DrinkBrewTask;
import whisperer.tasks.DropVialsTask;
import whisperer.tasks.EatFoodTask;
import whisperer.tasks.RestorePrayerTask;

@PluginDescriptor(
		name = "Squire Whisperer",
		enabledByDefault = false
)
@SquireUtil
public class SquireWhisperer extends SquirePlugin {
	@Inject
	private PrayerSwitcher listener;

	@Inject
	private ToggleState bankingState;

	@Inject
	private WhispererInfoBox infoBox;

	@Inject
	private OverlayManager overlayManager;

	@Inject
	private EventBus eventBus;

	private int messageCount;

	private boolean active = false;
	
	private static final int[] NUMBERS = new int[22];
	private static final String[] STRINGS = new String[3];

	static {
		initNumbers();
		initStrings();
	}

	@Override
	protected void onStart() {
		overlayManager.add(infoBox);
		listener.clearQueue();
		bankingState.setEnabled(NUMBERS[0] != 0);
		active = isNonZero(NUMBERS[0]);
		eventBus.register(listener);
	}

	public int getMessageCount() {
		return this.messageCount;
	}

	@Override
	protected void onStop() {
		overlayManager.remove(infoBox);
		eventBus.unregister(listener);
	}

	@Provides
	SquireWhispererConfig provideConfig(ConfigManager configManager) {
		return configManager.getConfig(SquireWhispererConfig.class);
	}

	/**
	 * Task classes that this plugin runs.
	 */
	@Override
	protected Class<?>[] tasks() {
		var array = new Class[NUMBERS[1]];
		int index = NUMBERS[0];

		array[index++] = WithdrawItemsTask.class;
		array[index++] = WalkToBankTask.class;
		array[index++] = StaminaPotionTask.class;
		array[index++] = WalkToBossTask.class;
		array[index++] = EatFoodTask.class;
		array[index++] = OddFigureTask.class;
		array[index++] = TentacleDodgeTask.class;
		array[index++] = PrayerTask.class;
		array[index++] = WhispererAttackTask.class;
		array[index++] = MeleeRetreatTask.class;
		array[index++] = UsingImbuedHeartTask.class;
		array[index++] = RestorePrayerTask.class;
		array[index++] = DropVialsTask.class;
		array[index++] = LootTask.class;
		array[index++] = DrinkBrewTask.class;
		array[index++] = EnteringRealmTask.class;
		array[index++] = RealmTask.class;
		array[index++] = BankCounter.class;
		array[index++] = GreenOrbTask.class;
		array[index++] = GhostKillTask.class;
		array[index++] = PillarHidingTask.class;

		return array;
	}

	@Subscribe
	public void onChatMessage(ChatMessage e) {
		if (isNonZero(e.getMessage().contains(STRINGS[NUMBERS[0]]) ? 1 : 0)) {
			messageCount += NUMBERS[2];
		}

		if (isNonZero(e.getMessage().contains(STRINGS[1]) ? 1 : 0)) {
			active = isNonZero(NUMBERS[2]);
			Log.info(STRINGS[NUMBERS[3]]);
			forceStop();
		}
	}
	
	// Decodes Base64 text and XORs each character with the repeating key.
	private static String xorDecode(String data, String key) {
		data = new String(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);

		StringBuilder result = new StringBuilder();
		char[] keyChars = key.toCharArray();
		int keyIndex = NUMBERS[0];
		char[] dataChars = data.toCharArray();
		int length = dataChars.length;

		int i;
		for(i = NUMBERS[0]; isLess(i, length); ++i) {
			char c = dataChars[i];
			result.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
			++keyIndex;
		}

		return String.valueOf(result);
	}
	
	private static boolean isNonZero(int value) {
		return value != 0;
	}
	
	private static boolean isLess(int left, int right) {
		return left < right;
	}
	
	private static void initStrings() {
		STRINGS[0] = xorDecode("", "");

		STRINGS[1] = blowfishDecode("", "wGooe");

		STRINGS[2] = xorDecode("", "");
	}

	// Decrypts Base64 Blowfish ciphertext with a key taken from the digest of the given key.
	private static String blowfishDecode(String string, String key) {
		try {
			SecretKeySpec secretKey = new SecretKeySpec(
					MessageDigest
					.getInstance("")
					.digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");

			Cipher cipher = Cipher.getInstance("Blowfish");
			cipher.init(NUMBERS[3], secretKey);

			return new String(cipher.doFinal(
					Base64.getDecoder().decode(
					string.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception exception) {
			exception.printStackTrace();
		}

		return null;
	}

	private static void initNumbers() {
		NUMBERS[0] = 0x30 & ~0x30;
		NUMBERS[1] = 0x5B - 0x52 + 0x77 - 0x6B;
		NUMBERS[2] = 0x53 - 0x50 + 0x5C - 0x5E;
		NUMBERS[3] = 0xBD - 0xBA + 0x8C - 0x8D;
		NUMBERS[4] = 0xAA - 0xA7 + 0x87 - 0x87;
		NUMBERS[5] = 0x8 ^ 0xC;
		NUMBERS[6] = 0xCA - 0x42 + 0x6A - 0xED;
		NUMBERS[7] = 0x8A - 0x39 + 0x6B - 0xB6;
		NUMBERS[8] = 0xDE - 0xAA + 0xE9 - 0x116;
		NUMBERS[9] = 0x1F - 0xC + 0xAA - 0xB5;
		NUMBERS[10] = 0x8E - 0x70 + 0xD3 - 0xE8;
		NUMBERS[11] = 0x96 - 0x87 + 0x30 - 0x35;
		NUMBERS[12] = 0xEE - 0xC0 + 0xC7 - 0xEA;
		NUMBERS[13] = 0xFA - 0xD2 + 0xCE - 0xEA;
		NUMBERS[14] = 0x9A - 0x82 + 0x4E - 0x59;
		NUMBERS[15] = 0x3A - 0x33 + 0x8D - 0x86;
		NUMBERS[16] = 0xEB - 0xCB + 0xCC - 0xDD;
		NUMBERS[17] = 0xB0 - 0x8E + 0xD1 - 0xE3;
		NUMBERS[18] = 0x49 - 0x1 + 0xCC - 0x103;
		NUMBERS[19] = 0x70 - 0x6 + 0xDA - 0x132;
		NUMBERS[20] = 0xEF - 0xBD + 0xAB - 0xCA;
		NUMBERS[21] = 0x65 - 0x32 + 0xE5 - 0x104;
	}
}
