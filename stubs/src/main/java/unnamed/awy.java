package unnamed;

/**
 * Stand-in for the game's yes/no dialog (Minecraft 1.8.9): two lines of text, Yes (0) and No (1);
 * either button calls the callback back with the answer.
 */
public class awy extends axu {

    private final awx callback;
    private final String firstLine;
    private final String secondLine;
    private final int id;

    public awy(awx callback, String firstLine, String secondLine, int id) {
        this.callback = callback;
        this.firstLine = firstLine;
        this.secondLine = secondLine;
        this.id = id;
    }

    @Override
    public void b() {
        n.clear();
        n.add(new avs(0, l / 2 - 155, m / 6 + 96, 150, 20, "Yes"));
        n.add(new avs(1, l / 2 + 5, m / 6 + 96, 150, 20, "No"));
    }

    @Override
    protected void a(avs button) {
        callback.a(button.k == 0, id);
    }

    @Override
    public void a(int mouseX, int mouseY, float partialTicks) {
        c();
        a(q, firstLine, l / 2, 70, 0xFFFFFF);
        a(q, secondLine, l / 2, 90, 0xFFFFFF);
        super.a(mouseX, mouseY, partialTicks);
    }
}
