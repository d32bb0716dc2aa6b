/*
 * Draws a scrollable list of news entries under a three-tab header and switches to the
 * Notification or Other layout when one of those tabs is clicked. Each drawScreen call first works
 * out which tab is hovered, then drawNews lays out every entry, records per-entry hover in
 * hoveredMap and sums the heights into size, which is handed to the scrollbar. The header and
 * footer overlays, the tab icons and the title are drawn after the list, so they sit on top of
 * entries scrolled into those bands. mouseClicked acts on the hover state left by the most recent
 * drawScreen. initGui must run before drawing so the scrollbar has a position.
 */
package de.garlaro.alvomex.api.gui.layout;

import de.garlaro.alvomex.api.AlvoMexAPI;
import de.garlaro.alvomex.api.utils.Layouts;
import de.garlaro.alvomex.api.utils.News;
import de.garlaro.alvomex.api.utils.visual.DrawUtils;
import de.garlaro.alvomex.api.utils.visual.Scrollbar;
import de.garlaro.alvomex.api.utils.visual.Textures;

import java.awt.Color;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.a;
import unnamed.ave;

public class NewsLayout extends Layout {

    private Color color;
    private Scrollbar scrollbar;
    /**
     * Maps each news index to whether the mouse was inside that entry during the last drawNews
     * pass; mouseClicked reads it to pick which link to open.
     */
    private Map<Integer, Boolean> hoveredMap;
    /**
     * Frame counter that grows by one per frame while a tab is hovered and stops at 35; the
     * highlight rectangle's top is 70 - fade, so it rises from 70 up to 35, the top edge of the
     * hover box.
     */
    private int fade;
    /**
     * Total entry height divided by 150, recomputed every frame; for example, entries totalling
     * 450 pixels give 3, and the scrollbar is updated with 4.
     */
    private double size;
    private boolean hoveredNotification, hoveredOther;

    public NewsLayout() {
        this.color = new Color(158, 255, 61);
        this.scrollbar = new Scrollbar(157);
        this.hoveredMap = new HashMap<>();
        this.size = 0;
    }

    @Override
    public void initGui(int width, int height) {
        this.scrollbar.init();
        // Places the scrollbar in a narrow strip at the right edge, from y 106 down to 36 above
        // the bottom, between the header band (0 to 100) and the footer band. With width 400 it
        // spans x 365 to 371.
        this.scrollbar.setPosition(width - 35, 106, width - 29, height - 36);
        this.scrollbar.setSpeed(12);
        super.initGui(width, height);
    }

    @Override
    public void drawScreen(int mouseX, int mouseY) {
        // The notification tab covers x from center-25 to center+25 and the other tab from just
        // past center+25 to center+75, both for y 35 to 70. The strict > keeps the two boxes from
        // sharing a column, so at most one flag is true. The information tab gets no hover because
        // it leads to this layout.
        this.hoveredNotification = mouseX <= getWidth() / 2 + 25 && mouseY <= 70 &&
                mouseX >= getWidth() / 2 - 25 && mouseY >= 35;
        this.hoveredOther = mouseX <= getWidth() / 2 + 75 && mouseY <= 70 &&
                mouseX > getWidth() / 2 + 25 && mouseY >= 35;

        // drawNews must run before the scrollbar update, because it is what recomputes size.
        this.drawNews(mouseX, mouseY);
        this.scrollbar.update((int) (this.size + 1));
        this.scrollbar.draw();

        // Drawn after the list so entries scrolled above y 100 or into the last 30 pixels are
        // covered; drawNews uses the same bounds to refuse hover there.
        this.getDrawUtils().drawOverlayBackground(0, 100);
        this.getDrawUtils().drawOverlayBackground(getHeight() - 30, getHeight());

        a(getWidth() / 2 - 24, getWidth() / 2 + 75, 70, Color.RED.brighter().getRGB());
        if (!hoveredNotification && !hoveredOther) {
            this.fade = 0;
        } else if (fade != 35) {
            this.fade++;
        }

        ave.A().P().a(Textures.INFORMATION);
        this.getDrawUtils().drawTexture(getWidth() / 2 - 63, 38, 256, 256, 25, 25);
        a(getWidth() / 2 - 75, getWidth() / 2 - 24, 70, color.getRGB());
        ave.A().P().a(Textures.NOTIFICATION);
        // The hovered icon is drawn at 29 by 29, two pixels up and left of the 25 by 25 resting
        // icon, so both share the center (center-0.5, 50.5) and the icon grows in place.
        if (hoveredNotification) {
            DrawUtils.a(getWidth() / 2 - 24, 70 - fade, getWidth() / 2 + 25, 70, Integer.MIN_VALUE);
            this.getDrawUtils().drawTexture(getWidth() / 2 - 15, 36, 256, 256, 29, 29);
        } else {
            this.getDrawUtils().drawTexture(getWidth() / 2 - 13, 38, 256, 256, 25, 25);
        }
        ave.A().P().a(Textures.OTHER);
        if (hoveredOther) {
            DrawUtils.a(getWidth() / 2 + 25, 70 - fade, getWidth() / 2 + 75, 70, Integer.MIN_VALUE);
            this.getDrawUtils().drawTexture(getWidth() / 2 + 35, 36, 256, 256, 29, 29);
        } else {
            this.getDrawUtils().drawTexture(getWidth() / 2 + 37, 38, 256, 256, 25, 25);
        }

        this.drawTitle();
    }

    @Override
    public void mouseClicked(int mouseX, int mouseY, int state) {
        this.scrollbar.mouseAction(mouseX, mouseY, Scrollbar.MouseAction.CLICKED);
        Layouts layouts = Layouts.getInstance();

        // These checks are not chained with else; because the hover boxes do not overlap, at most
        // one switch happens per click.
        if (this.hoveredNotification) {
            layouts.setCurrentLayout(layouts.getLayout("Notification"));
            // The new layout is given this layout's stored width and height so its own setup, such
            // as a scrollbar position, is done before it is drawn.
            layouts.getCurrentLayout().initGui(this.getWidth(), this.getHeight());
        }
        if (this.hoveredOther) {
            layouts.setCurrentLayout(layouts.getLayout("Other"));
            layouts.getCurrentLayout().initGui(this.getWidth(), this.getHeight());
        }
        // Keys are indices into getNews(), so the list must be in the same order as when it was
        // last drawn. Each entry's box runs strictly between its top and the next entry's top, so
        // one click opens at most one link.
        this.hoveredMap.keySet().stream().forEach(key -> {
            if (this.hoveredMap.get(key))
                AlvoMexAPI.getInstance().openWebpage(AlvoMexAPI.getInstance().getNews().get(key).getLink(), true);
        });
    }

    @Override
    public void mouseClickMove(int mouseX, int mouseY, int clickedMouseButton, long timeSinceLastClick) {
        this.scrollbar.mouseAction(mouseX, mouseY, Scrollbar.MouseAction.DRAGGING);
    }

    @Override
    public void mouseReleased(int mouseX, int mouseY, int state) {
        this.scrollbar.mouseAction(mouseX, mouseY, Scrollbar.MouseAction.RELEASED);
    }

    @Override
    public void handleMouseInput() throws IOException {
        this.scrollbar.mouseInput();
    }

    private void drawTitle() {
        // Drawn at y 80, inside the header band; it comes after the overlay so it stays visible.
        this.getDrawUtils().drawCenteredString(a.r.toString() + a.t.toString() + "News", getWidth() / 2, 80, 1.45);
    }

    /**
     * Each entry is handled in two passes: the lines are first counted at 12 pixels each to find
     * the border bottom, and only then is the text drawn from the entry top.
     */
    private void drawNews(int mouseX, int mouseY) {
        this.size = 0;
        double all = 0;
        double y = 100 + this.scrollbar.getScrollY() + 8;
        for (int i = 0; i < AlvoMexAPI.getInstance().getNews().size(); i++) {
            News news = AlvoMexAPI.getInstance().getNews().get(i);
            double yPosition = y;
            // A lone & becomes § and && becomes a literal &, so "&aHi && bye" ends up as "§aHi &
            // bye". The wrap width works out to about a third of the screen; with width 300 it is
            // 200-5-100+5 = 100.
            List<String> titleLines = this.getDrawUtils().listFormattedStringToWidth(news.getTitle().replaceAll("(?<!&)&(?!&)", "§").replaceAll("&&", "&"),
                    this.getWidth() / 3 * 2 - 5 - this.getWidth() / 3 + 5);
            for (String titleLine : titleLines) {
                yPosition += 12;
            }
            List<String> infoLines = this.getDrawUtils().listFormattedStringToWidth(news.getAuthor().replaceAll("&", "§") + a.i + " - " + a.h +
                            news.getDate(),
                    this.getWidth() / 3 * 2 + 20 - this.getWidth() / 3 + 15);
            for (String infoLine : infoLines) {
                yPosition += 12;
            }
            // With width 300 the content wraps at 200+20-100-20 = 100 pixels; every & becomes §
            // and each literal "null" is removed.
            List<String> contentLines = this.getDrawUtils().listFormattedStringToWidth(news.getContent().replaceAll("&", "§").replace("null", ""),
                    this.getWidth() / 3 * 2 + 20 - this.getWidth() / 3 - 20);
            for (String content : contentLines) {
                yPosition += 12;
            }
            // The border bottom is y + 12 per line + 12. The drawing pass then ends at y + 12 per
            // line + 19.5 (6.5 + 5 + 8), so each entry advances 7.5 pixels past its border. For
            // example, 2 title, 1 info and 3 content lines give an 84-pixel border and a
            // 91.5-pixel step.
            yPosition += 12;

            this.getDrawUtils().drawRectBorder(this.getWidth() / 3 - 25, y, this.getWidth() / 3 * 2 + 25,
                    yPosition, Color.GRAY.getRGB(), 1);
            DrawUtils.a(this.getWidth() / 3 - 24, (int) y + 1, this.getWidth() / 3 * 2 + 24,
                    (int) yPosition, Integer.MIN_VALUE);

            // Strips & and the character after it from the author, so "&cSteve" requests the
            // avatar for "Steve".
            String url = String.format("https://minotar.net/helm/%s/16.png", news.getAuthor().replaceAll("&.", ""));
            AlvoMexAPI.getInstance().getRenderUtils().drawImageURL(url, news.getAuthor(), (double) this.getWidth() / 3 - 15, y + 7, 256, 256,
                    20, 20);

            // Goes back to the entry top for the drawing pass.
            yPosition = y;
            yPosition += 6.5;
            for (String titleLine : titleLines) {
                this.getDrawUtils().drawString(titleLine, this.getWidth() / 3 + 15, yPosition, 1.2);
                yPosition += 12;
            }

            for (String infoLine : infoLines) {
                this.getDrawUtils().drawString(infoLine, this.getWidth() / 3 + 15, yPosition);
                yPosition += 12;
            }

            a(this.getWidth() / 3 - 10, this.getWidth() / 3 * 2 + 10, (int) yPosition, Color.GRAY.getRGB());
            yPosition += 5;

            for (String content : contentLines) {
                this.getDrawUtils().drawCenteredString(content, this.getWidth() / 2, yPosition, 0.9);
                yPosition += 12;
            }
            yPosition += 8;

            // The hover test uses the final yPosition, the same point where the next entry begins.
            // An entry under the header or footer overlay is not hovered.
            this.hoveredMap.put(i, mouseX > this.getWidth() / 3 - 25 &&
                    mouseY > y && mouseX < this.getWidth() / 3 * 2 + 25 &&
                    mouseY < yPosition && mouseY > 100 && mouseY < getHeight() - 30);

            // The sum of per-entry steps, including the 7.5-pixel gaps, is what size is derived
            // from.
            all += (yPosition - y);
            y = yPosition;
        }
        this.size = all / 150;
    }
}
