/*
 * Holds the red and blue ClanWarTeam of one clan war and its start time. setTeam fills a slot by
 * the team's colour, getPlayer searches both teams, and getElapsedTime counts whole seconds from
 * the start. Both teams must be set before getPlayer runs.
 */
package de.garlaro.alvomex.api.utils.clanwar;

import com.google.common.collect.Lists;

import de.garlaro.alvomex.api.utils.Utils;
import de.garlaro.alvomex.api.utils.visual.Team;

import java.util.List;

public class ClanWar {

    private ClanWarTeam teamBlue, teamRed;

    private long gameStarted;

    public ClanWar() {
        // The default start lies ten seconds ahead, so for the first ten seconds getElapsedTime
        // passes a negative count. For example, 25 s after construction it passes 15.
        this(System.currentTimeMillis() + 10000L);
    }

    public ClanWar(final long gameStarted) {
        this.gameStarted = gameStarted;
    }

    public void setTeam(final ClanWarTeam team) {
        // Any team whose getTeam() is not Team.RED, null included, goes to the blue slot.
        if (team.getTeam() == Team.RED)
            this.teamRed = team;
        else this.teamBlue = team;
    }

    public ClanWarPlayer getPlayer(final String name) {

        final List<ClanWarPlayer> players = Lists.newArrayList();
        players.addAll(this.teamRed.getPlayers());
        players.addAll(this.teamBlue.getPlayers());

        return players.stream().filter(player -> player.getName().equalsIgnoreCase(name)).findAny().orElse(null);

    }

    public String getElapsedTime() {
        return Utils.parseTimer((int) ((System.currentTimeMillis() - this.gameStarted) / 1000L));
    }

    public ClanWarTeam getTeamBlue() {
        return teamBlue;
    }

    public ClanWarTeam getTeamRed() {
        return teamRed;
    }

    public long getGameStarted() {
        return gameStarted;
    }

    public void setGameStarted(final long gameStarted) {
        this.gameStarted = gameStarted;
    }

    public enum SettingsTeam {
        BESIDE_HOTBAR, SIDE
    }

    public enum SettingsBed {
        TOP, ACTIONBAR
    }

    public enum SettingsTime {
        TOP, ACTIONBAR
    }


}
