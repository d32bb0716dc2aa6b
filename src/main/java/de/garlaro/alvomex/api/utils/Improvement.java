/*
 * Two constants, BUG and IDEA, with no fields or behaviour.
 */
package de.garlaro.alvomex.api.utils;

public enum Improvement {

    BUG,
    IDEA
}
