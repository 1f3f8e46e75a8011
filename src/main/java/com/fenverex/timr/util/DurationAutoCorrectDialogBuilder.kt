/*
 * Builds an error dialog whose title and message come from a DisplayableError, with save, cancel
 * and auto-correct buttons attached by chainable setters. Title and message are set at
 * construction, so the setters only add buttons before create or show builds the dialog.
 */
package com.fenverex.timr.util

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.fenverex.timr.R
import com.fenverex.timr.interfaces.DisplayableError
import org.slf4j.LoggerFactory

private val logger = LoggerFactory.getLogger(DurationAutoCorrectDialogBuilder::class.java)

class DurationAutoCorrectDialogBuilder(
    private val context: Context,
    private val error: DisplayableError
) {
    private val builder: MaterialAlertDialogBuilder = MaterialAlertDialogBuilder(context)
        .setTitle(error.getLocalizedTitle(context))
        .setMessage(error.getLocalizedMessage(context))

    fun create(): AlertDialog {
        logger.info("[timrErrorDialog: DurationAutoCorrectDialog] create dialog for: {}", error)
        val dialog = builder.create()
        // Taps outside the dialog do not dismiss it; cancelling by back press is left as the
        // builder default.
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    fun setAutoCorrectCallback(callBack: ((dialog: DialogInterface) -> Unit)): DurationAutoCorrectDialogBuilder {
        // Each setter fills a fixed slot, neutral here, negative and positive below, and calling
        // it again replaces that button; the callback gets only the dialog, not the button index.
        builder.setNeutralButton(
            context.getString(R.string.auto_correct), { dialog, which ->
                callBack(dialog)
            }
        )
        return this
    }

    fun setIgnoreCallback(callBack: ((dialog: DialogInterface) -> Unit)): DurationAutoCorrectDialogBuilder {
        builder.setNegativeButton(
            context.getString(R.string.cancel), { dialog, which ->
                callBack(dialog)
            }
        )
        return this
    }

    fun setSaveCallback(callBack: ((dialog: DialogInterface) -> Unit)): DurationAutoCorrectDialogBuilder {
        builder.setPositiveButton(
            context.getString(R.string.save), { dialog, which ->
                callBack(dialog)
            }
        )
        return this
    }

    fun show() {
        logger.info("[timrErrorDialog: DurationAutoCorrectDialog] show dialog for: {}", error)
        // Each call builds a new dialog from the same builder.
        create().show()
    }
}
