package gg.normetro.whisperer.config;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadoutChoice;

@ConfigGroup("squirewhisperer")
public interface SquireWhispererConfig extends Config {
	@ConfigItem(keyName = "bankLoadout", name = "Bank loadout")
	default BankLoadoutChoice bankLoadout() {
		return new BankLoadoutChoice(null);
	}

	@ConfigItem(keyName = "bank", name = "Bank")
	default Bank bank() {
		return Bank.FEROX_ENCLAVE;
	}

	@ConfigItem(keyName = "eatAt", name = "Eat at hitpoints")
	default int eatAt() {
		return 50;
	}

	@ConfigItem(keyName = "drinkPrayerAt", name = "Drink prayer at points")
	default int drinkPrayerAt() {
		return 30;
	}
}
