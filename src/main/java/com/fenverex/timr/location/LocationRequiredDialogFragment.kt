/*
 * Shows a frameless, full-width dialog while the app waits for a position good enough for a
 * recording action, and updates the dialog as locations arrive. newInstance packs the action and
 * requirement into arguments. onCreate reads them back, or after recreation reads the copies that
 * onSaveInstanceState wrote, so both properties are set before any view code runs. The screen-on
 * flag added in onCreate is cleared by cancel or onDestroy. Callers push each new Location through
 * updateLocation, which picks one of three layouts: mock location, requirement met, or still
 * waiting with the current accuracy.
 */
package com.fenverex.timr.location

import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import com.fenverex.timr.R
import com.fenverex.timr.data.model.LocationRequirement
import com.fenverex.timr.databinding.DialogLocationRequiredBinding
import androidx.core.os.BundleCompat
import java.util.Locale
import org.slf4j.Logger
import org.slf4j.LoggerFactory

private val logger: Logger = LoggerFactory.getLogger(LocationRequiredDialogFragment::class.java)

class LocationRequiredDialogFragment : DialogFragment() {
    // Holds the view binding only from onCreateView until onDestroy. The binding getter throws
    // NullPointerException through !! if it is read outside that span.
    private var _binding: DialogLocationRequiredBinding? = null
    private val binding get() = _binding!!

    // Readable from outside but set only in onCreate. Reading it before onCreate throws
    // UninitializedPropertyAccessException.
    lateinit var locationRequirement: LocationRequirement
        private set

    lateinit var recordingAction: RecordingAction
        private set

    companion object {
        private const val EXTRA_LOCATION_REQUIREMENT = "locationRequirement"
        private const val EXTRA_RECORDING_ACTION = "recordingAction"

        /**
         * The action is stored as a Parcelable and the requirement as a Serializable. The keys are
         * the same ones that onCreate and onSaveInstanceState use, so both restore paths read the
         * values the same way.
         */
        @JvmStatic
        fun newInstance(recordingAction: RecordingAction, locationRequirement: LocationRequirement): LocationRequiredDialogFragment {
            val fragment = LocationRequiredDialogFragment()

            val args = Bundle()
            args.putParcelable(EXTRA_RECORDING_ACTION, recordingAction)
            args.putSerializable(EXTRA_LOCATION_REQUIREMENT, locationRequirement)
            fragment.arguments = args

            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set dialog style: no frame
        setStyle(2, R.style.Theme_App_Dialog)

        logger.info("Creating LocationRequiredDialog")

        // A fresh dialog reads the factory arguments, and a recreated one reads what
        // onSaveInstanceState wrote. On either path a missing value throws
        // IllegalArgumentException instead of leaving a lateinit property unset.
        if (savedInstanceState == null) {
            val args = requireArguments()
            recordingAction = BundleCompat.getParcelable(args, EXTRA_RECORDING_ACTION, RecordingAction::class.java)
                ?: throw IllegalArgumentException("EXTRA_RECORDING_ACTION must be provided")
            locationRequirement = BundleCompat.getSerializable(args, EXTRA_LOCATION_REQUIREMENT, LocationRequirement::class.java)
                ?: throw IllegalArgumentException("EXTRA_LOCATION_REQUIREMENT must be provided")
        } else {
            recordingAction = BundleCompat.getParcelable(savedInstanceState, EXTRA_RECORDING_ACTION, RecordingAction::class.java)
                ?: throw IllegalArgumentException("EXTRA_RECORDING_ACTION is not present in savedInstanceState")
            locationRequirement = BundleCompat.getSerializable(savedInstanceState, EXTRA_LOCATION_REQUIREMENT, LocationRequirement::class.java)
                ?: throw IllegalArgumentException("EXTRA_LOCATION_REQUIREMENT is not present in savedInstanceState")

        }

        // The screen stays on while a fix is awaited. In this class, cancel() and onDestroy() are
        // where the flag is cleared.
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The root is inflated without attaching it to container and returned, as onCreateView
        // expects.
        _binding = DialogLocationRequiredBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        // Clearing the flag here covers a dialog destroyed without cancel(), such as on
        // recreation. _binding is dropped after super, so any later binding read throws.
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        super.onDestroy()
        _binding = null
    }

    // Maps every RecordingAction subtype to one of four strings: start, stop, switch or pause. The
    // when is an expression with no else branch, so it must be exhaustive over the sealed type,
    // and a new subtype will not compile here until it is placed in a group.
    private fun getActionName(): String {
        return when (recordingAction) {
            is RecordingAction.StartWorkingAndProjectTime,
            is RecordingAction.StartProjectTime,
            is RecordingAction.StartWorkingTime,
            is RecordingAction.StartDriveLog -> {
                getString(R.string.dialog_message_start)
            }

            is RecordingAction.StopWorkingAndProjectTime,
            is RecordingAction.StopWorkingTime,
            is RecordingAction.StopProjectTime,
            is RecordingAction.StopDriveLog -> {
                getString(R.string.dialog_message_stop)
            }

            is RecordingAction.SwitchProjectTime,
            is RecordingAction.SwitchWorkingTime,
            is RecordingAction.SwitchWorkingAndProjectTime,
            is RecordingAction.SwitchWorkingTimeAndStartProjectTime,
            is RecordingAction.SwitchWorkingTimeAndStopProjectTime,
            is RecordingAction.SelectTaskForSwitch,
            is RecordingAction.SelectWorkingTimeTypeAndTaskForSwitch,
            is RecordingAction.SelectWorkingTimeTypeForSwitch -> {
                getString(R.string.dialog_message_switch)
            }

            is RecordingAction.SwitchWorkingTimeToBreakTime,
            is RecordingAction.SelectBreakTimeTypeForSwitchToBreakTime,
            is RecordingAction.SwitchWorkingTimeToBreakTimeAndStopProjectTime,
            is RecordingAction.SelectBreakTimeTypeForSwitchToBreakTimeAndStopProjectTime -> {
                getString(R.string.dialog_message_pause)
            }
        }
    }

    // Branches are checked in order. A mock location therefore gets the waiting layout with its
    // own message even when its accuracy would meet the requirement. Only the last branch
    // refreshes the accuracy text; the other two leave whatever accuracy was last shown.
    private fun updateLayout(requirementFulfilled: Boolean, isMockLocation: Boolean, currentAccuracy: Float?) {
        when {
            isMockLocation -> {
                logger.info("Mock location received, updating UI")
                binding.apply {
                    title.text = getString(R.string.dialog_title_location_required)
                    message.text = getString(R.string.dialog_message_location_required_mock_location_received)
                    binding.locationPin.isVisible = false
                    binding.progressBar.isVisible = true
                    binding.buttonAction.isVisible = false
                }
            }
            // !isMockLocation is always true at this point, because the first branch already took
            // mock locations.
            !isMockLocation && requirementFulfilled -> {
                logger.info("Location received, requirement fulfilled, updating UI")
                binding.apply {
                    title.text = getString(R.string.dialog_title_position_found)
                    message.text = getString(R.string.dialog_message_position_found, getActionName())
                    binding.locationPin.isVisible = true
                    binding.progressBar.isVisible = false
                    binding.buttonAction.isVisible = true

                }
            }
            else -> {
                logger.debug("location received, requirement not fulfilled, updating UI")
                binding.apply {
                    title.text = getString(R.string.dialog_title_location_required)
                    message.text = getString(
                        R.string.dialog_message_location_required,
                        getActionName().replaceFirstChar {
                            if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
                        }
                    )
                    binding.locationPin.isVisible = false
                    binding.progressBar.isVisible = true
                    binding.buttonAction.isVisible = false
                    updateAccuracy(currentAccuracy)
                }
            }
        }
    }

    // A null accuracy hides the text as INVISIBLE, which keeps its space in the layout. A value is
    // formatted into R.string.dialog_accuracy and shown.
    private fun updateAccuracy(currentAccuracy: Float?) {
        if (currentAccuracy != null) {
            binding.accuracy.text = getString(R.string.dialog_accuracy, currentAccuracy)
            binding.accuracy.isVisible = true
        } else {
            binding.accuracy.isInvisible = true
        }
    }

    // Writes under the same keys newInstance uses, so onCreate can restore both properties from
    // savedInstanceState after recreation.
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable(EXTRA_LOCATION_REQUIREMENT, locationRequirement)
        outState.putParcelable(EXTRA_RECORDING_ACTION, recordingAction)
    }

    // Skips updates while the fragment is not added. A null result from accuracyIsValid counts as
    // the requirement being met, and any other result keeps the waiting layout. location.accuracy
    // is always passed, so updateAccuracy's null path is not reached from here.
    fun updateLocation(location: Location) {
        if (isAdded) {
            updateLayout(
                locationRequirement.accuracyIsValid(location) == null,
                location.isFromMockProvider,
                location.accuracy
            )
        }
    }

    // The dialog window exists by onStart, so its size is set here: full parent width, with height
    // wrapping the content.
    override fun onStart() {
        super.onStart()

        // Set dialog width to full width
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    // Clears the screen-on flag at once instead of waiting for onDestroy, which clears it again;
    // clearing a flag that is already cleared changes nothing.
    fun cancel() {
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        dismiss()
    }

    // Sets the initial waiting state. The message uses the action name as returned, without the
    // capitalisation that updateLayout applies, and the action button gets the same name as its
    // label. Only the cancel button gets a listener here.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.apply {
            title.text = getString(R.string.dialog_title_location_required)
            message.text = getString(R.string.dialog_message_location_required, getActionName())
            buttonAction.text = getActionName()
            buttonCancel.setOnClickListener {
                cancel()
            }
        }
    }
}
