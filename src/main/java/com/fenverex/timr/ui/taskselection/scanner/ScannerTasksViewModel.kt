/*
 * Drives barcode-based task selection: the first scanned text is searched against today's tasks
 * and the outcome is published as scanning state. scanAndNewTaskLiveData derives from that state
 * and from the unused task count, emitting the matched tasks only when a scan found several.
 * Callers move the state with startScanning and then barcodeResultListener.
 */
package com.fenverex.timr.ui.taskselection.scanner

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.fenverex.timr.service.TaskModel
import com.fenverex.timr.service.TaskService
import com.fenverex.timr.ui.taskselection.TaskScanningState
import org.slf4j.LoggerFactory
import java.time.LocalDate

private val logger = LoggerFactory.getLogger(ScannerTasksViewModel::class.java)

class ScannerTasksViewModel(private val taskService: TaskService) : ViewModel() {


    private val internalScanningState: MutableLiveData<TaskScanningState> = MutableLiveData()
    val scanningState: LiveData<TaskScanningState> = internalScanningState

    val scanAndNewTaskLiveData: LiveData<List<TaskModel>>

    init {
        val liveDataUnused = taskService.getUnusedTaskCount()

        // Emits the scanned tasks only when a scan matched more than one task, otherwise an empty list
        val booleanTasksMerger = MediatorLiveData<List<TaskModel>>()
        // The unused task count only acts as a trigger; its value is ignored, so the list is
        // recomputed whenever it changes.
        booleanTasksMerger.addSource(liveDataUnused) {
            booleanTasksMerger.value = if (scanningState.value is TaskScanningState.ScanSuccessful && (scanningState.value as TaskScanningState.ScanSuccessful).tasks.size > 1) (
                    scanningState.value as TaskScanningState.ScanSuccessful).tasks else listOf()
        }

        booleanTasksMerger.addSource(scanningState) {
            booleanTasksMerger.value = if (scanningState.value is TaskScanningState.ScanSuccessful && (scanningState.value as TaskScanningState.ScanSuccessful).tasks.size > 1) ((
                    scanningState.value as TaskScanningState.ScanSuccessful).tasks ) else listOf()
        }

        this.scanAndNewTaskLiveData = booleanTasksMerger
    }

    fun startScanning() {
        internalScanningState.value = TaskScanningState.Scanning
    }

    // first() throws on an empty list, so at least one barcode is required; any further results
    // are ignored.
    fun barcodeResultListener(barcodes: List<String>) {
        val scannedText = barcodes.first()

        logger.info("Text scanned")
        logger.debug("Text scanned: '{}'", scannedText)

        val todayDate = LocalDate.now()
        val tasks = taskService.getTasksBySearchValue(scannedText, todayDate)

        // For example, 3 matches make scanAndNewTaskLiveData emit those 3 tasks, while 1 or 0
        // matches make it emit an empty list.
        internalScanningState.value = TaskScanningState.ScanSuccessful(tasks)
    }
}
