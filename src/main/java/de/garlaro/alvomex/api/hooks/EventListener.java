/*
 * Marks methods that EventManager registers as event handlers, and stays readable at runtime
 * through reflection.
 */
package de.garlaro.alvomex.api.hooks;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface EventListener {
}
