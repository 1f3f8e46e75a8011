/*
 * Enumerates three presence-board visibility levels, OFF, GROUP and ALL, in that ordinal order.
 */
package com.fenverex.timr.api.model

enum class PresenceBoardVisibility {
    OFF,
    GROUP,
    ALL,
}
