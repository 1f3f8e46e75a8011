package com.fenverex.timr.api.model

import java.io.Serializable

/**
 * One overtime account with its rule. Every duration is a nullable Long with no default, so each
 * must be checked for null before use.
 */
data class Overtime(
    val overtimeRule: OvertimeRule?,
    val totalDuration: Long?,
    val lastOvertimeDurationTotal: Long?,
    val lastAllowanceDurationTotal: Long?,
    val overtimeDuration: Long?,
    val allowanceDuration: Long?,
    val overtimeCorrections: Long?,
    val allowanceCorrections: Long?,
    val overtimeDurationTotal: Long?,
    val allowanceDurationTotal: Long?
) : Serializable
