/*
 * Scan status for task selection: scanning, idle, or finished with found tasks.
 */
package com.fenverex.timr.ui.taskselection

import com.fenverex.timr.service.TaskModel

sealed class TaskScanningState {
    object Scanning : TaskScanningState()
    object NotScanning : TaskScanningState()
    class ScanSuccessful(val tasks: List<TaskModel>) : TaskScanningState()
}
