package unnamed;

/**
 * Stand-in for the game's scoreboard objective (Minecraft 1.8.9): its scoreboard and display name.
 */
public class auk {

    private final auo scoreboard;
    private final String displayName;

    public auk(auo scoreboard, String displayName) {
        this.scoreboard = scoreboard;
        this.displayName = displayName;
    }

    public auo a() {
        return scoreboard;
    }

    public String d() {
        return displayName;
    }
}
