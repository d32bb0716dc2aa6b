package org.lwjgl.input;

/**
 * Stand-in for LWJGL's mouse (part of the game here): the last mouse event the host gave, in
 * screen coordinates; button -1 is a move or a wheel turn.
 */
public class Mouse {

    private static int eventX;
    private static int eventY;
    private static int eventButton = -1;
    private static boolean eventButtonState;
    private static int eventDWheel;

    public static void setEvent(int x, int y, int button, boolean pressed, int wheel) {
        eventX = x;
        eventY = y;
        eventButton = button;
        eventButtonState = pressed;
        eventDWheel = wheel;
    }

    public static int getEventX() {
        return eventX;
    }

    public static int getEventY() {
        return eventY;
    }

    public static int getEventButton() {
        return eventButton;
    }

    public static boolean getEventButtonState() {
        return eventButtonState;
    }

    public static int getEventDWheel() {
        return eventDWheel;
    }
}
