/*
 * A view model that adds nothing to UiUpdateReceiverViewModel beyond passing the broadcast
 * manager.
 */
package com.fenverex.timr.activity

import com.fenverex.timr.viewmodel.UiUpdateReceiverViewModel
import androidx.localbroadcastmanager.content.LocalBroadcastManager

class HomeActivityViewModel(localBroadcastManager: LocalBroadcastManager) : UiUpdateReceiverViewModel(localBroadcastManager)
