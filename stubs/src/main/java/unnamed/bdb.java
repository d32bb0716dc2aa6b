package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the game's client world (Minecraft 1.8.9): its players (j) and scoreboard (Z).
 */
public class bdb {

    public final List<wn> j = new CopyOnWriteArrayList<>();
    private final auo scoreboard = new auo();

    public auo Z() {
        return scoreboard;
    }
}
