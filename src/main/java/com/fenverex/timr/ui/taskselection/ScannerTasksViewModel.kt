/*
 * Holds the scanner's state as LiveData for the fragment and limits each scan session to 15
 * seconds. Each activation sets Scanning and restarts a delayed runnable that switches to
 * NotScanning. A barcode result or a cancel removes that runnable, and a result looks up tasks for
 * the first scanned value and publishes them as ScanSuccessful.
 */
package com.fenverex.timr.ui.taskselection

import android.os.Handler

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.fenverex.timr.sql.DatabaseManager

import org.slf4j.Logger
import org.slf4j.LoggerFactory

internal val logger: Logger = LoggerFactory.getLogger(ScannerTasksViewModel::class.java)

class ScannerTasksViewModel(private val databaseManager: DatabaseManager) : ViewModel() {

    private val internalScanningState = MutableLiveData<TaskScanningState>()
    val scanningState: LiveData<TaskScanningState> = internalScanningState

    // Scan session length in milliseconds.
    private val SCANNER_ACTIVE_DURATION = 15000L

    // Disable barcode scanner after SCANNER_ACTIVE_DURATION
    private val barcodeScanningDisableHandler = Handler()
    private val barcodeScanningDisableRunnable = object : Runnable {
        override fun run() {
            internalScanningState.setValue(TaskScanningState.NotScanning)
        }
    }

    fun barcodeResultListener(barcodes: List<String>) {
        // Only the first value is used, and first() throws on an empty list.
        val barcode = barcodes.first()
        barcodeScanningDisableHandler.removeCallbacks(barcodeScanningDisableRunnable)
        logger.info("barcode scanned: $barcode")

        // The database lookup runs on the calling thread before the new state is set.
        internalScanningState.setValue(TaskScanningState.ScanSuccessful(databaseManager.getTasksBySearchValue(barcode)))
    }

    fun barcodeScanActivated() {
        internalScanningState.setValue(TaskScanningState.Scanning)
        // Removing before posting keeps at most one timeout pending, so each activation restarts
        // the full 15 seconds.
        barcodeScanningDisableHandler.removeCallbacks(barcodeScanningDisableRunnable)
        barcodeScanningDisableHandler.postDelayed(barcodeScanningDisableRunnable, SCANNER_ACTIVE_DURATION)
    }

    fun cancelScanning() {
        internalScanningState.setValue(TaskScanningState.NotScanning)
        barcodeScanningDisableHandler.removeCallbacks(barcodeScanningDisableRunnable)
    }
}
