/*
 * Prints a fixed list of command names: the header with the default prefix, then each entry
 * without a prefix. Any arguments are ignored.
 */
package de.garlaro.alvomex.api.command;

import de.garlaro.alvomex.api.utils.chat.ChatComponentBuilder;
import de.garlaro.alvomex.api.utils.chat.Messages;

import unnamed.a;

public class CommandHelp extends Command {

    public CommandHelp() {
        super("help");
    }

    @Override
    public void execute(String[] args) {
        Messages.getInstance().sendMessage(Messages.PrefixType.DEFAULT, new ChatComponentBuilder("Mögliche Befehle:").color(a.g));
        // The list is written out here rather than taken from the registered commands, so it
        // changes only when these lines are edited.
        Messages.getInstance().sendMessage(new ChatComponentBuilder(" *version").color(a.h));
        Messages.getInstance().sendMessage(new ChatComponentBuilder(" *link").color(a.h));
        Messages.getInstance().sendMessage(new ChatComponentBuilder(" *refresh").color(a.h));
        Messages.getInstance().sendMessage(new ChatComponentBuilder(" *unlink").color(a.h));
        Messages.getInstance().sendMessage(new ChatComponentBuilder(" *gc").color(a.h));
        Messages.getInstance().sendMessage(new ChatComponentBuilder(" *log").color(a.h));
    }
}
