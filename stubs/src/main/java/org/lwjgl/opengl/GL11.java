package org.lwjgl.opengl;

/**
 * Stand-in for LWJGL's GL11 (part of the game here): takes its arguments and does nothing else.
 */
public class GL11 {

    public static final int GL_ZERO = 0;
    public static final int GL_ONE = 1;
    public static final int GL_DEPTH_BUFFER_BIT = 256;
    public static final int GL_SRC_ALPHA = 770;
    public static final int GL_ONE_MINUS_SRC_ALPHA = 771;
    public static final int GL_MODELVIEW = 5888;
    public static final int GL_PROJECTION = 5889;

    public static void glNormal3f(float x, float y, float z) {
    }
}
