/*
 * Holds a clan war player's name, team and alive flag. A new player is alive and has no team until
 * setTeam is called.
 */
package de.garlaro.alvomex.api.utils.clanwar;

public class ClanWarPlayer {

    private String name;
    private ClanWarTeam team;

    private boolean alive;

    public ClanWarPlayer(final String name) {

        this.name = name;
        this.alive = true;

    }

    public String getName() {
        return name;
    }

    public ClanWarTeam getTeam() {
        return team;
    }

    public boolean isAlive() {
        return this.alive;
    }

    public void setTeam(final ClanWarTeam team) {
        this.team = team;
    }

    public void setAlive(final boolean alive) {
        this.alive = alive;
    }
}
