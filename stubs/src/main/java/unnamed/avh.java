package unnamed;

/**
 * Stand-in for the game's settings (Minecraft 1.8.9): the third-person view mode and the
 * player-list key.
 */
public class avh {

    public int aB;
    public avb al = new avb();
}
