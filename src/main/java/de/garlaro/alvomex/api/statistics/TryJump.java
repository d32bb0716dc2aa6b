/*
 * Draws the TryJump entry of the statistics list and, after it is opened, nine values centered
 * across the width. Every frame, draw recalculates hovered, paints the icon and label, and either
 * resets y (closed) or advances it toward the middle (open). mouseClicked acts on hovered as left
 * by the previous draw and only ever sets opened to true. All values come from the inherited
 * string map.
 */
package de.garlaro.alvomex.api.statistics;

import de.garlaro.alvomex.api.settings.SettingsManager;
import de.garlaro.alvomex.api.utils.visual.DrawUtils;

import unnamed.zw;
import unnamed.zx;

public class TryJump extends Statistics {
    public TryJump() {
        super("TryJump","tj");
    }

    @Override
    public void draw(int mouseX, int mouseY, int width, int height, int rowY) {
        // The hit box spans x 62 to 150 and rowY to rowY+20, inclusive.
        hovered = (mouseX >= 62 && mouseY >= rowY && mouseX <= 150 && mouseY <= rowY + 20);
        DrawUtils.getInstance().drawItem(new zx(zw.b(309)),140,rowY,null);
        if(opened) {
            // The open title starts at x 57, five pixels left of the collapsed label at x 62.
            DrawUtils.getInstance().drawString("§8> §r" +getDisplayName() + " §8[§7=§8]",57,rowY+2,1.25);
            if(get("Globaler Rang") != null) {
                // With fading disabled, the centered layout appears on the first open frame.
                if(!SettingsManager.getSetting("statistics_fade").toSettingBoolean().value)
                    y = height/2-5;

                // slide the values down until they reach the center
                if(y<height/2-5) {
                    y++;
                }
                // "Geschaffte Module" takes the ninth slot, 64 pixels below y. The other eight
                // rows match the other nine-row modes.
                drawStatistic("Globaler Rang",get("Globaler Rang"), y-16*4,width);
                drawStatistic("Punkte",get("Punkte"), y-16*3,width);
                drawStatistic("Gesamte Spiele",get("Gesamte Spiele"), y-16*2,width);
                drawStatistic("Gewonnene Spiele",get("Gewonnene Spiele"), y-16,width);
                drawStatistic("Kills",get("Kills"), y,width);
                drawStatistic("Tode",get("Tode"), y+16,width);
                drawStatistic("Kill/Death Rate",get("Kill/Death Rate"), y+16*2,width);
                drawStatistic("Win/Loss Rate",get("Win/Loss Rate"), y+16*3,width);
                drawStatistic("Geschaffte Module",get("Geschaffte Module"), y+16*4,width);
            }else
                drawHaveToPlay(height/2-15,width,height);
        }else {
            // Reset on each closed frame so that the next opening slides again.
            y = height/4-5;
            if(hovered) {
                DrawUtils.getInstance().drawString("§7> "+getDisplayName(), 62,rowY+2,1.25);
            }else
                DrawUtils.getInstance().drawString(getDisplayName(),62,rowY+2,1.25);

        }
    }

    @Override
    public boolean mouseClicked(int mouseX, int mouseY) {
        // A true result marks the click that opened this entry. Every other case returns false.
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
