/*
 * Sealed root whose fixed set of subclasses lets a when over recording states be exhaustive.
 */
package com.fenverex.timr.ui.recording.status

sealed class RecordingState
