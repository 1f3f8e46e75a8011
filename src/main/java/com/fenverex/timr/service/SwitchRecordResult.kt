/*
 * Pairs the record a switch stopped with the one it started, both of the same Record subtype.
 */
package com.fenverex.timr.service

import com.fenverex.timr.data.model.Record

data class SwitchRecordResult<T : Record>(val stoppedRecording: T, val startedRecording: T)
