/*
 * Renders the TrapSurvivalGames row of the statistics list under the short label "TrapSG", and its
 * nine values once opened. draw updates the hover flag from the mouse, paints an icon, and
 * branches on opened. mouseClicked opens the entry when the last frame marked it hovered. While
 * open, the y anchor moves from a quarter of the height toward the center, either gradually or at
 * once according to the statistics_fade setting.
 */
package de.garlaro.alvomex.api.statistics;

import de.garlaro.alvomex.api.settings.SettingsManager;
import de.garlaro.alvomex.api.utils.visual.DrawUtils;

import unnamed.zw;
import unnamed.zx;

public class TrapSurvivalGames extends Statistics {
    public TrapSurvivalGames() {
        super("TrapSurvivalGames","tsg");
    }

    @Override
    public void draw(int mouseX, int mouseY, int width, int height, int rowY) {
        // The hover area is x 62 to 150 across the 20-pixel row, with edges inclusive.
        hovered = (mouseX >= 62 && mouseY >= rowY && mouseX <= 150 && mouseY <= rowY + 20);
        DrawUtils.getInstance().drawItem(new zx(zw.b(283)),140,rowY,null);
        if(opened) {
            // The title is fixed text rather than getDisplayName(). Only drawHeader shows the full
            // name.
            DrawUtils.getInstance().drawString("§8> §rTrapSG §8[§7=§8]",55,rowY+2,1.25);
            if(get("Globaler Rang") != null) {
                // Turning fading off pins y to the center on every frame.
                if(!SettingsManager.getSetting("statistics_fade").toSettingBoolean().value)
                    y = height/2-5;

                // slide the values down until they reach the center
                if(y<height/2-5) {
                    y++;
                }
                // The layout is centered on Kills at y. For height 220, the target y is 105, so
                // rows run from 41 to 169.
                drawStatistic("Globaler Rang",get("Globaler Rang"), y-16*4,width);
                drawStatistic("Punkte",get("Punkte"), y-16*3,width);
                drawStatistic("Gesamte Spiele",get("Gesamte Spiele"), y-16*2,width);
                drawStatistic("Gewonnene Spiele",get("Gewonnene Spiele"), y-16,width);
                drawStatistic("Kills",get("Kills"), y,width);
                drawStatistic("Tode",get("Tode"), y+16,width);
                drawStatistic("Kill/Death Rate",get("Kill/Death Rate"), y+16*2,width);
                drawStatistic("Win/Loss Rate",get("Win/Loss Rate"), y+16*3,width);
                drawStatistic("Kisten",get("Kisten"), y+16*4,width);
            }else
                drawHaveToPlay(height/2-15,width,height);
        }else {
            // The collapsed state parks y at a quarter of the height, ready for the next slide.
            y = height/4-5;
            if(hovered) {
                DrawUtils.getInstance().drawString("§7> TrapSG", 64,rowY+2,1.25);
            }else
                DrawUtils.getInstance().drawString("TrapSG",64,rowY+2,1.25);
        }
    }

    @Override
    public boolean mouseClicked(int mouseX, int mouseY) {
        // Only the first click on the hovered, closed entry returns true.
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
