/*
 * Draws the Rush entry of the statistics list and, when it is opened, nine values in a centered
 * column. On each frame, draw recomputes the hover flag from the mouse, paints an item icon at the
 * row, and then shows either the collapsed label or the expanded view. mouseClicked reads only the
 * hover flag that the last draw left behind, so a click acts on the previous frame's mouse
 * position. The inherited field y holds the animation position for the value column.
 */
package de.garlaro.alvomex.api.statistics;

import de.garlaro.alvomex.api.settings.SettingsManager;
import de.garlaro.alvomex.api.utils.visual.DrawUtils;

import unnamed.zw;
import unnamed.zx;

public class Rush extends Statistics {
    public Rush() {
        super("Rush","rush");
    }

    @Override
    public void draw(int mouseX, int mouseY, int width, int height, int rowY) {
        // The hit box runs from x 83 to 150 and covers the 20 pixels below rowY, with every edge
        // inclusive.
        hovered = (mouseX >= 83 && mouseY >= rowY && mouseX <= 150 && mouseY <= rowY + 20);
        DrawUtils.getInstance().drawItem(new zx(zw.b(280)),140,rowY,null);
        if(opened) {
            DrawUtils.getInstance().drawString("§8> §r" +getDisplayName() + " §8[§7=§8]",76,rowY+2,1.25);
            if(get("Globaler Rang") != null) {
                // With fading off, y snaps straight to its target. With fading on, it climbs one
                // pixel per frame from the height/4-5 set while closed. For height 240 it starts
                // at 55 and reaches 115 after 60 frames.
                if(!SettingsManager.getSetting("statistics_fade").toSettingBoolean().value)
                    y = height/2-5;

                // slide the values down until they reach the center
                if(y<height/2-5) {
                    y++;
                }
                // Rows are 16 pixels apart and centered so that Kills lands on y. At y 115 they
                // span 51 to 179.
                drawStatistic("Globaler Rang",get("Globaler Rang"), y-16*4,width);
                drawStatistic("Punkte",get("Punkte"), y-16*3,width);
                drawStatistic("Gesamte Spiele",get("Gesamte Spiele"), y-16*2,width);
                drawStatistic("Gewonnene Spiele",get("Gewonnene Spiele"), y-16,width);
                drawStatistic("Kills",get("Kills"), y,width);
                drawStatistic("Tode",get("Tode"), y+16,width);
                drawStatistic("Kill/Death Rate",get("Kill/Death Rate"), y+16*2,width);
                drawStatistic("Win/Loss Rate",get("Win/Loss Rate"), y+16*3,width);
                drawStatistic("Zerstörte Betten",get("Zerstörte Betten"), y+16*4,width);
            }else
                drawHaveToPlay(height/2-15,width,height);
        }else {
            // Resetting y on every collapsed frame makes the slide restart from the top each time
            // the entry opens.
            y = height/4-5;
            if(hovered) {
                DrawUtils.getInstance().drawString("§7> "+getDisplayName(), 85,rowY+2,1.25);
            }else
                DrawUtils.getInstance().drawString("Rush",85,rowY+2,1.25);
        }
    }

    @Override
    public boolean mouseClicked(int mouseX, int mouseY) {
        // Returns true only for the click that switches a hovered, closed entry to open.
        if(hovered)
            if(!opened) {
                opened = true;
                return true;
            }else {
                return false;
            }
        return false;
    }
}
