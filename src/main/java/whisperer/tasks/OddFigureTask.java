package whisperer.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.NPC;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.widgets.Dialog;

@TaskDesc(name = "Disturbing Odd Figure")
public class OddFigureTask extends WhispererTask
{
	private static String[] strings;
	private static final int NONE;

	@Inject
	private PrayerSwitcher prayerSwitcher;

	static
	{
		strings = new String[3];
		strings[0] = decryptDes("", "");
		strings[1] = decryptWithFullDigest("", "");
		strings[2] = decryptDes("", "");
		NONE = -1;
	}

	public boolean run()
	{
		NPC figure = NPCs.getNearest(strings[0]);
		if (figure == null)
		{
			return false;
		}

		if (Dialog.isViewingOptions())
		{
			Dialog.chooseOption(strings[1]);
		}
		else
		{
			prayerSwitcher.clearQueue();
			figure.interact(strings[2]);
		}

		return true;
	}

	// Base64-decodes the input and decrypts it with DES, keyed by the first 8 bytes of a digest of the key
	private static String decryptDes(String encoded, String key)
	{
		try
		{
			SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
					.digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(Cipher.DECRYPT_MODE, keySpec);
			return new String(cipher.doFinal(Base64.getDecoder()
					.decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}

	// Base64-decodes the input and decrypts it, keyed by the whole digest of the key
	private static String decryptWithFullDigest(String encoded, String key)
	{
		try
		{
			SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
					.digest(key.getBytes(StandardCharsets.UTF_8)), "");
			Cipher cipher = Cipher.getInstance("");
			cipher.init(Cipher.DECRYPT_MODE, keySpec);
			return new String(cipher.doFinal(Base64.getDecoder()
					.decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}
}
