/*
 * Imitates the game's tessellator, but drawing with b does nothing here.
 */
package unnamed;

/**
 * Stand-in for the game's tessellator (Minecraft 1.8.9).
 */
public class bfx {

    private static final bfx INSTANCE = new bfx();
    private final bfd worldRenderer = new bfd();

    public static bfx a() {
        return INSTANCE;
    }

    public bfd c() {
        return worldRenderer;
    }

    public void b() {
    }
}
