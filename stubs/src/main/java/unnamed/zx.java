package unnamed;

/**
 * Stand-in for the game's item stack (Minecraft 1.8.9): item, size b, damage, display name.
 */
public class zx {

    private final zw item;
    public int b;
    private final int damage;
    private String displayName;

    public zx(zw item) {
        this(item, 1);
    }

    public zx(zw item, int size) {
        this(item, size, 0);
    }

    public zx(zw item, int size, int damage) {
        this.item = item;
        this.b = size;
        this.damage = damage;
    }

    /** Sets the display name. */
    public zx c(String name) {
        this.displayName = name;
        return this;
    }

    public void a(aci enchantment, int level) {
    }

    /** The display name, or the item's name. */
    public String q() {
        return displayName != null ? displayName : item.name;
    }
}
