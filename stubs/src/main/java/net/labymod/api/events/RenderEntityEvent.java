package net.labymod.api.events;

import unnamed.pk;

/**
 * Stand-in for LabyMod 3's entity render event.
 */
public interface RenderEntityEvent {

    void onRender(pk entity, double x, double y, double z, float partialTicks);
}
