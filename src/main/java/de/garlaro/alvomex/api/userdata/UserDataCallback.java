package de.garlaro.alvomex.api.userdata;

/**
 * Receives the outcome of a user lookup: accept with the found record, or deny.
 */
public interface UserDataCallback<T> {

    void accept(T object);

    void deny(T object);
}
