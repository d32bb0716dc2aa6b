/*
 * Carries only the player's UUID, written as two longs in the same form PacketBuf uses for every
 * UUID. read and write handle nothing else. handle does nothing, so receiving this packet has no
 * effect on this side.
 */
package net.alvomex.protocol.packet;

import de.garlaro.alvomex.api.protocol.Packet;
import de.garlaro.alvomex.api.protocol.PacketBuf;

import java.util.UUID;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Logs the player out of the chat service.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class PacketDisconnect extends Packet {

    private UUID uuid;

    @Override
    public void read(PacketBuf buf) {
        this.uuid = buf.readUniqueId();
    }

    @Override
    public void write(PacketBuf buf) {
        buf.writeUniqueId(uuid);
    }

    @Override
    public void handle() {
    }
}
