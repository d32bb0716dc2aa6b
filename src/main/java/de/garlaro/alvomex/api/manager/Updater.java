/*
 * Fetches an updater jar when constructed and arranges for it to run when the JVM shuts down. The
 * constructor checks the auto_updater setting. When it is on, the jar is downloaded to config/rss,
 * and a shutdown hook is added whose thread starts that jar as a separate java process. Any
 * exception from the download or from registering the hook is printed, and the program carries on.
 */
package de.garlaro.alvomex.api.manager;

import de.garlaro.alvomex.api.settings.SettingsManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.channels.Channels;
import java.nio.channels.ReadableByteChannel;

public class Updater {

    /**
     * Run only as a shutdown hook. It starts the process and does not wait for it to finish.
     */
    private Thread updaterThread = new Thread(() -> {
        try {
            ProcessBuilder processBuilder = new ProcessBuilder("java", "-jar", new File("config/rss/updater-1.0.jar").getAbsolutePath());
            processBuilder.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    });

    public Updater() {
        checkForUpdate();
    }

    private void checkForUpdate() {
        if (SettingsManager.getSetting("auto_updater").toSettingBoolean().value) {
            try {
                downloadUpdater();
                addShutdownHook();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    private void addShutdownHook() {
        Runtime.getRuntime().addShutdownHook(updaterThread);
    }

    /**
     * A failed download is thrown, so checkForUpdate adds no shutdown hook for the jar.
     */
    private void downloadUpdater() throws IOException {
        // The output file is opened before connecting, so it is created or truncated even if the
        // connection then fails.
        try (FileOutputStream outputStream = new FileOutputStream("config/rss/updater-1.0.jar")) {
            HttpURLConnection connection = (HttpURLConnection) new URL("https://dl.addon-downloads.example/projects/addons/rss/updater-1.0.jar").openConnection();
            connection.setRequestProperty("User-Agent", "LabyMod RSS-Addon");
            try (ReadableByteChannel readableByteChannel = Channels.newChannel(connection.getInputStream())) {
                // A count of Long.MAX_VALUE imposes no limit, so copying goes on until the
                // response stream ends.
                outputStream.getChannel().transferFrom(readableByteChannel, 0, Long.MAX_VALUE);
            }
            System.out.println("Downloaded latest updater");
        }
    }

}
