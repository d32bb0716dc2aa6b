package de.garlaro.alvomex.api.userdata;

/**
 * UserData here is a type parameter, not the UserData class, so callers may bind any type.
 */
public interface UserDataCallback<UserData> {

    void accept(UserData object);

    void deny(UserData object);
}
