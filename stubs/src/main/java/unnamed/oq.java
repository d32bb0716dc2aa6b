package unnamed;

/**
 * Stand-in for the game's basic inventory (Minecraft 1.8.9): a titled row of places.
 */
public class oq implements og {

    private final String title;
    private final zx[] items;

    public oq(fa title, int size) {
        this.title = title.d();
        this.items = new zx[size];
    }

    public void a(int index, zx item) {
        items[index] = item;
    }

    @Override
    public int o_() {
        return items.length;
    }

    @Override
    public zx a(int index) {
        return items[index];
    }

    @Override
    public String e_() {
        return title;
    }
}
