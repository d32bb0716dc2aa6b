/*
 * Draws HUD additions on each overlay event: the Rolf message box, then, only on one of four
 * listed hosts, the optional hide_scoreboard handling and a clan-war display. The clan-war display
 * needs the player in a clan war and the clan_war setting, then separate toggles for elapsed time,
 * team rosters and bed status, each placed by a position setting parsed into a ClanWar enum.
 * drawBlueTeam and drawRedTeam mirror each other, blue anchored to the left and red to the right.
 */
package net.alvomex.listener;

import de.garlaro.alvomex.api.AlvoMexAPI;
import de.garlaro.alvomex.api.AlvoMexPlayer;
import de.garlaro.alvomex.api.settings.SettingsManager;
import de.garlaro.alvomex.api.utils.clanwar.ClanWar;
import de.garlaro.alvomex.api.utils.clanwar.ClanWarPlayer;
import de.garlaro.alvomex.api.utils.clanwar.ClanWarTeam;
import de.garlaro.alvomex.api.utils.visual.Textures;

import net.labymod.main.LabyMod;
import net.labymod.utils.DrawUtils;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

import unnamed.a;
import unnamed.auk;
import unnamed.auo;
import unnamed.ave;
import unnamed.bfl;

public class RenderGameOverlayListener {

    /**
     * Holds the value read from scoreboard.a(1) while ave.A().t.al.d() is true so it can be set
     * back later; null means nothing is waiting to be restored.
     */
    private auk objective;

    /**
     * No event type or phase is checked, so this runs for every RenderGameOverlayEvent delivered
     * here.
     */
    @SubscribeEvent
    public void onRenderGameOverlay(RenderGameOverlayEvent event) {
        bfl.j();
        bfl.d();

        AlvoMexAPI.getInstance().getRolf().getRolfGui().displayMessageBox();

        // Without current server data only the message box is drawn.
        if (LabyMod.getInstance().getCurrentServerData() != null) {
            String ip = LabyMod.getInstance().getCurrentServerData().getIp();
            // Host names are compared whole, ignoring case, so a value with a port suffix or
            // another subdomain does not match.
            if (ip.equalsIgnoreCase("gamenet.example") || ip.equalsIgnoreCase("mc.gamenet.example") || ip.equalsIgnoreCase("node14.gamenet.example")
                    || ip.equalsIgnoreCase("gamenet-de.example")) {
                if(SettingsManager.getSetting("hide_scoreboard").toSettingBoolean().value) {
                    if(AlvoMexAPI.getInstance().getAlvoMexPlayer().getClanWar() == null) {
                        // Hide the sidebar objective while the player list key is held, restore it afterwards
                        if(ave.A().t.al.d()) {
                            auo scoreboard = ave.A().f.Z();

                            // Only a non-null read replaces the saved value, so if scoreboard.a(1)
                            // returns null on a later frame, the value saved earlier is kept for
                            // restoring.
                            if(objective == null) objective = scoreboard.a(1);
                            else if(scoreboard.a(1) != null) objective = scoreboard.a(1);

                            scoreboard.a(1, null);
                        } else if(!ave.A().t.al.d() && objective != null) {
                            auo scoreboard = ave.A().f.Z();
                            scoreboard.a(1, objective);
                            objective = null;
                        }
                    }
                }

                if(AlvoMexAPI.getInstance().getAlvoMexPlayer().isInClanWar()) {
                    DrawUtils draw = LabyMod.getInstance().getDrawUtils();
                    AlvoMexPlayer alvoMexPlayer = AlvoMexAPI.getInstance().getAlvoMexPlayer();
                    ClanWar clanWar = alvoMexPlayer.getClanWar();

                    if(SettingsManager.getSetting("clan_war").toSettingBoolean().value) {
                        if(SettingsManager.getSetting("clan_war_timee").toSettingBoolean().value) {
                            // valueOf needs the setting string to be an exact constant name and
                            // throws IllegalArgumentException otherwise; the same holds for the
                            // team and bed settings.
                            ClanWar.SettingsTime settingsTime = ClanWar.SettingsTime.valueOf(SettingsManager.getSetting("clan_war_time").toSettingString().value);

                            // ACTIONBAR puts the time 60 px above the bottom; any other value puts
                            // it at y 8.
                            if(clanWar.getElapsedTime() != null)
                                draw.drawCenteredString(a.o + clanWar.getElapsedTime(), draw.getWidth()/2, settingsTime == ClanWar.SettingsTime.ACTIONBAR ? draw.getHeight()-60 : 8, 1.3);
                        }

                        if (SettingsManager.getSetting("clan_war_teamss").toSettingBoolean().value) {
                            ClanWar.SettingsTeam settingsTeam = ClanWar.SettingsTeam.valueOf(SettingsManager.getSetting("clan_war_teams").toSettingString().value);

                            drawBlueTeam(clanWar.getTeamBlue(), settingsTeam);

                            drawRedTeam(clanWar.getTeamRed(), settingsTeam);
                        }

                        if (SettingsManager.getSetting("clan_war_bedd").toSettingBoolean().value) {
                            ClanWar.SettingsBed settingsBed = ClanWar.SettingsBed.valueOf(SettingsManager.getSetting("clan_war_bed").toSettingString().value);

                            bfl.E();
                            bfl.a(0.65, 0.65, 0.65);
                            bfl.c(1f, 1f, 1f, 1f);
                            ave.A().P().a(Textures.BEDS);

                            // Positions are divided by 0.65, the factor also passed to bfl.a; with
                            // width 400 the red icon's x is (200 + 20) / 0.65, about 338.5. The
                            // source region is u 35 for red and u 0 for blue, at v 0 while the
                            // team has a bed and v 35 otherwise, each 36 by 33.
                            switch (settingsBed) {
                                case ACTIONBAR:
                                    if (clanWar.getTeamRed() != null)
                                        draw.drawTexturedModalRect((draw.getWidth() / 2.0 + 20) / 0.65, (draw.getHeight() - 65) / 0.65, 35, (clanWar.getTeamRed().hasBed() ? 0 : 35), 36, 33);
                                    if (clanWar.getTeamBlue() != null)
                                        draw.drawTexturedModalRect((draw.getWidth() / 2.0 - 45) / 0.65, (draw.getHeight() - 65) / 0.65, 0, (clanWar.getTeamBlue().hasBed() ? 0 : 35), 36, 33);
                                    bfl.F();
                                    bfl.c(1f, 1f, 1f, 1f);
                                    break;
                                case TOP:
                                    if (clanWar.getTeamRed() != null)
                                        draw.drawTexturedModalRect((draw.getWidth() / 2.0 + 20) / 0.65, 30/0.65, 35, (clanWar.getTeamRed().hasBed() ? 0 : 35), 36, 33);
                                    if (clanWar.getTeamBlue() != null)
                                        draw.drawTexturedModalRect((draw.getWidth() / 2.0 - 45) / 0.65, 30/0.65, 0, (clanWar.getTeamBlue().hasBed() ? 0 : 35), 36, 33);
                                    bfl.F();
                                    bfl.c(1f, 1f, 1f, 1f);
                                    break;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Lays out blue players as a left-edge column for SIDE or a bottom row of heads otherwise,
     * drawing nothing for a null or empty team. Column rows start at height/2 - 5 and step 19.5
     * px; each 16 px head at x 2 is followed by the name at x 21, 4 px lower, with "(Dead)"
     * appended and a skull drawn over dead players.
     */
    private void drawBlueTeam(ClanWarTeam team, ClanWar.SettingsTeam settingsTeam) {
        DrawUtils draw = LabyMod.getInstance().getDrawUtils();

        if(settingsTeam == ClanWar.SettingsTeam.SIDE) {
            double y = (draw.getHeight() / 2) - 5;

            if (team != null && !team.getPlayers().isEmpty()) {
                for (ClanWarPlayer player : team.getPlayers()) {
                    // The image URL is formed from the player name with String.format.
                    String url = String.format("https://minotar.net/helm/%s/16.png", player.getName());
                    AlvoMexAPI.getInstance().getRenderUtils().drawImageURL(url, player.getName(), 2D, y, 16D);

                    if (!player.isAlive()) {
                        AlvoMexAPI.getInstance().getRenderUtils().drawDeadPlayerSkull(2D, y, 16D);

                        draw.drawString(team.getTeam().getColor() + player.getName() + a.i + " (" +
                                a.m + "Dead" + a.i + ")", 21, y + 4, 1.0);
                    } else draw.drawString(team.getTeam().getColor() + player.getName(), 21, y + 4, 1.0);

                    y += 19.5;
                }
            }
        } else {
            // The row starts at a quarter of the width minus 60 and steps 19.5 px, e.g. width 480
            // gives x 60, 79.5, 99; no names are drawn here.
            double x = (draw.getWidth() / 4) - 60;

            if(team != null && !team.getPlayers().isEmpty()) {
                for(ClanWarPlayer player : team.getPlayers()) {
                    String url = String.format("https://minotar.net/helm/%s/16.png", player.getName());
                    AlvoMexAPI.getInstance().getRenderUtils().drawImageURL(url, player.getName(), x, draw.getHeight()-20, 16D);

                    if(!player.isAlive())
                        AlvoMexAPI.getInstance().getRenderUtils().drawDeadPlayerSkull(x, draw.getHeight()-20, 16D);
                    x += 19.5;
                }
            }
        }
    }

    /**
     * Mirrors drawBlueTeam on the right: column heads sit at width - 18, leaving 2 px to the edge,
     * names end at width - 21, and the bottom row starts at three quarters of the width minus 60,
     * e.g. 300 for width 480.
     */
    private void drawRedTeam(ClanWarTeam team, ClanWar.SettingsTeam settingsTeam) {
        DrawUtils draw = LabyMod.getInstance().getDrawUtils();

        if(settingsTeam == ClanWar.SettingsTeam.SIDE) {
            double y = (draw.getHeight() / 2) - 5;

            if(team != null && !team.getPlayers().isEmpty()) {
                for(ClanWarPlayer player : team.getPlayers()) {
                    String url = String.format("https://minotar.net/helm/%s/16.png", player.getName());
                    AlvoMexAPI.getInstance().getRenderUtils().drawImageURL(url, player.getName(), draw.getWidth() - 18, y, 16D);

                    if(!player.isAlive()) {
                        AlvoMexAPI.getInstance().getRenderUtils().drawDeadPlayerSkull(draw.getWidth()-18, y, 16D);

                        draw.drawRightString(team.getTeam().getColor() + player.getName() + a.i + "(" +
                                a.m + "Dead" + a.i + ")", draw.getWidth() - 21, y + 4, 1.0);
                    } else draw.drawRightString(team.getTeam().getColor() + player.getName(), draw.getWidth() - 21, y + 4, 1.0);
                    y += 19.5;
                }
            }
        } else {
            double x = draw.getWidth() - (draw.getWidth() / 4) - 60;

            if(team != null && !team.getPlayers().isEmpty()) {
                for(ClanWarPlayer player : team.getPlayers()) {
                    String url = String.format("https://minotar.net/helm/%s/16.png", player.getName());
                    AlvoMexAPI.getInstance().getRenderUtils().drawImageURL(url, player.getName(), x, draw.getHeight()-20, 16D);

                    if(!player.isAlive())
                        AlvoMexAPI.getInstance().getRenderUtils().drawDeadPlayerSkull(x, draw.getHeight()-20, 16D);
                    x += 19.5;
                }
            }
        }
    }
}
