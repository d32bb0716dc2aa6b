/*
 * Provides shared drawing helpers through one static instance. Each call looks up the game, its
 * font renderer and the screen size anew, without caching them, so sizes follow the current
 * window. All text goes through the five-argument drawString. The centred and right-aligned
 * variants only shift x by the text width before delegating, and the short overloads fill in a
 * size of 1.0 and a white colour.
 */
package de.garlaro.alvomex.api.utils.visual;

import java.util.List;

import unnamed.ave;
import unnamed.avn;
import unnamed.avp;
import unnamed.avr;
import unnamed.bfl;
import unnamed.zx;

/**
 * Drawing helpers on the game's Gui: text (scaled, centred, right-aligned, wrapped), the bound
 * texture, borders, items and backgrounds. One shared instance.
 */
public class DrawUtils extends avp {

    private static final DrawUtils instance = new DrawUtils();

    public static DrawUtils getInstance() {
        return instance;
    }

    public ave getMinecraft() {
        return ave.A();
    }

    private avn getFontRenderer() {
        return getMinecraft().k;
    }

    public int getWidth() {
        // A new object is built from the game on each call, so width and height match the window
        // at the moment of the call.
        return new avr(getMinecraft()).a();
    }

    public int getHeight() {
        return new avr(getMinecraft()).b();
    }

    public int getStringWidth(String text) {
        return getFontRenderer().a(text);
    }

    public List<String> listFormattedStringToWidth(String text, int width) {
        return getFontRenderer().c(text, width);
    }

    public void drawString(String text, double x, double y) {
        drawString(text, x, y, 1.0);
    }

    public void drawString(String text, double x, double y, double size) {
        drawString(text, x, y, size, 0xFFFFFF);
    }

    public void drawString(String text, double x, double y, double size, int color) {
        bfl.E();
        bfl.a(size, size, size);
        // x and y are divided by size before they are passed on, so a target x of 100 at size 2 is
        // passed as 50.
        getFontRenderer().a(text, (float) (x / size), (float) (y / size), color, true);
        bfl.F();
    }

    public void drawCenteredString(String text, double x, double y) {
        drawCenteredString(text, x, y, 1.0);
    }

    public void drawCenteredString(String text, double x, double y, double size) {
        drawCenteredString(text, x, y, size, 0xFFFFFF);
    }

    public void drawCenteredString(String text, double x, double y, double size, int color) {
        // Half the scaled width is subtracted. For a text 40 pixels wide at size 2 and x 100,
        // drawing starts at 60.
        drawString(text, x - getStringWidth(text) * size / 2, y, size, color);
    }

    public void drawRightString(String text, double x, double y) {
        // Uses the unscaled width and size 1, so x marks where the text ends. Text 30 pixels wide
        // at x 100 starts at 70.
        drawString(text, x - getStringWidth(text), y);
    }

    /** Draws the bound texture, imageWidth by imageHeight, scaled to maxWidth by maxHeight. */
    public void drawTexture(double x, double y, double imageWidth, double imageHeight, double maxWidth, double maxHeight) {
        // The scale factors are the target size over the image size. A 256 by 256 image drawn at
        // 64 by 32 gives 0.25 and 0.125.
        double scaleX = maxWidth / imageWidth;
        double scaleY = maxHeight / imageHeight;
        bfl.E();
        bfl.a(scaleX, scaleY, 1.0);
        // Position is divided by the scale factors as in drawString, then truncated to int, so x
        // 10 at scale 0.25 is passed as 40.
        b((int) (x / scaleX), (int) (y / scaleY), 0, 0, (int) imageWidth, (int) imageHeight);
        bfl.F();
    }

    public void drawRectBorder(double left, double top, double right, double bottom, int color, int thickness) {
        // The side ranges start below the top band and end above the bottom band, so none of the
        // four ranges overlap. A thickness larger than half the height makes the side ranges
        // empty.
        a((int) left, (int) top, (int) right, (int) top + thickness, color);
        a((int) left, (int) bottom - thickness, (int) right, (int) bottom, color);
        a((int) left, (int) top + thickness, (int) left + thickness, (int) bottom - thickness, color);
        a((int) right - thickness, (int) top + thickness, (int) right, (int) bottom - thickness, color);
    }

    /** Draws an item with its overlay text (the stack size when the text is null). */
    public void drawItem(zx item, double x, double y, String text) {
        // Both calls take the same truncated position, so the overlay text lands on the item it
        // belongs to.
        getMinecraft().ag().a(item, (int) x, (int) y);
        getMinecraft().ag().a(getFontRenderer(), item, (int) x, (int) y, text);
    }

    public void drawIngameBackground() {
        a(0, 0, getWidth(), getHeight(), -1072689136, -804253680);
    }

    public void drawOverlayBackground(int top, int bottom) {
        // Covers the full current screen width, between the given top and bottom.
        a(0, top, getWidth(), bottom, 0xFF202020);
    }
}
