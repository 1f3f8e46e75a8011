/*
 * Relays local broadcasts to observers as LiveData that holds the received intent's action string.
 * A caller registers the actions to listen for, observes uiUpdateReceived, and unregisters when
 * done.
 */
package com.fenverex.timr.viewmodel

import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.fenverex.timr.receiver.UIUpdateReceiver

import androidx.lifecycle.MutableLiveData

open class UiUpdateReceiverViewModel(private val localBroadcastManager: LocalBroadcastManager) : ViewModel() {

    private val uiUpdateReceivedInternal = MutableLiveData<String>()
    val uiUpdateReceived: LiveData<String> = uiUpdateReceivedInternal

    private val uiUpdateReceiver = object : UIUpdateReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // setValue must run on the main thread, which is where LocalBroadcastManager delivers
            // broadcasts.
            uiUpdateReceivedInternal.value = intent.action
        }
    }

    fun registerUiUpdateReceiver(vararg actions: String) {
        // With no actions passed, the filter matches no broadcast.
        localBroadcastManager.registerReceiver(uiUpdateReceiver, IntentFilter().apply {
            actions.forEach { action ->
                addAction(action)
            }
        })
    }

    fun unregisterUiUpdateReceiver() {
        // Call this before the ViewModel is discarded so the manager no longer holds this
        // receiver.
        localBroadcastManager.unregisterReceiver(uiUpdateReceiver)
    }
}
