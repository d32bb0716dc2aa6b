/*
 * Durations in milliseconds; getDuration(n) scales them, so MINUTE with 3 gives 180000.
 */
package de.garlaro.alvomex.api.utils;

import lombok.AllArgsConstructor;
import lombok.Getter;

@AllArgsConstructor
public enum TimeInterval {

    SECOND(1000L), MINUTE(60 * 1000);

    @Getter
    private final long duration;

    public long getDuration(int multiplier){
        return duration * multiplier;
    }
}
