/*
 * Draws a clickable button whose colour comes from one of the Color constants, using the
 * constant's hover value while the mouse is inside its bounds. drawButton records the hover state
 * and isMouseOver reports it, so isMouseOver reflects the mouse position at the last draw, not the
 * current one. mousePressed checks the bounds again by itself and does not depend on drawing.
 */
package de.garlaro.alvomex.api.gui.elements;

import unnamed.ave;
import unnamed.avp;
import unnamed.bpf;
import unnamed.bpz;
import unnamed.jy;

/**
 * Button with rounded corners in one of three colours, lighter while the mouse is over it.
 */
public class GuiRoundedButton extends avp {

    public int id;
    private final int x;
    private final int y;
    private final int width;
    private final int height;
    private final String text;
    private final Color color;
    private boolean hovered;

    public GuiRoundedButton(int id, int x, int y, int width, int height, String text, Color color) {
        this.id = id;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.text = text;
        this.color = color;
    }

    public void drawButton(ave mc, int mouseX, int mouseY) {
        // Stored here so that isMouseOver answers from the most recent frame.
        this.hovered = isInside(mouseX, mouseY);
        int rgb = hovered ? color.getHoverColor() : color.getColor();
        // The first call spans the full height between two pixels in from each side. The four
        // calls after it cover one-pixel columns at each side that start one and two pixels lower
        // and end as much higher, which steps the corners in.
        a(x + 2, y, x + width - 2, y + height, rgb);
        a(x + 1, y + 1, x + 2, y + height - 1, rgb);
        a(x, y + 2, x + 1, y + height - 2, rgb);
        a(x + width - 2, y + 1, x + width - 1, y + height - 1, rgb);
        a(x + width - 1, y + 2, x + width, y + height - 2, rgb);
        // The text gets the button's horizontal middle and a y of (height - 8) / 2 below the top.
        // For a height of 20 that is 6, which leaves an 8-pixel line with 6 pixels above and
        // below.
        a(mc.k, text, x + width / 2, y + (height - 8) / 2, 0xFFFFFF);
    }

    public boolean isMouseOver() {
        return hovered;
    }

    public boolean mousePressed(ave mc, int mouseX, int mouseY) {
        return isInside(mouseX, mouseY);
    }

    public void playPressSound(bpz soundHandler) {
        soundHandler.a(bpf.a(new jy("gui.button.press"), 1.0F));
    }

    private boolean isInside(int mouseX, int mouseY) {
        // Right and bottom edges are exclusive: for x 10 and width 20, mouseX 29 is inside and 30
        // is not.
        return mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }

    public enum Color {
        GREEN(0xFF3C9E3C, 0xFF52C452), PURPLE(0xFF7E3C9E, 0xFF9F52C4), RED(0xFF9E3C3C, 0xFFC45252);

        private final int color;
        private final int hoverColor;

        Color(int color, int hoverColor) {
            this.color = color;
            this.hoverColor = hoverColor;
        }

        public int getColor() {
            return color;
        }

        public int getHoverColor() {
            return hoverColor;
        }
    }
}
