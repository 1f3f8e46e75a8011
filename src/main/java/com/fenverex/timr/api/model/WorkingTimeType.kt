/*
 * Immutable, Serializable record of one working time type, carrying both a string identifier and a
 * numeric id.
 */
package com.fenverex.timr.api.model

import java.io.Serializable
import java.math.BigDecimal

/**
 * Only recordingModeUser, subCategory and requiresSubstitute have defaults, so every other
 * argument, nullable or not, must be passed when constructing.
 */
data class WorkingTimeType(
        val workingTimeTypeId: String,
        val id: Long,
        val name: String,
        val description: String?,
        val category: WorkingTimeTypeCategory?,
        val editUnit: DurationUnit,
        val recordingModeUser: WorkingTimeTypeRecordingMode? = null,
        val subCategory: WorkingTimeTypeSubCategory? = null,
        val nonCreditableDeductible: Long?,
        val creditability: BigDecimal?,
        val initiated: Boolean?,
        val archived: Boolean?,
        val requiresSubstitute: Boolean? = false
) : Serializable
