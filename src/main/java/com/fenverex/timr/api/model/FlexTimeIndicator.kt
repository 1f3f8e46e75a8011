/*
 * Declares three constants with ordinals in order: GREEN 0, YELLOW 1, RED 2.
 */
package com.fenverex.timr.api.model

enum class FlexTimeIndicator {
    GREEN,
    YELLOW,
    RED
}
