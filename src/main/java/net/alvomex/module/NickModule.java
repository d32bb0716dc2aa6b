/*
 * Simple HUD value that shows the nickname AlvoMexAPI holds for the player. It is visible only
 * while the player is both online and nicked.
 */
package net.alvomex.module;

import de.garlaro.alvomex.api.AlvoMexAPI;

import net.labymod.ingamegui.ModuleCategory;
import net.labymod.ingamegui.moduletypes.SimpleModule;
import net.labymod.settings.elements.ControlElement;
import net.labymod.utils.Material;
import net.alvomex.LabyAlvoMex;

public class NickModule extends SimpleModule {

    @Override
    public String getDisplayName() {
        return "Nick";
    }

    @Override
    public String getDisplayValue() {
        // The nickname string is returned as is, with no color prefix and no substitute for null.
        return AlvoMexAPI.getInstance().getAlvoMexPlayer().getNickname();
    }

    @Override
    public boolean isShown() {
        // Both conditions are read from the player object on every call, so the module hides as
        // soon as either one turns false.
        return AlvoMexAPI.getInstance().getAlvoMexPlayer().isOnline() && AlvoMexAPI.getInstance().getAlvoMexPlayer().isNicked();
    }

    @Override
    public String getDefaultValue() {
        // The default is "0", the same value CoinsModule uses.
        return "0";
    }

    @Override
    public ControlElement.IconData getIconData() {
        return new ControlElement.IconData(Material.NAME_TAG);
    }

    @Override
    public void loadSettings() {

    }

    @Override
    public String getControlName() {
        return "Nick";
    }

    @Override
    public String getSettingName() {
        return "rewi_nick";
    }

    @Override
    public String getDescription() {
        return "Zeigt deinen Nicknamen an";
    }

    @Override
    public int getSortingId() {
        return 0;
    }

    @Override
    public ModuleCategory getCategory() {
        return LabyAlvoMex.getLabyMod().getCategory();
    }
}
