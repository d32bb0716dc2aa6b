/*
 * Shows the SurvivalGames entry in the statistics list, with a label and an item icon, and expands
 * into nine centered values after a click. Each frame, draw updates hovered, and mouseClicked
 * later reads that flag. While the entry is closed, y is pinned to height/4-5. After opening, y
 * either jumps or slides to height/2-5, depending on the statistics_fade setting. Rows are then
 * laid out around y.
 */
package de.garlaro.alvomex.api.statistics;

import de.garlaro.alvomex.api.settings.SettingsManager;
import de.garlaro.alvomex.api.utils.visual.DrawUtils;

import unnamed.zw;
import unnamed.zx;

public class SurvivalGames extends Statistics {
    public SurvivalGames() {
        super("SurvivalGames","sg");
    }

    @Override
    public void draw(int mouseX, int mouseY, int width, int height, int rowY) {
        // This hit box starts further left, at x 23, because the longer name starts at x 25. It
        // still ends at x 150 and spans the 20-pixel row.
        hovered = (mouseX >= 23 && mouseY >= rowY && mouseX <= 150 && mouseY <= rowY + 20);
        DrawUtils.getInstance().drawItem(new zx(zw.b(267)),140,rowY,null);
        if(opened) {
            // The open-state title starts at x 16, left of the collapsed label's x 25.
            DrawUtils.getInstance().drawString("§8> §r" +getDisplayName() + " §8[§7=§8]",16,rowY+2,1.25);
            if(get("Globaler Rang") != null) {
                // Unless fading is enabled, y goes directly to the center.
                if(!SettingsManager.getSetting("statistics_fade").toSettingBoolean().value)
                    y = height/2-5;

                // slide the values down until they reach the center
                if(y<height/2-5) {
                    y++;
                }
                // Nine rows sit from y-64 to y+64 in 16-pixel steps. For height 300, the target y
                // is 145, so rows run from 81 to 209.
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
            y = height/4-5;
            if(hovered) {
                DrawUtils.getInstance().drawString("§7> "+getDisplayName(), 25,rowY+2,1.25);
            }else {
                DrawUtils.getInstance().drawString(getDisplayName(),25,rowY+2,1.25);
            }
        }
    }

    @Override
    public boolean mouseClicked(int mouseX, int mouseY) {
        // Returns true only when a hovered, closed entry becomes open.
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
