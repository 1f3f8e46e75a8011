/*
 * Builds the app's alert dialogs for displayable errors and for confirming a stop outside a
 * geofence. Each builder logs the request and creates a Material dialog from the stored context.
 * Touching outside the dialog does not close it, but the dialog is otherwise still cancelable.
 * Dialogs are only created, not shown, so the caller must call show(). The variants differ in
 * button handling: some only dismiss, others also finish the given activity, and the geofence
 * confirmation passes its positive action to the caller.
 */
package com.fenverex.timr.util

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.fenverex.timr.R
import com.fenverex.timr.interfaces.DisplayableError
import org.slf4j.LoggerFactory

/**
 * Shared by all builders in this file and tagged with the builder class.
 */
private val logger = LoggerFactory.getLogger(TimrErrorDialogBuilder::class.java)

class TimrErrorDialogBuilder(private val context: Context) {

    // Pressing OK finishes the passed activity.
    fun getRecordUpdatedInBackgroundDialog(activity: Activity, error: DisplayableError): AlertDialog {
        logger.info("[timrErrorDialog: RecordUpdatedInBackgroundDialog] display for {}", error)
        val dialog = MaterialAlertDialogBuilder(context)
            .setTitle(error.getLocalizedTitle(context))
            .setMessage(error.getLocalizedMessage(context))
            .setPositiveButton(android.R.string.ok) { _: DialogInterface?, _: Int -> activity.finish() }
            .create()
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    // OK only dismisses the dialog and leaves the current screen open.
    fun getStandardErrorDialog(error: DisplayableError): AlertDialog {
        logger.info("[timrErrorDialog: StandardErrorDialog] display dialog for: {}", error)
        val dialog = MaterialAlertDialogBuilder(context)
            .setTitle(error.getLocalizedTitle(context))
            .setMessage(error.getLocalizedMessage(context))
            .setPositiveButton(android.R.string.ok) { d: DialogInterface, i: Int -> d.dismiss() }
            .create()
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    // Uses a dedicated theme overlay and fixed string resources instead of an error object. The
    // caller's listener decides what the stop button does. Cancel only logs.
    fun getStopOutsideGeofenceDialog(onPositiveButtonClickListener: DialogInterface.OnClickListener): AlertDialog {
        logger.info("[timrErrorDialog: StopOutsideGeofenceDialog] display dialog")
        val dialog = MaterialAlertDialogBuilder(
            context, R.style.ThemeOverlay_App_MaterialAlertDialog_StopOutsideGeofence
        )
            .setTitle(context.getString(R.string.project_time_will_be_stopped_outside_geofence_confirmation_title))
            .setMessage(context.getString(R.string.project_time_will_be_stopped_outside_geofence_confirmation_description))
            .setPositiveButton(R.string.stop_outside_geofence_button_title, onPositiveButtonClickListener)
            .setNegativeButton(android.R.string.cancel) { _: DialogInterface?, _: Int ->
                logger.info("[timrErrorDialog: StopOutsideGeofenceDialog] Cancel Stop: Current location outside of task area")
            }
            .create()
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    // OK dismisses the dialog before finishing the activity.
    fun getMobileRecordingNotAllowedDialog(activity: Activity, error: DisplayableError): AlertDialog {
        logger.info("[timrErrorDialog: MobileRecordingNotAllowedDialog] dialog for error: {}", error)
        val dialog = MaterialAlertDialogBuilder(context)
            .setTitle(error.getLocalizedTitle(context))
            .setMessage(error.getLocalizedMessage(context))
            .setPositiveButton(R.string.button_ok_title) { dialog: DialogInterface, _: Int ->
                dialog.dismiss()
                activity.finish()
            }
            .create()
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

}
