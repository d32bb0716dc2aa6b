package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

/**
 * Stand-in for the game's screen (Minecraft 1.8.9): laid out (b) when shown or resized, draws its
 * buttons, hands a left press to the buttons under it (press sound, then the action), the mouse
 * and keyboard events to its handlers (Esc closes it) and ticks (e).
 */
public class axu extends avp {

    public ave j;
    public int l;
    public int m;
    public List<avs> n = new ArrayList<>();
    public avn q;
    private int heldButton = -1;
    private long pressTime;

    public void b() {
    }

    public void a(int mouseX, int mouseY, float partialTicks) {
        for (avs button : new ArrayList<>(n)) {
            button.a(j, mouseX, mouseY);
        }
    }

    protected void a(int mouseX, int mouseY, int mouseButton) throws IOException {
        if (mouseButton == 0) {
            for (avs button : new ArrayList<>(n)) {
                if (button.c(j, mouseX, mouseY)) {
                    button.a(j.W());
                    a(button);
                }
            }
        }
    }

    protected void a(int mouseX, int mouseY, int clickedMouseButton, long timeSinceLastClick) {
    }

    protected void b(int mouseX, int mouseY, int state) {
    }

    protected void a(avs button) throws IOException {
    }

    /** One mouse event: a press, a release, or a move while a button is held. */
    public void k() throws IOException {
        int x = Mouse.getEventX();
        int y = Mouse.getEventY();
        int button = Mouse.getEventButton();
        if (Mouse.getEventButtonState()) {
            heldButton = button;
            pressTime = System.currentTimeMillis();
            a(x, y, button);
        } else if (button != -1) {
            heldButton = -1;
            b(x, y, button);
        } else if (heldButton != -1 && Mouse.getEventDWheel() == 0) {
            a(x, y, heldButton, System.currentTimeMillis() - pressTime);
        }
    }

    /** One keyboard event. */
    public void l() throws IOException {
        a(Keyboard.getEventCharacter(), Keyboard.getEventKey());
    }

    public void a(ave minecraft, int width, int height) {
        this.j = minecraft;
        this.q = minecraft.k;
        this.l = width;
        this.m = height;
        this.n.clear();
        b();
    }

    protected void a(char typedChar, int keyCode) throws IOException {
        if (keyCode == 1) {
            j.a((axu) null);
        }
    }

    public void e() {
    }

    public void m() {
    }

    public void c() {
        a(0, 0, l, m, -1072689136, -804253680);
    }
}
