/*
 * Hosts a camera barcode scanner and returns the first code it reads to the calling activity.
 * Callers build the launch intent with getIntent, optionally passing a title and a custom field
 * number that is echoed back in the result. onCreate requests the camera permission if it is
 * missing and creates a BarcodeScanner on the back camera tied to this activity's lifecycle.
 * Scanning starts in onResume or after the permission is granted, and stops in onPause. A
 * successful read sets RESULT_OK with a scannedCode extra and finishes, while a toggle switches
 * the torch.
 */
package com.fenverex.timr.ui

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.camera.core.CameraSelector
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.fenverex.timr.R
import com.fenverex.timr.activity.DaggerTimrBaseActivity
import com.fenverex.timr.databinding.ActivityScannerBinding
import com.fenverex.timr.extensions.view.consumeInsets
import com.fenverex.timr.util.BarcodeScanner

class ScannerActivity : DaggerTimrBaseActivity() {
    private lateinit var binding: ActivityScannerBinding

    private lateinit var barcodeScanner: BarcodeScanner

    companion object {
        private const val EXTRA_TITLE = "extraTitle"
        private const val EXTRA_CUSTOM_FIELD_NUMBER = "extraCustomFieldNumber"

        @JvmStatic
        fun getIntent(context: Context, title: String? = null, customFieldNumber: Int? = null): Intent {
            return Intent(context, ScannerActivity::class.java).also { intent ->
                if (title != null) intent.putExtra(EXTRA_TITLE, title)
                if (customFieldNumber != null) intent.putExtra(EXTRA_CUSTOM_FIELD_NUMBER, customFieldNumber)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityScannerBinding.inflate(layoutInflater)
        window.decorView.consumeInsets()
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Without a title extra the activity keeps its default title.
        intent.getStringExtra(EXTRA_TITLE)?.let { title = it }
        // Request code 101 must match the case in onRequestPermissionsResult; the scanner is not
        // started here, only once the permission is known to be granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), 101)
        }

        // Built in onCreate so it exists before onResume and onPause touch it.
        barcodeScanner = BarcodeScanner(
            context = this,
            cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA,
            lifecycleOwner = this,
            barcodeResultListener = {
                barcodeResultListener(it)
            }
        )

        // On devices without a flash the torch toggle is never shown.
        if (!applicationContext.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
            binding.toggleButtonFlashlight.visibility = View.GONE
        }

        // The background shows what the next tap will do: while the torch is on, the flash-off
        // icon is displayed, and the reverse when it is off.
        binding.toggleButtonFlashlight.setOnCheckedChangeListener { _, isChecked ->
            barcodeScanner.setTorchStatus(isChecked)
            if (isChecked) {
                binding.toggleButtonFlashlight.background =
                    AppCompatResources.getDrawable(this, R.drawable.ic_flash_off_circle)
            } else {
                binding.toggleButtonFlashlight.background =
                    AppCompatResources.getDrawable(this, R.drawable.ic_flash_on_circle)
            }
        }
    }

    /**
     * An empty list finishes without calling setResult, so the caller gets the default cancelled
     * result with no data; when several codes arrive, only the first is returned.
     */
    private fun barcodeResultListener(barcodes: List<String>) {
        barcodes.firstOrNull()?.let {
            val resultIntent = Intent()
            resultIntent.putExtra("scannedCode", it)
            if (intent.hasExtra(EXTRA_CUSTOM_FIELD_NUMBER)) {
                // The -1 fallback is not reached, because hasExtra was checked just above.
                val fieldNumber = intent.getIntExtra(EXTRA_CUSTOM_FIELD_NUMBER, -1)
                resultIntent.putExtra(EXTRA_CUSTOM_FIELD_NUMBER, fieldNumber)
            }
            setResult(Activity.RESULT_OK, resultIntent)
        }
        finish()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPause() {
        super.onPause()
        barcodeScanner.stopScanner()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            101 -> {
                // An empty grantResults array, as when the request is interrupted, counts as a
                // denial and shows the dialog.
                if ((grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    startScanner()
                } else {
                    showCameraPermissionRequiredDialog()
                }
                // Handled request codes return without calling super; any other code falls through
                // to it.
                return
            }

            else -> {
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first, so coming back from the permission prompt or
        // another app restarts scanning when the permission is held.
        startScanner()
    }

    private fun showCameraPermissionRequiredDialog() {
        // The only button finishes the activity, leaving the caller without a scanned code.
        MaterialAlertDialogBuilder(this)
            .setTitle(R.string.dialog_export_permission_title)
            .setMessage(R.string.camera_permission_required_barcode_scanner)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                finish()
            }
            .show()
    }

    private fun startScanner() {
        // The permission is checked again because onResume calls this before the user has answered
        // the request made in onCreate.
        when (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)) {
            PackageManager.PERMISSION_GRANTED -> {
                barcodeScanner.startScanner(binding.scanView)
            }
        }
        // Resets the toggle and icon to flash-on every time, whether or not scanning started.
        binding.toggleButtonFlashlight.isChecked = false
        binding.toggleButtonFlashlight.background =
            AppCompatResources.getDrawable(this, R.drawable.ic_flash_on_circle)
    }
}
