/*
 * Outgoing packet for a chat log entry. write encodes the user, link, trigger, the API's current
 * username and the entry's date in epoch milliseconds. read and handle do nothing, so the packet
 * is only sent.
 */
package de.garlaro.alvomex.api.protocol.packet;

import de.garlaro.alvomex.api.AlvoMexAPI;
import de.garlaro.alvomex.api.protocol.Packet;
import de.garlaro.alvomex.api.protocol.PacketBuf;
import de.garlaro.alvomex.api.utils.chat.Chatlog;

import java.io.IOException;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class PacketChatlog extends Packet {

    private Chatlog chatlog;

    public PacketChatlog(Chatlog chatlog) {
        this.chatlog = chatlog;
    }

    @Override
    public void read(PacketBuf buf) {

    }

    @Override
    public void write(PacketBuf buf) throws IOException {
        buf.writeString(chatlog.getUser());
        buf.writeString(chatlog.getLink());
        buf.writeString(chatlog.getTrigger());
        buf.writeString(AlvoMexAPI.getInstance().getUsername());
        // The date follows the four strings as a raw long, so field order is part of the format.
        buf.getBuf().writeLong(chatlog.getDate().getTime());
    }

    @Override
    public void handle() {

    }
}
