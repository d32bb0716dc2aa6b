package unnamed;

/**
 * Stand-in for the game's server entry (Minecraft 1.8.9): its address.
 */
public class bde {

    public final String b;

    public bde(String address) {
        this.b = address;
    }
}
