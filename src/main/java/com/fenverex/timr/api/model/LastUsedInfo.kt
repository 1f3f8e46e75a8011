/*
 * Holds nullable last-used ids and nullable Long end values, so any field may be absent.
 */
package com.fenverex.timr.api.model

import java.io.Serializable

data class LastUsedInfo(
    val lastUsedTaskId: String?,
    val lastUsedWorkingTimeTypeId: String?,
    val lastUsedCarId: String?,
    val lastWorkingTimeEnd: Long?,
    val lastProjectTimeEnd: Long?,
    val lastDriveLogEnd: Long?
) : Serializable
