package net.minecraftforge.common;

import net.minecraftforge.fml.common.eventhandler.EventBus;

/**
 * Stand-in for Forge's entry point: its event bus.
 */
public class MinecraftForge {

    public static final EventBus EVENT_BUS = new EventBus();
}
