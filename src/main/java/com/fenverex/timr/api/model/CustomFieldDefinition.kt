/*
 * Holds one custom field's definition as an immutable value that can be passed through Java
 * serialization.
 */
package com.fenverex.timr.api.model

import java.io.Serializable

/**
 * Equality, hashCode and copy cover all nine constructor properties, as in any data class.
 */
data class CustomFieldDefinition(
    val id: Int,

    val version: Int,

    val fieldNumber: Int,

    val fieldName: String,

    val fieldType: CustomFieldType,

    val fieldOptions: String,

    val mandatory: Boolean,

    val optionsList: List<String>,

    val enabled: Boolean
): Serializable
