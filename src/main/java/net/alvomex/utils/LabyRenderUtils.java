/*
 * Draws a given team name above another entity, using the same height stacking as the party label
 * but drawn smaller. It keeps LabyParty's checks and offsets, but measures distance to
 * LabyModCore's player. The label goes through this class's own renderLivingLabel, between bfl.E()
 * and bfl.F().
 */
package net.alvomex.utils;

import de.garlaro.alvomex.api.AlvoMexAPI;
import de.garlaro.alvomex.api.utils.visual.RenderUtils;

import net.labymod.core.LabyModCore;
import net.labymod.main.LabyMod;
import net.labymod.user.User;

import unnamed.auk;
import unnamed.auo;
import unnamed.bfl;
import unnamed.pk;
import unnamed.wn;

public class LabyRenderUtils extends RenderUtils {

    @Override
    public void drawTeamTag(pk entityIn, double x, double y, double z, String name) {
        if(!(entityIn instanceof wn))
            return;

        wn entityPlayer = (wn) entityIn;
        if(entityPlayer.ax() || entityPlayer.av())
            return;

        // The value is a squared distance, so the check against 100.0 below means closer than 10.
        double distance = AlvoMexAPI.getInstance().getRenderUtils().getDistanceSq(entityIn,
                LabyModCore.getMinecraft().getPlayer());

        User user = LabyMod.getInstance().getUserManager().getUser(entityIn.aK());
        // maxY is zero unless the user is known and cosmetics are enabled.
        float maxY = (user != null && LabyMod.getSettings().cosmetics) ? user.getMaxNameTagHeight() : 0;
        String nameTag = user == null ? null : user.getGroup().getDisplayTag();

        y += LabyMod.getInstance().getDrawUtils().getFontRenderer().a * 1.15F * 0.02666667F;
        y += maxY;

        // A second line step is added when slot 2 has an objective, and 0.13 when the group has a
        // display tag, both only in near range.
        if(distance < 100.0D) {
            auo scoreboard = entityPlayer.cp();
            auk scoreObjective = scoreboard.a(2);

            if(scoreObjective != null) {
                y += LabyMod.getInstance().getDrawUtils().getFontRenderer().a * 1.15F * 0.02666667F;
            }

            if(nameTag != null)
                y += 0.13f;
        }

        // Render the label scaled down and shifted upwards
        bfl.E();
        // The coordinates are divided by the same factor that is passed to bfl.a. For example, y =
        // 1.03 reaches renderLivingLabel as 2.0.
        double factor = 0.515;
        bfl.a(factor, factor, factor);
        bfl.b(0.0, 2.0, 0.0);
        renderLivingLabel(entityIn, name, x / factor, y / factor, z / factor);
        // bfl.F() is called after the render, so every bfl.E() here has a matching call.
        bfl.F();
    }
}
