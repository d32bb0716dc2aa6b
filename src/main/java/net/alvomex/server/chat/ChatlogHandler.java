/*
 * Watches chat lines for another player's public message that contains an entry of the
 * "black_words" list. On a match it sends "/cl <name>" and remembers that player and the matched
 * entry. The next "Report ▏ ChatLog" line becomes a Chatlog added to the API's list and is
 * announced if the setting allows. A report line that arrives while nothing is pending is stored
 * under manualSender or "Unknown".
 */
package net.alvomex.server.chat;

import de.garlaro.alvomex.api.AlvoMexAPI;
import de.garlaro.alvomex.api.settings.SettingsManager;
import de.garlaro.alvomex.api.utils.TimeInterval;
import de.garlaro.alvomex.api.utils.chat.ChatComponentBuilder;
import de.garlaro.alvomex.api.utils.chat.Chatlog;
import de.garlaro.alvomex.api.utils.chat.Messages;
import de.garlaro.alvomex.api.utils.chat.Violation;
import de.garlaro.alvomex.api.utils.game.GameType;
import de.garlaro.alvomex.api.utils.wordlist.BlackWordList;
import de.garlaro.alvomex.api.utils.wordlist.WordList;

import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.labymod.main.LabyMod;

import unnamed.a;
import unnamed.et;

/**
 * Idle while sender is null and no link is awaited; after "/cl" is sent it waits for the next
 * "Report ▏ ChatLog" line, or 10 seconds when none comes, then resets all three fields together.
 */
public class ChatlogHandler {

    /**
     * Group 1 is the sender name and group 2 the message. find() is unanchored, so a prefix such
     * as "PARTY ▏ " before the name still matches.
     */
    private final Pattern CHAT_FORMAT = Pattern.compile("([a-zA-Z0-9_]+) » (.*)");
    private String manualSender;
    private String sender;
    private boolean isWaitingForLink = false;
    private String[] details;
    private long requestTime;

    public boolean handle(String unformatted) {
        // A request the server answered without a link, or not at all, must not stop the scanning.
        if (isWaitingForLink && System.currentTimeMillis() - requestTime > TimeInterval.SECOND.getDuration(10)) {
            sender = null;
            isWaitingForLink = false;
            details = null;
        }
        // Only an idle handler scans for new violations. Otherwise the line is checked only as the
        // awaited report.
        if (!isWaitingForLink && sender == null) {

            // Scanning is off in MONTAGSBUILDER games, but report lines below are still recorded.
            if (AlvoMexAPI.getInstance().getGameType() != GameType.MONTAGSBUILDER) {
                Matcher matcher = CHAT_FORMAT.matcher(unformatted);
                if (matcher.find()) {

                    // Each entry holds the word to look for at index 0 and a violation name at
                    // index 1. Both are read when the report arrives.
                    for (String[] infos : ((BlackWordList) WordList.getWordList("black_words")).getBlackWords()) {
                        if (matcher.group(2).toLowerCase().contains(infos[0].toLowerCase())) {
                            // The local player's own messages never trigger a request.
                            if (!matcher.group(1).equalsIgnoreCase(LabyMod.getInstance().getPlayerName())) {

                                // Party, clan and private lines fit the pattern too, so they are
                                // excluded by their prefix.
                                if (!(unformatted.startsWith("PARTY ▏ ") || unformatted.startsWith("CLAN |") || unformatted.startsWith("PRIVAT ▏ "))) {
                                    details = infos;
                                    sender = matcher.group(1);

                                    //request chatlog from server
                                    AlvoMexAPI.getInstance().getAlvoMexPlayer().sendMessage("/cl " + sender);
                                    isWaitingForLink = true;
                                    requestTime = System.currentTimeMillis();
                                    // Only the first matching entry is recorded and requested.
                                    break;
                                }

                            }
                        }
                    }

                }
            }

            // A line that has just triggered a request is never also read as a report, because the
            // flag is now set.
            if (!isWaitingForLink) {
                if(unformatted.startsWith("Report ▏ ChatLog")) {
                    // The link is the fifth space-separated token. A shorter report line throws
                    // ArrayIndexOutOfBoundsException.
                    String link = unformatted.split(" ")[4];

                    Chatlog chatlog;
                    // manualSender is never cleared here, so it names every unrequested report
                    // until setManualSender changes it.
                    if(manualSender != null) {
                        chatlog = new Chatlog(manualSender, link, "Unknown", new Date(), Violation.NORMAL);
                    } else {
                        chatlog = new Chatlog("Unknown", link, "Unknown", new Date(), Violation.NORMAL);
                    }

                    AlvoMexAPI.getInstance().getChatlogs().add(chatlog);

                    if (SettingsManager.getSetting("auto_chatlog_message").toSettingBoolean().value) {
                        Messages.getInstance().sendMessage(Messages.PrefixType.DEFAULT, new ChatComponentBuilder("Neuer Chatlog hinzugefügt. ").color(a.d).append("(").color(a.i).append(link).color(a.p).event(new et(et.a.a, link)).append(")").color(a.i));
                    }

                    sender = null;
                    isWaitingForLink = false;
                    details = null;
                    return true;
                }
            }

        } else {

            if(unformatted.startsWith("Report ▏ ChatLog")) {
                String link = unformatted.split(" ")[4];
                Chatlog chatlog = null;
                try {
                    // The stored name is upper-cased before lookup, so "middle" gives MIDDLE. An
                    // unknown name throws IllegalArgumentException and falls back to MIDDLE below.
                    chatlog = new Chatlog(sender, link, details[0], new Date(), Violation.valueOf(details[1].toUpperCase()));
                } catch (IllegalArgumentException e) {
                    chatlog = new Chatlog(sender, link, details[0], new Date(), Violation.MIDDLE);
                }

                AlvoMexAPI.getInstance().getChatlogs().add(chatlog);

                if (SettingsManager.getSetting("auto_chatlog_message").toSettingBoolean().value) {
                    Messages.getInstance().sendMessage(Messages.PrefixType.DEFAULT, new ChatComponentBuilder("Neuer Chatlog erstellt. ").color(a.d).append("(").color(a.i).append(link).color(a.p).event(new et(et.a.a, link)).append(")").color(a.i));
                }

                sender = null;
                isWaitingForLink = false;
                details = null;
                return true;
            }
        }

        // Returns false for every non-report line, including one that has just sent a request.
        return false;
    }

    public void setManualSender(String manualSender) {
        this.manualSender = manualSender;
    }
}
