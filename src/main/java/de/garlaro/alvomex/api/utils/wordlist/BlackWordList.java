/*
 * Reads the black-word file into two-item entries of word and violation name, and writes them back
 * in the "word%-#-%NAME" form. load first lets the base class create a missing file, then adds one
 * entry per line, and save rebuilds the whole text and hands it to the base class to overwrite the
 * file.
 */
package de.garlaro.alvomex.api.utils.wordlist;

import de.garlaro.alvomex.api.utils.APILogger;
import de.garlaro.alvomex.api.utils.chat.Violation;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class BlackWordList extends WordList {

    /**
     * Each element is {word, violation name}, so index 0 is always the word and index 1 the name.
     */
    private List<String[]> blackWords;

    public BlackWordList() {
        super("black_words");
        this.blackWords = new ArrayList<>();
    }

    @Override
    public void load() {
        super.load();

        try (BufferedReader reader = new BufferedReader(new FileReader(getWordListFile()))) {
            String line;

            while((line = reader.readLine()) != null) {
                // A line written as "word%-#-%NAME" carries its own violation name. A bare line
                // falls back to Violation.NORMAL. The limit -1 keeps an empty name after the
                // separator.
                if(line.contains("%-#-%")) {
                    final String[] content = line.split("%-#-%", -1);
                    // A line with more separators, such as "a%-#-%NORMAL%-#-%c", gives three
                    // parts, and only the first two are kept.
                    blackWords.add(new String[] { content[0], content[1] });
                } else {
                    // save writes this entry back with the separator, so the next load reads
                    // "word%-#-%NORMAL" and ends with the same entry.
                    blackWords.add(new String[] { line, Violation.NORMAL.name() });
                }
            }

            APILogger.getLogger().info("Loaded WordList [BlackWordList]");
        } catch (IOException e) {
            APILogger.getLogger().error("An error occurred while loading BlackWordList", e);
        }
    }

    @Override
    public void save() {
        String data = "";

        for (int i = 0; i < blackWords.size(); i++) {
            final String[] content = blackWords.get(i);
            data += content[0] + "%-#-%" + content[1] + "\n";
        }

        super.saveToFile(data);
    }

    /**
     * Returns the live list; changes reach the file only when save is called.
     */
    public List<String[]> getBlackWords() {
        return blackWords;
    }

}
