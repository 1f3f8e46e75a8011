/*
 * Wraps the time zone name sent with a stats request.
 */
package com.fenverex.timr.api.model

data class StatsRequest(val timeZone: String)
