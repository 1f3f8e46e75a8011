/*
 * Holds one overtime rule as an immutable, Java-serializable value whose fields are all nullable.
 */
package com.fenverex.timr.api.model

import java.io.Serializable
import java.math.BigDecimal

/**
 * Day flags cover each weekday plus holidays; percentage is BigDecimal, avoiding binary
 * floating-point rounding; timeFrom and timeTo stay unparsed strings.
 */
data class OvertimeRule(
    val id: Int?,
    val version: Int?,
    val name: String?,
    val shortName: String?,
    val ruleCategory: OvertimeRuleCategory?,
    val ruleType: OvertimeRuleType?,
    val percentage: BigDecimal?,
    val monday: Boolean?,
    val tuesday: Boolean?,
    val wednesday: Boolean?,
    val thursday: Boolean?,
    val friday: Boolean?,
    val saturday: Boolean?,
    val sunday: Boolean?,
    val holiday: Boolean?,
    val timeFrom: String?,
    val timeTo: String?,
    val durationOver: Long?,
    val active: Boolean?
) : Serializable
