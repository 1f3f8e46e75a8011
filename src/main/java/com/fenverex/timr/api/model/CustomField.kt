/*
 * Serializable pair of a field number and an optional string value that defaults to null.
 */
package com.fenverex.timr.api.model

import java.io.Serializable

data class CustomField(val fieldNumber: Int, val value: String? = null) : Serializable
