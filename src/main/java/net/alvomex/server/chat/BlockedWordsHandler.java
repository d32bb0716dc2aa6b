/*
 * Reports whether a chat line shaped as "name » message" has any entry of the "blocked_words" list
 * in its message part.
 */
package net.alvomex.server.chat;

import de.garlaro.alvomex.api.utils.wordlist.BlockedWordList;
import de.garlaro.alvomex.api.utils.wordlist.WordList;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BlockedWordsHandler {

    private final Pattern CHAT_FORMAT = Pattern.compile("([a-zA-Z0-9_]+) » (.*)");

    public boolean handle(String unformatted) {
        Matcher matcher = CHAT_FORMAT.matcher(unformatted);
        if (matcher.find()) {

            for (String blockedWord : ((BlockedWordList) WordList.getWordList("blocked_words")).getBlockedWords()) {
                // The test is a case-insensitive substring match, so an entry "ab" also matches
                // "grab"; the first hit returns true.
                if (matcher.group(2).toLowerCase().contains(blockedWord.toLowerCase())) {
                    return true;
                }
            }

        }

        return false;
    }

}
