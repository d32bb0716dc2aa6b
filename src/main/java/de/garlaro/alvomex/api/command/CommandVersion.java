/*
 * Prints the version string from the version manager with the default prefix, followed by a
 * period. With arguments, it prints nothing.
 */
package de.garlaro.alvomex.api.command;

import de.garlaro.alvomex.api.AlvoMexAPI;
import de.garlaro.alvomex.api.utils.chat.ChatComponentBuilder;
import de.garlaro.alvomex.api.utils.chat.Messages;

import unnamed.a;

public class CommandVersion extends Command {

    public CommandVersion() {
        super("version");
    }

    @Override
    public void execute(String[] args) {
        if (args.length == 0) {
            // The appended version starts with a space, so the line reads "Deine aktuelle Version:
            // <version>."
            Messages.getInstance().sendMessage(Messages.PrefixType.DEFAULT, new ChatComponentBuilder("Deine aktuelle Version:").color(a.k).append(" " + AlvoMexAPI.getInstance().getVersionManager().getVersion().getVersionString()).color(a.p).append("."));
            return;
        }
    }
}
