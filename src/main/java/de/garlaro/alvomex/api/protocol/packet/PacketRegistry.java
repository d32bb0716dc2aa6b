/*
 * Carries the login data: the player's UUID, the player's name and the add-on's version. The UUID
 * travels as two longs, the name as a length-prefixed string and the version as a short id. handle
 * does nothing on this side.
 */
package de.garlaro.alvomex.api.protocol.packet;

import de.garlaro.alvomex.api.protocol.Packet;
import de.garlaro.alvomex.api.protocol.PacketBuf;
import de.garlaro.alvomex.api.utils.Version;

import java.util.UUID;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Logs the player in: UUID, name and the add-on's version id.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class PacketRegistry extends Packet {

    private UUID uuid;
    private String username;
    private Version version;

    @Override
    public void read(PacketBuf buf) {
        this.uuid = buf.readUniqueId();
        this.username = buf.readString();
        // Version.getVersion maps the short back to a Version, and write sends getVersionId. Both
        // ends must therefore agree on the ids.
        this.version = Version.getVersion(buf.getBuf().readShort());
    }

    @Override
    public void write(PacketBuf buf) {
        buf.writeUniqueId(uuid);
        buf.writeString(username);
        buf.getBuf().writeShort(version.getVersionId());
    }

    @Override
    public void handle() {
    }
}
