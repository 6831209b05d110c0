package gg.normetro.whisperer.config;

import net.runelite.api.coords.WorldPoint;

public enum Bank {
	FEROX_ENCLAVE(new WorldPoint(3130, 3631, 0));

	private final WorldPoint location;

	Bank(WorldPoint location) {
		this.location = location;
	}

	public WorldPoint getLocation() {
		return location;
	}

	public int getRegionId() {
		return location.getRegionID();
	}
}
