package de.garlaro.alvomex.api.events;

import de.garlaro.alvomex.api.utils.game.GameType;

import java.beans.ConstructorProperties;

/**
 * {@link Event} carrying the new {@link GameType} when the game type
 * on the server changes.
 */
public class GameTypeChangeEvent extends Event {


    /**
     * The new game type is fixed at construction; the event never changes it afterwards.
     */
    private final GameType gameType;

    /**
     * Names the constructor argument so java.beans tooling can map it to the gameType property.
     */
    @ConstructorProperties({ "gameType" })
    public GameTypeChangeEvent(GameType gameType) {
        this.gameType = gameType;
    }

    public GameType getGameType() {
        return this.gameType;
    }
}
