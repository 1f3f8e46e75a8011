/*
 * Serializable snapshot of a period's work durations and balances, in which every field is
 * nullable and absent values must be handled.
 */
package com.fenverex.timr.api.model

import java.io.Serializable
import java.util.Date

/**
 * Java serialization also writes both lists, so their elements must be serializable at runtime.
 */
data class CurrentPeriod(
        val startDate: Date?,
        val workDurationTarget: Long?,
        val workDurationActual: Long?,
        val workDurationBalance: Long?,
        val workDurationTotalBalance: Long?,
        val flexTimeIndicator: FlexTimeIndicator?,
        val overtimes: List<TimeAccountOverTime>?,
        val allowancesOnly: Boolean?,
        val travellingTimes: List<TimeAccountTravellingTime>?
) : Serializable
