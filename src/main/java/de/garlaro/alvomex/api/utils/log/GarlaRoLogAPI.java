package de.garlaro.alvomex.api.utils.log;

import de.garlaro.alvomex.api.AlvoMexAPI;
import de.garlaro.alvomex.api.utils.APILogger;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

/**
 * Hands a pasted log's key, with the player's UUID and name, to the add-on's log service.
 */
public class GarlaRoLogAPI {

    /**
     * @return the service's answer, which names the key once it is recorded; empty on failure
     */
    public static String upload(String key) {
        try {
            String form = "uuid=" + AlvoMexAPI.getInstance().getUuid()
                    + "&name=" + URLEncoder.encode(AlvoMexAPI.getInstance().getUsername(), "UTF-8")
                    + "&key=" + URLEncoder.encode(key, "UTF-8");
            HttpURLConnection connection = (HttpURLConnection) new URL("http://dl.addonhost.example/projects/addons/rss/api/log").openConnection();
            connection.setRequestProperty("User-Agent", "LabyMod RSS-Addon");
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            try (OutputStream outputStream = connection.getOutputStream()) {
                outputStream.write(form.getBytes(StandardCharsets.UTF_8));
            }
            try (Scanner scanner = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A")) {
                return scanner.hasNext() ? scanner.next() : "";
            }
        } catch (Exception e) {
            APILogger.getLogger().error("Failed to record the log", e);
            return "";
        }
    }
}
