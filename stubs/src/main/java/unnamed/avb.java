package unnamed;

/**
 * Stand-in for the game's key binding (Minecraft 1.8.9); the host holds or releases it.
 */
public class avb {

    public volatile boolean pressed;

    public boolean d() {
        return pressed;
    }
}
