/*
 * Rebuilds a running clan war from what the client shows. Sidebar lines give each team's bed
 * state, the sidebar title gives the remaining round time and so a start timestamp, and tab-list
 * entries sorted by color code give the two rosters. Teams are attached and the result is stored
 * on the player only if a time was parsed. Nothing happens if a ClanWar is already stored, if the
 * game type is neither CLANWAR nor FUNCLANWAR, or if player.q(2) is non-null.
 */
package de.garlaro.alvomex.api.command;

import com.google.common.collect.Lists;

import de.garlaro.alvomex.api.AlvoMexAPI;
import de.garlaro.alvomex.api.utils.TimeInterval;
import de.garlaro.alvomex.api.utils.chat.ChatComponentBuilder;
import de.garlaro.alvomex.api.utils.chat.Messages;
import de.garlaro.alvomex.api.utils.clanwar.ClanWar;
import de.garlaro.alvomex.api.utils.clanwar.ClanWarPlayer;
import de.garlaro.alvomex.api.utils.clanwar.ClanWarTeam;
import de.garlaro.alvomex.api.utils.game.GameType;
import de.garlaro.alvomex.api.utils.visual.Team;

import java.util.List;

import unnamed.a;
import unnamed.auk;
import unnamed.aum;
import unnamed.auo;
import unnamed.ave;
import unnamed.wn;

/**
 * *clanwar (alias *cw) builds the ClanWar once from the scoreboard and player list and stores it
 * on the AlvoMexPlayer.
 */
public class CommandClanWar extends Command {

    public CommandClanWar() {
        super("clanwar", "cw");
    }

    @Override
    public void execute(String[] args) {

        // Any argument only prints the usage hint.
        if (args.length != 0) {
            Messages.getInstance().sendMessage(Messages.PrefixType.DEFAULT, new ChatComponentBuilder("Verwende: *clanwar").color(a.m));
            return;
        }

        setupClanWarOverlay();

    }

    private void setupClanWarOverlay() {

        // Once a ClanWar is stored, repeated calls return here without rescanning or touching the
        // scoreboard.
        if (AlvoMexAPI.getInstance().getAlvoMexPlayer().getClanWar() != null) {
            return;
        }

        if (AlvoMexAPI.getInstance().getGameType() != GameType.FUNCLANWAR && AlvoMexAPI.getInstance().getGameType() != GameType.CLANWAR) {
            Messages.getInstance().sendMessage(Messages.PrefixType.DEFAULT, new ChatComponentBuilder("Du musst dich in einem CW oder FCW befinden.").color(a.m));
            return;
        }

        wn player = ave.A().h;

        // A non-null q(2) ends the method silently, before the scoreboard is read or changed.
        if (player.q(2) != null) {
            return;
        }

        ClanWar clanWar = null;
        // Both flags start false, so a team with no matching sidebar line is built without a bed.
        boolean teamRedHasBed = false;
        boolean teamBlueHasBed = false;

        if (ave.A().f != null) {
            auo scoreboard = ave.A().f.Z();
            if (scoreboard != null) {
                auk objective = scoreboard.a(1);
                if (objective != null && objective.a().e() != null) {
                    List<aum> scores = Lists.newArrayList(objective.a().e());
                    for (aum score : scores) {
                        if (score.e() != null) {
                            // Only lines containing the heart character count: "Blau" sets the
                            // blue flag and "Rot" the red one, and a flag is true only if its line
                            // starts with §c. If several lines name one team, the last one scanned
                            // decides.
                            if (score.e().contains("\u2764")) {
                                if (score.e().contains("Blau")) {
                                    if (score.e().startsWith("\u00a7c")) {
                                        teamBlueHasBed = true;
                                    } else {
                                        teamBlueHasBed = false;
                                    }
                                } else if (score.e().contains("Rot")) {
                                    if (score.e().startsWith("\u00a7c")) {
                                        teamRedHasBed = true;
                                    } else {
                                        teamRedHasBed = false;
                                    }
                                }
                            }
                        }
                    }
                }

                if (objective != null && objective.d() != null) {
                    // For a title like "X - §e30:15", the text after the first '-' loses its
                    // §-codes and whitespace, leaving "30:15", which is then split into 30 and 15.
                    String time = objective.d().split("-")[1].replaceAll("\u00a7.", "")
                            .replaceAll("\\s", "");
                    String[] times = time.split(":");

                    long minutes = TimeInterval.MINUTE.getDuration(Integer.valueOf(times[0]));
                    long seconds = TimeInterval.SECOND.getDuration(Integer.valueOf(times[1]));
                    long maxRoundTime = TimeInterval.MINUTE.getDuration(35);
                    // The sidebar shows the time left, so the start is now minus (35 min - shown
                    // minutes - shown seconds); for example, 30:15 gives 4 min 45 s before now.
                    clanWar = new ClanWar(System.currentTimeMillis() - (maxRoundTime - minutes - seconds));
                }
                // Runs whenever a scoreboard exists, even if no ClanWar was built, and only after
                // both reads above.
                scoreboard.a(1, null);
            }

            // Without a parsed time nothing is stored, so a later call scans again.
            if (clanWar != null) {
                List<ClanWarPlayer> blueMembers = Lists.newArrayList();
                List<ClanWarPlayer> redMembers = Lists.newArrayList();
                for (wn entityPlayer : ave.A().f.j) {
                    // The §c or §9 code in f_().d() puts the player in red or in blue. Red is
                    // tested first, and entries with neither code are skipped.
                    if (entityPlayer.f_().d().contains("\u00A7c")) {
                        if (AlvoMexAPI.getInstance().getGameType() == GameType.CLANWAR) {
                            // In CLANWAR, the part after the first ']' has its spaces removed and
                            // two leading characters cut: "[ABC] §cSteve" gives " §cSteve", then
                            // "§cSteve", then "Steve". In FUNCLANWAR only the first two characters
                            // of f_().c() are cut.
                            String[] redArgs = entityPlayer.f_().c().split("]");
                            redMembers.add(new ClanWarPlayer(redArgs[1].replaceAll(" ", "")
                                    .substring(2)));
                        } else {
                            redMembers.add(new ClanWarPlayer(entityPlayer.f_().c()
                                    .substring(2)));
                        }
                    } else if (entityPlayer.f_().d().contains("\u00A79")) {

                        if (AlvoMexAPI.getInstance().getGameType() == GameType.CLANWAR) {
                            String[] blueArgs = entityPlayer.f_().c().split("]");
                            blueMembers.add(new ClanWarPlayer(blueArgs[1].replaceAll(" ", "")
                                    .substring(2)));
                        } else {
                            blueMembers.add(new ClanWarPlayer(entityPlayer.f_().c()
                                    .substring(2)));
                        }
                    }
                }

                ClanWarTeam blueTeam = new ClanWarTeam(Team.BLUE, blueMembers, teamBlueHasBed);
                // Each player gets a reference to its team after the team is built, so the roster
                // and the back-references agree.
                blueTeam.getPlayers().forEach(blueMember -> blueMember.setTeam(blueTeam));
                ClanWarTeam redTeam = new ClanWarTeam(Team.RED, redMembers, teamRedHasBed);
                redTeam.getPlayers().forEach(redMember -> redMember.setTeam(redTeam));

                clanWar.setTeam(blueTeam);
                clanWar.setTeam(redTeam);

                // Stored last, so the guard at the top only ever sees a ClanWar with both teams
                // set.
                AlvoMexAPI.getInstance().getAlvoMexPlayer().setClanWar(clanWar);
            }
        }
    }
}
