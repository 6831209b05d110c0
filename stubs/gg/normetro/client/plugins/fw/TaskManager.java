// Stands in for the bot framework: runs the tasks on each game tick, highest priority first.
package gg.normetro.client.plugins.fw;

import gg.normetro.client.util.Log;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.runelite.api.events.GameTick;
import net.runelite.client.eventbus.Subscribe;

public class TaskManager {
    private final List<Task> tasks = new ArrayList<>();
    private String currentTask;

    private static TaskDesc desc(Task task) {
        return task.getClass().getAnnotation(TaskDesc.class);
    }

    public void add(Task task) {
        tasks.add(task);
        tasks.sort(Comparator.comparingInt((Task t) -> desc(t).priority()).reversed());
    }

    public List<Task> getTasks() {
        return tasks;
    }

    /** The name of the last task that acted. */
    public String getCurrentTask() {
        return currentTask;
    }

    /** A task that acts becomes the current task, and a blocking one ends the tick; a task that fails is logged. */
    @Subscribe
    public void onGameTick(GameTick tick) {
        for (Task task : tasks) {
            if (task.skipsTick()) {
                continue;
            }
            TaskDesc desc = desc(task);
            try {
                if (task.run()) {
                    currentTask = desc.name();
                    if (desc.blocking()) {
                        return;
                    }
                }
            } catch (RuntimeException e) {
                Log.error("{} failed: {}", desc.name(), e);
            }
        }
    }
}
