package unnamed;

/**
 * Stand-in for the game's packet buffer (Minecraft 1.8.9), as plugin messages carry it.
 */
public class em {
}
