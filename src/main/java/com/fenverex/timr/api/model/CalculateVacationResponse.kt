/*
 * Result of a vacation calculation, holding the required amount as a BigDecimal in the given unit,
 * with vacationLeft and warningText possibly null.
 */
package com.fenverex.timr.api.model

import java.math.BigDecimal

data class CalculateVacationResponse(
    val vacationRequired: BigDecimal,
    val vacationLeft: BigDecimal?,
    val vacationUnit: VacationUnit,
    val warningText: String?,
    val vacationAccount: Boolean
)
