/*
 * Serializable immutable set of nullable Long sums, split into an allowance group, an account
 * group and one overall total.
 */
package com.fenverex.timr.api.model

import java.io.Serializable

data class TimeAccountSums(
    val lastAllowanceDurationTotal: Long?,
    val allowanceForDuration: Long?,
    val allowanceDuration: Long?,
    val deductedAllowanceDuration: Long?,
    val allowanceCorrections: Long?,
    val allowanceTransfers: Long?,
    val allowancePayoffs: Long?,
    val allowanceDurationTotal: Long?,
    val lastAccountDurationTotal: Long?,
    val accountDuration: Long?,
    val deductedAccountDuration: Long?,
    val accountCorrections: Long?,
    val accountTransfers: Long?,
    val accountPayoffs: Long?,
    val accountDurationTotal: Long?,
    val totalDuration: Long?
) : Serializable
