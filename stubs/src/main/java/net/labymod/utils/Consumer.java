package net.labymod.utils;

/**
 * Stand-in for LabyMod 3's consumer.
 */
public interface Consumer<T> {

    void accept(T value);
}
