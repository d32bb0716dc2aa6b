/*
 * Sends events to annotated listener methods found by reflection. registerEventListener scans each
 * listener object's declared methods and files each suitable one in a shared map under its
 * parameter class. callEvent then looks up the event's runtime class and invokes every stored
 * handler on the object it came from. A listener must be registered before an event is called for
 * its handlers to run.
 */
package de.garlaro.alvomex.api.hooks;

import de.garlaro.alvomex.api.events.Event;
import de.garlaro.alvomex.api.utils.APILogger;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class EventManager {

    /**
     * Maps an event class to the handlers, each a listener object paired with its method, that
     * accept it.
     */
    private final Map<Class<? extends Event>, Set<EventHandler>> handlers = new HashMap<>();

    public void callEvent(final Event event) {

        // Lookup uses the exact runtime class, and an event class with no registered handlers is
        // ignored.
        Set<EventHandler> eventHandlers = handlers.get(event.getClass());
        if (eventHandlers == null)
            return;

        eventHandlers.forEach(eventHandler -> {
            try {
                eventHandler.getMethod().invoke(eventHandler.getInstance(), event);
            } catch (Exception e) {
                // A failing handler is only logged, and the remaining handlers still run.
                APILogger.getLogger().error("Failed calling Event \"" + event.getClass().getSimpleName() + "\": ", e);
            }
        });
    }

    public void registerEventListener(final Object... listeners) {
        for (Object listener : listeners) {
            for (Method method : listener.getClass().getDeclaredMethods()) {
                // Only methods with exactly one parameter and the EventListener annotation are
                // considered.
                if (method.getGenericParameterTypes().length != 1)
                    continue;
                if (method.getAnnotation(EventListener.class) == null)
                    continue;

                Class parameterClazz = method.getParameterTypes()[0];
                // Only parameter types whose direct superclass is Event are accepted, so a class
                // extending another event class is skipped.
                if (!parameterClazz.getSuperclass().equals(Event.class))
                    continue;

                if (!handlers.containsKey(parameterClazz))
                    handlers.put(parameterClazz, new HashSet<>());

                handlers.get(parameterClazz).add(new EventHandler(listener, method));
            }
        }
    }
}
