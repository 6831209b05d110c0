package whisperer.tasks;

import java.util.concurrent.ThreadLocalRandom;

public class Sleeper {
   public static int nextDelay() {
      return ThreadLocalRandom.current().nextInt(200, 500);
   }

   public static void sleep(int millis) {
      try {
         Thread.sleep(millis);
      } catch (InterruptedException e) {
         Thread.currentThread().interrupt();
      }
   }
}
