/*
 * Five subcategories that a working time type's optional subCategory field may take.
 */
package com.fenverex.timr.api.model

enum class WorkingTimeTypeSubCategory {
    PRESENT,
    WORK_FROM_HOME,
    AWAY,
    ACTIVE_DRIVING_TIME,
    PASSIVE_TRAVELLING_TIME
}
