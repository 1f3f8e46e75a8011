package com.fenverex.timr.json.model.timeaccount

/**
 * Sets the unit in which VacationYearDTO amounts are counted.
 */
enum class VacationUnit {
    MINUTES,
    DAYS
}
