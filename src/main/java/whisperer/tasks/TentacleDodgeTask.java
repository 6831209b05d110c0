package whisperer.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Comparator;
import java.util.stream.Stream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Singleton;

import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.NpcSpawned;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.Reachable;

@TaskDesc(
		name = "Dodging Tentacles",
		priority = 10,
		register = true,
		blocking = true
)
@Singleton
public class TentacleDodgeTask extends BaseTask
{
	private boolean moving;
	private static String[] strings;

	static
	{
		strings = new String[1];
		strings[0] = decryptBlowfish("", "");
	}

	public boolean isMoving()
	{
		return moving;
	}

	@Subscribe
	public void onNpcSpawned(NpcSpawned ev)
	{
		String name = ev.getNpc().getName();
		if (name != null && name.contains(strings[0]))
		{
			moving = true;
		}
	}

	@Override
	public boolean act()
	{
		if (prayerSwitcher.getAllNpcs().isEmpty())
		{
			moving = false;
			return false;
		}

		if (!moving)
		{
			return false;
		}

		var local = Players.getLocal();
		var point = nearbyTiles(local.getWorldLocation())
				.filter(Reachable::isWalkable)
				.filter((t) -> t.distanceTo2D(prayerSwitcher.getNearestNpc().getWorldLocation()) <= 9)
				.max(Comparator.comparingInt((t) -> t.distanceTo2D(prayerSwitcher.getNearestNpc().getWorldLocation())))
				.orElse(null);

		if (point == null)
		{
			return false;
		}

		Movement.setDestination(point);
		moving = false;
		return true;
	}

	// Knight's-move offsets around the given tile
	private Stream<WorldPoint> nearbyTiles(WorldPoint p)
	{
		var points = new WorldPoint[8];
		points[0] = p.dx(1).dy(2);
		points[1] = p.dx(1).dy(-2);
		points[2] = p.dx(-1).dy(2);
		points[3] = p.dx(-1).dy(-2);
		points[4] = p.dx(2).dy(1);
		points[5] = p.dx(2).dy(-1);
		points[6] = p.dx(-2).dy(1);
		points[7] = p.dx(-2).dy(-1);
		return Stream.of(points);
	}

	// Base64-decodes the input and decrypts it with Blowfish, keyed by a digest of the key
	private static String decryptBlowfish(String encoded, String key)
	{
		try
		{
			SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
					.digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
			Cipher cipher = Cipher.getInstance("Blowfish");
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
