package unnamed;

/**
 * Stand-in for the game's score (Minecraft 1.8.9): an entry name and its points in one objective.
 */
public class aum {

    final auk objective;
    private final String name;
    private final int points;

    aum(auk objective, String name, int points) {
        this.objective = objective;
        this.name = name;
        this.points = points;
    }

    public String e() {
        return name;
    }

    public int c() {
        return points;
    }
}
