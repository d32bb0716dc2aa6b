package unnamed;

/**
 * Stand-in for the game's texture manager (Minecraft 1.8.9): takes its arguments and does nothing
 * else.
 */
public class bmj {

    public void a(jy location) {
    }

    public boolean a(jy location, blz texture) {
        return true;
    }
}
