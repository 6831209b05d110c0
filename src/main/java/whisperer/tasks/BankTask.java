package whisperer.tasks;

import com.google.inject.Inject;

import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.unethicalite.api.entities.Players;

public abstract class BankTask extends WhispererTask {
   @Inject protected ToggleState bankingState;

   protected abstract boolean perform();
   protected BankLoadout getSelectedLoadout() {
      return (BankLoadout)this.config.bankLoadout().selected(BankLoadout.class);
   }
   protected boolean isNearBank() {
      return this.regionHelper.isInRegion(this.config.bank().getRegionId()) && this.config.bank().getLocation().distanceTo(Players.getLocal()) < 12;
   }

   @Override
   public boolean run() {
      if (this.isNearBank() && this.getSelectedLoadout().needsToBank()) {
         this.bankingState.setEnabled(true);
      }
      if (this.bankingState.getEnabled()) {
         return this.perform();
      }
      return false;
   }
}
