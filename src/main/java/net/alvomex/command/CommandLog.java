/*
 * Uploads the log through HastebinAPI, registers the returned key with GarlaRoLogAPI and reports
 * the outcome in chat, including a clickable link built from the key. Both uploads run on a new
 * thread started by execute, so the command returns before they finish. A failure in the first
 * step is reported with code H and a failure in the second with code I.
 */
package net.alvomex.command;

import de.garlaro.alvomex.api.command.Command;
import de.garlaro.alvomex.api.utils.chat.ChatComponentBuilder;
import de.garlaro.alvomex.api.utils.chat.Messages;
import de.garlaro.alvomex.api.utils.log.GarlaRoLogAPI;

import net.alvomex.utils.log.HastebinAPI;

import unnamed.a;
import unnamed.et;

public class CommandLog extends Command {

	public CommandLog() {
		super("log");
	}

	@Override
	public void execute(String[] args) {
		if (args.length != 0) {
			Messages.getInstance().sendMessage(Messages.PrefixType.DEFAULT, new ChatComponentBuilder("Verwende: *log").color(a.m));
			return;
		}

		// The network calls run off the calling thread, and all result messages are sent from the
		// new thread.
		new Thread(this::upload).start();
	}

	private void upload() {
		String hastebinKey = HastebinAPI.upload();
		if (hastebinKey == null) {
			Messages.getInstance().sendMessage(Messages.PrefixType.DEFAULT, new ChatComponentBuilder("Der Log konnte nicht hochgeladen werde, da ein Fehler auftrat. (Code: H)").color(a.m));
			return;
		}

		String garlaRoStatus = GarlaRoLogAPI.upload(hastebinKey);
		// Success is judged only by whether the reply text contains the key.
		if (!garlaRoStatus.contains(hastebinKey)) {
			Messages.getInstance().sendMessage(Messages.PrefixType.DEFAULT, new ChatComponentBuilder("Der Log konnte nicht hochgeladen werde, da ein Fehler auftrat. (Code: I)").color(a.m));
			return;
		}
		Messages.getInstance().sendMessage(Messages.PrefixType.DEFAULT, new ChatComponentBuilder("Der Log wurde erfolgreich hochgeladen. Du kannst ihn dir unter ")
				.color(a.k).append(" https://hastebin.com/" + hastebinKey).color(a.h).event(new et(et.a.a, "http://hastebin.com/" + hastebinKey)).append(" ansehen.")
				.color(a.k));
	}
}
