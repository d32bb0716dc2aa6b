/*
 * Wraps one fa made from the text after repeatColor re-inserts the latest formatting code after
 * each space. The setters pass click, hover and color values through getText().b().
 * ChatComponentBuilder and Messages read the fa through getText.
 */
package de.garlaro.alvomex.api.utils.chat;

import unnamed.a;
import unnamed.et;
import unnamed.ew;
import unnamed.fa;

public class ChatComponent {

    private fa text;

    public ChatComponent(final String text) {

        this.text = new fa(repeatColor(text));

    }

    /**
     * Farbcode automatisch nach jedem Leerzeichen wiederholen
     */
    private String repeatColor(String input) {

        // A space means no code has been seen yet, so nothing is re-inserted until a word contains
        // one.
        char lastColor = ' ';

        final StringBuilder result = new StringBuilder();
        // split drops trailing empty strings, so trailing spaces are lost, while double spaces
        // survive as empty words.
        final String[] splitted = input.split(" ");

        for (int i = 0; i < splitted.length; i++) {

            final boolean append = splitted.length - 1 != i;
            final String word = splitted[i];
            result.append(word).append(append ? " " : "");

            final char[] chars = word.toCharArray();
            for (int j = 0; j < chars.length; j++) {

                final char character = chars[j];

                if (character == '§' && chars.length > (j + 1)) {

                    final char color = chars[j + 1];

                    if ("0123456789abcdefklmnor".indexOf(color) != -1)
                        lastColor = color;

                }

            }

            // Example: "§aHi there" becomes "§aHi §athere". The code carries across words until
            // another replaces it, and nothing is added after the last word.
            if (lastColor != ' ' && append)
                result.append(String.valueOf('§')).append(String.valueOf(lastColor));

        }

        return result.toString();
    }

    /**
     * Diese Methode updated das ClickEvent der Textkomponente
     */
    public void setClickEvent(et clickEvent) {

        this.text.b().a(clickEvent);

    }

    /**
     * Diese Methode updated das HoverEvent der Textkomponente
     */
    public void setHoverEvent(ew hoverEvent) {

        this.text.b().a(hoverEvent);

    }

    /**
     * Diese Methode updated den Farbcode der Textkomponente
     */
    public void setColor(a color) {

        this.text.b().a(color);

    }

    public fa getText() {
        return this.text;
    }
}
