/*
 * Base class for the three word lists. It keeps a static registry from list name to instance and
 * ties each instance to the file config/rss/<name>.txt. registerAndLoad must run before
 * getWordList can find anything, and a subclass's load calls the load here first so that its file
 * exists before reading.
 */
package de.garlaro.alvomex.api.utils.wordlist;

import de.garlaro.alvomex.api.utils.APILogger;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.io.FileUtils;

public abstract class WordList {

    private static final Map<String, WordList> wordListMap;

    static {
        wordListMap = new HashMap<>();
    }

    public static void registerAndLoad() {
        add("black_words", new BlackWordList());
        add("blocked_words", new BlockedWordList());
        add("replacements", new ReplacementList());

        // HashMap iteration order, so the three lists load in no fixed order.
        wordListMap.forEach((key, wordList) -> wordList.load());
    }

    public static WordList getWordList(String key) {
        // The key match ignores case: "Black_Words" finds "black_words". With no match, get(null)
        // returns null.
        return wordListMap.get(wordListMap.keySet().stream().filter(k -> k.equalsIgnoreCase(key)).findAny().orElse(null));
    }

    private static void add(String key, WordList wordList) {
        wordListMap.put(key, wordList);
    }

    private File wordListFile;

    public WordList(String name) {
        // For example, "replacements" gives config/rss/replacements.txt.
        this.wordListFile = new File("config/rss/" + name + ".txt");
        // The directory is created here so that createNewFile in load has a parent to write into.
        if(!getFile().exists())
            getFile().mkdirs();
    }

    public File getFile() {
        return new File("config/rss");
    }

    /**
     * Creates an empty file when none exists; on failure it only logs, and the subclass reader
     * then fails and logs too.
     */
    public void load() {
        if(!wordListFile.exists()) {
            try {
                wordListFile.createNewFile();
            } catch (IOException e) {
                APILogger.getLogger().error("An error occurred while creating " + wordListFile.getName(), e);
            }
        }
    }

    public void saveToFile(String data) {
        try {
            // This overload of writeStringToFile has no charset, so the platform default encoding
            // is used, and the file is replaced, not appended.
            FileUtils.writeStringToFile(wordListFile, data);
            APILogger.getLogger().info("Saved WordList [" + wordListFile.getName() + "]");
        } catch (IOException e) {
            APILogger.getLogger().error("An error occurred while saving " + wordListFile.getName(), e);
        }
    }

    public abstract void save();

    public File getWordListFile() {
        return wordListFile;
    }

}
