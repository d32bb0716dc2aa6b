/*
 * Lists game modes, each with a display name and an item id used by createItemStack. Lombok
 * provides the constructor and getters. Ids are not unique: FUNCLANWAR and CLANWAR share 425, and
 * MLGRUSH and MLGRUN share 274, so an id cannot identify a mode.
 */
package de.garlaro.alvomex.api.utils.game;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

import unnamed.zw;
import unnamed.zx;

@Getter
@RequiredArgsConstructor
public enum GameType {

    FUNCLANWAR("FunCW", 425),
    BEDWARS("BedWars", 355),
    BRIDGEBUILDERS("BridgeBuilders", 122),
    GETDOWN("GetDown", 317),
    JUMPDOWN("JumpDown", 313),
    MONTAGSBUILDER("MontagsBuilder", 321),
    REVO("Revo", 307),
    RUSH("Rush", 398),
    SKYWARS("SkyWars", 2),
    SURVIVALGAMES("SurvivalGames", 267),
    TNTWARS("TNTWars", 46),
    TRAPSURVIVALGAMES("TrapSG", 283),
    TRYJUMP("TryJump", 309),
    LOBBY("Lobby", 339),
    MLGRUSH("MLGRush", 274),
    MLGRUN("MLGRun", 274),
    STICKFIGHT("StickFight", 369),
    CLANWAR("ClanWar-Rush", 425),
    REPLAYSERVER("ReplayServer", 2259),
    CRIME_TIME("CrimeTime", 261);


    private final String displayName;
    private final int itemId;

    /**
     * Diese Methode kreiert einen ItemStack für den Spielmodus,
     * bei unbekannter Item-ID mit Item 260 als Ersatz
     */
    public zx createItemStack() {
        // When zw.b(itemId) gives null, zw.b(260) is passed instead. Otherwise zw.b(itemId) is
        // called a second time for the argument.
        return new zx(zw.b(itemId) == null ? zw.b(260) : zw.b(itemId));
    }

}
