package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the game's chat text component (Minecraft 1.8.9): a text with a style and appended
 * children. The formatted text (d) puts each part's style codes in front of it; the unformatted
 * text (c) is the parts' texts alone, as the game gives them.
 */
public class fa {

    private final String text;
    private final ez style = new ez();
    private final List<fa> siblings = new ArrayList<>();

    public fa(String text) {
        this.text = text;
    }

    public fa a(fa sibling) {
        siblings.add(sibling);
        return this;
    }

    public ez b() {
        return style;
    }

    public String c() {
        StringBuilder result = new StringBuilder(text);
        siblings.forEach(sibling -> result.append(sibling.c()));
        return result.toString();
    }

    public String d() {
        StringBuilder result = new StringBuilder(style.codes()).append(text);
        siblings.forEach(sibling -> result.append(sibling.d()));
        return result.toString();
    }

    /** The commands and links of the click events in this text. */
    public List<String> clicks() {
        List<String> result = new ArrayList<>();
        if (style.clickEvent != null) {
            result.add(style.clickEvent.getValue());
        }
        siblings.forEach(sibling -> result.addAll(sibling.clicks()));
        return result;
    }
}
