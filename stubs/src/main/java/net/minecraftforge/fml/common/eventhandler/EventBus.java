package net.minecraftforge.fml.common.eventhandler;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for Forge's event bus: register finds an object's @SubscribeEvent methods, post calls
 * those whose event type fits.
 */
public class EventBus {

    private ConcurrentHashMap<Object, ArrayList<IEventListener>> listeners = new ConcurrentHashMap<>();

    public void register(Object target) {
        ArrayList<IEventListener> found = new ArrayList<>();
        for (Method method : target.getClass().getMethods()) {
            if (method.isAnnotationPresent(SubscribeEvent.class) && method.getParameterCount() == 1
                    && Event.class.isAssignableFrom(method.getParameterTypes()[0])) {
                found.add(event -> {
                    if (method.getParameterTypes()[0].isInstance(event)) {
                        try {
                            method.invoke(target, event);
                        } catch (ReflectiveOperationException exception) {
                            throw new RuntimeException(exception);
                        }
                    }
                });
            }
        }
        listeners.put(target, found);
    }

    public boolean post(Event event) {
        listeners.values().forEach(list -> list.forEach(listener -> listener.invoke(event)));
        // Always false here, whereas Forge returns true for a cancelled cancelable event and calls
        // listeners by priority, not in map order.
        return false;
    }
}
