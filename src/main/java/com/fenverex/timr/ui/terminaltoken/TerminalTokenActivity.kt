/*
 * Shows a QR code that encodes a terminal login link, built from a token and an optional
 * on-premise URL that arrive as intent extras. onCreate builds the link, encodes it with ZXing
 * into a bitmap and puts it in the image view, and the toolbar's up arrow acts like the back
 * button.
 */
package com.fenverex.timr.ui.terminaltoken

import android.graphics.Bitmap
import android.os.Bundle
import android.view.MenuItem
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.journeyapps.barcodescanner.BarcodeEncoder
import com.fenverex.timr.activity.DaggerTimrBaseActivity
import com.fenverex.timr.databinding.ActivityTerminalTokenBinding
import com.fenverex.timr.extensions.view.consumeInsets

class TerminalTokenActivity : DaggerTimrBaseActivity() {

    companion object {
        /**
         * Used for both width and height, so the QR bitmap is always 600 by 600 pixels.
         */
        private const val SIZE = 600
        private const val EXTRA_TERMINAL_TOKEN = "terminaltoken"
        private const val EXTRA_ONPREMISE_URL = "onpremiseurl"
    }

    /**
     * MultiFormatWriter encodes the whole link string into a square bit matrix, and BarcodeEncoder
     * turns that matrix into a bitmap.
     */
    private fun createQRCode(terminalToken: String): Bitmap =
        MultiFormatWriter().encode(terminalToken, BarcodeFormat.QR_CODE, SIZE, SIZE)
            .let { BarcodeEncoder().createBitmap(it) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityTerminalTokenBinding.inflate(layoutInflater)
        window.decorView.consumeInsets()
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        val terminalToken = intent.extras?.get(EXTRA_TERMINAL_TOKEN)
        var onPremiseUrl = intent.extras?.get(EXTRA_ONPREMISE_URL)?.toString() ?: ""
        onPremiseUrl = if (onPremiseUrl.isNotEmpty()) "?url=$onPremiseUrl" else onPremiseUrl
        // Login link for the terminal, shown as a QR code
        val uri = "https://terminal.example/login/$terminalToken$onPremiseUrl"
        binding.imageQrcode.setImageBitmap(createQRCode(uri))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home id is the toolbar's up arrow, which is handled like a back press.
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        } else super.onOptionsItemSelected(item)
    }
}
