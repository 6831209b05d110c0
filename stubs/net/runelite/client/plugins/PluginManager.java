// Stands in for the game client's API: loads, starts and stops plug-ins as the client does.
package net.runelite.client.plugins;

import com.google.inject.Guice;
import com.google.inject.Injector;

import net.runelite.api.Client;
import net.runelite.client.eventbus.EventBus;

public class PluginManager {
    private final Injector injector;

    public PluginManager(Client client) {
        injector = Guice.createInjector(binder -> {
            binder.bind(Client.class).toInstance(client);
            binder.bind(PluginManager.class).toInstance(this);
        });
    }

    /** The client's injector: the event bus, settings and overlays that plug-ins share. */
    public Injector getInjector() {
        return injector;
    }

    /** Creates the plug-in, injects it through a child injector that binds it and its @Provides methods, and starts it. */
    public <T extends Plugin> T startPlugin(Class<T> type) throws Exception {
        // RuneLite's startPlugin takes an already loaded plug-in and posts PluginChanged; this
        // stub builds the plug-in itself and posts no event.
        T plugin = type.getDeclaredConstructor().newInstance();
        injector.createChildInjector(binder -> {
            binder.bind(type).toInstance(plugin);
            binder.install(plugin);
        });
        injector.getInstance(EventBus.class).register(plugin);
        plugin.startUp();
        return plugin;
    }

    public void stopPlugin(Plugin plugin) throws Exception {
        plugin.shutDown();
        injector.getInstance(EventBus.class).unregister(plugin);
    }
}
