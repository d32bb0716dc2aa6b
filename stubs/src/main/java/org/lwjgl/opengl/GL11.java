package org.lwjgl.opengl;

/**
 * Stand-in for LWJGL's GL11 (part of the game here): takes its arguments and does nothing else.
 */
public class GL11 {

    public static void glNormal3f(float x, float y, float z) {
    }
}
