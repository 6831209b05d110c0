package whisperer.tasks;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

@TaskDesc(name = "Counting bank trips")
@Singleton
public class BankCounter extends Task {
   @Inject private ToggleState bankingState;
   private boolean banking;
   private int count;

   public int getCount() {
      return this.count;
   }

   @Override
   public boolean run() {
      if (this.bankingState.getEnabled() && !this.banking) {
         this.count++;
      }
      this.banking = this.bankingState.getEnabled();
      return false;
   }
}
