/*
 * Button that draws its icon resource and text and keeps a small counter. The counter steps toward
 * 2 while the mouse is inside its box and back toward 0 while it is outside.
 */
package de.garlaro.alvomex.api.gui.elements;

import unnamed.ave;
import unnamed.avp;
import unnamed.avs;
import unnamed.jy;

public class GuiIconButton extends avs {

    private jy iconResourceLocation;
    private int textColor;
    private int hoverSize;

    public GuiIconButton(int buttonId, int x, int y, int widthIn, int heightIn, String buttonText, jy iconResourceLocation) {
        super(buttonId, x, y, widthIn, heightIn, buttonText);

        this.iconResourceLocation = iconResourceLocation;
        this.textColor = -1;
    }

    @Override
    public void a(ave mc, int mouseX, int mouseY) {
        n = mouseX >= h && mouseX <= h + f && mouseY >= i && mouseY <= i + g;

        if (m) {
            // The counter moves one step per call, capped at 2 and floored at 0, and is subtracted
            // from i in the avp.a call, so the offset is at most 2. None of this runs unless m is
            // true.
            if (n && hoverSize <= 1) {
                hoverSize++;
            } else if (!n && hoverSize > 0) {
                hoverSize--;
            }

            mc.P().a(this.iconResourceLocation);
            avp.a(h, i - hoverSize, 0F, 0F, f, g, f, g, f, g);

            a(mc.k, j, h + f / 2, i + g + 5, textColor);
        }
    }
}
