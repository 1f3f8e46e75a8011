/*
 * Runs CameraX barcode scanning: startScanner clears earlier bindings, binds a preview to the
 * given PreviewView, then binds an analysis use case whose frames go to a fresh
 * BarcodeScannerProcessor. Decoded values come back through that processor's LiveData and reach
 * barcodeResultListener as a list of strings. The Camera from the preview binding is kept for
 * torch control, and the current processor is kept so a rebind or stopScanner can stop it. A
 * broadcast receiver offers a second path into the same listener.
 */
package com.fenverex.timr.util

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import com.google.mlkit.common.MlKitException
import org.slf4j.LoggerFactory

private val barcodeScannerLogger = LoggerFactory.getLogger(com.fenverex.timr.util.BarcodeScanner::class.java)

class BarcodeScanner(
    private val context: Context,
    private var cameraSelector: CameraSelector,
    private val lifecycleOwner: LifecycleOwner,
    private val barcodeResultListener: (List<String>) -> Unit
) {
    // Holds the processor of the latest analysis binding; it is stopped before the next one
    // replaces it.
    private var imageProcessor: BarcodeScannerProcessor? = null
    // Set only by the preview binding; if that binding throws, this stays null and setTorchStatus
    // does nothing.
    private var camera: Camera? = null

    companion object

    // Mock scanner: barcodes delivered by broadcast instead of the camera
    private val broadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Intents without this string extra are ignored; otherwise the listener gets a
            // one-element list.
            val barcode = intent.getStringExtra("barcode")
            if (barcode != null) {
                barcodeScannerLogger.debug("MockBarcodeScanner: barcode received: $barcode")
                barcodeResultListener.invoke(listOf(barcode))
            }
        }
    }

    @SuppressLint("UnsafeOptInUsageError")
    private fun bindAnalysisUseCase(cameraProvider: ProcessCameraProvider) {
        // Releases the old processor's observer and ML Kit client before a new processor is made.
        imageProcessor?.stop(lifecycleOwner)
        val tmpImageProcessor = BarcodeScannerProcessor()

        val analysisUseCase = ImageAnalysis.Builder().build()
        // Frames are analysed on the main executor; each proxy is closed only when its ML Kit task
        // completes, so the next frame waits for that.
        analysisUseCase.setAnalyzer(ContextCompat.getMainExecutor(context)) { imageProxy: ImageProxy ->
            try {
                tmpImageProcessor.detectInImage(imageProxy)
            } catch (e: MlKitException) {
                barcodeScannerLogger.error("Failed to process image. Error: " + e.localizedMessage)
            }
        }

        // Barcodes whose rawValue is null are dropped. The listener can therefore receive an empty list
        // when no barcode in the batch has a value.
        tmpImageProcessor.barcodeScannerResult.observe(lifecycleOwner) { barcodes ->
            if (barcodes == null) return@observe
            val scanResult = ArrayList<String>()
            for (barcode in barcodes) {
                if (barcode.rawValue == null) continue
                scanResult.add(barcode.rawValue!!)
            }
            barcodeResultListener.invoke(scanResult)
        }

        try {
            // This second bindToLifecycle adds analysis next to the preview bound just before,
            // rather than replacing it; a failure is only logged.
            cameraProvider.bindToLifecycle(lifecycleOwner, cameraSelector, analysisUseCase)
        } catch (e: Exception) {
            barcodeScannerLogger.warn("Exception binding cameraProvider to LifeCycle: " + e.message)
        }

        // Assigned even if binding failed, so stopScanner can still release this processor.
        imageProcessor = tmpImageProcessor
    }

    private fun bindPreviewUseCase(cameraProvider: ProcessCameraProvider, previewView: PreviewView) {
        val previewUseCase: Preview = Preview.Builder().build()
        previewUseCase.setSurfaceProvider(previewView.surfaceProvider)
        try {
            camera = cameraProvider.bindToLifecycle(lifecycleOwner, cameraSelector, previewUseCase)
        } catch (e: Exception) {
            barcodeScannerLogger.warn("Exception binding cameraProvider to LifeCycle: " + e.message)
        }
    }

    // Returns silently when there is no bound camera or when the camera has no flash unit.
    fun setTorchStatus(enable: Boolean) {
        if (camera == null) return
        if (camera?.cameraInfo?.hasFlashUnit() != true) return
        camera?.cameraControl?.enableTorch(enable)
    }

    fun startScanner(previewView: PreviewView) {
        val cameraProvider = ProcessCameraProvider.getInstance(context).get()
        // Unbinding first lets startScanner be called again without stacking use cases; preview is
        // bound before analysis so camera is set for the torch.
        cameraProvider.unbindAll()
        bindPreviewUseCase(cameraProvider, previewView)
        bindAnalysisUseCase(cameraProvider)
    }

    fun stopScanner() {
        // Only the processor stops; the camera use cases stay bound until the lifecycle ends or
        // startScanner unbinds them.
        imageProcessor?.stop(lifecycleOwner)
    }
}
