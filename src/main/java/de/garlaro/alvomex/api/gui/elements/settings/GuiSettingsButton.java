/*
 * Holds a settings key and an optional jy icon on top of an avs built from the usual id, position,
 * size and text arguments, and exposes both through getters.
 */
package de.garlaro.alvomex.api.gui.elements.settings;

import unnamed.avs;
import unnamed.jy;

public class GuiSettingsButton extends avs {

    /*
     * Button that carries a settings key and an optional icon.
     */

    private String settingsKey;
    private jy icon;

    public GuiSettingsButton(int buttonId, int x, int y, int widthIn, int heightIn, String buttonText, String settingsKey) {
        // Delegates with a null icon, so getIcon returns null for buttons made this way.
        this(buttonId, x, y, widthIn, heightIn, buttonText, settingsKey, null);
    }

    public GuiSettingsButton(int buttonId, int x, int y, int widthIn, int heightIn, String buttonText, String settingsKey, jy icon) {
        super(buttonId, x, y, widthIn, heightIn, buttonText);
        this.settingsKey = settingsKey;
        this.icon = icon;
    }

    public String getSettingsKey() {
        return settingsKey;
    }

    public jy getIcon() {
        return icon;
    }
}
