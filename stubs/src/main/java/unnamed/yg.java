package unnamed;

/**
 * Stand-in for the game's slot (Minecraft 1.8.9): its index e and position f/g in the container.
 */
public class yg {

    public final int e;
    public final int f;
    public final int g;
    private final og inventory;

    yg(og inventory, int index, int x, int y) {
        this.inventory = inventory;
        this.e = index;
        this.f = x;
        this.g = y;
    }

    public zx d() {
        return inventory.a(e);
    }
}
