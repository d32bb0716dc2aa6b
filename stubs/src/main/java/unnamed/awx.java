package unnamed;

/**
 * Stand-in for the game's yes/no callback (Minecraft 1.8.9).
 */
public interface awx {

    void a(boolean result, int id);
}
