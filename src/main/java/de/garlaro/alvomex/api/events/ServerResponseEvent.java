/*
 * Immutable Event that holds a short type id and a response message, both set once in the
 * constructor and read back through two getters; ConstructorProperties names the parameters for
 * bean tools.
 */
package de.garlaro.alvomex.api.events;

import java.beans.ConstructorProperties;

public class ServerResponseEvent extends Event {


    private final short typeId;
    private final String responseMessage;

    @ConstructorProperties({ "typeId", "responseMessage" })
    public ServerResponseEvent(short typeId, String responseMessage) {
        this.typeId = typeId;
        this.responseMessage = responseMessage;
    }

    public short getTypeId() {
        return this.typeId;
    }

    public String getResponseMessage() {
        return this.responseMessage;
    }
}
