package org.lwjgl.input;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for LWJGL's keyboard (part of the game here): the keys the host holds and the last key
 * event it gave.
 */
public class Keyboard {

    public static final int KEY_TAB = 15;
    public static final int KEY_RETURN = 28;
    public static final int KEY_LSHIFT = 42;
    public static final int KEY_RSHIFT = 54;

    private static final Set<Integer> HELD = ConcurrentHashMap.newKeySet();
    private static char eventCharacter;
    private static int eventKey;

    public static boolean isKeyDown(int key) {
        return HELD.contains(key);
    }

    /**
     * Does nothing here, whereas LWJGL turns on repeated events for held keys.
     */
    public static void enableRepeatEvents(boolean enable) {
    }

    public static void setKeyDown(int key, boolean down) {
        if (down) {
            HELD.add(key);
        } else {
            HELD.remove(key);
        }
    }

    public static void setEvent(char character, int key) {
        eventCharacter = character;
        eventKey = key;
    }

    public static char getEventCharacter() {
        return eventCharacter;
    }

    public static int getEventKey() {
        return eventKey;
    }
}
