package unnamed;

/**
 * Stand-in for the game's scoreboard team (Minecraft 1.8.9): prefix and suffix around a name.
 */
public class aul {

    private final String prefix;
    private final String suffix;

    public aul(String prefix, String suffix) {
        this.prefix = prefix;
        this.suffix = suffix;
    }

    /** A name as its team shows it; without a team the name alone. */
    public static String a(aul team, String name) {
        return team == null ? name : team.prefix + name + team.suffix;
    }
}
