package net.labymod.utils;

import java.util.List;

import stubs.Recorder;

import unnamed.ave;
import unnamed.avn;
import unnamed.avp;
import unnamed.avr;
import unnamed.jy;
import unnamed.zx;

/**
 * Stand-in for LabyMod 3's drawing helper, through the game stand-in: text goes to the font
 * renderer at its screen position (the size only scales the width it takes); items go to the item
 * renderer; where a part of a texture goes is recorded; rectangles, textures and heads draw
 * nothing else.
 */
public class DrawUtils extends avp {

    public avn getFontRenderer() {
        return ave.A().k;
    }

    public int getWidth() {
        return new avr(ave.A()).a();
    }

    public int getHeight() {
        return new avr(ave.A()).b();
    }

    public int getStringWidth(String text) {
        return getFontRenderer().a(text);
    }

    public String trimStringToWidth(String text, int width) {
        return getFontRenderer().a(text, width);
    }

    public List<String> listFormattedStringToWidth(String text, int width) {
        return getFontRenderer().c(text, width);
    }

    public void drawString(String text, double x, double y) {
        drawString(text, x, y, 1.0);
    }

    public void drawString(String text, double x, double y, double size) {
        getFontRenderer().a(text, (float) x, (float) y, 0xFFFFFF, true);
    }

    public void drawCenteredString(String text, double x, double y) {
        drawCenteredString(text, x, y, 1.0);
    }

    public void drawCenteredString(String text, double x, double y, double size) {
        drawString(text, x - getStringWidth(text) * size / 2, y, size);
    }

    public void drawRightString(String text, double x, double y) {
        drawRightString(text, x, y, 1.0);
    }

    public void drawRightString(String text, double x, double y, double size) {
        drawString(text, x - getStringWidth(text) * size, y, size);
    }

    public void drawRectangle(int left, int top, int right, int bottom, int color) {
        a(left, top, right, bottom, color);
    }

    public void drawOverlayBackground(int top, int bottom) {
    }

    public void drawIngameBackground() {
    }

    public void drawTexture(double x, double y, double textureX, double textureY, double textureWidth,
                            double textureHeight, double width, double height) {
    }

    /** Records where a part of the bound texture is drawn, as "x,y textureX,textureY". */
    public void drawTexturedModalRect(double x, double y, double textureX, double textureY, double width, double height) {
        Recorder.add("texture", (int) x + "," + (int) y + " " + (int) textureX + "," + (int) textureY);
    }

    public void drawPlayerHead(jy skin, int x, int y, int size) {
    }

    public void drawItem(zx item, double x, double y, String text) {
        ave.A().ag().a(item, (int) x, (int) y);
        ave.A().ag().a(getFontRenderer(), item, (int) x, (int) y, text);
    }
}
