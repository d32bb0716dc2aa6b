/*
 * Release versions 1.0.1 to 1.1.3, each with its version string and a short id running from 0 to
 * 12 in declaration order; both lookups find a constant by either value with a linear scan.
 */
package de.garlaro.alvomex.api.utils;

import java.beans.ConstructorProperties;

import lombok.Getter;

public enum Version {

    VERSION_1_0_1("1.0.1", (short) 0),
    VERSION_1_0_2("1.0.2", (short) 1),
    VERSION_1_0_3("1.0.3", (short) 2),
    VERSION_1_0_4("1.0.4", (short) 3),
    VERSION_1_0_5("1.0.5", (short) 4),
    VERSION_1_0_6("1.0.6", (short) 5),
    VERSION_1_0_7("1.0.7", (short) 6),
    VERSION_1_0_8("1.0.8", (short) 7),
    VERSION_1_0_9("1.0.9", (short) 8),
    VERSION_1_1_0("1.1.0", (short) 9),
    VERSION_1_1_1("1.1.1", (short) 10),
    VERSION_1_1_2("1.1.2", (short) 11),
    VERSION_1_1_3("1.1.3", (short) 12);

    @Getter
    private final String versionString;
    @Getter
    private final short versionId;

    @ConstructorProperties({"versionString", "versionId"})
    Version(String versionString, short versionId){
        this.versionString = versionString;
        this.versionId = versionId;
    }

    /**
     * Matches ignoring case and returns null for an unknown string, so "1.1.0" gives VERSION_1_1_0
     * and "2.0" gives null.
     */
    public static Version getVersion(String versionString){
        for(Version version : values()){
            if(version.getVersionString().equalsIgnoreCase(versionString))
                return version;
        }
        return null;
    }

    /**
     * Needs a short argument, such as (short) 9 for VERSION_1_1_0, because an int argument is not
     * narrowed to short when choosing a method. Unknown ids, such as 13, give null.
     */
    public static Version getVersion(short id){
        for(Version version : values()){
            if(version.getVersionId() == id)
                return version;
        }
        return null;
    }
}
