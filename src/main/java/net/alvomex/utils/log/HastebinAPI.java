/*
 * Reads the whole game log from logs/latest.log under the working directory, sends it as the body
 * of a POST to the paste service, and parses the JSON reply for its key field. Any failure is
 * logged and turns into null, whether a missing file, an error status or a reply without a key.
 * Callers must therefore check the result before building a link from it.
 */
package net.alvomex.utils.log;

import com.google.gson.JsonParser;

import de.garlaro.alvomex.api.utils.APILogger;

import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Uploads the game's log (logs/latest.log) to the paste service.
 */
public class HastebinAPI {

    /**
     * @return the paste's key, or null when the upload failed
     */
    public static String upload() {
        try {
            // The file is read fully into memory before any connection opens, so a missing log
            // fails without sending a request.
            byte[] log = Files.readAllBytes(new File("logs/latest.log").toPath());
            HttpURLConnection connection = (HttpURLConnection) new URL("https://hastebin.com/documents").openConnection();
            connection.setRequestProperty("User-Agent", "LabyMod RSS-Addon");
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            // The request body is closed before the response is read. getInputStream throws for an
            // error status, and the catch below handles that.
            try (OutputStream outputStream = connection.getOutputStream()) {
                outputStream.write(log);
            }
            try (InputStreamReader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                // get("key") returns null when the reply lacks the field, and the exception from
                // getAsString is caught like any other.
                return new JsonParser().parse(reader).getAsJsonObject().get("key").getAsString();
            }
        } catch (Exception e) {
            APILogger.getLogger().error("Failed to upload the log", e);
            return null;
        }
    }
}
