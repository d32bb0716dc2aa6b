package net.labymod.gui.elements;

import org.lwjgl.input.Mouse;

/**
 * Stand-in for LabyMod 3's scrollbar: a track between top and bottom; the wheel moves the list by
 * the speed, a click or drag on the track moves it to that point. getScrollY is 0 at the top and
 * negative further down.
 */
public class Scrollbar {

    private final int entryHeight;
    private int left;
    private int top;
    private int right;
    private int bottom;
    private int speed = 10;
    private int entries;
    private double scrollY;
    private boolean dragging;

    public Scrollbar(int entryHeight) {
        this.entryHeight = entryHeight;
    }

    public void init() {
        scrollY = 0;
        dragging = false;
    }

    public void setPosition(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public void update(int entries) {
        this.entries = entries;
        scrollY = Math.max(lowest(), Math.min(0, scrollY));
    }

    public void draw() {
    }

    public void mouseAction(int mouseX, int mouseY, EnumMouseAction action) {
        if (action == EnumMouseAction.RELEASED) {
            dragging = false;
            return;
        }
        if (action == EnumMouseAction.CLICKED) {
            dragging = mouseX >= left && mouseX <= right && mouseY >= top && mouseY <= bottom;
        }
        if (dragging) {
            double part = Math.max(0, Math.min(1, (mouseY - top) / (double) (bottom - top)));
            scrollY = lowest() * part;
        }
    }

    public void mouseInput() {
        int wheel = Mouse.getEventDWheel();
        if (wheel != 0) {
            scrollY = Math.max(lowest(), Math.min(0, scrollY + (wheel > 0 ? speed : -speed)));
        }
    }

    public double getScrollY() {
        return scrollY;
    }

    public int getPosTop() {
        return top;
    }

    private double lowest() {
        return Math.min(0, (bottom - top) - entries * entryHeight);
    }

    public enum EnumMouseAction {
        CLICKED, DRAGGING, RELEASED
    }
}
