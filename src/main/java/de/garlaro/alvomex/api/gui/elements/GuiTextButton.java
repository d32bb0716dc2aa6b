/*
 * Text-only button that draws its label j centered at scale 1.15 and wraps it in > and < markers
 * while the mouse is inside its box.
 */
package de.garlaro.alvomex.api.gui.elements;

import de.garlaro.alvomex.api.utils.visual.DrawUtils;

import unnamed.a;
import unnamed.ave;
import unnamed.avs;

public class GuiTextButton extends avs {

    public GuiTextButton(int buttonId, int x, int y, int widthIn, int heightIn, String buttonText) {
        super(buttonId, x, y, widthIn, heightIn, buttonText);
    }

    @Override
    public void a(ave mc, int mouseX, int mouseY) {
        n = (mouseX >= h && mouseY >= i && mouseX <= h + f && mouseY <= i + g);

        if (n) {
            // Both branches use the same center, h + f / 2 and i + g / 2 - 4, so only the markers
            // change; with g 20 the text sits at i + 6.
            DrawUtils.getInstance().drawCenteredString(a.i + ">  " + j + a.i + "  <",
                    h + f / 2, i + (g / 2 - 4), 1.15);
        } else {
            DrawUtils.getInstance().drawCenteredString(j,
                    h + f / 2, i + (g / 2 - 4), 1.15);
        }
    }
}
