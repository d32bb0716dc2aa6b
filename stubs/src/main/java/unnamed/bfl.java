/*
 * Every method here has an empty body, so no OpenGL call is made and no state is tracked, unlike
 * the game's state manager, which changes GL state.
 */
package unnamed;

/**
 * Stand-in for the game's GL state manager (Minecraft 1.8.9): every call takes its arguments and
 * does nothing else.
 */
public class bfl {

    public static void D() {
    }

    public static void E() {
    }

    public static void F() {
    }

    public static void d() {
    }

    public static void e() {
    }

    public static void f() {
    }

    public static void i() {
    }

    public static void j() {
    }

    public static void k() {
    }

    public static void l() {
    }

    public static void w() {
    }

    public static void x() {
    }

    public static void a(boolean flag) {
    }

    public static void m(int mask) {
    }

    public static void n(int mode) {
    }

    public static void a(float x, float y, float z) {
    }

    public static void a(double x, double y, double z) {
    }

    public static void a(int src, int dst, int srcAlpha, int dstAlpha) {
    }

    public static void a(double left, double right, double bottom, double top, double zNear, double zFar) {
    }

    public static void b(float x, float y, float z) {
    }

    public static void b(double x, double y, double z) {
    }

    public static void b(float angle, float x, float y, float z) {
    }

    public static void b(int x, int y, int width, int height) {
    }

    public static void c(float red, float green, float blue, float alpha) {
    }
}
