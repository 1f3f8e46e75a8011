/*
 * Wraps an ML Kit barcode client: detectInImage feeds one camera frame to it and publishes each
 * non-empty result list on barcodeScannerResult. stop removes observers, shuts the executor and
 * closes the client, after which frames are ignored.
 */
package com.fenverex.timr.util

import androidx.camera.core.ImageProxy
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.tasks.TaskExecutors
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import org.slf4j.LoggerFactory

private val barcodeScannerProcessorLogger = LoggerFactory.getLogger(BarcodeScannerProcessor::class.java)

class BarcodeScannerProcessor {
    private val barcodeScanner: com.google.mlkit.vision.barcode.BarcodeScanner = BarcodeScanning.getClient()
    private var isShutdown = false
    private val executor: ScopedExecutor = ScopedExecutor(TaskExecutors.MAIN_THREAD)
    val barcodeScannerResult: MutableLiveData<List<Barcode>> = MutableLiveData()

    fun detectInImage(imageProxy: ImageProxy) {
        if (isShutdown) return
        // The rotation lets ML Kit read the frame upright; the !! throws if the proxy has no
        // image.
        val inputImage = InputImage.fromMediaImage(imageProxy.image!!, imageProxy.imageInfo.rotationDegrees)
        val task = barcodeScanner.process(inputImage)
        task
            .addOnSuccessListener(executor) { results ->
                if (results.isEmpty()) {
                    barcodeScannerProcessorLogger.debug("No barcode has been detected")
                } else {
                    // postValue dispatches on the main thread; if several lists arrive first, only
                    // the last reaches observers.
                    barcodeScannerResult.postValue(results)
                }
            }
            .addOnFailureListener(executor) { e ->
                barcodeScannerProcessorLogger.error("Barcode detection failed. Failed to process.", e)
            }
            .addOnCompleteListener { imageProxy.close() }
    }

    fun stop(lifecycleOwner: LifecycleOwner) {
        barcodeScannerResult.removeObservers(lifecycleOwner)
        executor.shutdown()
        isShutdown = true
        barcodeScanner.close()
    }
}
