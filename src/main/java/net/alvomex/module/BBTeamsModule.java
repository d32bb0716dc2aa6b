/*
 * Draws a resizable in-game list of name and score pairs, read fresh from the live scoreboard on
 * every drawModule call, with no state kept between frames. drawModule follows the chain from
 * ave.A().f to one objective, filters its entries into a map keyed by display name, and then
 * writes one trimmed line per key. Text size follows the module height. The other overrides supply
 * fixed labels, category, icon and display type.
 */
package net.alvomex.module;

import com.google.common.base.Predicate;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;

import de.garlaro.alvomex.api.AlvoMexAPI;
import de.garlaro.alvomex.api.utils.game.GameType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.labymod.ingamegui.ModuleCategory;
import net.labymod.ingamegui.enums.EnumDisplayType;
import net.labymod.ingamegui.moduletypes.ResizeableModule;
import net.labymod.main.LabyMod;
import net.labymod.settings.elements.ControlElement;
import net.labymod.settings.elements.SettingsElement;
import net.labymod.utils.Material;
import net.alvomex.LabyAlvoMex;

import unnamed.a;
import unnamed.auk;
import unnamed.aul;
import unnamed.aum;
import unnamed.auo;
import unnamed.ave;

/**
 * Lists each entry of the objective that scoreboard.a(1) returns, with its score. The module is
 * shown only in BRIDGEBUILDERS games.
 */
public class BBTeamsModule extends ResizeableModule {

    public BBTeamsModule() {
        // The six sizes pass unchanged to ResizeableModule, and drawModule reads minHeight from
        // that superclass to scale its text.
        super((short) 85, (short) 65, (short) 50, (short) 50, (short) 100, (short) 100);
    }

    @Override
    public void drawModule(int x, int y, int rightX, int width, int height, int mouseX, int mouseY) {
        // A rightX of -1 means left alignment; any other value right-aligns each line at x + width
        // + 3.
        boolean isRightBound = rightX != -1;
        // Font scale grows by 0.05 per unit of height above minHeight, starting from 0.3, and is
        // capped at 1.0: 10 units above gives 0.3 + 0.5 = 0.8, and 14 or more gives 1.0.
        double fontScale = 0.3 + (height - minHeight) / 20.0;
        if (fontScale > 1) {
            fontScale = 1.0;
        }

        ArrayList<aum> scoreList = null;
        auk objective = null;

        // Each link of the chain is null-checked. If there is no scoreboard or no objective,
        // scoreList stays null and nothing is drawn.
        if(ave.A().f != null) {
            auo scoreboard = ave.A().f.Z();
            if (scoreboard != null) {
                objective = scoreboard.a(1);
                if (objective != null && objective.a().e() != null) {
                    Collection<aum> scores = objective.a().i(objective);

                    scoreList = Lists.newArrayList(Iterables.filter(scores, new Predicate<aum>() {
                        @Override
                        public boolean apply(aum input) {
                            // Entries with a null name, or a name starting with "#", are dropped
                            // before the loop below.
                            return input.e() != null && !input.e().startsWith("#");
                        }
                    }));


                }
            }
        }
        Map<String, Integer> teams = new HashMap<>();

        if (scoreList != null) {
            if (objective != null) {
                for (aum score : scoreList) {
                    // Scores of 101, 102 and 103 are skipped. Other entries are keyed by the name
                    // aul.a builds from the entry's team and name, so a later entry with the same
                    // key overwrites the earlier score.
                    if (!(score.c() == 103 || score.c() == 102 || score.c() == 101)) {
                        aul playerTeam = objective.a().h(score.e());

                        String scoreName = aul.a(playerTeam, score.e());
                        teams.put(scoreName, score.c());

                    }
                }

                double yStart = y;

                // HashMap iteration order is unspecified, so lines can appear in a different order
                // than on the scoreboard. Text is trimmed to width / fontScale because it is drawn
                // scaled: width 80 at scale 0.5 allows 160 unscaled.
                for (String s : teams.keySet()) {
                    String trimmedString = LabyMod.getInstance().getDrawUtils().trimStringToWidth(s + " " + a.d + teams.
                            get(s), (int) (width / fontScale));
                    if (isRightBound) {
                        LabyMod.getInstance().getDrawUtils().drawRightString(trimmedString,
                                x + width + 3, yStart, fontScale);
                    } else {
                        LabyMod.getInstance().getDrawUtils().drawString(trimmedString,
                                                   x + 3, yStart, fontScale);
                    }
                    // Each line moves down by the font renderer's field a plus 3.
                    yStart += LabyMod.getInstance().getDrawUtils().getFontRenderer().a + 3;
                }
            }
        }
    }

    @Override
    public boolean isShown() {
        return AlvoMexAPI.getInstance().getGameType() == GameType.BRIDGEBUILDERS;
    }

    @Override
    public void fillSubSettings(List<SettingsElement> list) {
        super.fillSubSettings(list);
    }

    @Override
    public void init() {
        super.init();
    }

    @Override
    public void loadSettings() {
    }

    @Override
    public String getSettingName() {
        return "BB Teams";
    }

    @Override
    public String getDescription() {
        return "Zeigt dir an, wie weit die Teams schon sind";
    }

    @Override
    public int getSortingId() {
        return 0;
    }

    @Override
    public ModuleCategory getCategory() {
        return LabyAlvoMex.getLabyMod().getCategory();
    }

    @Override
    public ControlElement.IconData getIconData() {
        return new ControlElement.IconData(Material.DRAGON_EGG);
    }

    @Override
    public EnumDisplayType[] getDisplayTypes() {
        return new EnumDisplayType[]{EnumDisplayType.INGAME};
    }
}
