/*
 * Keeps each line of the blocked-words file as one string entry, read after the base class has
 * created a missing file, and writes every entry back one per line on save.
 */
package de.garlaro.alvomex.api.utils.wordlist;

import de.garlaro.alvomex.api.utils.APILogger;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class BlockedWordList extends WordList {

    private List<String> blockedWords;

    public BlockedWordList() {
        super("blocked_words");
        this.blockedWords = new ArrayList<>();
    }

    @Override
    public void load() {
        super.load();

        try (BufferedReader reader = new BufferedReader(new FileReader(getWordListFile()))) {
            String line;

            while((line = reader.readLine()) != null){
                // Every line is kept as it is, empty lines included, with no trimming or duplicate
                // check.
                blockedWords.add(line);
            }

            APILogger.getLogger().info("Loaded WordList [BlockedWordList]");
        } catch (IOException e) {
            APILogger.getLogger().error("An error occurred while loading BlockedWordList", e);
        }
    }

    @Override
    public void save() {
        String data = "";

        for (int i = 0; i < blockedWords.size(); i++) {
            // Each entry ends with a newline, so an empty list saves an empty file and load reads
            // the same entries back.
            data += blockedWords.get(i) + "\n";
        }

        super.saveToFile(data);
    }

    /**
     * Returns the live list; edits are written only by save.
     */
    public List<String> getBlockedWords() {
        return blockedWords;
    }
}
