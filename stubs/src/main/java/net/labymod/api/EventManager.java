package net.labymod.api;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.labymod.api.events.MessageSendEvent;
import net.labymod.api.events.RenderEntityEvent;
import net.labymod.utils.Consumer;
import net.labymod.utils.ServerData;

/**
 * Stand-in for LabyMod 3's event manager: typed chat, entity render and quit listeners.
 */
public class EventManager {

    private final List<MessageSendEvent> messageSend = new CopyOnWriteArrayList<>();
    private final List<RenderEntityEvent> renderEntity = new CopyOnWriteArrayList<>();
    private final List<Consumer<ServerData>> quit = new CopyOnWriteArrayList<>();

    public void register(MessageSendEvent listener) {
        messageSend.add(listener);
    }

    public void register(RenderEntityEvent listener) {
        renderEntity.add(listener);
    }

    public void registerOnQuit(Consumer<ServerData> listener) {
        quit.add(listener);
    }

    public List<MessageSendEvent> getMessageSend() {
        return messageSend;
    }

    public List<RenderEntityEvent> getRenderEntity() {
        return renderEntity;
    }

    public List<Consumer<ServerData>> getQuit() {
        return quit;
    }
}
