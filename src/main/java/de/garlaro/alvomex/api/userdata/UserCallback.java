/*
 * Two-step listener for a user load: the rank id first, then completion.
 */
package de.garlaro.alvomex.api.userdata;

public interface UserCallback {

    void loadedRankId(int rankId);

    void complete();
}
