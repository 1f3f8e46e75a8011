/*
 * Maps each recording mode to its localized display label.
 */
package com.fenverex.timr.extensions

import android.content.Context
import com.fenverex.timr.R
import com.fenverex.timr.data.model.RecordingMode

fun RecordingMode.getDisplayText(context: Context): String {
    // The when has no else branch, so every RecordingMode value must have a branch for this to
    // compile.
    return when (this) {
        RecordingMode.CLASSIC -> context.getString(R.string.recording_mode_classic)
        RecordingMode.COMBINED -> context.getString(R.string.recording_mode_combined_working_and_project_time)
        RecordingMode.STRICT -> context.getString(R.string.recording_mode_strict_working_and_project_time)
    }
}
