package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the game's font renderer (Minecraft 1.8.9): every character is 6 wide and § codes
 * take no room. Every drawn string is recorded with its position; that record is what the console
 * host prints as the screen.
 */
public class avn {

    /** Line height. */
    public int a = 9;

    private final List<String> drawn = new CopyOnWriteArrayList<>();

    public int a(String text) {
        return text == null ? 0 : text.replaceAll("§.", "").length() * 6;
    }

    public int a(String text, int x, int y, int color) {
        return a(text, (float) x, (float) y, color, false);
    }

    public int a(String text, float x, float y, int color, boolean shadow) {
        if (text != null && !text.isEmpty()) {
            drawn.add(Math.round(x) + "," + Math.round(y) + " " + text);
        }
        return Math.round(x) + a(text);
    }

    /** The longest start of the text that fits the width. */
    public String a(String text, int width) {
        StringBuilder result = new StringBuilder();
        for (char character : text.toCharArray()) {
            if (a(result.toString() + character) > width) {
                break;
            }
            result.append(character);
        }
        return result.toString();
    }

    /** The text wrapped at spaces (and at line breaks) to lines that fit the width. */
    public List<String> c(String text, int width) {
        List<String> lines = new ArrayList<>();
        for (String paragraph : text.split("\n", -1)) {
            String line = "";
            for (String word : paragraph.split(" ")) {
                String candidate = line.isEmpty() ? word : line + " " + word;
                if (a(candidate) <= width || line.isEmpty()) {
                    line = candidate;
                } else {
                    lines.add(line);
                    line = word;
                }
            }
            lines.add(line);
        }
        return lines;
    }

    /** What was drawn since the last call, as "x,y text" lines. */
    public List<String> takeDrawn() {
        List<String> result = new ArrayList<>(drawn);
        drawn.clear();
        return result;
    }
}
