/*
 * Imitates the game's chat style, with setters that only record values and no parent style.
 */
package unnamed;

/**
 * Stand-in for the game's chat style (Minecraft 1.8.9): colour, formats and events.
 */
public class ez {

    private a color;
    private boolean bold;
    private boolean italic;
    private boolean underlined;
    private boolean strikethrough;
    private boolean obfuscated;
    private String insertion;
    et clickEvent;
    private ew hoverEvent;

    public ez a(boolean bold) {
        this.bold = bold;
        return this;
    }

    public ez b(boolean italic) {
        this.italic = italic;
        return this;
    }

    public ez d(boolean underlined) {
        this.underlined = underlined;
        return this;
    }

    public ez c(boolean strikethrough) {
        this.strikethrough = strikethrough;
        return this;
    }

    public ez e(boolean obfuscated) {
        this.obfuscated = obfuscated;
        return this;
    }

    public ez a(String insertion) {
        this.insertion = insertion;
        return this;
    }

    public ez a(et clickEvent) {
        this.clickEvent = clickEvent;
        return this;
    }

    public ez a(ew hoverEvent) {
        this.hoverEvent = hoverEvent;
        return this;
    }

    public ez a(a color) {
        this.color = color;
        return this;
    }

    /** The § codes of this style. */
    String codes() {
        // The game takes an unset colour or format from a parent style; here only what was set on
        // this style gives codes.
        return (color != null ? color.toString() : "") + (bold ? a.r : "") + (italic ? a.u : "")
                + (underlined ? a.t : "") + (strikethrough ? a.s : "") + (obfuscated ? a.q : "");
    }
}
