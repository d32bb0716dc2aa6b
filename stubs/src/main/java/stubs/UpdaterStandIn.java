package stubs;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Date;

/**
 * Stand-in for the add-on's updater program: it only records that it was started, in
 * updater-started.txt of its working folder. stubs/web serves it as updater-1.0.jar, made once
 * with: javac --release 8 -d classes stubs/src/main/java/stubs/UpdaterStandIn.java, then
 * jar cfe updater-1.0.jar stubs.UpdaterStandIn -C classes stubs.
 */
public class UpdaterStandIn {

    public static void main(String[] args) throws IOException {
        try (FileWriter writer = new FileWriter(new File("updater-started.txt"))) {
            writer.write("updater started " + new Date() + "\n");
        }
    }
}
