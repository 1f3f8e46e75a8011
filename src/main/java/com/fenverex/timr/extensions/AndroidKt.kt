/*
 * Small Android helpers for tinting, hiding the keyboard, checking the network, looking up theme
 * colors and reading the device name. The menu helpers come in pairs: one pair really disables or
 * enables an item, and the other only changes how the item looks.
 */
package com.fenverex.timr.extensions

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.net.ConnectivityManager
import android.provider.Settings
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeCompat
import androidx.core.graphics.BlendModeColorFilterCompat

fun View.backgroundTint(@ColorRes colorResId: Int) {
    // SRC_IN keeps the drawable's shape and alpha but paints it in the given color; a view without
    // a background is left unchanged.
    background?.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(ContextCompat.getColor(context, colorResId), BlendModeCompat.SRC_IN)
}

fun ImageView.tint(@ColorRes colorResId: Int) {
    setColorFilter(ContextCompat.getColor(this.context, colorResId), PorterDuff.Mode.SRC_IN)
}

@get:SuppressLint("HardwareIds")
val Context.deviceAlias: String?
    get() {
        // Looks up the user-visible device name in the System, Secure and Global settings
        var deviceName = Settings.System.getString(contentResolver, "device_name")
        // The first of the three settings tables that has a value wins, and null is returned when
        // none does.
        if (deviceName == null) {
            deviceName = Settings.Secure.getString(contentResolver, "device_name")
            if (deviceName == null) {
                deviceName = Settings.Global.getString(contentResolver, "device_name")
            }
        }
        return deviceName
    }

fun View.hideKeyboardAndClearFocus() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(windowToken, 0)
    this.clearFocus()
}

@Suppress("DEPRECATION")
fun Context.isOnline(): Boolean {
    val connectivityManager = this.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val activeNetwork = connectivityManager.activeNetworkInfo
    // A network that is still connecting counts as online, and no active network counts as
    // offline.
    return activeNetwork != null && activeNetwork.isConnectedOrConnecting
}

@ColorInt
fun Context.resolveColor(@AttrRes attr: Int) = com.google.android.material.color.MaterialColors.getColor(this, attr, Color.BLACK)

fun MenuItem.disable() {
    isEnabled = false
    // An alpha of 128 out of 255 draws the icon at about half opacity.
    icon?.alpha = 128
}

fun MenuItem.enable() {
    isEnabled = true
    icon?.alpha = 255
}

/**
 * Unlike enable, this leaves isEnabled unchanged; it only colors the title black and restores full
 * icon opacity.
 */
fun MenuItem.showEnabled() {
    val spanString = SpannableString(this.title)
    spanString.setSpan(ForegroundColorSpan(Color.BLACK), 0, spanString.length, 0)
    this.title = spanString
    icon?.alpha = 255
}

fun MenuItem.showDisabled() {
    val spanString = SpannableString(this.title)
    spanString.setSpan(ForegroundColorSpan(Color.GRAY), 0, spanString.length, 0)
    this.title = spanString
    icon?.alpha = 128
}
