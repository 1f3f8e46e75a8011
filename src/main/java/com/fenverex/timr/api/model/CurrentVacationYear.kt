/*
 * Serializable summary of a vacation year, with consumed, planned and left amounts held as
 * nullable BigDecimals.
 */
package com.fenverex.timr.api.model

import java.io.Serializable
import java.math.BigDecimal
import java.util.Date

/**
 * Only unit is non-null, and it defaults to VacationUnit.MINUTES when not supplied.
 */
data class CurrentVacationYear(
        val startDate: Date?,
        val endDate: Date?,
        val consumed: BigDecimal?,
        val planned: BigDecimal?,
        val left: BigDecimal?,
        val unit: VacationUnit = VacationUnit.MINUTES
) : Serializable
