/*
 * Base type for one game mode's statistics entry. It holds a display name, a short code, the open
 * and hover flags, an animation y, and a string map of values keyed by German labels.
 * registerStatistics fills the API's shared collection with one instance per mode. Subclasses
 * supply draw and mouseClicked, and they build their screens from get, drawStatistic and
 * drawHaveToPlay. drawHeader is for callers that want the mode name as a title.
 */
package de.garlaro.alvomex.api.statistics;

import com.google.common.collect.Maps;

import de.garlaro.alvomex.api.AlvoMexAPI;
import de.garlaro.alvomex.api.utils.APILogger;
import de.garlaro.alvomex.api.utils.visual.DrawUtils;

import java.util.Map;

import unnamed.a;

public abstract class Statistics {
    protected boolean hovered;
    public String shortCut;
    /**
     * Vertical anchor of the value column. Subclasses reset it while closed and advance it while
     * open.
     */
    public int y;
    public boolean opened;
    private String displayName;
    /**
     * setSubData swaps in the caller's map itself, so later putData calls write into that same
     * map.
     */
    private Map<String,String> subData = Maps.newHashMap();

    /**
     * Adds thirteen entries, one per subclass, in the order written here, then logs once.
     */
    public static void registerStatistics() {
        AlvoMexAPI api = AlvoMexAPI.getInstance();
        api.getStatistics().add(new BedWars());
        api.getStatistics().add(new Rush());
        api.getStatistics().add(new Revo());
        api.getStatistics().add(new JumpDown());
        api.getStatistics().add(new GetDown());
        api.getStatistics().add(new MontagsBuilder());
        api.getStatistics().add(new SurvivalGames());
        api.getStatistics().add(new TrapSurvivalGames());
        api.getStatistics().add(new BridgeBuilders());
        api.getStatistics().add(new SkyWars());
        api.getStatistics().add(new TNTWars());
        api.getStatistics().add(new TryJump());
        api.getStatistics().add(new PixelGliders());
        APILogger.getLogger().info("Registered Statistics!");
    }

    public Statistics(String name,String shortCut) {
        displayName = name;
        this.shortCut=shortCut;
    }

    public void setSubData(Map<String,String> data) {
        subData = data;
    }

    public void putData(String name,String data) {
        subData.put(name,data);
    }

    public void drawStatistic(String key,String value,int y,int width) {
        // Joins label and value as "key: value", with a formatting prefix before each, centered on
        // width/2. A null value is concatenated as the text "null".
        DrawUtils.getInstance().drawCenteredString(a.g + key+": "+a.p+value,width/2,y);
    }

    /**
     * The three hint lines are 12 pixels apart. For example, at y 105 they are drawn at 105, 117
     * and 129.
     */
    public void drawHaveToPlay(int y,int width,int height) {
        DrawUtils draw =DrawUtils.getInstance();
        draw.drawCenteredString(a.m+"Du musst den Modus",width/2,y);
        draw.drawCenteredString(a.m+"erst spielen, dass deine",width/2,y+12);
        draw.drawCenteredString(a.m+"Statistiken angezeigt werden können",width/2,y+24);
    }

    public void drawHeader(int width) {
        // The title appears only while the entry is open, at a fixed y of 32.
        if(opened)
            DrawUtils.getInstance().drawCenteredString(a.d+this.displayName,width/2,32);
    }

    public abstract void draw(int mouseX, int mouseY, int width, int height, int rowY);

    public abstract boolean mouseClicked(int mouseX, int mouseY);

    /**
     * Returns null for an absent key. Subclasses check "Globaler Rang" this way to decide between
     * values and the hint.
     */
    public String get(String key) {
        return subData.get(key);
    }

    public String getDisplayName() {
        return displayName;
    }

    public Map<String, String> getSubData() {
        return subData;
    }
}
