package whisperer.tasks;

import javax.inject.Singleton;

/** The banking flag: on while the plug-in has to restock. */
@Singleton
public class ToggleState {
   private boolean enabled;

   public boolean getEnabled() {
      return this.enabled;
   }

   public void setEnabled(boolean enabled) {
      this.enabled = enabled;
   }
}
