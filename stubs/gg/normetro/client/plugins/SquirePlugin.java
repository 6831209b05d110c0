// Stands in for the bot framework: a plug-in that runs a list of tasks on each game tick.
package gg.normetro.client.plugins;

import com.google.inject.Inject;
import com.google.inject.Injector;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.plugins.fw.TaskManager;

import java.time.Instant;

import net.runelite.client.eventbus.EventBus;
import net.runelite.client.plugins.Plugin;
import net.runelite.client.plugins.PluginManager;

public abstract class SquirePlugin extends Plugin {
    private final TaskManager manager = new TaskManager();
    private Instant started;
    private boolean paintDisabled;

    @Inject
    private Injector injector;

    @Inject
    private EventBus eventBus;

    @Inject
    private PluginManager pluginManager;

    protected abstract Class<?>[] tasks();

    protected void onStart() {
    }

    protected void onStop() {
    }

    /** Creates the listed tasks through the plug-in's injector and registers those that ask for it. */
    @Override
    protected void startUp() {
        started = Instant.now();
        for (Class<?> type : tasks()) {
            Task task = (Task) injector.getInstance(type);
            manager.add(task);
            if (type.getAnnotation(TaskDesc.class).register()) {
                eventBus.register(task);
            }
        }
        eventBus.register(manager);
        onStart();
    }

    @Override
    protected void shutDown() {
        onStop();
        eventBus.unregister(manager);
        manager.getTasks().forEach(eventBus::unregister);
    }

    public void forceStop() {
        try {
            pluginManager.stopPlugin(this);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public TaskManager getManager() {
        return manager;
    }

    public Instant getStarted() {
        return started;
    }

    public boolean isPaintDisabled() {
        return paintDisabled;
    }

    public void setPaintDisabled(boolean paintDisabled) {
        this.paintDisabled = paintDisabled;
    }
}
