/*
 * Holds optional start and end dates, two Long balances and a BigDecimal vacation balance, and is
 * Serializable.
 */
package com.fenverex.timr.api.model

import java.io.Serializable
import java.math.BigDecimal
import java.util.Date

data class LastPeriod(
    val startDate: Date?,
    val endDate: Date?,
    val workDurationBalance: Long,
    val workDurationTotalBalance: Long,
    val vacationTotalBalance: BigDecimal
) : Serializable
