/*
 * Holds a vacation year's date range with consumed, planned and left amounts, counted in unit,
 * which defaults to MINUTES.
 */
package com.fenverex.timr.json.model.timeaccount

import com.fenverex.timr.api.model.VacationUnit
import java.util.Date

data class VacationYearDTO(
        var startDate: Date? = null,
        var endDate: Date? = null,
        var consumed: Double = 0.0,
        var planned: Double = 0.0,
        var left: Double = 0.0,
        var unit: VacationUnit = VacationUnit.MINUTES
)
