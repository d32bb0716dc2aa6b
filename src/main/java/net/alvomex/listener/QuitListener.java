/*
 * Whenever accept runs, clears the AlvoMex player's online flag if set; the ServerData argument is
 * not read.
 */
package net.alvomex.listener;

import de.garlaro.alvomex.api.AlvoMexAPI;

import net.labymod.utils.Consumer;
import net.labymod.utils.ServerData;

public class QuitListener implements Consumer<ServerData> {

    @Override
    public void accept(ServerData serverData) {
        if(AlvoMexAPI.getInstance().getAlvoMexPlayer().isOnline()) AlvoMexAPI.getInstance().getAlvoMexPlayer().setOnline(false);
    }
}
