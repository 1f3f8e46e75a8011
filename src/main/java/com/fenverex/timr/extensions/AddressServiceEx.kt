package com.fenverex.timr.extensions

import android.location.Location

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.fenverex.timr.service.AddressService

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Locates the coordinates [location] to an address using [AddressService] and passes the result to [callback]
 */
fun AddressService.getAddress(
    viewLifecycleOwner: LifecycleOwner,
    location: Location,
    callback: (String?) -> Unit
) {
    // The callback runs on the IO dispatcher, not the main thread, and is skipped if the owner's
    // lifecycle ends first.
    viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
        callback(getAddress(location))
    }
}
