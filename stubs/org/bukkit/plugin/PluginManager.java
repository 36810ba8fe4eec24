// Stand-in for the Bukkit API.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.*;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager {
    private final List<Listener> listeners = new ArrayList<>();

    /**
     * The plugin argument is ignored here, while Bukkit ties the listener to it.
     */
    public void registerEvents(Listener listener, Object plugin) {
        listeners.add(listener);
    }

    public void callEvent(Object event) throws ReflectiveOperationException {
        for(Listener listener : listeners) {
            for(Method method : listener.getClass().getMethods()) {
                if(method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
                    method.invoke(listener, event);
                }
            }
        }
    }
}
