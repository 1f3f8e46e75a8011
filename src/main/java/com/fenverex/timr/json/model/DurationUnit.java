/*
 * Units a duration can be counted in: minutes, half days or days.
 */
package com.fenverex.timr.json.model;

public enum DurationUnit {
    MINUTES,
    HALF_DAYS,
    DAYS
}
