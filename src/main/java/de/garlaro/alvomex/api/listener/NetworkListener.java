/*
 * Reacts to a server response with type id 0 by sending a keep-alive packet, marking the API
 * registered, recording the connection time in milliseconds and clearing the login connecting
 * flag.
 */
package de.garlaro.alvomex.api.listener;

import de.garlaro.alvomex.api.AlvoMexAPI;
import de.garlaro.alvomex.api.events.ServerResponseEvent;
import de.garlaro.alvomex.api.hooks.EventListener;
import de.garlaro.alvomex.api.protocol.packet.PacketKeepAlive;
import de.garlaro.alvomex.api.utils.LoginUtils;

public class NetworkListener {

    @EventListener
    public void onServerResponse(final ServerResponseEvent event) {
        if (event.getTypeId() == 0) {
            AlvoMexAPI.getInstance().getConnection().sendPacket(new PacketKeepAlive());
            AlvoMexAPI.getInstance().setRegistered(true);
            AlvoMexAPI.getInstance().setConnectionTime(System.currentTimeMillis());
            LoginUtils.getInstance().setConnecting(false);
        }
    }
}
