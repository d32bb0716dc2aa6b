package unnamed;

/**
 * Stand-in for the game's scaled resolution (Minecraft 1.8.9); the stand-in draws at scale 1.
 */
public class avr {

    private final int width;
    private final int height;

    public avr(ave minecraft) {
        this.width = minecraft.d;
        this.height = minecraft.e;
    }

    public int a() {
        return width;
    }

    public int b() {
        return height;
    }
}
