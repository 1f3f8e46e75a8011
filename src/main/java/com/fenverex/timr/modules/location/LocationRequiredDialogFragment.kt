/*
 * Shows a dialog while a start, stop or switch recording action waits for a location fix.
 * newInstance puts the action into the "recordingAction" argument, and onCreate reads it back.
 * ButterKnife binds the views in onCreateView, and onViewCreated fills them in. The host calls
 * updateLayout as the location state changes. A non-mock fix runs the action automatically through
 * the target fragment's matching callback interface, and the action button runs it manually.
 * actionPerformed ensures the callback runs at most once per dialog instance.
 */
package com.fenverex.timr.modules.location

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.fenverex.timr.R
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * File-level logger shared by all instances of the dialog.
 */
private val logger: Logger = LoggerFactory.getLogger(LocationRequiredDialogFragment::class.java)

class LocationRequiredDialogFragment : DialogFragment() {

    // Guards performAction so that an automatic fix, repeated updateLayout calls and a button tap
    // cannot trigger the callback twice.
    private var actionPerformed : Boolean = false

    @BindView(R.id.title)
    lateinit var title: TextView

    @BindView(R.id.message)
    lateinit var message: TextView

    @BindView(R.id.accuracy)
    lateinit var accuracy: TextView

    @BindView(R.id.locationPin)
    lateinit var locationPin: ImageView

    @BindView(R.id.progressBar)
    lateinit var progressBar: ProgressBar

    @BindView(R.id.buttonAction)
    lateinit var buttonAction: Button

    @BindView(R.id.buttonCancel)
    lateinit var buttonCancel: Button

    // Assigned in onCreate; any use before that throws UninitializedPropertyAccessException.
    private lateinit var action: RecordingAction

    private fun getActionName(): String {
        return when (action) {
            RecordingAction.START -> getString(R.string.dialog_message_start)
            RecordingAction.STOP -> getString(R.string.dialog_message_stop)
            RecordingAction.SWITCH -> getString(R.string.dialog_message_switch)
        }
    }

    @OnClick(R.id.buttonAction)
    fun onAction() {
        logger.info("Dialog Action: $action")
        performAction()
    }

    @OnClick(R.id.buttonCancel)
    fun onCancel() {
        // Closes the dialog without calling the target fragment, so the recording action is not
        // carried out.
        dialog?.dismiss()
    }

    private fun performAction() {
        if (actionPerformed){
            return
        }
        // The target fragment must implement the interface that matches the action; a null or
        // non-implementing target makes the cast throw.
        when (action) {
            RecordingAction.START -> (targetFragment as LocationRequiredModule.StartRecordingActionCallback).startRecording()
            RecordingAction.STOP -> (targetFragment as LocationRequiredModule.StopRecordingActionCallback).stopRecording()
            RecordingAction.SWITCH -> (targetFragment as LocationRequiredModule.SwitchRecordingActionCallback).switchRecording()
        }
        // Set only after the callback returns, so if the callback throws, a later attempt can run
        // it again.
        actionPerformed = true
        dialog?.dismiss()
    }

    private fun updateAccuracy(accuracyCurrent: Float?) {
        if (accuracyCurrent != null) {
            accuracy.text = getString(R.string.dialog_accuracy, accuracyCurrent)
            accuracy.visibility = View.VISIBLE
        } else {
            // INVISIBLE keeps the view's layout space, so the surrounding views do not shift when
            // accuracy appears or disappears.
            accuracy.visibility = View.INVISIBLE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(STYLE_NO_FRAME, R.style.AppCompatDialogStyle)
        // A missing argument makes this cast of null throw, so instances should come from
        // newInstance.
        action = arguments?.getSerializable("recordingAction") as RecordingAction
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.dialog_location_required, container, false)
        // Binds the @BindView fields, which must be done before onViewCreated or updateLayout
        // touch them.
        ButterKnife.bind(this, root)
        return root
    }

    override fun onStart() {
        super.onStart();
        // The dialog window exists by onStart; this makes it full width and as tall as its
        // content.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        title.text = getString(R.string.dialog_title_location_required)
        // The action name is capitalized in the message, while the button below uses it unchanged.
        message.text = getString(R.string.dialog_message_location_required, getActionName().capitalize())
        buttonAction.text = getActionName()
    }

    // The mock state wins even when there is a fix; otherwise a fix shows the found state and runs
    // the action, and no fix shows progress with the current accuracy. Example: haveFix true with
    // isMock false runs the callback and dismisses the dialog.
    fun updateLayout(haveFix: Boolean, isMock: Boolean, accuracyCurrent: Float?) {
        if (isMock) {
            title.text = getString(R.string.dialog_title_location_required)
            message.text = getString(R.string.dialog_message_location_required_mock_location_received)
            locationPin.visibility = View.GONE
            progressBar.visibility = View.VISIBLE
            buttonAction.visibility = View.GONE
        } else if (!isMock && haveFix) {
            title.text = getString(R.string.dialog_title_position_found)
            message.text = getString(R.string.dialog_message_position_found, getActionName())
            locationPin.visibility = View.VISIBLE
            progressBar.visibility = View.GONE
            buttonAction.visibility = View.VISIBLE
            // Runs the action immediately, so the found state is visible only until the dialog is
            // dismissed.
            performAction()
        } else {
            title.text = getString(R.string.dialog_title_location_required)
            message.text = getString(R.string.dialog_message_location_required, getActionName().capitalize())
            locationPin.visibility = View.GONE
            progressBar.visibility = View.VISIBLE
            buttonAction.visibility = View.GONE
            updateAccuracy(accuracyCurrent)
        }
    }

    companion object {

        /**
         * The action is stored in the arguments bundle, so it is restored when the fragment is
         * recreated.
         */
        fun newInstance(recordingAction: RecordingAction): LocationRequiredDialogFragment {
            val fragment = LocationRequiredDialogFragment()
            val args = Bundle()
            args.putSerializable("recordingAction", recordingAction)
            fragment.arguments = args
            return fragment
        }
    }
}
