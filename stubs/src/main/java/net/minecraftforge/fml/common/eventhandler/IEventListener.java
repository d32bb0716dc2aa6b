package net.minecraftforge.fml.common.eventhandler;

/**
 * Stand-in for Forge's event listener.
 */
public interface IEventListener {

    void invoke(Event event);
}
