/*
 * Holds the local player's state in mutable fields with Lombok-generated getters and setters.
 * Membership questions are answered by checking whether the matching Clan, Game, Party or ClanWar
 * reference is set.
 */
package de.garlaro.alvomex.api;

import com.google.common.collect.Lists;

import de.garlaro.alvomex.api.statistics.Statistics;
import de.garlaro.alvomex.api.utils.Clan;
import de.garlaro.alvomex.api.utils.Party;
import de.garlaro.alvomex.api.utils.clanwar.ClanWar;
import de.garlaro.alvomex.api.utils.game.Game;
import de.garlaro.alvomex.api.utils.game.GameType;

import java.util.List;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.Setter;

import unnamed.ave;

@Getter
@Setter
public class AlvoMexPlayer {

    private Clan clan;
    private Game game;
    private Party party;
    private ClanWar clanWar;
    private GameType gameType;

    private int coins;

    private boolean online;

    private boolean nicked;
    private boolean autoNick;

    private String nickname;

    /**
     * The list can be read and changed through its getter but never replaced, because no setter is
     * generated.
     */
    @Setter(AccessLevel.NONE)
    private List<Statistics> statistics = Lists.newArrayList();

    public void sendMessage(String message) {
        ave.A().h.e(message);
    }

    /**
     * Each isIn check is false exactly when its field is null, so setting that field to null
     * through its setter ends the membership.
     */
    public boolean isInClan() {
        return clan != null;
    }

    public boolean isInGame() {
        return game != null;
    }

    public boolean isInParty() {
        return party != null;
    }

    public boolean isInClanWar() {
        return clanWar != null;
    }


}
