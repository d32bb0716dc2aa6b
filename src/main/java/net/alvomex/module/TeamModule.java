/*
 * Simple HUD value that shows the player's team in the current game as its color followed by its
 * name. It is visible only while in a game that has a team.
 */
package net.alvomex.module;

import de.garlaro.alvomex.api.AlvoMexAPI;

import net.labymod.ingamegui.ModuleCategory;
import net.labymod.ingamegui.moduletypes.SimpleModule;
import net.labymod.settings.elements.ControlElement;
import net.labymod.utils.Material;
import net.alvomex.LabyAlvoMex;

public class TeamModule extends SimpleModule {

    @Override
    public String getDisplayName() {
        return "Team";
    }

    @Override
    public String getDisplayValue() {
        if(AlvoMexAPI.getInstance().isInGame()) {
            // Color and name are joined by plain string concatenation, so getColor()'s text
            // directly prefixes the name.
            return AlvoMexAPI.getInstance().getGame().getTeam().getColor() + AlvoMexAPI.getInstance().getGame().getTeam().getName();
        }else {
            return "No game found";
        }
    }

    @Override
    public boolean isShown() {
        // isInGame() is checked before getGame().getTeam(), so the team lookup happens only once a
        // game is reported.
        return AlvoMexAPI.getInstance().isInGame() && AlvoMexAPI.getInstance().getGame().getTeam() != null;
    }

    @Override
    public String getDefaultValue() {
        return "?";
    }

    @Override
    public ControlElement.IconData getIconData() {
        return new ControlElement.IconData(Material.BANNER);
    }

    @Override
    public void loadSettings() {

    }

    @Override
    public String getControlName() {
        return "Team";
    }

    @Override
    public String getSettingName() {
        // The setting name rewi_team follows the same pattern as the other rewi_ modules.
        return "rewi_team";
    }

    @Override
    public String getDescription() {
        return "Zeigt dein Team an";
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
