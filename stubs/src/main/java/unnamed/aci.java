package unnamed;

/**
 * Stand-in for the game's enchantment (Minecraft 1.8.9); o is knockback.
 */
public class aci {

    public static final aci o = new aci("Knockback");

    private final String name;

    private aci(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
