package whisperer.tasks;

public enum BrewState {
   NONE,
   BREWING,
   RESTORING
}
