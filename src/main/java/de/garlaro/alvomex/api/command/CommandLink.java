/*
 * Answers a pending Discord link request, or removes an existing link, by sending a
 * PacketDiscordVerification over the connection with action code 1 for accept, 2 for deny and 3
 * for remove. Accept and deny need a stored Discord id and clear the stored id and name after
 * sending. Remove checks nothing and sends an empty id.
 */
package de.garlaro.alvomex.api.command;

import de.garlaro.alvomex.api.AlvoMexAPI;
import de.garlaro.alvomex.api.protocol.packet.PacketDiscordVerification;
import de.garlaro.alvomex.api.utils.chat.ChatComponentBuilder;
import de.garlaro.alvomex.api.utils.chat.Messages;

import unnamed.a;

public class CommandLink extends Command {

    public CommandLink() {
        // Name and alias are the same string, so registerCommand puts the key "link" twice and the
        // map ends with a single entry.
        super("link", "link");
    }

    @Override
    public void execute(String[] args) {


        // With no sub-command, only the list of available sub-commands is shown.
        if (args.length == 0) {
            Messages.getInstance().sendMessage(Messages.PrefixType.DISCORD, new ChatComponentBuilder("Vorhandene Befehle:\n").color(a.m)
                    .append(" *link accept\n" +
                            " *link deny\n" +
                            " *link remove").color(a.h));
            return;
        }

        // Sub-commands match case-insensitively, and an unknown one falls through the switch
        // without any message.
        switch (args[0].toLowerCase()) {
            case "accept":
                if (args.length != 1) {
                    Messages.getInstance().sendMessage(Messages.PrefixType.DISCORD, new ChatComponentBuilder("Verwende: *link accept").color(a.m));
                    return;
                }

                // A null Discord id means no request is open, so nothing is sent.
                if (AlvoMexAPI.getInstance().getDiscordId() == null) {
                    Messages.getInstance().sendMessage(Messages.PrefixType.DISCORD, new ChatComponentBuilder("Es ist zurzeit keine Verlinkungsanfrage offen.").color(a.m));
                    return;
                }

                AlvoMexAPI.getInstance().getConnection().sendPacket(new PacketDiscordVerification((short) 1, AlvoMexAPI.getInstance().getUuid(), AlvoMexAPI.getInstance().getDiscordId()));
                // Clearing the id and name after sending makes a second accept or deny report that
                // no request is open instead of sending again.
                AlvoMexAPI.getInstance().setDiscordId(null);
                AlvoMexAPI.getInstance().setDiscordName(null);
                break;

            case "deny":
                if (args.length != 1) {
                    Messages.getInstance().sendMessage(Messages.PrefixType.DISCORD, new ChatComponentBuilder("Verwende: *link deny").color(a.m));
                    return;
                }

                if (AlvoMexAPI.getInstance().getDiscordId() == null) {
                    Messages.getInstance().sendMessage(Messages.PrefixType.DISCORD, new ChatComponentBuilder("Es ist zurzeit keine Verlinkungsanfrage offen.").color(a.m));
                    return;
                }

                AlvoMexAPI.getInstance().getConnection().sendPacket(new PacketDiscordVerification((short) 2, AlvoMexAPI.getInstance().getUuid(), AlvoMexAPI.getInstance().getDiscordId()));
                AlvoMexAPI.getInstance().setDiscordId(null);
                AlvoMexAPI.getInstance().setDiscordName(null);
                break;

            case "remove":
                if (args.length != 1) {
                    Messages.getInstance().sendMessage(Messages.PrefixType.DISCORD, new ChatComponentBuilder("Verwende: *link remove").color(a.m));
                    return;
                }


                // Unlike accept and deny, remove neither checks nor clears the stored Discord id,
                // and it sends an empty string in its place.
                AlvoMexAPI.getInstance().getConnection().sendPacket(new PacketDiscordVerification((short) 3, AlvoMexAPI.getInstance().getUuid(), ""));
                break;
        }
    }
}
