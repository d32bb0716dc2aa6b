package net.labymod.api.events;

/**
 * Stand-in for LabyMod 3's typed-chat event; true keeps the line from the game server.
 */
public interface MessageSendEvent {

    boolean onSend(String message);
}
