package unnamed;

/**
 * Stand-in for the game's positioned sound (Minecraft 1.8.9).
 */
public class bpf {

    public static bpf a(jy location, float pitch) {
        return new bpf();
    }
}
