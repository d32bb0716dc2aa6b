package de.garlaro.alvomex.api.events;

import java.beans.ConstructorProperties;

/**
 * {@link Event} carrying the message given when the connection
 * to the server is lost.
 */
public class ServerDisconnectEvent extends Event {


    /**
     * Set once in the constructor and only read afterwards.
     */
    private final String message;

    /**
     * Lets java.beans tooling match the constructor argument to the message property.
     */
    @ConstructorProperties({ "message" })
    public ServerDisconnectEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return this.message;
    }
}
