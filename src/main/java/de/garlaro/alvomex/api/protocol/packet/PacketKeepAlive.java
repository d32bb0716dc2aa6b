/*
 * An empty packet: read, write and handle all do nothing, so it adds no bytes of its own to the
 * buffer and causes no action when received.
 */
package de.garlaro.alvomex.api.protocol.packet;

import de.garlaro.alvomex.api.protocol.Packet;
import de.garlaro.alvomex.api.protocol.PacketBuf;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class PacketKeepAlive extends Packet {

    @Override
    public void read(PacketBuf buf) {
    }

    @Override
    public void write(PacketBuf buf) {
    }

    @Override
    public void handle() {
    }
}
