/*
 * Pairs a target and an actual work duration as serializable longs.
 */
package com.fenverex.timr.api.model

import java.io.Serializable

data class WorkDuration(val workDurationTarget: Long, val workDurationActual: Long) : Serializable
