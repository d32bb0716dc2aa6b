/*
 * Tracks one game: its type, optional team, bed and in-game flags, and start time. Both
 * constructors set in-game and bed to true and stamp the start at construction. getElapsedTime
 * counts whole seconds since then.
 */
package de.garlaro.alvomex.api.utils.game;

import de.garlaro.alvomex.api.utils.Utils;
import de.garlaro.alvomex.api.utils.visual.Team;

public class Game {

    private GameType type;
    private Team team;
    private boolean bed, ingame;
    private long gameStarted;

    /**
     * Für Jump&Runs keinen Team Parameter nutzen
     */
    public Game(final GameType type) {
        // Team stays null here, so callers of getTeam must allow for null.
        this(type, null);
    }

    public Game(final GameType type, final Team team) {
        this.type = type;
        this.team = team;
        this.ingame = true;
        this.bed = true;
        this.gameStarted = System.currentTimeMillis();
    }

    public boolean hasBed() {
        return this.bed;
    }

    public String getElapsedTime() {
        return Utils.parseTimer((int) ((System.currentTimeMillis() - this.gameStarted) / 1000L));
    }

    public GameType getType() {
        return type;
    }

    public Team getTeam() {
        return team;
    }

    public void setBed(final boolean bed) {
        this.bed = bed;
    }

    public boolean isIngame() {
        return ingame;
    }

    public void setIngame(final boolean ingame) {
        this.ingame = ingame;
    }

    public long getGameStarted() {
        return gameStarted;
    }
}
