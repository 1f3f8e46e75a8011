/*
 * Presence board visibility levels: OFF, GROUP or ALL.
 */
package com.fenverex.timr.data.model

enum class PresenceBoardVisibility {
    OFF, GROUP, ALL
}
