package unnamed;

/**
 * Stand-in for the game's player inventory (Minecraft 1.8.9), empty.
 */
public class wm extends oq {

    public wm() {
        super(new fa("Inventory"), 36);
    }
}
