/*
 * Holds one project time validation as a serializable value that fills the RecordableValidation
 * properties and adds an optional category.
 */
package com.fenverex.timr.api.model

import java.io.Serializable
import java.util.Date

/**
 * The category is nullable, so a validation can exist without one.
 */
data class ProjectTimeValidation(
    override val dateFrom: String,
    override val dateTo: String,
    override val created: Date,
    override val createdTimeZone: String,
    override val lastModified: Date,
    override val lastModifiedTimeZone: String,

    val category: ProjectTimeValidationCategory?,
) : RecordableValidation, Serializable
