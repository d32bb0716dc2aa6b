package de.garlaro.alvomex.api.events;

/**
 * Base class of all events.
 */
public abstract class Event {

}
