/*
 * Square, unlabelled button that paints between two colors, using gray for either one when it is
 * null, inside a frame one unit larger on every side. On each draw it also records whether the
 * mouse lies inside it.
 */
package de.garlaro.alvomex.api.gui.elements;

import java.awt.Color;

import unnamed.ave;
import unnamed.avs;

public class GuiColorButton extends avs {

    private Color startColor;
    private Color endColor;

    public GuiColorButton(int buttonId, int x, int y, int size, Color startColor, Color endColor) {
        super(buttonId, x, y, size, size, "");

        this.startColor = startColor;
        this.endColor = endColor;
    }

    @Override
    public void a(ave mc, int mouseX, int mouseY) {
        // n is true only when the mouse point lies in the box from (h, i) to (h + f, i + g), with
        // the edges included.
        n = (mouseX >= h && mouseY >= i && mouseX <= h + f && mouseY <= i + g);

        a(h - 1, i - 1, h + f + 1, i + g + 1, Color.BLACK.brighter().getRGB());

        a(h, i, h + f, i + g, startColor == null ? Color.GRAY.getRGB() :
                startColor.getRGB(), endColor == null ? Color.GRAY.getRGB() : endColor.getRGB());
    }

    public Color getStartColor() {
        return startColor;
    }

    public Color getEndColor() {
        return endColor;
    }
}
