package net.labymod.api;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import net.labymod.main.LabyMod;
import net.labymod.settings.elements.SettingsElement;

/**
 * Stand-in for LabyMod 3's add-on base: the addon API, the add-on's config (a JSON object in
 * LabyMod/addons-1.8/config/&lt;name&gt;.json of the work folder, empty when absent) and the
 * lifecycle LabyMod calls.
 */
public abstract class LabyModAddon {

    private File configFile = new File("LabyMod/addons-1.8/config/" + getClass().getSimpleName() + ".json");
    private JsonObject config;

    public abstract void onEnable();

    public abstract void onDisable();

    public abstract void loadConfig();

    protected abstract void fillSettings(List<SettingsElement> settings);

    public LabyModAPI getApi() {
        return LabyMod.getInstance().getLabyModAPI();
    }

    public JsonObject getConfig() {
        if (config == null) {
            config = new JsonObject();
            if (configFile.exists()) {
                try (Reader reader = Files.newBufferedReader(configFile.toPath(), StandardCharsets.UTF_8)) {
                    config = new JsonParser().parse(reader).getAsJsonObject();
                } catch (IOException exception) {
                    throw new IllegalStateException(exception);
                }
            }
        }
        return config;
    }

    public void saveConfig() {
        configFile.getParentFile().mkdirs();
        try (Writer writer = Files.newBufferedWriter(configFile.toPath(), StandardCharsets.UTF_8)) {
            writer.write(getConfig().toString());
        } catch (IOException exception) {
            throw new IllegalStateException(exception);
        }
    }

    /** Host side: the add-on's name from its addon.json names its config file. */
    public void init(String name) {
        configFile = new File("LabyMod/addons-1.8/config/" + name + ".json");
        config = null;
    }

    /** Host side: the add-on's page in LabyMod's add-on settings. */
    public List<SettingsElement> getSubSettings() {
        List<SettingsElement> settings = new ArrayList<>();
        fillSettings(settings);
        return settings;
    }
}
