package unnamed;

/**
 * Stand-in for the game's inventory type (Minecraft 1.8.9): size, item per place, title.
 */
public interface og {

    int o_();

    zx a(int index);

    String e_();
}
