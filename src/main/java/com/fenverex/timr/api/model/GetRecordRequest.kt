/*
 * A plain class holding one record id, so two instances compare by identity, not by value.
 */
package com.fenverex.timr.api.model

class GetRecordRequest(val recordId: String)
