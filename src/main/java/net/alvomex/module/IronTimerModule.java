/*
 * Item HUD element whose stack count counts down a repeating 7-second cycle from a game start
 * time. getItem reads the start time from the current game for BEDWARS or RUSH, from the player's
 * clan war during FUNCLANWAR, and otherwise returns a full count of 7. It has the same structure
 * as GoldTimerModule but differs in period, item id 265 and the added RUSH type.
 */
package net.alvomex.module;

import de.garlaro.alvomex.api.AlvoMexAPI;
import de.garlaro.alvomex.api.utils.game.Game;
import de.garlaro.alvomex.api.utils.game.GameType;

import net.labymod.ingamegui.ModuleCategory;
import net.labymod.ingamegui.moduletypes.ItemModule;
import net.labymod.settings.elements.ControlElement;
import net.labymod.utils.Material;
import net.alvomex.LabyAlvoMex;

import unnamed.jy;
import unnamed.zw;
import unnamed.zx;

public class IronTimerModule extends ItemModule {
    @Override
    public jy getPlaceholderTexture() {
        return null;
    }

    @Override
    public zx getItem() {

        Game game = AlvoMexAPI.getInstance().getGame();
        if (game != null && (game.getType() == GameType.BEDWARS || game.getType() == GameType.RUSH)) {

            long startTime = game.getGameStarted();
            long currentTime = System.currentTimeMillis();

            int elapsedTime = (int) ((currentTime - startTime) / 1000);
            // Whole seconds since the start are reduced modulo 7, so the count runs from 7 down to
            // 1. For example, 65 s gives 65 % 7 = 2, and 7 - 2 = 5.
            int timer = 7 - (elapsedTime % 7);

            return new zx(zw.b(265), timer);
        }else {
            if(AlvoMexAPI.getInstance().getAlvoMexPlayer().getClanWar() != null && AlvoMexAPI.getInstance().getGameType() == GameType.FUNCLANWAR) {

                // This branch performs the same computation using the clan war's own start time.
                long startTime = AlvoMexAPI.getInstance().getAlvoMexPlayer().getClanWar().getGameStarted();
                long currentTime = System.currentTimeMillis();

                int elapsedTime = (int) ((currentTime - startTime) / 1000);
                int timer = 7 - (elapsedTime % 7);

                return new zx(zw.b(265), timer);
            }else {
                return new zx(zw.b(265), 7);
            }
        }
    }

    @Override
    public boolean isShown() {
        // Visibility matches the first branch of getItem: a game must exist and be BEDWARS or
        // RUSH.
        return AlvoMexAPI.getInstance().getGame() != null && (AlvoMexAPI.getInstance().getGameType() == GameType.BEDWARS
                || AlvoMexAPI.getInstance().getGameType() == GameType.RUSH);
    }

    @Override
    public boolean drawDurability() {
        return false;
    }

    @Override
    public ControlElement.IconData getIconData() {
        return new ControlElement.IconData(Material.IRON_INGOT);
    }

    @Override
    public void loadSettings() {
    }

    @Override
    public String getControlName() {
        return "Iron Timer";
    }

    @Override
    public String getSettingName() {
        return "rewi_iron_timer";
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
