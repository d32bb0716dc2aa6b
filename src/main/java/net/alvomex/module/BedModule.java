/*
 * Simple HUD value that shows, with a check or a cross mark, whether the player's bed still
 * stands. It is visible only while AlvoMexAPI reports a game of type BEDWARS or RUSH.
 */
package net.alvomex.module;

import de.garlaro.alvomex.api.AlvoMexAPI;
import de.garlaro.alvomex.api.utils.game.GameType;

import net.labymod.ingamegui.ModuleCategory;
import net.labymod.ingamegui.moduletypes.SimpleModule;
import net.labymod.settings.elements.ControlElement;
import net.labymod.utils.Material;
import net.alvomex.LabyAlvoMex;

import unnamed.a;

public class BedModule extends SimpleModule {

    @Override
    public String getDisplayName() {
        return "Bed";
    }

    @Override
    public String getDisplayValue() {
        // Outside a game the text is "No game found". Inside a game, hasBed() picks either a.k
        // with a check mark or a.m with a cross.
        if(AlvoMexAPI.getInstance().isInGame()) {
            return AlvoMexAPI.getInstance().getGame().hasBed() ? (a.k + "✔") : (a.m + "✘");
        }else {
            return "No game found";
        }
    }

    @Override
    public boolean isShown() {
        // isInGame() is tested first, so the game type is compared only once a game is running.
        return AlvoMexAPI.getInstance().isInGame() && (AlvoMexAPI.getInstance().getGameType() == GameType.BEDWARS
                || AlvoMexAPI.getInstance().getGameType() == GameType.RUSH);
    }

    @Override
    public String getDefaultValue() {
        return "?";
    }

    @Override
    public ControlElement.IconData getIconData() {
        return new ControlElement.IconData(Material.BED);
    }

    @Override
    public void loadSettings() {

    }

    @Override
    public String getControlName() {
        return "Bed";
    }

    @Override
    public String getSettingName() {
        // The setting name carries the rewi_ prefix shared by every module in this package except
        // BBTeamsModule.
        return "rewi_bed";
    }

    @Override
    public String getDescription() {
        return "Zeigt an, ob dein Bett noch lebt (Rush, BedWars)";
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
