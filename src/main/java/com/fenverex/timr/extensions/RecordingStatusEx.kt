/*
 * Turns working time, project time and drive log statuses into localized labels, optionally
 * lowercased for use inside a sentence. All three functions share the same string resources for
 * statuses they have in common. Only project time and drive log statuses include CLEARED. Each
 * when has no else branch, so a new status value must get its own branch before the code compiles.
 */
package com.fenverex.timr.extensions

import android.content.Context
import com.fenverex.timr.R
import com.fenverex.timr.api.model.DriveLogStatus
import com.fenverex.timr.api.model.ProjectTimeStatus
import com.fenverex.timr.api.model.WorkingTimeStatus
import java.util.Locale

/**
 * Working time statuses have no CLEARED value, so this mapping has five branches rather than six.
 */
fun WorkingTimeStatus.getDisplayName(context: Context, lowercase: Boolean): String {
    val name = when (this) {
        WorkingTimeStatus.APPROVED -> context.getString(R.string.approved)
        WorkingTimeStatus.CHANGEABLE -> context.getString(R.string.changeable)
        WorkingTimeStatus.LOCKED -> context.getString(R.string.locked)
        WorkingTimeStatus.CLOSED -> context.getString(R.string.closed)
        WorkingTimeStatus.ARCHIVED -> context.getString(R.string.archived)
    }

    // Lowercasing uses the device's default locale, so the result follows that locale's case rules
    // rather than fixed English ones.
    return if (lowercase) {
        name.lowercase(Locale.getDefault())
    } else {
        name
    }
}

/**
 * Same mapping as for working time, plus CLEARED; the lowercase flag works the same way.
 */
fun ProjectTimeStatus.getDisplayName(context: Context, lowercase: Boolean): String {
    val name = when (this) {
        ProjectTimeStatus.APPROVED -> context.getString(R.string.approved)
        ProjectTimeStatus.CHANGEABLE -> context.getString(R.string.changeable)
        ProjectTimeStatus.LOCKED -> context.getString(R.string.locked)
        ProjectTimeStatus.CLEARED -> context.getString(R.string.cleared)
        ProjectTimeStatus.CLOSED -> context.getString(R.string.closed)
        ProjectTimeStatus.ARCHIVED -> context.getString(R.string.archived)
    }

    return if (lowercase) {
        name.lowercase(Locale.getDefault())
    } else {
        name
    }
}

/**
 * Drive log statuses use the same six labels as project time statuses, with the same lowercase
 * handling.
 */
fun DriveLogStatus.getDisplayName(context: Context, lowercase: Boolean): String {
    val name = when (this) {
        DriveLogStatus.APPROVED -> context.getString(R.string.approved)
        DriveLogStatus.CHANGEABLE -> context.getString(R.string.changeable)
        DriveLogStatus.LOCKED -> context.getString(R.string.locked)
        DriveLogStatus.CLEARED -> context.getString(R.string.cleared)
        DriveLogStatus.CLOSED -> context.getString(R.string.closed)
        DriveLogStatus.ARCHIVED -> context.getString(R.string.archived)
    }

    return if (lowercase) {
        name.lowercase(Locale.getDefault())
    } else {
        name
    }
}
