package com.fenverex.timr.ui.taskselection;

import com.fenverex.timr.json.model.Task;

/**
 * Listener for when a task is selected from the tasklist.
 */
public interface OnTaskSelectedListener {
    void onTaskSelected(Task task, String label, int labelColor);
}
