/*
 * Reads the replacements file into a map from a word to its replacement, using the same "%-#-%"
 * separator as the black-word list, and writes the map back on save. load lets the base class
 * create a missing file before reading it.
 */
package de.garlaro.alvomex.api.utils.wordlist;

import de.garlaro.alvomex.api.utils.APILogger;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class ReplacementList extends WordList {

    /**
     * A HashMap, so save writes the entries in hash order, not in the order the file listed them.
     */
    private Map<String, String> replacements;

    public ReplacementList() {
        super("replacements");
        this.replacements = new HashMap<>();
    }

    @Override
    public void load() {
        super.load();

        try (BufferedReader reader = new BufferedReader(new FileReader(getWordListFile()))) {
            String line;

            while((line = reader.readLine()) != null) {
                // Lines without the separator are skipped, so the next save drops them from the
                // file.
                if(!line.contains("%-#-%"))
                    continue;
                // The limit -1 keeps an empty replacement, as save writes it.
                String[] args = line.split("%-#-%", -1);
                // A repeated key keeps the value of its last line, and any text after a second
                // separator is dropped.
                replacements.put(args[0], args[1]);
            }

            APILogger.getLogger().info("Loaded WordList [ReplacementList]");
        } catch (IOException e) {
            APILogger.getLogger().error("An error occurred while loading ReplacementList", e);
        }
    }

    @Override
    public void save() {
        String data = "";

        for (Map.Entry<String, String> entry : this.replacements.entrySet()) {
            data += entry.getKey() + "%-#-%" + entry.getValue() + "\n";
        }

        super.saveToFile(data);
    }

    public Map<String, String> getReplacements() {
        return replacements;
    }
}
