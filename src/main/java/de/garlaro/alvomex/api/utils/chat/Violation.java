/*
 * Each level draws four '●' marks. The leading marks rise from one to four, and the rest follow
 * a.h.
 */
package de.garlaro.alvomex.api.utils.chat;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

import unnamed.a;

@Getter
@RequiredArgsConstructor
public enum Violation {

    SIMPLE(a.k + "●" + a.h + "●●●"),
    NORMAL(a.o + "●●" + a.h + "●●"),
    MIDDLE(a.g + "●●●" + a.h + "●"),
    HARD(a.m + "●●●●");

    private final String violationString;

}
