/*
 * Pairs a target and an actual work duration, both defaulting to zero.
 */
package com.fenverex.timr.json.model.timeaccount

data class WorkDurationDTO(
        var workDurationTarget: Long = 0,
        var workDurationActual: Long = 0
)
