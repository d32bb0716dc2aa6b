package net.alvomex.server.tabinfo;

import de.garlaro.alvomex.api.AlvoMexAPI;
import de.garlaro.alvomex.api.events.GameTypeChangeEvent;
import de.garlaro.alvomex.api.settings.SettingsManager;
import de.garlaro.alvomex.api.utils.Utils;
import de.garlaro.alvomex.api.utils.game.GameType;

import java.util.Timer;
import java.util.TimerTask;

import net.labymod.main.LabyMod;

/**
 * Detects the current game type from the tab info text and updates the player state accordingly.
 */
public class TabInfoHandler {

    private AlvoMexAPI api = AlvoMexAPI.getInstance();

    /**
     * Checks run in a fixed order: the lobby marker first, then the two SG names, then every
     * display name. If nothing matches, the game type is left unchanged.
     */
    public void handle(String unformatted) {
        if (unformatted.contains("rewinside.tv")) {
            // Player is in Lobby
            api.setGame(null);
            // Entering the lobby clears the current game and clan war, so nothing from the last
            // round carries over.
            api.getAlvoMexPlayer().setClanWar(null);
            api.getAlvoMexPlayer().setGameType(GameType.LOBBY);

            // Reset the nickname
            if (api.getAlvoMexPlayer().isAutoNick()) {
                // The nickname is reset only when auto-nick is on; a nick set by hand survives the
                // lobby.
                api.getAlvoMexPlayer().setNicked(false);
                api.getAlvoMexPlayer().setNickname("");
            }

            // The command is sent 7 ms later on a separate Timer thread, which then ends.
            if (Utils.getPendingCommand() != null) {
                // Send delayed command
                Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // The pending command is read again when the task runs, so a command set
                        // during the delay is the one sent.
                        AlvoMexAPI.getInstance().getAlvoMexPlayer().sendMessage(Utils.getPendingCommand());
                        Utils.setPendingCommand(null);
                        timer.cancel();
                    }
                }, 7);
            }
        } else if (unformatted.contains("TeamSG")) {
            // SurvivalGames
            api.getAlvoMexPlayer().setGameType(GameType.SURVIVALGAMES);
        } else if (unformatted.contains("TeamTrapSG")) {
            // TrapSurvivalGames
            api.getAlvoMexPlayer().setGameType(GameType.TRAPSURVIVALGAMES);
        } else {
            // There is no break, so if several display names match, the last one in values() order
            // wins.
            for (GameType gameType : GameType.values()) {
                if (unformatted.contains(gameType.getDisplayName())) {
                    // Load the given gametype because we know that they included the display name
                    api.getAlvoMexPlayer().setGameType(gameType);
                }
            }
        }

        // Call GameTypeChangeEvent
        AlvoMexAPI.getInstance().getEventManager().callEvent(new GameTypeChangeEvent(api.getGameType()));

        // Update displaystatus
        if (SettingsManager.getSetting("show_status").toSettingBoolean().value) {
            // The status string uses the game type as it stands after the branches above.
            LabyMod.getInstance().getLabyConnect()
                    .updatePlayingOnServerState("rewinside.tv (" + api.getGameType().getDisplayName() + ")");
        }
    }

}
