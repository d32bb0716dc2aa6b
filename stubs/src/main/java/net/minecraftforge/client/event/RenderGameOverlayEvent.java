package net.minecraftforge.client.event;

import net.minecraftforge.fml.common.eventhandler.Event;

/**
 * Stand-in for Forge's HUD overlay event, posted once per frame.
 */
public class RenderGameOverlayEvent extends Event {
}
