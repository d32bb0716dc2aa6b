package unnamed;

/**
 * Stand-in for the game's sound handler (Minecraft 1.8.9): plays nothing.
 */
public class bpz {

    public void a(bpf sound) {
    }
}
