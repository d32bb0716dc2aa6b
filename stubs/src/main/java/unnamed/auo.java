package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Stand-in for the game's scoreboard (Minecraft 1.8.9): display slots (1 is the sidebar, 2 below
 * the name), objectives with their scores, and the teams that format player names. The host side
 * (objective, setScore, setTeam) is what the game server's packets would do.
 */
public class auo {

    private final auk[] slots = new auk[19];
    private final List<aum> scores = new ArrayList<>();
    private final Map<String, aul> teams = new HashMap<>();

    public auk a(int slot) {
        return slots[slot];
    }

    public void a(int slot, auk objective) {
        slots[slot] = objective;
    }

    /** Every score of every objective. */
    public Collection<aum> e() {
        return scores;
    }

    /** The scores of one objective, lowest first. */
    public Collection<aum> i(auk objective) {
        return scores.stream().filter(score -> score.objective == objective)
                .sorted(Comparator.comparingInt(aum::c)).collect(Collectors.toList());
    }

    public aul h(String player) {
        return teams.get(player);
    }

    public auk objective(String displayName) {
        return new auk(this, displayName);
    }

    public void setScore(auk objective, String name, int points) {
        scores.removeIf(score -> score.objective == objective && score.e().equals(name));
        scores.add(new aum(objective, name, points));
    }

    public void setTeam(String player, aul team) {
        teams.put(player, team);
    }
}
