/*
 * Holds the running version, starting at 1.1.3, and a latest version supplied by the caller.
 * checkForVersion adopts the latest version when its id is higher.
 */
package de.garlaro.alvomex.api.manager;

import de.garlaro.alvomex.api.utils.Version;

public class VersionManager {

    private Version version = Version.VERSION_1_1_3;
    private Version latestVersion;

    public void checkForVersion() {
        // setLatest must be called first, because latestVersion starts out null.
        if (latestVersion.getVersionId() > version.getVersionId()) {
            version = latestVersion;
        }
    }

    public VersionManager setLatest(Version version) {
        this.latestVersion = version;
        return this;
    }

    public Version getVersion() {
        return version;
    }

    public Version getLatestVersion() {
        return latestVersion;
    }
}
