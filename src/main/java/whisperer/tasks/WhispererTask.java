package whisperer.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.whisperer.config.SquireWhispererConfig;

import net.runelite.api.Client;

public abstract class WhispererTask extends Task {
   @Inject protected SquireWhispererConfig config;
   @Inject protected Client client;
   @Inject protected LoadoutItems loadoutItems;
   @Inject protected RegionHelper regionHelper;
}
