package de.garlaro.alvomex.api.utils.visual;

/**
 * Registered on the Forge event bus at start; it has no events of its own yet.
 */
public class Tooltip {
}
