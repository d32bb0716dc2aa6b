package de.garlaro.alvomex.api.gui.browser.exception;

import de.garlaro.alvomex.api.AlvoMexAPI;

/**
 * Creating this switches the browser's exception screen at once, even if it is never thrown.
 */
public class BrowserException extends RuntimeException {

    /**
     * Sets browser screen which is displayed when exception happens
     *
     * @param exception id of the exception screen
     */
    public BrowserException(int exception) {
        AlvoMexAPI.getInstance().getBrowser().setBrowserExceptionScreen(exception);
    }

    /**
     * Sets browser screen which is displayed when exception happens
     *
     * @param exception id of the exception screen
     * @param message exception message
     */
    public BrowserException(int exception, String message) {
        // Java requires super first, so the screen is switched after the message is stored.
        super(message);
        AlvoMexAPI.getInstance().getBrowser().setBrowserExceptionScreen(exception);
    }
}
