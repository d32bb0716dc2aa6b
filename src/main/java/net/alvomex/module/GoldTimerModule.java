/*
 * Item HUD element whose stack count counts down the seconds of a repeating 30-second cycle,
 * measured from a game start time. getItem takes that start time from the current game when it is
 * BEDWARS. Otherwise it uses the player's clan war during FUNCLANWAR, and in all other cases it
 * shows a full 30.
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

public class GoldTimerModule extends ItemModule {
    @Override
    public jy getPlaceholderTexture() {
        // No placeholder texture is supplied; every branch of getItem returns a stack.
        return null;
    }

    @Override
    public zx getItem() {

        Game game = AlvoMexAPI.getInstance().getGame();
        if (game != null && game.getType() == GameType.BEDWARS) {

            long startTime = game.getGameStarted();
            long currentTime = System.currentTimeMillis();

            // Elapsed milliseconds become whole seconds, and the count runs from 30 down to 1,
            // returning to 30 on each multiple of 30. For example, 65 s gives 65 % 30 = 5, and 30
            // - 5 = 25.
            int elapsedTime = (int) ((currentTime - startTime) / 1000);
            int timer = 30 - (elapsedTime % 30);

            return new zx(zw.b(266), timer);
        }else {
            if(AlvoMexAPI.getInstance().getAlvoMexPlayer().getClanWar() != null && AlvoMexAPI.getInstance().getGameType() == GameType.FUNCLANWAR) {

                long startTime = AlvoMexAPI.getInstance().getAlvoMexPlayer().getClanWar().getGameStarted();
                long currentTime = System.currentTimeMillis();

                int elapsedTime = (int) ((currentTime - startTime) / 1000);
                // The clan-war branch repeats the same cycle from the clan war's own start time.
                int timer = 30 - (elapsedTime % 30);

                return new zx(zw.b(266), timer);
            }else {
                return new zx(zw.b(266), 30);
            }
        }
    }

    @Override
    public boolean isShown() {
        return AlvoMexAPI.getInstance().getGame() != null && AlvoMexAPI.getInstance().getGameType() == GameType.BEDWARS;
    }

    @Override
    public boolean drawDurability() {
        // Durability drawing is off, so only the item and its count appear.
        return false;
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
        return "Gold Timer";
    }

    @Override
    public String getSettingName() {
        return "rewi_gold_timer";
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
