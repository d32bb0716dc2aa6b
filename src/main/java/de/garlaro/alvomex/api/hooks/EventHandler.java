package de.garlaro.alvomex.api.hooks;

import java.lang.reflect.Method;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * A listener object and the method of it that EventManager invokes with the event.
 */
@Getter
@AllArgsConstructor
public class EventHandler {

    private final Object instance;
    private final Method method;
}
