/*
 * Renders the SkyWars row of the statistics list, and its nine-value breakdown once the row is
 * opened. draw sets the hover flag, paints the icon, and branches on opened. mouseClicked relies
 * on the hover flag from the most recent draw. The shared y field is parked at a quarter of the
 * height while closed and then moves toward the middle while open. Whether it moves gradually
 * depends on the statistics_fade setting.
 */
package de.garlaro.alvomex.api.statistics;

import de.garlaro.alvomex.api.settings.SettingsManager;
import de.garlaro.alvomex.api.utils.visual.DrawUtils;

import unnamed.zw;
import unnamed.zx;

public class SkyWars extends Statistics {
    public SkyWars() {
        super("SkyWars","sw");
    }

    @Override
    public void draw(int mouseX, int mouseY, int width, int height, int rowY) {
        // The hover area is x 60 to 150 by the 20-pixel row starting at rowY, with bounds
        // inclusive.
        hovered = (mouseX >= 60 && mouseY >= rowY && mouseX <= 150 && mouseY <= rowY + 20);
        DrawUtils.getInstance().drawItem(new zx(zw.b(2)),140,rowY,null);
        if(opened) {
            DrawUtils.getInstance().drawString("§8> §r" +getDisplayName() + " §8[§7=§8]",53,rowY+2,1.25);
            // A null "Globaler Rang" is taken to mean no data has been loaded for this mode. In
            // that case the three-line hint is shown instead of the values.
            if(get("Globaler Rang") != null) {
                if(!SettingsManager.getSetting("statistics_fade").toSettingBoolean().value)
                    y = height/2-5;

                // slide the values down until they reach the center
                if(y<height/2-5) {
                    y++;
                }
                // The last row, "Kisten", sits 64 pixels below y, matching the first row's 64
                // above it.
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
                DrawUtils.getInstance().drawString("§7> "+getDisplayName(), 62,rowY+2,1.25);
            }else {
                DrawUtils.getInstance().drawString(getDisplayName(),62,rowY+2,1.25);

            }
        }
    }

    @Override
    public boolean mouseClicked(int mouseX, int mouseY) {
        // Once opened, further clicks return false and leave opened set.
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
