package whisperer.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;

import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Walking to the bank")
public
class WalkToBankTask extends BankTask {

   @Override
   protected boolean perform() {
      if (this.isNearBank()) {
         return false;
      }
      Movement.walkTo(this.config.bank().getLocation());
      return true;
   }
}
