/*
 * Packet for linking a Discord identity to this account, where a short id decides which fields
 * follow it. Incoming ids 0, 4, 5 and 6 carry a Discord id and name, and id 3 carries only a name.
 * Outgoing ids 1 to 3 carry a UUID and a Discord id. Only id 0 has an effect when handled: it
 * stores the Discord id and name in the API and shows a chat prompt with accept and deny options.
 */
package de.garlaro.alvomex.api.protocol.packet;

import de.garlaro.alvomex.api.AlvoMexAPI;
import de.garlaro.alvomex.api.protocol.Packet;
import de.garlaro.alvomex.api.protocol.PacketBuf;
import de.garlaro.alvomex.api.utils.chat.ChatComponentBuilder;
import de.garlaro.alvomex.api.utils.chat.Messages;

import java.io.IOException;
import java.util.UUID;

import lombok.Data;
import lombok.NoArgsConstructor;
import unnamed.a;
import unnamed.et;
import unnamed.ew;
import unnamed.fa;

@Data
@NoArgsConstructor
public class PacketDiscordVerification extends Packet {

    private short id;
    private UUID uuid;
    private String discordId;
    private String discordName;

    /**
     * Each constructor sets only the fields its ids use, and the others stay null.
     */
    public PacketDiscordVerification(short id, String discordId, String discordName) {
        this.id = id;
        this.discordId = discordId;
        this.discordName = discordName;
    }

    public PacketDiscordVerification(short id, UUID uuid, String discordId) {
        this.id = id;
        this.uuid = uuid;
        this.discordId = discordId;
    }

    /**
     * This constructor leaves uuid null, so write with id 1, 2 or 3 would pass null to
     * writeUniqueId.
     */
    public PacketDiscordVerification(short id, String discordName) {
        this.id = id;
        this.discordName = discordName;
    }

    @Override
    public void read(PacketBuf buf) {
        this.id = buf.getBuf().readShort();
        // Ids not listed, for example 1 or 2, read nothing after the id, and the other fields keep
        // their previous values.
        switch (id) {
            case 0:
            case 4:
            case 5:
            case 6:
                this.discordId = buf.readString();
                this.discordName = buf.readString();
                break;
            case 3:
                this.discordName = buf.readString();
                break;
        }
    }

    @Override
    public void write(PacketBuf buf) throws IOException {
        buf.getBuf().writeShort(id);

        // Ids outside 1 to 3 send only the id.
        switch (id) {
            case 1:
            case 2:
            case 3:
                buf.writeUniqueId(uuid);
                buf.writeString(discordId);
                break;
        }
    }

    @Override
    public void handle() {
        if (this.id == 0) {
            AlvoMexAPI.getInstance().setDiscordId(discordId);
            AlvoMexAPI.getInstance().setDiscordName(discordName);
            // Shows which Discord name asks to be linked, in colored text under the Discord
            // prefix.
            Messages.getInstance().sendMessage(Messages.PrefixType.DISCORD, new ChatComponentBuilder("Eine neue Discordidentität ").color(a.l).append(" (").color(a.i).append(discordName).color(a.h).append(")").color(a.i).append(" soll mit diesem Account verlinkt werden:").color(a.l));
            // Each option gets two events, the second carrying the command "*link accept" or
            // "*link deny".
            Messages.getInstance().sendMessage(new ChatComponentBuilder(" ➥").color(a.h).bold(true).append(" Annehmen").color(a.k).bold(true).event(new ew(ew.a.a, new fa("§aVerlinkung annehmen"))).event(new et(et.a.c, "*link accept")).append("  ➥").color(a.h).bold(true).append(" Ablehnen").color(a.m).bold(true).event(new ew(ew.a.a, new fa("§cVerlinkung ablehnen"))).event(new et(et.a.c, "*link deny")));
        }
    }

}
