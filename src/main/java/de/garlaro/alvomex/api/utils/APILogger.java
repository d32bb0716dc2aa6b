/*
 * Holds one log4j logger named "RSS", shared through a static getter.
 */
package de.garlaro.alvomex.api.utils;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class APILogger {

    private static Logger logger = LogManager.getLogger("RSS");

    public static Logger getLogger() {
        return logger;
    }
}
