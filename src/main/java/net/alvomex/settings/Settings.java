/*
 * Builds the buttons for one settings category and lays them out in a single centered column.
 * registerSettingsButtons records the category, empties the shared list and refills it from
 * SettingsManager. getButtonList hands out that same list instance, so a caller holding it sees it
 * refilled on each registration.
 */
package net.alvomex.settings;

import com.google.common.collect.Lists;

import de.garlaro.alvomex.api.settings.Setting;
import de.garlaro.alvomex.api.settings.SettingsCategory;
import de.garlaro.alvomex.api.settings.SettingsManager;

import java.util.List;

import net.alvomex.gui.elements.settings.GuiBooleanButton;
import net.alvomex.gui.elements.settings.GuiStringButton;

import unnamed.avs;

public class Settings {

    /**
     * Filled in place by registerSettingsButtons and returned as-is by getButtonList, not as a
     * copy.
     */
    private List<avs> buttonList = Lists.newArrayList();

    private SettingsCategory category = SettingsCategory.CHAT;

    public void registerSettingsButtons(SettingsCategory category, int width, int height) {
        this.category = category;

        // The list is cleared before the lookup, so a category with no settings leaves an empty
        // list while the category field is still updated.
        buttonList.clear();
        List<Setting> settings = SettingsManager.getSettingsByCategory(category);

        if (settings.isEmpty())
            return;

        // Button id and position
        int id = 0;
        // Centers the 200-wide buttons. For example, width 640 gives x = 220, so the buttons span
        // 220 to 420.
        int x = width / 2 - 100;
        int y = 65;

        for (Setting setting : settings) {
            // Boolean settings get a boolean button. Other settings get a string button only when
            // their string value is non-null, and any remaining setting is skipped without moving
            // y.
            if (setting.isSettingBoolean()) {
                // Add Boolean Button
                buttonList.add(new GuiBooleanButton(id, x, y, 200, 25, setting.getInfo().getDisplayName(), setting.getKey(), setting.getInfo().getIconLocation()));

                // A 25-high button plus a 5 gap, so the rows sit at y 65, 95, 125 and so on.
                y += 30;
            } else if (setting.toSettingString().value != null) {
                // Add String Button
                buttonList.add(new GuiStringButton(id, x, y, 200, 25, setting.getInfo().getDisplayName(), setting.getKey(), setting.getInfo().getIconLocation()));

                // Increase height level
                y += 30;
            }
            // The id advances for every setting, including skipped ones, so a button's id equals
            // its setting's index in the category list and ids can have gaps.
            id++;
        }
    }

    public List<avs> getButtonList() {
        return buttonList;
    }

    public SettingsCategory getCategory() {
        return category;
    }

    public void setCategory(SettingsCategory category) {
        this.category = category;
    }
}
