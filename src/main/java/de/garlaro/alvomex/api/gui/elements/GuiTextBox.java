/*
 * Exposes the game text field's inherited calls under descriptive names, each forwarding
 * unchanged, and adds its own drawing on top. The position and size are kept a second time in this
 * class because drawTextBox and drawPart compute the placeholder, border and text positions from
 * them. The header, middle and footer methods share drawPart and differ only in which horizontal
 * edge they add. Stacked at adjacent y values, they form one outline whose side lines run through
 * every part.
 */
package de.garlaro.alvomex.api.gui.elements;

import unnamed.avn;
import unnamed.avw;

/**
 * Text box on the game's text field, with a placeholder shown while it is empty and unfocused,
 * and three stacked parts (header, middle, footer) that draw as one description box.
 */
public class GuiTextBox extends avw {

    private final avn fontRenderer;
    private final int x;
    private final int y;
    private final int width;
    private final int height;
    /**
     * Null until setPlaceHolder is called; while it is null, no placeholder is drawn.
     */
    private String placeHolder;

    public GuiTextBox(int id, avn fontRenderer, int x, int y, int width, int height) {
        super(id, fontRenderer, x, y, width, height);
        this.fontRenderer = fontRenderer;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public void setPlaceHolder(String placeHolder) {
        this.placeHolder = placeHolder;
    }

    public void setMaxStringLength(int length) {
        f(length);
    }

    public String getText() {
        return b();
    }

    public void setText(String text) {
        a(text);
    }

    public boolean isFocused() {
        return m();
    }

    public void setFocused(boolean focused) {
        b(focused);
    }

    public boolean textboxKeyTyped(char typedChar, int keyCode) {
        return a(typedChar, keyCode);
    }

    public void mouseClicked(int mouseX, int mouseY, int mouseButton) {
        a(mouseX, mouseY, mouseButton);
    }

    public void updateCursorCounter() {
        a();
    }

    public void drawTextBox() {
        g();
        // The placeholder needs both an empty text and no focus, so it disappears as soon as the
        // box gains focus, even before anything is typed.
        if (placeHolder != null && getText().isEmpty() && !isFocused()) {
            fontRenderer.a(placeHolder, x + 4, y + (height - 8) / 2, 0x808080);
        }
    }

    public void drawTextBoxHeader() {
        drawPart(true, false);
    }

    public void drawTextBoxMiddle() {
        drawPart(false, false);
    }

    public void drawTextBoxFooter() {
        drawPart(false, true);
    }

    /** One part of the description box: its sides, and its top or bottom edge. */
    private void drawPart(boolean topEdge, boolean bottomEdge) {
        // The border colour follows focus, so the parts of a focused box stand out from those of
        // unfocused ones.
        int border = isFocused() ? 0xFFFFFFFF : 0xFFA0A0A0;
        // The side lines sit one pixel outside the box on the left and right and cover its full
        // height.
        a(x - 1, y, x, y + height, border);
        a(x + width, y, x + width + 1, y + height, border);
        if (topEdge) {
            // The edge runs from x - 1 to x + width + 1, so it reaches the outer column of both
            // side lines and closes the corners.
            a(x - 1, y - 1, x + width + 1, y, border);
        }
        if (bottomEdge) {
            a(x - 1, y + height, x + width + 1, y + height + 1, border);
        }
        // The opaque call uses only the range x to x + width and y to y + height, which lies
        // inside the border lines, so they stay intact.
        a(x, y, x + width, y + height, 0xFF000000);
        // Unlike drawTextBox, this takes the current text and places it with the same 4-pixel
        // inset, without any cursor or placeholder handling.
        fontRenderer.a(getText(), x + 4, y + (height - 8) / 2, 0xE0E0E0);
    }
}
