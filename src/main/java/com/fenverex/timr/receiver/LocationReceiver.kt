package com.fenverex.timr.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.location.Location

import androidx.core.content.c_2

class LocationReceiver(private val locationReceivedFunction: (location: Location) -> Unit) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val location = c_2.b(intent, "location", Location::class.java)
        // Intents without a usable location are dropped without calling the callback.
        if (location != null) {
            locationReceivedFunction(location)
        }
    }
}
