/*
 * Draws a "Party" label above another entity, placed above any space the LabyMod name tag area
 * takes. It returns early unless entityIn is a wn and neither ax() nor av() holds. It then raises
 * y step by step and passes the result to the API's renderLivingLabel.
 */
package net.alvomex.utils;

import de.garlaro.alvomex.api.AlvoMexAPI;
import de.garlaro.alvomex.api.utils.Party;

import net.labymod.main.LabyMod;
import net.labymod.user.User;

import unnamed.a;
import unnamed.auk;
import unnamed.auo;
import unnamed.ave;
import unnamed.pk;
import unnamed.wn;

public class LabyParty extends Party {

    @Override
    public void drawTag(pk entityIn, double x, double y, double z) {
        if(!(entityIn instanceof wn))
            return;

        wn entityPlayer = (wn) entityIn;
        if(entityPlayer.ax() || entityPlayer.av())
            return;

        // The distance is squared, so the check against 100.0 below means closer than 10.
        double distance = AlvoMexAPI.getInstance().getRenderUtils().getDistanceSq(entityIn, ave.A().h);

        User user = LabyMod.getInstance().getUserManager().getUser(entityIn.aK());
        float maxY = (user != null && LabyMod.getSettings().cosmetics) ? user.getMaxNameTagHeight() : 0;
        String nameTag = user == null ? null : user.getGroup().getDisplayTag();

        // One line step is the font's a times 1.15 times 0.02666667. If a were 9, the step would
        // be about 0.276.
        y += LabyMod.getInstance().getDrawUtils().getFontRenderer().a * 1.15F * 0.02666667F;
        // maxY is non-zero only for a known user with cosmetics enabled.
        y += maxY;

        // The near-range extras apply only below squared distance 100. They add one more line step
        // when slot 2 has an objective, and 0.13 when the user's group has a display tag.
        if(distance < 100.0D) {
            auo scoreboard = entityPlayer.cp();
            auk scoreObjective = scoreboard.a(2);

            if(scoreObjective != null) {
                y += LabyMod.getInstance().getDrawUtils().getFontRenderer().a * 1.15F * 0.02666667F;
            }

            if(nameTag != null)
                y += 0.13f;
        }

        AlvoMexAPI.getInstance().getRenderUtils().renderLivingLabel(entityIn,
                a.f + a.r.toString() + "Party", x, y, z);
    }
}
