package unnamed;

/**
 * Stand-in for the game's button (Minecraft 1.8.9): id k, enabled l, visible m, hovered n,
 * position h/i, size f/g and label j. Drawing draws the label.
 */
public class avs extends avp {

    public int k;
    public boolean l = true;
    public boolean m = true;
    public boolean n;
    public int h;
    public int i;
    public int f;
    public int g;
    public String j;

    public avs(int id, int x, int y, int width, int height, String label) {
        this.k = id;
        this.h = x;
        this.i = y;
        this.f = width;
        this.g = height;
        this.j = label;
    }

    public void a(ave minecraft, int mouseX, int mouseY) {
        if (m) {
            n = mouseX >= h && mouseY >= i && mouseX < h + f && mouseY < i + g;
            a(minecraft.k, j, h + f / 2, i + (g - 8) / 2, l ? 0xE0E0E0 : 0xA0A0A0);
        }
    }

    /** Whether a press at this point hits the button. */
    public boolean c(ave minecraft, int mouseX, int mouseY) {
        return l && m && mouseX >= h && mouseY >= i && mouseX < h + f && mouseY < i + g;
    }

    public void a(bpz soundHandler) {
        soundHandler.a(bpf.a(new jy("gui.button.press"), 1.0F));
    }
}
