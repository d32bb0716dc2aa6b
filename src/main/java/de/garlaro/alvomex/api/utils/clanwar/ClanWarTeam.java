/*
 * Holds the team colour, bed flag and player list for one clan war side. The constructor keeps the
 * caller's list itself, so getPlayers, removePlayer and the caller all share that list.
 */
package de.garlaro.alvomex.api.utils.clanwar;

import de.garlaro.alvomex.api.utils.visual.Team;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ClanWarTeam {

    private final Team team;
    private boolean bed;
    private List<ClanWarPlayer> players = new ArrayList<>();

    public ClanWarTeam(final Team team, final List<ClanWarPlayer> players, final boolean bed) {
        this.team = team;
        this.players = players;
        this.bed = bed;

    }

    public void removePlayer(final ClanWarPlayer player) {

        final Iterator<ClanWarPlayer> playerIterator = this.players.iterator();
        // Removes by identity, dropping every occurrence of that exact object. A different player
        // object with the same name stays.
        while (playerIterator.hasNext())
            if (playerIterator.next() == player)
                playerIterator.remove();

    }

    public ClanWarPlayer getPlayer(final String name) {

        return this.players.stream().filter(player -> player.getName().equalsIgnoreCase(name)).findAny().orElse(null);

    }


    public boolean hasBed() {
        return bed;
    }

    public Team getTeam() {
        return team;
    }

    public void setBed(final boolean bed) {
        this.bed = bed;
    }

    public List<ClanWarPlayer> getPlayers() {
        return players;
    }

}
