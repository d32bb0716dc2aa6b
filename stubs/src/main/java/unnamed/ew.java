package unnamed;

/**
 * Stand-in for the game's chat hover event (Minecraft 1.8.9): a shows a text.
 */
public class ew {

    private final a action;
    private final fa value;

    public ew(a action, fa value) {
        this.action = action;
        this.value = value;
    }

    public enum a {
        a
    }
}
