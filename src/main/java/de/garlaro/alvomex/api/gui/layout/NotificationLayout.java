/*
 * Draws the header with the notification tab as the current page and a centered title, and
 * switches to the News or Other layout when one of those tabs is clicked. drawScreen recomputes
 * the two hover flags and the fade counter each frame, and mouseClicked acts on the flags left by
 * the last frame. There is no scrolling and no further mouse handling.
 */
package de.garlaro.alvomex.api.gui.layout;

import de.garlaro.alvomex.api.utils.Layouts;
import de.garlaro.alvomex.api.utils.visual.DrawUtils;
import de.garlaro.alvomex.api.utils.visual.Textures;

import java.awt.Color;

import unnamed.a;
import unnamed.ave;

public class NotificationLayout extends Layout {

    private Color color;
    private int fade;

    private boolean hoveredNews, hoveredOther;

    public NotificationLayout() {
        this.color = new Color(158, 255, 61);
    }

    @Override
    public void drawScreen(int mouseX, int mouseY) {
        // The news box spans x center-75 to center-25 inclusive and the other box runs from just
        // past center+25 to center+75, both for y 35 to 70, so the notification tab's own span is
        // never hovered.
        this.hoveredNews = mouseX <= getWidth() / 2 - 25 && mouseY <= 70 &&
                mouseX >= getWidth() / 2 - 75 && mouseY >= 35;
        this.hoveredOther = mouseX <= getWidth() / 2 + 75 && mouseY <= 70 &&
                mouseX > getWidth() / 2 + 25 && mouseY >= 35;

        a(getWidth() / 2 - 75, getWidth() / 2 - 25, 70, Color.RED.brighter().getRGB());
        a(getWidth() / 2 + 25, getWidth() / 2 + 75, 70, Color.RED.brighter().getRGB());

        // As in the news layout, fade climbs one per hovered frame up to 35 and resets once
        // neither tab is hovered.
        if (!hoveredNews && !hoveredOther) {
            this.fade = 0;
        } else if (fade != 35) {
            this.fade++;
        }

        ave.A().P().a(Textures.NOTIFICATION);
        this.getDrawUtils().drawTexture(getWidth() / 2 - 13, 38, 256, 256, 25, 25);
        a(getWidth() / 2 - 25, getWidth() / 2 + 25, 70, color.getRGB());
        ave.A().P().a(Textures.INFORMATION);
        // The grown 29-pixel icon is offset two pixels from the resting 25-pixel one, so both stay
        // centered on the same point.
        if (hoveredNews) {
            DrawUtils.a(getWidth() / 2 - 75, 70 - fade, getWidth() / 2 - 25, 70, Integer.MIN_VALUE);
            this.getDrawUtils().drawTexture(getWidth() / 2 - 65, 36, 256, 256, 29, 29);
        } else {
            this.getDrawUtils().drawTexture(getWidth() / 2 - 63, 38, 256, 256, 25, 25);
        }
        ave.A().P().a(Textures.OTHER);
        if (hoveredOther) {
            DrawUtils.a(getWidth() / 2 + 25, 70 - fade, getWidth() / 2 + 75, 70, Integer.MIN_VALUE);
            this.getDrawUtils().drawTexture(getWidth() / 2 + 35, 36, 256, 256, 29, 29);
        } else {
            this.getDrawUtils().drawTexture(getWidth() / 2 + 37, 38, 256, 256, 25, 25);
        }

        this.drawNotification();
    }

    @Override
    public void mouseClicked(int mouseX, int mouseY, int mouseButton) {
        Layouts layouts = Layouts.getInstance();

        if (this.hoveredNews) {
            layouts.setCurrentLayout(layouts.getLayout("News"));
            // Switching to News runs its initGui, which places that layout's scrollbar before its
            // first frame.
            layouts.getCurrentLayout().initGui(this.getWidth(), this.getHeight());
        }
        if (this.hoveredOther) {
            layouts.setCurrentLayout(layouts.getLayout("Other"));
            layouts.getCurrentLayout().initGui(this.getWidth(), this.getHeight());
        }
    }

    private void drawNotification() {
        // Drawn at y 80 with scale 1.45, centered on the screen width.
        this.getDrawUtils().drawCenteredString(a.r.toString() + a.t.toString() + "Notification", getWidth() / 2, 80, 1.45);
    }

}
