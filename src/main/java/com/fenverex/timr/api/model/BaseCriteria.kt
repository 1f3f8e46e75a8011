/*
 * Abstract serializable base giving subclasses a user list, an optional start and end time and an
 * optional changed flag.
 */
package com.fenverex.timr.api.model

import java.io.Serializable
import java.util.Date

abstract class BaseCriteria(
    val users: List<UserIdWrapper>,
    val startTime: Date?,
    val endTime: Date?,
    val changed: Boolean?
) : Serializable {
}
