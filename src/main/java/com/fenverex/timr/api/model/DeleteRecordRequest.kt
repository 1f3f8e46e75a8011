/*
 * A plain class, not a data class, holding one record id, so instances compare only by identity.
 */
package com.fenverex.timr.api.model

class DeleteRecordRequest(val recordId: String)
