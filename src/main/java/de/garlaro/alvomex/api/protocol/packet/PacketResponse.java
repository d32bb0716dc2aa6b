package de.garlaro.alvomex.api.protocol.packet;

import de.garlaro.alvomex.api.AlvoMexAPI;
import de.garlaro.alvomex.api.events.ServerResponseEvent;
import de.garlaro.alvomex.api.protocol.Packet;
import de.garlaro.alvomex.api.protocol.PacketBuf;
import de.garlaro.alvomex.api.utils.LoginUtils;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The chat service's answer to a login: type 0 accepts it, any other type refuses it with the
 * message.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class PacketResponse extends Packet {

    private short type;
    private String message;

    @Override
    public void read(PacketBuf buf) {
        this.type = buf.getBuf().readShort();
        this.message = buf.readString();
    }

    @Override
    public void write(PacketBuf buf) {
        buf.getBuf().writeShort(type);
        buf.writeString(message);
    }

    @Override
    public void handle() {
        LoginUtils.getInstance().setResponseString(message);
        // A refused login ends the connecting state here; NetworkListener ends it for type 0.
        if (type != 0) {
            LoginUtils.getInstance().setConnecting(false);
        }
        AlvoMexAPI.getInstance().getEventManager().callEvent(new ServerResponseEvent(type, message));
    }
}
