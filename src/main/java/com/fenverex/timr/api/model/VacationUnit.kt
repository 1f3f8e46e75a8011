package com.fenverex.timr.api.model

/**
 * Sets the unit in which VacationYearDTO and CurrentVacationYear amounts are counted.
 */
enum class VacationUnit {
    MINUTES,
    DAYS
}
