/*
 * Simple HUD value that shows the player's coin count from AlvoMexAPI. It is visible whenever the
 * player object reports being online.
 */
package net.alvomex.module;

import de.garlaro.alvomex.api.AlvoMexAPI;

import net.labymod.ingamegui.ModuleCategory;
import net.labymod.ingamegui.moduletypes.SimpleModule;
import net.labymod.settings.elements.ControlElement;
import net.labymod.utils.Material;
import net.alvomex.LabyAlvoMex;

public class CoinsModule extends SimpleModule {

    @Override
    public String getDisplayName() {
        return "Coins";
    }

    @Override
    public String getDisplayValue() {
        // String.valueOf turns whatever getCoins() returns into the shown text, with no formatting
        // or grouping applied.
        return String.valueOf(AlvoMexAPI.getInstance().getAlvoMexPlayer().getCoins());
    }

    @Override
    public boolean isShown() {
        // Unlike BedModule and TeamModule, visibility here does not depend on a running game, only
        // on isOnline().
        return AlvoMexAPI.getInstance().getAlvoMexPlayer().isOnline();
    }

    @Override
    public String getDefaultValue() {
        // The default "0" has the same form as a real coin count.
        return "0";
    }

    @Override
    public ControlElement.IconData getIconData() {
        return new ControlElement.IconData(Material.GOLD_INGOT);
    }

    @Override
    public void loadSettings() {

    }

    @Override
    public String getControlName() {
        return "Coins";
    }

    @Override
    public String getSettingName() {
        return "rewi_coins";
    }

    @Override
    public String getDescription() {
        return "Zeigt deine Coins an";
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
