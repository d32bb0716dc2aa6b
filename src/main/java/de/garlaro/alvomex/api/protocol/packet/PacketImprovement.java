/*
 * Carries a bug report or an idea, with its author's UUID, a title, a category and a description.
 * The sending constructor takes the UUID from the API's current player, so it must run once the
 * API knows that player. The no-argument form is filled field by field in read. handle does
 * nothing, so an incoming copy has no effect.
 */
package de.garlaro.alvomex.api.protocol.packet;

import de.garlaro.alvomex.api.AlvoMexAPI;
import de.garlaro.alvomex.api.protocol.Packet;
import de.garlaro.alvomex.api.protocol.PacketBuf;
import de.garlaro.alvomex.api.utils.Improvement;

import java.util.UUID;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A bug or an idea sent from the Other layout: kind, author, title, category and description.
 */
@Data
@NoArgsConstructor
public class PacketImprovement extends Packet {

    private Improvement improvement;
    private UUID uuid;
    private String title;
    private String category;
    private String description;

    public PacketImprovement(Improvement improvement, String title, String category, String description) {
        this.improvement = improvement;
        this.uuid = AlvoMexAPI.getInstance().getUuid();
        this.title = title;
        this.category = category;
        this.description = description;
    }

    /**
     * The wire order is kind name, UUID, title, category, description. write follows the same
     * order, and the two must change together.
     */
    @Override
    public void read(PacketBuf buf) {
        // valueOf throws for a kind name that this enum lacks, which ends the read before the
        // UUID.
        this.improvement = Improvement.valueOf(buf.readString());
        this.uuid = buf.readUniqueId();
        this.title = buf.readString();
        this.category = buf.readString();
        this.description = buf.readString();
    }

    @Override
    public void write(PacketBuf buf) {
        buf.writeString(improvement.name());
        buf.writeUniqueId(uuid);
        buf.writeString(title);
        buf.writeString(category);
        buf.writeString(description);
    }

    @Override
    public void handle() {
    }
}
