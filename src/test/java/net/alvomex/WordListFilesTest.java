/*
 * Checks how BlackWordList, ReplacementList and Replay read their files under config/rss, where
 * "%-#-%" separates the fields of a line. Each test swaps its own text into the real file through
 * withFile, runs the loader and then restores the old bytes, so the files must already exist in
 * the work folder. TestGame.start runs before every test. The replay test also removes the entries
 * it appended to the shared list from Replay.getReplays.
 */
package net.alvomex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import de.garlaro.alvomex.api.utils.Replay;
import de.garlaro.alvomex.api.utils.game.GameType;
import de.garlaro.alvomex.api.utils.wordlist.BlackWordList;
import de.garlaro.alvomex.api.utils.wordlist.ReplacementList;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.TreeMap;

import org.junit.Before;
import org.junit.Test;

/**
 * The formats of the files in config/rss that the word lists and the replay history load.
 */
public class WordListFilesTest {

    @Before
    public void start() throws Exception {
        TestGame.start();
    }

    /** Reads a file's lines with the given content in place, then puts the file back. */
    private static void withFile(String name, String content, Runnable read) throws Exception {
        File file = new File("config/rss/" + name);
        // The old bytes are read first, and this throws if the file is missing.
        byte[] before = Files.readAllBytes(file.toPath());
        Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
        try {
            read.run();
        } finally {
            // The restore sits in finally, so a failing loader still puts the file back; it also
            // runs before the asserts, so the loader must have read everything during run.
            Files.write(file.toPath(), before);
        }
    }

    @Test
    public void blackWordsWithoutAViolationAreNormal() throws Exception {
        BlackWordList list = new BlackWordList();
        withFile("black_words.txt", "noob\nidiot%-#-%hard\n", list::load);
        // A line without the separator gets "NORMAL" as its second field.
        assertArrayEquals(new String[]{"noob", "NORMAL"}, list.getBlackWords().get(0));
        assertArrayEquals(new String[]{"idiot", "hard"}, list.getBlackWords().get(1));
    }

    @Test
    public void replacementLinesWithoutTheSeparatorAreSkippedAndEmptyOnesKept() throws Exception {
        ReplacementList list = new ReplacementList();
        withFile("replacements.txt", "gg%-#-%Good Game\nplain\nafk%-#-%\n", list::load);
        // The TreeMap sorts the keys, so the string does not depend on map order. "plain" has no
        // separator and is dropped, while "afk%-#-%" keeps an empty value.
        assertEquals("{afk=, gg=Good Game}", new TreeMap<>(list.getReplacements()).toString());
    }

    @Test
    public void replaysWithoutAGameTypeAreLobbyAndKnownLinksAreSkipped() throws Exception {
        List<Replay> replays = Replay.getReplays();
        // The test relies on getReplays returning the list that loadAll appends to, so it counts
        // against the size before loading.
        int before = replays.size();
        withFile("replays.txt", "http://game.rewinside.tv/file0001%-#-%1000\nhttp://game.rewinside.tv/file0002%-#-%2000%-#-%rush\n"
                + "http://game.rewinside.tv/file0001%-#-%3000\n\nhttp://game.rewinside.tv/file0003%-#-%4000%-#-%quake\n"
                + "http://game.rewinside.tv/file0004%-#-%5000%-#-%bedwars\n", Replay::loadAll);
        try {
            // Six lines go in. The repeated file0001 link and the empty line add nothing, which
            // leaves file0001 to file0004 at before to before + 3.
            assertEquals(before + 4, replays.size());
            assertEquals(GameType.LOBBY, replays.get(before).getGameType());
            // The second field becomes the date in epoch milliseconds.
            assertEquals(1000, replays.get(before).getDate().getTime());
            assertEquals(GameType.RUSH, replays.get(before + 1).getGameType());
            assertEquals("a game type no longer known", GameType.LOBBY, replays.get(before + 2).getGameType());
            assertEquals(GameType.BEDWARS, replays.get(before + 3).getGameType());
        } finally {
            // Removing the appended entries leaves the shared list as it was for later tests.
            replays.subList(before, replays.size()).clear();
        }
    }
}
