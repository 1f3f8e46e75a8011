/*
 * Shows an alert dialog with a title, a message and an OK button. When a non-empty link was given,
 * it also shows a "more info" button that opens the link through a custom-tab intent, with a
 * fallback dialog. Every value is read back from the arguments each time it is used.
 */
package com.fenverex.timr.fragment

import android.app.Dialog
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.fenverex.timr.R
import com.fenverex.timr.extensions.launchUrlWithFallbackDialog
import com.fenverex.timr.util.TimrUtils

class AccountInfoDialogFragment() : DialogFragment() {

    // Kept in the arguments, so the dialog can be restored after the activity is recreated.
    constructor(title: String, message: String, infoLink: String? = null) : this() {
        arguments = Bundle().apply {
            putString("title", title)
            putString("message", message)
            putString("infoLink", infoLink)
        }
    }

    /**
     * requireArguments() throws IllegalStateException when no arguments were set, so creating this
     * dialog through the no-argument constructor fails in onCreateDialog.
     */
    private val title get() = requireArguments().getString("title")
    private val message get() = requireArguments().getString("message")
    private val infoLink get() = requireArguments().getString("infoLink")

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = MaterialAlertDialogBuilder(requireActivity())
        builder.setMessage(message)
            .setTitle(title)
            .setPositiveButton(android.R.string.ok, null)

        // A null link and an empty string both give a dialog with only the OK button.
        infoLink?.let {
            if (it.isNotEmpty()) {
                builder.setNeutralButton(R.string.dialog_more_info) { _, _ ->
                    activity?.let { activity ->
                        TimrUtils.getCustomTabIntent().launchUrlWithFallbackDialog(activity, Uri.parse(infoLink))
                    }
                }
            }
        }

        val dialog = builder.create()
        return dialog
    }
}
