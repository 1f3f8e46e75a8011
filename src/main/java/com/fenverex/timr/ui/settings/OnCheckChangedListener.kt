package com.fenverex.timr.ui.settings

/**
 * Decides whether a checkbox change on a task selection mode row is accepted. A refused change
 * unchecks the box.
 */
interface OnCheckChangedListener {
    /**
     * Gets invoked when the checked state of the checkbox for the TaskSelectionMode changes.
     *
     * @param mode the affected TaskSelectionMode
     * @param isChecked the new checked state
     * @return returns true if the change was allowed, otherwise false. If false is returned the
     * checkbox gets unchecked.
     */
    fun checkChanged(mode: TaskSelectionModeModel, isChecked: Boolean): Boolean
}
