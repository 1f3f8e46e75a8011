/*
 * Pairs a list of TimeAccount entries with a separate Long total, marked Serializable.
 */
package com.fenverex.timr.api.model

import java.io.Serializable

data class TimeAccounts(
    val data: List<TimeAccount>,
    val total: Long
) : Serializable
