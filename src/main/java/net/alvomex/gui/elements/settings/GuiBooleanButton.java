/*
 * Draws one settings row for a boolean setting and toggles it on click. The hover flag n is
 * computed on each draw from the mouse and the row bounds, and it gates both the tooltip and the
 * click. A click therefore toggles only if the last draw saw the mouse inside the row. A toggle
 * writes the new value to SettingsManager and the AlvoMex config, then saves.
 */
package net.alvomex.gui.elements.settings;

import de.garlaro.alvomex.api.AlvoMexAPI;
import de.garlaro.alvomex.api.gui.elements.settings.GuiSettingsButton;
import de.garlaro.alvomex.api.settings.SettingsManager;

import java.awt.Color;
import java.util.List;

import net.labymod.main.LabyMod;
import net.labymod.utils.DrawUtils;
import net.labymod.utils.manager.TooltipHelper;
import net.alvomex.AlvoMex;

import unnamed.ave;
import unnamed.jy;

public class GuiBooleanButton extends GuiSettingsButton {

    public GuiBooleanButton(int buttonId, int x, int y, int widthIn, int heightIn, String buttonText, String settingsKey) {
        super(buttonId, x, y, widthIn, heightIn, buttonText, settingsKey, null);
    }

    public GuiBooleanButton(int buttonId, int x, int y, int widthIn, int heightIn, String buttonText, String settingsKey, jy icon) {
        super(buttonId, x, y, widthIn, heightIn, buttonText, settingsKey, icon);
    }

    @Override
    public void a(ave mc, int mouseX, int mouseY) {
        DrawUtils draw = LabyMod.getInstance().getDrawUtils();

        // Both edges are inclusive: with h 10 and f 100, mouseX 110 still counts as inside.
        n = mouseX >= h && mouseY >= i && mouseX <= h + f && mouseY <= i + g;
        a(h, i, h + f, i + g, Integer.MIN_VALUE, -1073741824);

        if(n) draw.drawRectangle(h + 4, i + 4, h + f - 3, i + g - 3, Integer.MAX_VALUE);

        b(h, i, i + g, Color.GRAY.brighter().getRGB());
        b(h + f, i, i + g, Color.GRAY.brighter().getRGB());

        int imageHeight = g;
        // Text moves right by g when an icon is present, because the icon is drawn as a g-by-g
        // square at h + 1.
        int x = getIcon() == null ? h + 7 : h + imageHeight + 7;
        // The value is read again on every draw, so changes made elsewhere show up on the next
        // frame.
        boolean enabled = SettingsManager.getSetting(getSettingsKey()).toSettingBoolean().value;

        if(getIcon() != null){
            mc.P().a(getIcon());

            DrawUtils.a(h + 1, i, imageHeight, imageHeight, imageHeight, imageHeight, imageHeight, imageHeight, imageHeight, imageHeight);
        }

        draw.drawString(j, x, i + g / 2 - 3);

        // The check or cross is drawn 5 units past the row's right edge, outside the row's bounds.
        if(enabled) draw.drawString("§a✔", h + f + 5, i + g / 2 - 3, 1.15D);
        else draw.drawString("§c✘", h + f + 5, i + g / 2 - 3, 1.15D);

        if(n){
            // A tooltip appears only for keys that have a description, and its text is wrapped to
            // the row width f.
            String description = AlvoMexAPI.getInstance().getAddonProperties().getDescriptions().get(getSettingsKey());
            if(description != null) {
                List<String> descriptionList = draw.listFormattedStringToWidth(description, f);
                TooltipHelper.getHelper().pointTooltip(mouseX, mouseY, 350L, descriptionList.toArray(new String[0]));
            }
        }
    }

    @Override
    public boolean c(ave mc, int mouseX, int mouseY) {
        // This relies on the hover flag from the last draw, not on the coordinates passed in here.
        if (n) {
            // The in-memory value flips first, then is mirrored into the config and saved, so the
            // stored value matches it.
            SettingsManager.getSetting(getSettingsKey()).toSettingBoolean().value = !SettingsManager.getSetting(getSettingsKey()).toSettingBoolean().value;
            AlvoMex.getInstance().getConfig().addProperty(getSettingsKey(), SettingsManager.getSetting(getSettingsKey()).toSettingBoolean().value);
            AlvoMex.getInstance().saveConfig();
        }

        return n;
    }
}
