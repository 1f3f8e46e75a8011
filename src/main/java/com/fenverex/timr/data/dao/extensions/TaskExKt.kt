/*
 * Limits a task query to tasks active on a given day. The start must be missing or on or before
 * that day, and the end must be missing or on or after it.
 */
@file:JvmName("TaskExKt")

package com.fenverex.timr.data.dao.extensions

import com.j256.ormlite.stmt.Where
import com.fenverex.timr.data.model.Task
import java.time.LocalDate

/**
 * The bounds are compared against the ISO text from LocalDate.toString.
 */
fun Where<Task, String>.isWithinTimeSpan(referenceDate: LocalDate): Where<Task, String> {
    return and(
        or(
            isNull("start"),
            and(
                isNotNull("start"),
                le("start", referenceDate.toString())
            )
        ),
        or(
            isNull("end"),
            and(
                isNotNull("end"),
                ge("end", referenceDate.toString())
            )
        )
    )
}
