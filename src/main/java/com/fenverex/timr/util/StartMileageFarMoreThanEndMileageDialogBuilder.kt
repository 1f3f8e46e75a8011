/*
 * Builds a warning dialog for a start mileage far above the end mileage, taking the title and
 * message from a DisplayableError. Chained setters add a cancel button and a continue button
 * labelled from a fixed string resource. create and show log the error first.
 */
package com.fenverex.timr.util

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.fenverex.timr.R
import com.fenverex.timr.interfaces.DisplayableError
import org.slf4j.LoggerFactory

private val logger = LoggerFactory.getLogger(StartMileageFarMoreThanEndMileageDialogBuilder::class.java)

class StartMileageFarMoreThanEndMileageDialogBuilder(
    private val context: Context,
    private val error: DisplayableError
) {

    // Built in the constructor, so callbacks added later change this same builder and must come
    // before create.
    private val builder = MaterialAlertDialogBuilder(context)
        .setTitle(error.getLocalizedTitle(context))
        .setMessage(error.getLocalizedMessage(context))

    fun setCancelCallback(callBack: (dialog: DialogInterface) -> Unit): StartMileageFarMoreThanEndMileageDialogBuilder {
        builder.setNegativeButton(context.getString(R.string.cancel)) { dialog, _ -> callBack(dialog) }
        return this
    }

    fun setContinueCallback(callBack: (dialog: DialogInterface) -> Unit): StartMileageFarMoreThanEndMileageDialogBuilder {
        builder.setPositiveButton(context.getString(R.string.dialog_continue)) { dialog, _ -> callBack(dialog) }
        return this
    }

    fun create(): AlertDialog {
        logger.info("[timrErrorDialog: StartMileageFarMoreThanEndMileageDialog] create dialog for: {}", error)
        return builder.create().apply {
            setCanceledOnTouchOutside(false)
        }
    }

    // Each call builds a new AlertDialog from the shared builder.
    fun show() {
        logger.info("[timrErrorDialog: StartMileageFarMoreThanEndMileageDialog] show dialog for: {}", error)
        create().show()
    }
}
