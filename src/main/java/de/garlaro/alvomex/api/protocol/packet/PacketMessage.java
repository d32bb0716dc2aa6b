/*
 * Carries chat messages between this client and the server, with a short id choosing the kind.
 * Sending writes the id, the API's UUID, the text and, if set, a recipient. Receiving reads the
 * id, text and sender, and handle shows them in chat according to the id. Ids 2 and 3 pack a
 * status and a title into the text, separated by %:%. Id 5 messages are also stored in the API's
 * message list.
 */
package de.garlaro.alvomex.api.protocol.packet;

import de.garlaro.alvomex.api.AlvoMexAPI;
import de.garlaro.alvomex.api.protocol.Packet;
import de.garlaro.alvomex.api.protocol.PacketBuf;
import de.garlaro.alvomex.api.settings.SettingsManager;
import de.garlaro.alvomex.api.utils.chat.ChatComponent;
import de.garlaro.alvomex.api.utils.chat.ChatComponentBuilder;
import de.garlaro.alvomex.api.utils.chat.Message;
import de.garlaro.alvomex.api.utils.chat.Messages;

import java.io.IOException;

import lombok.Data;
import lombok.NoArgsConstructor;
import unnamed.a;

/**
 * Messages from/for User
 */
@Data
@NoArgsConstructor
public class PacketMessage extends Packet {

    /**
     * 1 = Private Messages
     * 2 = Bugreport answers
     * 3 = Idea answers
     * 4 = Infomessages
     * 5 = GlobalChatMessage
     */
    private short id;
    /**
     * sender is set only by read, and recipient only by the three-argument constructor.
     */
    private String message;
    private String sender;
    private String recipient;

    public PacketMessage(short id, String message) {
        this.id = id;
        this.message = message;
    }

    public PacketMessage(short id, String message, String recipient) {
        this.id = id;
        this.message = message;
        this.recipient = recipient;
    }

    @Override
    public void read(PacketBuf buf) {
        this.id = buf.getBuf().readShort();
        this.message = buf.readString();
        this.sender = buf.readString();
    }

    @Override
    public void write(PacketBuf buf) throws IOException {
        buf.getBuf().writeShort(id);
        buf.writeUniqueId(AlvoMexAPI.getInstance().getUuid());
        buf.writeString(message);
        // Without a recipient nothing follows the text, so the packet has two layouts that differ
        // only in this trailing string.
        if (this.recipient != null) {
            buf.writeString(recipient);
        }
    }

    @Override
    public void handle() {
        // Ids outside 1 to 5 are read but show nothing.
        switch (id) {
            case 1:
                Messages.getInstance().sendMessage(Messages.PrefixType.CONVERSATION, new ChatComponentBuilder(sender).color(a.m)
                        .append(" -> ").color(a.h)
                        .append(AlvoMexAPI.getInstance().getUsername()).color(a.k)
                        .append(" » ").color(a.i)
                        .append(message).color(a.v));
                break;
            case 2: {
                // Status comes first: "&aFixed%:%Crash" gives status "&aFixed" and title "Crash".
                // With fewer than two parts, args[1] throws ArrayIndexOutOfBoundsException.
                String[] args = message.split("%:%");
                // Empty lines before and after set the notice apart in chat.
                Messages.getInstance().sendMessage(new ChatComponent(""));
                // Every & in the status becomes §, so the sender can color it with formatting
                // codes.
                Messages.getInstance().sendMessage(Messages.PrefixType.BUG, new ChatComponentBuilder("Der Status deines Bug-Reports \"").color(a.g)
                        .append(args[1]).color(a.p)
                        .append("\" wurde zu ").color(a.g)
                        .append(" " + args[0].replace("&", "§")).append(" geändert.").color(a.g));
                Messages.getInstance().sendMessage(new ChatComponent(""));
            }
            break;
            case 3: {
                // Same "status%:%title" layout as bug report answers.
                String[] args = message.split("%:%");
                Messages.getInstance().sendMessage(new ChatComponent(""));
                Messages.getInstance().sendMessage(Messages.PrefixType.IDEA, new ChatComponentBuilder("Der Status deiner Idee \"").color(a.g)
                        .append(args[1]).color(a.p)
                        .append("\" wurde zu ").color(a.g)
                        .append(" " + args[0].replace("&", "§")).append(" geändert.").color(a.g));
                Messages.getInstance().sendMessage(new ChatComponent(""));
            }
            break;
            case 4:
                // Shown as plain text with no prefix.
                Messages.getInstance().sendMessage(new ChatComponentBuilder(message));
                break;
            case 5: {
                // The setting only controls whether the message is shown, and it is stored below
                // either way.
                if (SettingsManager.getSetting("global_chat").toSettingBoolean().value) {
                    Messages.getInstance().sendMessage(Messages.PrefixType.CHAT, new ChatComponentBuilder(sender.replaceAll("&", "§")).append(":").color(a.i).append(" " + message).color(a.p));
                }
                AlvoMexAPI.getInstance().getMessages().add(new Message(sender, message));
                break;
            }
        }
    }
}
