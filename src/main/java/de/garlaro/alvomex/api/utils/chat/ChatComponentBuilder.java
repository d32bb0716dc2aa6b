/*
 * Builds a chat line one segment at a time. `current` is the segment being styled, and each append
 * or create passes it to text.a before a new segment starts or `text` is returned. Every styling
 * method reaches only `current`, so it applies to the segment begun by the latest constructor or
 * append call.
 */
package de.garlaro.alvomex.api.utils.chat;

import unnamed.a;
import unnamed.et;
import unnamed.ew;
import unnamed.fa;

public class ChatComponentBuilder {

    private fa text = new fa("");

    private ChatComponent current;

    public ChatComponentBuilder(String text) {

        this.current = new ChatComponent(text);

    }

    /**
     * Anhängen eines Textes
     */
    public ChatComponentBuilder append(String text) {

        this.text.a(current.getText());

        this.current = new ChatComponent(text);

        return this;
    }


    /**
     * Form begin
     */
    public ChatComponentBuilder bold(boolean bold) {

        // Example: new ChatComponentBuilder("A").bold(true).append("B") passes the flag to A's
        // component, and B starts from a fresh ChatComponent.
        this.current.getText().b().a(bold);

        return this;
    }

    public ChatComponentBuilder italic(boolean italic) {

        this.current.getText().b().b(italic);

        return this;
    }

    public ChatComponentBuilder underlined(boolean underlined) {

        this.current.getText().b().d(underlined);

        return this;
    }

    public ChatComponentBuilder strikethrough(boolean strikethrough) {

        this.current.getText().b().c(strikethrough);

        return this;
    }

    public ChatComponentBuilder obfuscated(boolean obfuscated) {

        this.current.getText().b().e(obfuscated);

        return this;
    }

    public ChatComponentBuilder insertion(String insertion) {

        this.current.getText().b().a(insertion);

        return this;
    }

    /**
     * Farbe und Events
     */
    public ChatComponentBuilder color(a color) {

        this.current.setColor(color);

        return this;
    }

    public ChatComponentBuilder event(et clickEvent) {

        this.current.setClickEvent(clickEvent);

        return this;
    }

    public ChatComponentBuilder event(ew hoverEvent) {

        this.current.setHoverEvent(hoverEvent);

        return this;
    }

    /**
     * Kreieren der Textkomponente
     */
    public fa create() {

        // Each call passes the same current to text.a again, so a second create call hands it over
        // twice.
        this.text.a(current.getText());

        return this.text;
    }
}
