/*
 * Keeps a vertical scroll offset for a list of equally tall rows, and draws a track with a thumb
 * when the rows are taller than the area. Callers set the area with setPosition, call update
 * whenever the row count changes, and pass in mouse clicks, drags, releases and wheel events.
 * Every change goes through scrollTo, which clamps the offset between getMinScroll and 0, so the
 * offset stays valid whichever input moved it.
 */
package de.garlaro.alvomex.api.utils.visual;

import java.awt.Color;

import org.lwjgl.input.Mouse;

/**
 * Vertical scrollbar for a list of equal rows. getScrollY is the offset added to the first row: 0
 * at the top, negative as the list scrolls down, never below what the content needs.
 */
public class Scrollbar {

    private final int entryHeight;
    private int left;
    private int top;
    private int right;
    private int bottom;
    /**
     * Pixels moved per wheel event. It is 0 until setSpeed is called, so the wheel has no effect
     * before then.
     */
    private int speed;
    private int entries;
    private double scrollY;
    private boolean dragging;

    public Scrollbar(int entryHeight) {
        this.entryHeight = entryHeight;
    }

    /**
     * Returns to the top and ends any drag; the area, speed and row count are kept.
     */
    public void init() {
        this.scrollY = 0;
        this.dragging = false;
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
        // Clamping again keeps the offset valid when rows disappear. With a 100-pixel area,
        // 20-pixel rows and scrollY -150, dropping from 15 to 8 rows moves the minimum to -60, and
        // scrollY follows to -60.
        scrollTo(this.scrollY);
    }

    public void draw() {
        // Overflow is how far the rows exceed the area. Zero means everything fits, so neither
        // track nor thumb is drawn.
        double overflow = -getMinScroll();
        if (overflow <= 0) {
            return;
        }
        int trackHeight = bottom - top;
        // The thumb shrinks as overflow grows, but never below 10 pixels. A 100-pixel track with
        // overflow 300 gives 10000 / 400 = 25.
        int thumbHeight = Math.max(10, (int) (trackHeight * trackHeight / (trackHeight + overflow)));
        // The thumb moves by the fraction scrolled. With scrollY -150 and overflow 300, it sits
        // half of the 75 free pixels, 37, below the top.
        int thumbTop = top + (int) ((trackHeight - thumbHeight) * (-scrollY / overflow));
        DrawUtils.a(left, top, right, bottom, Integer.MIN_VALUE);
        DrawUtils.a(left, thumbTop, right, thumbTop + thumbHeight, Color.GRAY.getRGB());
    }

    public void mouseAction(int mouseX, int mouseY, MouseAction action) {
        switch (action) {
            case CLICKED:
                // The bounds are inclusive on every side. A click outside the track clears
                // dragging, so later DRAGGING events do nothing until a click lands on the track.
                dragging = mouseX >= left && mouseX <= right && mouseY >= top && mouseY <= bottom;
                // fall through: a click on the track jumps there
            case DRAGGING:
                if (dragging) {
                    // The pointer's place on the track, clamped to 0..1, picks the same fraction
                    // of the minimum offset. A click on the middle of the track scrolls halfway.
                    double part = (mouseY - top) / (double) (bottom - top);
                    scrollTo(getMinScroll() * Math.max(0, Math.min(1, part)));
                }
                break;
            case RELEASED:
                dragging = false;
                break;
        }
    }

    public void mouseInput() {
        int wheel = Mouse.getEventDWheel();
        // A positive wheel value moves the offset toward 0, which is toward the top of the list.
        if (wheel > 0) {
            scrollTo(scrollY + speed);
        } else if (wheel < 0) {
            scrollTo(scrollY - speed);
        }
    }

    public double getScrollY() {
        return scrollY;
    }

    private double getMinScroll() {
        // The area height minus the content height, capped at 0. A 100-pixel area with 8 rows of
        // 20 gives -60; with 4 rows it gives 20, which is capped to 0.
        return Math.min(0, (bottom - top) - entries * entryHeight);
    }

    private void scrollTo(double scrollY) {
        this.scrollY = Math.max(getMinScroll(), Math.min(0, scrollY));
    }

    public enum MouseAction {
        CLICKED, DRAGGING, RELEASED
    }
}
