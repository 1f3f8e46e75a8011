package com.fenverex.timr.activity

import com.fenverex.timr.viewmodel.UiUpdateReceiverViewModel
import d.p.a.a

/**
 * Adds nothing to the base class and passes its constructor argument straight through.
 */
class HomeActivityViewModel(localBroadcastManager: a) : UiUpdateReceiverViewModel(localBroadcastManager)
