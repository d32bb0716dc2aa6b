/*
 * Draws a menu screen with News, Notification and a third icon along the top, an "Other" title,
 * and Idea and Bug text entries, and acts on clicks on them. Each drawScreen call recomputes the
 * four hover flags from the mouse position and advances the fade counter, and mouseClicked acts
 * only on those flags. News and Notification replace the current layout through the Layouts
 * singleton, while Idea and Bug create GuiIdea or GuiBug with the stored GuiMod.
 */
package net.alvomex.gui.layout;

import de.garlaro.alvomex.api.gui.GuiBug;
import de.garlaro.alvomex.api.gui.GuiIdea;
import de.garlaro.alvomex.api.gui.layout.Layout;
import de.garlaro.alvomex.api.utils.Layouts;
import de.garlaro.alvomex.api.utils.visual.DrawUtils;
import de.garlaro.alvomex.api.utils.visual.Textures;

import java.awt.Color;

import net.alvomex.gui.GuiMod;

import unnamed.a;
import unnamed.ave;

public class OtherLayout extends Layout {

    /**
     * Only used as the RGB argument of the second a(...) call in drawScreen.
     */
    private Color color = new Color(158, 255, 61);

    /**
     * Counts drawScreen calls while News or Notification is hovered, capped at 35 and reset to 0
     * when neither is; the hovered tile's call gets 70 - fade as its top, so after 10 frames it
     * spans y 60 to 70.
     */
    private int fade;
    /**
     * Set during drawing and read only by mouseClicked; all false before the first draw.
     */
    private boolean hoveredNews, hoveredNotification, hoveredIdea, hoveredBug;
    private GuiMod guiMod;

    public OtherLayout(GuiMod guiMod) {
        this.guiMod = guiMod;
    }

    @Override
    public void drawScreen(int mouseX, int mouseY) {
        hoveredNews = (mouseX <= (getWidth()/2)-25 && mouseY <= 70 && mouseX >= (getWidth()/2)-75 && mouseY >= 35);
        // News and Notification share the column x = width/2 - 25, so there both flags are true
        // and a click opens News, then Notification.
        hoveredNotification = (mouseX <= (getWidth()/2)+25 && mouseY <= 70 && mouseX >= (getWidth()/2)-25 && mouseY >= 35);

        a(getWidth()/2-75,getWidth()/2+25,70, Color.RED.brighter().getRGB());

        if(!hoveredNews && !hoveredNotification) fade = 0;
        else if(fade != 35) fade++;

        ave.A().P().a(Textures.OTHER);
        getDrawUtils().drawTexture(getWidth()/2+37, 38, 256, 256, 25, 25);

        a(getWidth()/2+25,getWidth()/2+75,70,color.getRGB());

        ave.A().P().a(Textures.NOTIFICATION);
        if(hoveredNotification) {
            DrawUtils.a(getWidth()/2-24, 70-fade,getWidth()/2+25, 70, Integer.MIN_VALUE);
            // A hovered icon is 29 px from y 36 instead of 25 px from y 38, two pixels larger per
            // side around the same centre.
            getDrawUtils().drawTexture(getWidth()/2-15, 36, 256, 256, 29, 29);
        } else getDrawUtils().drawTexture(getWidth()/2-13, 38, 256, 256, 25, 25);

        ave.A().P().a(Textures.INFORMATION);
        if(hoveredNews) {
            DrawUtils.a(getWidth()/2-75, 70-fade,getWidth()/2-25, 70, Integer.MIN_VALUE);
            getDrawUtils().drawTexture(getWidth()/2-65, 36, 256, 256, 29, 29);
        } else getDrawUtils().drawTexture(getWidth()/2-63, 38, 256, 256, 25, 25);

        drawOther();
        drawCategories(mouseX, mouseY);
    }

    @Override
    public void mouseClicked(int mouseX, int mouseY, int mouseButton) {
        Layouts layouts = Layouts.getInstance();

        if(hoveredNews) {
            layouts.setCurrentLayout(layouts.getLayout("News"));
            layouts.getCurrentLayout().initGui(getWidth(), getHeight());
        }

        if(hoveredNotification) {
            layouts.setCurrentLayout(layouts.getLayout("Notification"));
            layouts.getCurrentLayout().initGui(getWidth(), getHeight());
        }

        if(hoveredBug) ave.A().a(new GuiBug(guiMod));

        if(hoveredIdea) ave.A().a(new GuiIdea(guiMod));
    }

    private void drawOther() {
        getDrawUtils().drawCenteredString(a.r.toString() + a.t.toString() + "Other", getWidth()/2, 80, 1.45);
        getDrawUtils().drawCenteredString(a.i + "" + a.u.toString() + "(Click to open)", getWidth()/2, 100);
    }

    private void drawCategories(int mouseX, int mouseY) {
        // Each hit box is 20 px wide around the centre and 16 px tall, from y 145 and 164.
        hoveredIdea = (mouseX >= getWidth()/2-10 && mouseY >= 145 && mouseX <= getWidth()/2+10 && mouseY <= 145+16);
        hoveredBug = (mouseX >= getWidth()/2-10 && mouseY >= 164 && mouseX <= getWidth()/2+10 && mouseY <= 164+16);

        if(hoveredIdea) getDrawUtils().drawCenteredString(a.i + ">  " + a.o + "Idea" + a.i + "  <", getWidth() / 2, 148, 1.25);
        else  getDrawUtils().drawCenteredString(a.o + "Idea", getWidth() / 2, 148, 1.25);

        if(hoveredBug) getDrawUtils().drawCenteredString(a.i + ">  " + a.m + "Bug" + a.i + "  <", getDrawUtils().getWidth()/2, 167, 1.25);
        else getDrawUtils().drawCenteredString(a.m + "Bug", getWidth() / 2, 167, 1.25);
    }
}
