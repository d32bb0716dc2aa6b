/*
 * Singleton holding login state: a delay, a connecting flag, a manual-logout flag and a response
 * string, each read through a Lombok getter and written through a plain setter.
 */
package de.garlaro.alvomex.api.utils;

import lombok.Getter;

public class LoginUtils {

    private static LoginUtils instance = new LoginUtils();
    /**
     * The fields start at 0, false and null until a setter runs.
     */
    @Getter
    private long delay;
    @Getter
    private boolean connecting;
    @Getter
    private boolean loggedOutManually;
    @Getter
    private String responseString;

    public static LoginUtils getInstance() {
        return instance;
    }

    public void setDelay(long delay) {
        this.delay = delay;
    }

    public void setConnecting(boolean connecting) {
        this.connecting = connecting;
    }

    public void setLoggedOutManually(boolean loggedOutManually) {
        this.loggedOutManually = loggedOutManually;
    }

    public void setResponseString(String responseString) {
        this.responseString = responseString;
    }
}
