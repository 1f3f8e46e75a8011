/*
 * Builds a confirmation dialog for a mileage-delta warning, taking the title and message from a
 * DisplayableError. Callers attach cancel and continue actions through chained setters. create and
 * show log the error and produce the dialog.
 */
package com.fenverex.timr.util

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.fenverex.timr.R
import com.fenverex.timr.interfaces.DisplayableError
import org.slf4j.LoggerFactory

private val logger = LoggerFactory.getLogger(MileageDeltaWarningDialogBuilder::class.java)

class MileageDeltaWarningDialogBuilder(
    private val context: Context,
    private val error: DisplayableError
) {

    // Created eagerly with title and message, so the button setters must be called before create
    // or show for the buttons to appear.
    private val builder = MaterialAlertDialogBuilder(context)
        .setTitle(error.getLocalizedTitle(context))
        .setMessage(error.getLocalizedMessage(context))

    fun setCancelCallback(callBack: (dialog: DialogInterface) -> Unit): MileageDeltaWarningDialogBuilder {
        builder.setNegativeButton(context.getString(R.string.cancel)) { dialog, _ -> callBack(dialog) }
        return this
    }

    fun setContinueCallback(buttonText: String, callBack: (dialog: DialogInterface) -> Unit): MileageDeltaWarningDialogBuilder {
        builder.setPositiveButton(buttonText) { dialog, _ -> callBack(dialog) }
        return this
    }

    fun create(): AlertDialog {
        logger.info("[timrErrorDialog: MileageDeltaWarningDialog] create dialog for: {}", error)
        return builder.create().apply {
            // Touches outside the dialog do not cancel it.
            setCanceledOnTouchOutside(false)
        }
    }

    fun show() {
        logger.info("[timrErrorDialog: MileageDeltaWarningDialog] show dialog for: {}", error)
        create().show()
    }
}
