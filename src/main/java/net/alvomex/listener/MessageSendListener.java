/*
 * Inspects each outgoing chat message and returns true only after acting on it here. Text starting
 * with the API's command prefix is first split into a command name and arguments for the command
 * handler; if that returns false and the player is online, the text passes through checks for
 * report, party list, chat log, replay and word replacement, the last of which resends a changed
 * message itself.
 */
package net.alvomex.listener;

import de.garlaro.alvomex.api.AlvoMexAPI;
import de.garlaro.alvomex.api.gui.GuiReport;
import de.garlaro.alvomex.api.settings.SettingsManager;
import de.garlaro.alvomex.api.utils.Utils;
import de.garlaro.alvomex.api.utils.chat.ChatComponentBuilder;
import de.garlaro.alvomex.api.utils.chat.Messages;
import de.garlaro.alvomex.api.utils.game.GameType;
import de.garlaro.alvomex.api.utils.wordlist.ReplacementList;
import de.garlaro.alvomex.api.utils.wordlist.WordList;

import net.labymod.api.events.MessageSendEvent;
import net.alvomex.server.RewiServer;

import unnamed.a;
import unnamed.ave;

public class MessageSendListener implements MessageSendEvent {

    @Override
    public boolean onSend(String message) {
        if (message.startsWith(AlvoMexAPI.getInstance().getCommandPrefix())) {
            String[] arguments;

            if (message.contains(" "))
                arguments = message.split(" ");
            else arguments = new String[]{message};

            if (arguments != null) {
                // substring(1) drops the first character, so with prefix "!" the message "!tp a b"
                // gives command "tp" and args [a, b].
                String command = arguments[0].substring(1);

                String[] args;

                if (arguments.length == 1)
                    args = new String[]{};
                else {
                    args = new String[arguments.length - 1];

                    for (int i = 1; i < arguments.length; i++)
                        args[i - 1] = arguments[i];
                }

                // A false result falls through, so an unhandled prefixed message is still checked
                // below.
                if(AlvoMexAPI.getInstance().getCommandHandler().execute(command, args)) return true;
            }
        }

        if(AlvoMexAPI.getInstance().getAlvoMexPlayer().isOnline()) {
            String msg = message.toLowerCase();
            String[] args = message.split(" ");

            if(SettingsManager.getSetting("report_gui").toSettingBoolean().value) {
                // Only an exact two-word message outside the lobby creates the report screen,
                // inside a Runnable passed to ave.A().a from a new thread; the message still
                // continues below.
                if(args.length == 2 && AlvoMexAPI.getInstance().getGameType() != GameType.LOBBY) {
                    if(args[0].equalsIgnoreCase("/report")) {
                        new Thread(() -> {
                            ave.A().a((Runnable) () -> {
                                ave.A().a(new GuiReport(args[1], Utils.getReportInventory()));
                            });
                        }).start();
                    }
                }
            }

            if(msg.startsWith("/party list") || msg.startsWith("/p list")) RewiServer.getInstance().getOtherHandler().manualPartyList = true;

            // A two-word message such as "/cl Name" records Name as the manual sender and then
            // continues.
            if(args[0].equalsIgnoreCase("/cl") || args[0].equalsIgnoreCase("/cr") || args[0].equalsIgnoreCase("/chatreport") || args[0].equalsIgnoreCase("/chatlog")) {
                if(args.length == 2) {
                    RewiServer.getInstance().getChatlogHandler().setManualSender(args[1]);
                }
            }

            // On the replay server the argument is saved as a pending command and "/hub" is sent
            // instead, returning true.
            if (msg.startsWith("/replay") && args.length == 2) {
                if(AlvoMexAPI.getInstance().getGameType() == GameType.REPLAYSERVER) {
                    Utils.setPendingCommand("/replay " + args[1].replaceAll(" ", ""));
                    Messages.getInstance().sendMessage(Messages.PrefixType.DEFAULT, new ChatComponentBuilder("Du wirst automatisch weitergeleitet!").color(a.g));
                    AlvoMexAPI.getInstance().getAlvoMexPlayer().sendMessage("/hub");
                    return true;
                }
            }

            // With replacements on, every message reaching here is rebuilt: each word matching a
            // key, ignoring case, is swapped for its value and the words are rejoined with single
            // spaces, so with "u" mapped to "you", "thank u" is sent as "thank you".
            if(SettingsManager.getSetting("replacements").toSettingBoolean().value) {
                ((ReplacementList) WordList.getWordList("replacements")).getReplacements().keySet().stream().forEach(key -> {
                    for(int index = 0; index < args.length; index++) {
                        if(args[index].toLowerCase().equalsIgnoreCase(key)) {
                            args[index] = ((ReplacementList) WordList.getWordList("replacements")).getReplacements().get(key);
                        }
                    }
                });

                String text = "";

                for(int i = 0; i < args.length; i++) {
                    if(i == args.length-1) text += args[i];
                    else text += args[i] + " ";
                }

                AlvoMexAPI.getInstance().getAlvoMexPlayer().sendMessage(text);
                return true;
            }
        }
        return false;
    }
}
