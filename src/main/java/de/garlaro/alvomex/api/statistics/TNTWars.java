/*
 * Draws the TNTWars row of the statistics list and, when it is opened, eight centered values. draw
 * refreshes hovered and the icon every frame, then picks the collapsed label or the expanded
 * layout. mouseClicked uses the hovered value from the last draw to open the entry. The y field
 * resets to height/4-5 while closed. While open, it steps toward height/2-5 one pixel per frame,
 * or jumps there when fading is off.
 */
package de.garlaro.alvomex.api.statistics;

import de.garlaro.alvomex.api.settings.SettingsManager;
import de.garlaro.alvomex.api.utils.visual.DrawUtils;

import unnamed.zw;
import unnamed.zx;

public class TNTWars extends Statistics {
    public TNTWars() {
        super("TNTWars","tw");
    }

    @Override
    public void draw(int mouseX, int mouseY, int width, int height, int rowY) {
        // The hover area is x 60 to 150 and the 20 pixels below rowY, inclusive.
        hovered = (mouseX >= 60 && mouseY >= rowY && mouseX <= 150 && mouseY <= rowY + 20);
        DrawUtils.getInstance().drawItem(new zx(zw.b(46)),140,rowY,null);
        if(opened) {
            DrawUtils.getInstance().drawString("§8> §r" +getDisplayName() + " §8[§7=§8]",53,rowY+2,1.25);
            if(get("Globaler Rang") != null) {
                // When the statistics_fade setting is false, this assignment makes the slide below
                // a no-op.
                if(!SettingsManager.getSetting("statistics_fade").toSettingBoolean().value)
                    y = height/2-5;

                // slide the values down until they reach the center
                if(y<height/2-5) {
                    y++;
                }
                // With only eight rows, offsets run from -48 to +64, so Gewonnene Spiele sits on y
                // and the block sits half a row lower. For height 240 (y 115), rows span 67 to
                // 179.
                drawStatistic("Globaler Rang",get("Globaler Rang"), y-16*3,width);
                drawStatistic("Punkte",get("Punkte"), y-16*2,width);
                drawStatistic("Gesamte Spiele",get("Gesamte Spiele"), y-16,width);
                drawStatistic("Gewonnene Spiele",get("Gewonnene Spiele"), y,width);
                drawStatistic("Kills",get("Kills"), y+16,width);
                drawStatistic("Tode",get("Tode"), y+16*2,width);
                drawStatistic("Kill/Death Rate",get("Kill/Death Rate"), y+16*3,width);
                drawStatistic("Win/Loss Rate",get("Win/Loss Rate"), y+16*4,width);
            }else
                drawHaveToPlay(height/2-15,width,height);
        }else {
            y = height/4-5;
            if(hovered) {
                DrawUtils.getInstance().drawString("§7> "+getDisplayName(), 62,rowY+2,1.25);
            }else
                DrawUtils.getInstance().drawString(getDisplayName(),62,rowY+2,1.25);
        }
    }

    @Override
    public boolean mouseClicked(int mouseX, int mouseY) {
        // Clicks on an open entry, or outside the hover area, return false.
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
