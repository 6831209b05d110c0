package whisperer.tasks;

import com.google.inject.Inject;

import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.unethicalite.api.entities.Players;

public abstract class BankTask extends WhispererTask {
   @Inject protected ToggleState helper;

   protected abstract boolean perform();
   protected BankLoadout getSelectedLoadout() {
      return (BankLoadout)this.config.bankLoadout().selected(BankLoadout.class);
   }
   protected boolean isNearBank() {
      return this.context.isInRegion(this.config.bank().getRegionId()) && this.config.bank().getLocation().distanceTo(Players.getLocal()) < 12;
   }

   @Override
   public boolean run() {
      if (this.isNearBank() && this.getSelectedLoadout().needsToBank()) {
         this.helper.setEnabled(true);
      }
      if (this.helper.getEnabled()) {
         return this.perform();
      }
      return false;
   }
}
