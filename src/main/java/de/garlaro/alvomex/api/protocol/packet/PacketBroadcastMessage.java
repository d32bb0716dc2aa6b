/*
 * Carries one string that the chat service sends to all players. read and write use PacketBuf's
 * length-prefixed UTF-8 form, so the string's byte length travels first. handle shows the text in
 * the player's chat under the server prefix, wrapped in a chat component builder.
 */
package de.garlaro.alvomex.api.protocol.packet;

import de.garlaro.alvomex.api.protocol.Packet;
import de.garlaro.alvomex.api.protocol.PacketBuf;
import de.garlaro.alvomex.api.utils.chat.ChatComponentBuilder;
import de.garlaro.alvomex.api.utils.chat.Messages;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A message from the chat service to every player, shown in chat.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class PacketBroadcastMessage extends Packet {

    private String message;

    @Override
    public void read(PacketBuf buf) {
        this.message = buf.readString();
    }

    @Override
    public void write(PacketBuf buf) {
        buf.writeString(message);
    }

    @Override
    public void handle() {
        Messages.getInstance().sendMessage(Messages.PrefixType.SERVER, new ChatComponentBuilder(message));
    }
}
