package whisperer.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.NPC;
import net.runelite.api.Skill;
import net.runelite.api.events.NpcChanged;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Skills;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.magic.Magic;
import net.unethicalite.api.magic.Spell;
import net.unethicalite.api.magic.SpellBook;

@TaskDesc(name = "Attacking Whisperer", register = true)
public class WhispererAttackTask extends BaseTask
{
	private static String[] strings;
	private int cooldown;
	private boolean spellCast;

	static
	{
		strings = new String[2];
		strings[0] = decryptDes("", "");
		strings[1] = decryptXor("", "");
	}

	@Subscribe
	public void onNpcChanged(NpcChanged ev)
	{
		if (ev.getNpc().getId() == 12205)
		{
			spellCast = false;
			cooldown = 4;
		}
	}

	@Override
	public boolean act()
	{
		NPC whisperer = prayerSwitcher.getNearestNpc();
		if (!spellCast && whisperer.getId() == 12205)
		{
			if (--cooldown > 0)
			{
				return true;
			}

			Spell spell = Skills.getBoostedLevel(Skill.MAGIC) >= 94 ? SpellBook.Ancient.ICE_BARRAGE : SpellBook.Ancient.ICE_BLITZ;
			if (spell.canCast())
			{
				Log.info(strings[0]);
				Magic.cast(spell, whisperer);
				spellCast = true;
				return true;
			}
		}

		if (Players.getLocal().getInteracting() != null)
		{
			return false;
		}

		Sleeper.sleep(Sleeper.nextDelay());
		if (Equipment.contains(6914, 20560, 21006, 23626))
		{
			SpellBook.Ancient spell = Skills.getBoostedLevel(Skill.MAGIC) >= 94 ? SpellBook.Ancient.ICE_BARRAGE : SpellBook.Ancient.ICE_BLITZ;
			Magic.cast(spell, whisperer);
		}
		else
		{
			whisperer.interact(strings[1]);
		}

		return true;
	}

	@Override
	public void onSkipped()
	{
		spellCast = false;
		cooldown = 0;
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

	// Base64-decodes the input and XORs each character with the repeating key
	private static String decryptXor(String encoded, String key)
	{
		encoded = new String(Base64.getDecoder()
				.decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder builder = new StringBuilder();
		char[] keyChars = key.toCharArray();
		int keyIndex = 0;
		for (char c : encoded.toCharArray())
		{
			builder.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
			keyIndex++;
		}
		return String.valueOf(builder);
	}
}
