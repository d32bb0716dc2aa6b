package unnamed;

/**
 * Stand-in for the game's vertex formats (Minecraft 1.8.9).
 */
public class bms {

    public static final bms f = new bms();
}
