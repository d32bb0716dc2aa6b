package unnamed;

/**
 * Stand-in for the game's chat click event (Minecraft 1.8.9): a opens a link, c runs a command.
 */
public class et {

    private final a action;
    private final String value;

    public et(a action, String value) {
        this.action = action;
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public enum a {
        a, c
    }
}
