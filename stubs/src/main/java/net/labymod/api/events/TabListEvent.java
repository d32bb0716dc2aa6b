package net.labymod.api.events;

/**
 * Stand-in for LabyMod 3's tab-list event: which part of the list a text is.
 */
public class TabListEvent {

    public enum Type {
        HEADER, FOOTER
    }
}
