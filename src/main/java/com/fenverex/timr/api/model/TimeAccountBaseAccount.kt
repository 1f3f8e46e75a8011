/*
 * Read-only contract for a time account's balances, allowances, corrections, payoffs and
 * transfers, with every property nullable.
 */
package com.fenverex.timr.api.model

import java.io.Serializable
import java.math.BigDecimal

/**
 * Because the interface extends Serializable, implementing classes need serializable values in
 * their fields to be written by Java serialization.
 */
interface TimeAccountBaseAccount : Serializable {

    /**
     * Durations are Long values whose unit is not stated here; percentage and version are the only
     * properties of other types.
     */
    val accountCorrections: Long?
    val accountDuration: Long?
    val accountDurationTotal: Long?
    val accountPayoffs: Long?
    val accountTransfers: Long?

    val allowanceCorrections: Long?
    val allowanceDuration: Long?
    val allowanceDurationTotal: Long?
    val allowanceForDuration: Long?
    val allowancePayoffs: Long?
    val allowanceTransfers: Long?

    val deductedAccountDuration: Long?
    val deductedAllowanceDuration: Long?

    val id: Long?
    val lastAccountDurationTotal: Long?
    val lastAllowanceDurationTotal: Long?
    val lastTimeAccountDurationTotal: Long?

    val percentage: BigDecimal?
    val timeAccountCorrections: Long?
    val timeAccountDuration: Long?
    val timeAccountDurationTotal: Long?
    val totalDuration: Long?
    val version: Int?
}
