/*
 * Sends the arguments as a global chat message over the connection and switches the global_chat
 * setting on. The sender's display prefix travels in the same string.
 */
package de.garlaro.alvomex.api.command;

import de.garlaro.alvomex.api.AlvoMexAPI;
import de.garlaro.alvomex.api.protocol.packet.PacketMessage;
import de.garlaro.alvomex.api.settings.SettingsManager;
import de.garlaro.alvomex.api.utils.chat.ChatComponentBuilder;
import de.garlaro.alvomex.api.utils.chat.Messages;
import de.garlaro.alvomex.api.utils.visual.TagTeam;

import unnamed.a;

public class CommandVerifyChat extends Command {

    public CommandVerifyChat() {
        super("verifychat", "vc", "globalchat", "gc");
    }

    @Override
    public void execute(String[] args) {

        if (args.length != 0) {
            String message = "";

            // Each argument is followed by one space, so ["hi","all"] becomes "hi all ", keeping a
            // trailing space.
            for (int i = 0; i < args.length; i++) {
                message += args[i] + " ";
            }

            // The prefix uses the tag team from the UserData cached for the local UUID. Without a
            // tag team, only the &7-coded name is used.
            TagTeam tagTeam = AlvoMexAPI.getInstance().getUserManager().getUserData(AlvoMexAPI.getInstance().getUuid()).getTagTeam();

            String prefix;
            if (tagTeam != null) {
                prefix = "&8[" + tagTeam.getPrefix() + "&8] &7" + AlvoMexAPI.getInstance().getUsername();
            } else {
                prefix = "&7" + AlvoMexAPI.getInstance().getUsername();
            }


            // Text and prefix are joined with "%#%", for example "hi all %#%&7Name", and sent with
            // packet code 5.
            String msg = message + "%#%" + prefix;
            AlvoMexAPI.getInstance().getConnection().sendPacket(new PacketMessage((short) 5, msg));
            SettingsManager.getSetting("global_chat").toSettingBoolean().value = true;
        } else {
            Messages.getInstance().sendMessage(Messages.PrefixType.CHAT, new ChatComponentBuilder("Verwende: *gc [Nachricht]").color(a.m));
        }
    }
}
