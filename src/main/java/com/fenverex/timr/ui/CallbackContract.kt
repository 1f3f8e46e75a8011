package com.fenverex.timr.ui

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

/**
 * Wraps [contract] so that a request carries a callback: the result arrives paired with the
 * callback of the request that produced it.
 */
class CallbackContract<I, O>(
    private val contract: ActivityResultContract<I, O>,
) : ActivityResultContract<CallbackRequest<I>, Pair<O, () -> Unit>>() {

    /**
     * The callback of the request last launched. It is not saved with the activity state, so after
     * recreation the result comes with a callback that does nothing.
     */
    private var callback: () -> Unit = {}

    override fun createIntent(context: Context, input: CallbackRequest<I>): Intent {
        callback = input.callback
        return contract.createIntent(context, input.input)
    }

    override fun getSynchronousResult(
        context: Context,
        input: CallbackRequest<I>,
    ): SynchronousResult<Pair<O, () -> Unit>>? =
        contract.getSynchronousResult(context, input.input)?.let {
            SynchronousResult(it.value to input.callback)
        }

    override fun parseResult(resultCode: Int, intent: Intent?): Pair<O, () -> Unit> =
        contract.parseResult(resultCode, intent) to callback
}
