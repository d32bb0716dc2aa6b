/*
 * Paints the GetDown entry and, when opened, eight stats 16 pixels apart from y-64 to y+48, or
 * drawHaveToPlay when no global rank comes back from get. y slides from height/4-5 toward
 * height/2-5 after opening, and clicks are judged by the hovered flag from the latest draw call.
 */
package de.garlaro.alvomex.api.statistics;

import de.garlaro.alvomex.api.settings.SettingsManager;
import de.garlaro.alvomex.api.utils.visual.DrawUtils;

import unnamed.zw;
import unnamed.zx;

public class GetDown extends Statistics {

	public GetDown() {
		super("GetDown", "gd");
	}

	@Override
	public void draw(int mouseX, int mouseY, int width, int height, int rowY) {
		// The hit box runs from x 62 to 150, over a 20-pixel row from rowY down.
		// mouseClicked reads this flag, so draw must run first.
		hovered = mouseX >= 62 && mouseY >= rowY && mouseX <= 150 && mouseY <= rowY + 20;

		DrawUtils.getInstance().drawItem(new zx(zw.b(317)), 140, rowY, null);

		if (opened) {
			DrawUtils.getInstance().drawString("§8> §r" + getDisplayName() + " §8[§7=§8]", 57, rowY + 2, 1.25F);
			if (get("Globaler Rang") != null) {
				// Requires statistics_fade registered as a SettingBoolean; when it is off, y is
				// set to the target every frame.
				if (!SettingsManager.getSetting("statistics_fade").toSettingBoolean().value)
					y = height / 2 - 5;
				// At height 200, y starts at 45 and reaches 95 after 50 frames of single-pixel
				// steps.
				if (y < height / 2 - 5)
					y++;
				drawStatistic("Globaler Rang", get("Globaler Rang"), y - 64, width);
				drawStatistic("Punkte", get("Punkte"), y - 48, width);

				drawStatistic("Gesamte Spiele", get("Gesamte Spiele"), y - 32, width);
				drawStatistic("Gewonnene Spiele", get("Gewonnene Spiele"), y - 16, width);

				drawStatistic("PvP Kills", get("PvP Kills"), y, width);
				drawStatistic("Win/Loss Rate", get("Win/Loss Rate"), y + 16, width);

				drawStatistic("Genutzte Coinblöcke", get("Genutzte Coinblöcke"), y + 32, width);
				drawStatistic("Genutzte Luckyblocke", get("Genutze Luckyblöcke"), y + 48, width);
			} else
				drawHaveToPlay(height / 2 - 15, width, height);
		} else {
			y = height / 4 - 5;
			if (hovered)
				DrawUtils.getInstance().drawString("§7> " + getDisplayName(), 66, rowY + 2, 1.25F);
			else
				DrawUtils.getInstance().drawString(getDisplayName(), 66, rowY + 2, 1.25F);
		}
	}

	@Override
	public boolean mouseClicked(int mouseX, int mouseY) {
		// Returns true only when a click over the row opens it; later clicks return false and
		// leave it open.
		if (hovered)
			if (!opened) {
				opened = true;
				return true;
			} else
				return false;
		else
			return false;
	}
}
