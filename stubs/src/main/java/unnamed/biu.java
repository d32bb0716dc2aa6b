package unnamed;

/**
 * Stand-in for the game's render manager (Minecraft 1.8.9): the view angles and font renderer.
 */
public class biu {

    public float e;
    public float f;
    private final avn fontRenderer;

    biu(avn fontRenderer) {
        this.fontRenderer = fontRenderer;
    }

    public avn c() {
        return fontRenderer;
    }
}
