/*
 * Declares the shared shape of presence board entries and maps the presenceBoardUserType property
 * to one of five concrete classes, e.g. "HOLIDAY" selects PresenceBoardUserHoliday.
 */
package com.fenverex.timr.api.model

import com.fenverex.timr.api.JsonSubtype
import com.fenverex.timr.api.JsonType

@JsonType(
    property = "presenceBoardUserType",
    subtypes = [
        JsonSubtype(
            clazz = PresenceBoardUserNowActive::class,
            name = "NOW_ACTIVE"
        ),
        JsonSubtype(
            clazz = PresenceBoardUserHoliday::class,
            name = "HOLIDAY"
        ),
        JsonSubtype(
            clazz = PresenceBoardUserInactive::class,
            name = "INACTIVE"
        ),
        JsonSubtype(
            clazz = PresenceBoardUserNoWorkDay::class,
            name = "NO_WORK_DAY"
        ),
        JsonSubtype(
            clazz = PresenceBoardUserAbsent::class,
            name = "ABSENT"
        )
    ]
)
interface PresenceBoardUser {
    val fullName: String
    /**
     * Nullable, so an entry may carry no group list at all.
     */
    val groups: List<PresenceBoardGroup>?
}
