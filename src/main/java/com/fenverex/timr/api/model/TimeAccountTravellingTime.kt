/*
 * Holds one travelling-time account record as a read-only value. Every count and the percentage
 * are nullable, so a missing figure stays null rather than becoming zero. All properties except
 * subCategory come from TimeAccountBaseAccount.
 */
package com.fenverex.timr.api.model

import java.math.BigDecimal

/**
 * As a data class, equals, hashCode and copy use all twenty-four constructor properties. Since
 * BigDecimal equality depends on scale, a percentage of 1.0 and one of 1.00 make two records
 * unequal.
 */
data class TimeAccountTravellingTime(
    override val id: Long?,
    override val version: Int?,
    override val percentage: BigDecimal?,
    override val lastAllowanceDurationTotal: Long?,
    override val allowanceForDuration: Long?,
    override val allowanceDuration: Long?,
    override val deductedAllowanceDuration: Long?,
    override val allowanceCorrections: Long?,
    override val allowancePayoffs: Long?,
    override val allowanceTransfers: Long?,
    override val allowanceDurationTotal: Long?,
    override val lastTimeAccountDurationTotal: Long?,
    override val timeAccountDuration: Long?,
    override val timeAccountCorrections: Long?,
    override val timeAccountDurationTotal: Long?,
    override val deductedAccountDuration: Long?,
    override val lastAccountDurationTotal: Long?,
    override val accountTransfers: Long?,
    override val accountPayoffs: Long?,
    override val accountDuration: Long?,
    override val accountCorrections: Long?,
    override val accountDurationTotal: Long?,
    override val totalDuration: Long?,
    val subCategory: WorkingTimeTypeSubCategory?
) : TimeAccountBaseAccount
