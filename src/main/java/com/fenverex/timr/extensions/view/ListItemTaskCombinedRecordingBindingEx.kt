/*
 * Binds a task row in the combined recording list. A selected row shows the indicator and
 * checkmark and takes the given colors; an unselected row gets a transparent background.
 */
package com.fenverex.timr.extensions.view

import android.graphics.Color
import androidx.core.view.isVisible

import com.fenverex.timr.data.model.Task
import com.fenverex.timr.databinding.ListItemTaskCombinedRecordingBinding

fun ListItemTaskCombinedRecordingBinding.bindTask(
    task: Task,
    isSelected: Boolean,
    billableColor: Int,
    billableBackgroundColor: Int,
) {
    if (isSelected) {
        billableIndicatorView.isVisible = true
        imageViewCheckmark.isVisible = true
        billableIndicatorView.setBackgroundColor(billableColor)
        root.setBackgroundColor(billableBackgroundColor)
    } else {
        billableIndicatorView.isVisible = false
        imageViewCheckmark.isVisible = false
        // The indicator color is not reset here, only hidden, because the selected branch sets it
        // again.
        root.setBackgroundColor(Color.TRANSPARENT)
    }

    textViewName.text = task.name

    // A null, empty or whitespace-only path hides the path line entirely.
    if (task.path.isNullOrBlank().not()) {
        textViewPath.isVisible = true
        textViewPath.text = task.path
    } else {
        textViewPath.isVisible = false
    }
}
