/*
 * Shows a dialog saying location permission is denied, with one button that opens this app's
 * system settings page and one that ignores the warning. newInstance stores the location
 * requirement in the fragment arguments, and onCreate reads it back, so it is still there after
 * the fragment is recreated. Ignoring closes the host activity only for the REQUIRED variants. Any
 * cancellation always closes it.
 */
package com.fenverex.timr.modules.location

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.fenverex.timr.R
import com.fenverex.timr.json.model.LocationRequirement

class PermissionDeniedDialogFragment: DialogFragment() {

    companion object {
        /**
         * Arguments are used because Android recreates fragments through their no-argument
         * constructor.
         */
        fun newInstance(locationRequirement: LocationRequirement): PermissionDeniedDialogFragment {
            val f = PermissionDeniedDialogFragment()

            val args = Bundle()
            args.putSerializable("locationRequirement", locationRequirement)
            f.arguments = args

            return f
        }
    }

    private lateinit var locationRequirement: LocationRequirement

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.AppCompatDialogStyle)

        // The fragment must be created through newInstance, because the non-null cast fails if the
        // arguments or the key are missing.
        locationRequirement = arguments?.getSerializable("locationRequirement") as LocationRequirement
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = AlertDialog.Builder(activity)
            .setTitle(R.string.dialog_title_permission_denied)
            .setMessage(R.string.dialog_message_permission_denied)
            .setPositiveButton(R.string.settings, object : DialogInterface.OnClickListener {
                override fun onClick(dialog: DialogInterface?, which: Int) {
                    val intent = Intent()
                    intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    // A package URI for this app opens the app's own details screen in system
                    // settings.
                    val uri = Uri.fromParts("package", activity?.packageName, null)
                    intent.data = uri
                    startActivity(intent)
                }
            })
            .setNegativeButton(R.string.ignore, object : DialogInterface.OnClickListener {
                override fun onClick(dialog: DialogInterface?, which: Int) {
                    // Only the four REQUIRED values end the activity, and IF_AVAILABLE and any
                    // other values keep it open.
                    when(locationRequirement) {
                        LocationRequirement.REQUIRED,
                        LocationRequirement.REQUIRED_100,
                        LocationRequirement.REQUIRED_250,
                        LocationRequirement.REQUIRED_1000 -> {
                            activity?.finish()
                        }
                        else -> {
                            // Do nothing
                        }
                    }
                }
            })
            .create()

        // A stray touch outside therefore cannot trigger onCancel, which would close the activity.
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    override fun onStart() {
        super.onStart()
        // The window exists by onStart, so the full-width layout is applied here.
        dialog?.window?.let { window ->
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        // Unlike the Ignore button, cancelling closes the activity whatever the requirement is.
        activity?.finish()
    }
}
