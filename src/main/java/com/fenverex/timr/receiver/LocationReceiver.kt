/*
 * Forwards the Location found under the location extra to the callback given at construction.
 * Intents without that extra, or with an incompatible type in it, are dropped silently.
 */
package com.fenverex.timr.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.location.Location

import androidx.core.content.IntentCompat

class LocationReceiver(private val locationReceivedFunction: (location: Location) -> Unit) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val location = IntentCompat.getParcelableExtra(intent, "location", Location::class.java)
        if (location != null) {
            locationReceivedFunction(location)
        }
    }
}
