/*
 * Hosts the combined working-time and project-time recording screen and links its child fragments
 * to CombinedRecordingViewModel. The view model publishes a CombinedRecordingState; the observer
 * in onViewCreated keeps one child under the tag startStopFragment, swaps in the start, running or
 * error child that fits, and pushes the state into it. Children call the public start, stop,
 * switch, pause, resume, update, delete and pre-validate methods, which forward to the view model
 * and reload local data on success. On a RecordResult.Error, the handleError overloads choose
 * between a standard error dialog, a permission request, a wait-for-location dialog, an
 * auto-correct dialog or a geofence override dialog. A location that satisfies the waiting dialog
 * reruns the saved RecordingAction through the child via performRecordAction.
 */
package com.fenverex.timr.ui.combinedrecording

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.fenverex.timr.data.model.CustomFieldDefinition
import com.fenverex.timr.data.model.DateTimeChangeable
import com.fenverex.timr.data.model.LocationRequirement
import com.fenverex.timr.data.model.ProjectTime
import com.fenverex.timr.data.model.ProjectTimeValidationCategory
import com.fenverex.timr.data.model.Task
import com.fenverex.timr.data.model.WorkingTime
import com.fenverex.timr.data.model.WorkingTimeType
import com.fenverex.timr.databinding.FragmentCombinedRecordingBinding
import com.fenverex.timr.extensions.zonedDateTime
import com.fenverex.timr.location.LocationListener
import com.fenverex.timr.location.LocationPermissionRequestModule
import com.fenverex.timr.location.LocationRequiredDialogFragment
import com.fenverex.timr.location.RecordingAction
import com.fenverex.timr.receiver.LocationReceiver
import com.fenverex.timr.receiver.UIUpdateReceiver
import com.fenverex.timr.service.AnalyticsService
import com.fenverex.timr.service.BreakTimePreStartError
import com.fenverex.timr.service.BreakTimeStartError
import com.fenverex.timr.service.PermissionService
import com.fenverex.timr.service.ProjectTimePauseError
import com.fenverex.timr.service.ProjectTimePreSwitchError
import com.fenverex.timr.service.ProjectTimeResumeError
import com.fenverex.timr.service.ProjectTimeStartError
import com.fenverex.timr.service.ProjectTimeStopError
import com.fenverex.timr.service.ProjectTimeSwitchError
import com.fenverex.timr.service.ProjectTimeUpdateError
import com.fenverex.timr.service.RecordResult
import com.fenverex.timr.service.RecordService
import com.fenverex.timr.service.RecordingErrors
import com.fenverex.timr.service.WorkingAndProjectTimePauseError
import com.fenverex.timr.service.WorkingAndProjectTimePreSwitchError
import com.fenverex.timr.service.WorkingAndProjectTimeResumeError
import com.fenverex.timr.service.WorkingAndProjectTimeStartError
import com.fenverex.timr.service.WorkingAndProjectTimeStopError
import com.fenverex.timr.service.WorkingAndProjectTimeSwitchError
import com.fenverex.timr.service.WorkingAndProjectTimeUpdateError
import com.fenverex.timr.service.WorkingTimePauseError
import com.fenverex.timr.service.WorkingTimePreSwitchToBreakTimeError
import com.fenverex.timr.service.WorkingTimeResumeError
import com.fenverex.timr.service.WorkingTimeStartError
import com.fenverex.timr.service.WorkingTimeStopError
import com.fenverex.timr.service.WorkingTimeSwitchError
import com.fenverex.timr.service.WorkingTimeSwitchProjectTimeStartError
import com.fenverex.timr.service.WorkingTimeSwitchProjectTimeStopError
import com.fenverex.timr.service.WorkingTimeSwitchToBreakTimeError
import com.fenverex.timr.service.WorkingTimeUpdateError
import com.fenverex.timr.ui.combinedrecording.actions.error.CombinedNoProjectTimeRunningErrorFragment
import com.fenverex.timr.ui.combinedrecording.actions.error.CombinedNoWorkingTimeRunningErrorFragment
import com.fenverex.timr.ui.combinedrecording.recording.CombinedRunningFragment
import com.fenverex.timr.ui.combinedrecording.recording.CombinedStartFragment
import com.fenverex.timr.util.DurationAutoCorrectDialogBuilder
import com.fenverex.timr.util.TimrErrorDialogBuilder
import com.fenverex.timr.util.TimrUtils
import java.time.ZonedDateTime
import dagger.android.support.DaggerFragment
import org.slf4j.LoggerFactory

/**
 * File-level logger used by every member. Info lines log objects as they are; debug lines log
 * toSensitiveString() instead.
 */
@Suppress("unused")
private val logger = LoggerFactory.getLogger(CombinedRecordingFragment::class.java)

class CombinedRecordingFragment : DaggerFragment() {
    companion object {
        /**
         * Every child is placed under this tag by showFragment. One lookup by tag therefore finds
         * whichever child is current, and a safe cast tells which of the four types it is.
         */
        private const val FRAGMENT_TAG_START_STOP_RECORDING = "startStopFragment"
    }

    /**
     * binding throws NullPointerException before onCreateView and after onDestroyView. showFragment
     * reads it for the container id.
     */
    private var _binding: FragmentCombinedRecordingBinding? = null
    private val binding get() = _binding!!

    // These lateinit fields must be set before first use; reading one earlier throws
    // UninitializedPropertyAccessException. locationListener, for example, is read by the
    // permission callback and by every NoLocation branch.
    lateinit var locationListener: LocationListener

    lateinit var localBroadcastManager: LocalBroadcastManager

    lateinit var permissionService: PermissionService

    lateinit var locationPermissionRequestModule: LocationPermissionRequestModule

    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var analyticsService: AnalyticsService

    // Synchronized reloads local data and also asks for remote data. UiUpdate reloads local data
    // only. Any other action matches no branch and is ignored.
    private val uiUpdateReceiver =
        object : UIUpdateReceiver() {
            override fun onReceive(
                context: Context,
                intent: Intent,
            ) {
                when (intent.action) {
                    "Synchronized" -> {
                        logger.debug("received Synchronized broadcast")
                        refreshData(true)
                    }

                    "UiUpdate" -> {
                        logger.debug("received UiUpdate broadcast")
                        refreshData(false)
                    }
                }
            }
        }

    // Activity-scoped, so the children and this fragment share one view model; viewModelFactory is
    // read only on the first access.
    private val viewModel: CombinedRecordingViewModel by activityViewModels { viewModelFactory }

    // The minute tick reloads local data only, which keeps running durations current without a
    // network call.
    private val timeTickReceiver =
        object : BroadcastReceiver() {
            override fun onReceive(
                context: Context?,
                intent: Intent?,
            ) {
                if (intent?.action == Intent.ACTION_TIME_TICK) {
                    refreshData(false)
                }
            }
        }

    // Each LOCATION_CHANGED broadcast first stores the fix in the view model, then hands it to an
    // open wait dialog, which may rerun the pending action. The receiver is registered only when
    // locationRequired is true at onResume.
    private val locationReceiver =
        LocationReceiver { location ->
            logger.debug("location received: {}", location)
            viewModel.updateLocation(location)
            updateLocationRequiredDialogAndPerformAction(location)
        }

    // registerForActivityResult must be called before the fragment is created, which a property
    // initializer guarantees. A grant starts location updates; a denial is recorded in the
    // permission module. Neither branch reruns the action that asked for permission, so the user
    // has to trigger it again.
    private val requestLocationPermissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission(),
        ) { isGranted ->
            if (isGranted) {
                logger.debug("permission granted")
                locationListener.registerLocationUpdates()
            } else {
                locationPermissionRequestModule.setPermissionWasDenied(true)
                logger.debug("permission denied")
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        _binding = FragmentCombinedRecordingBinding.inflate(inflater, container, false)
        val root: View = binding.root
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this point the binding getter throws, and showFragment cannot resolve the
        // container id until a new view exists.
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    // Removes the three receivers registered in onResume. LocalBroadcastManager.unregisterReceiver
    // simply returns for a receiver it does not know, so removing locationReceiver is harmless
    // when locationRequired was false.
    override fun onPause() {
        super.onPause()
        localBroadcastManager.unregisterReceiver(uiUpdateReceiver)
        requireContext().unregisterReceiver(timeTickReceiver)
        localBroadcastManager.unregisterReceiver(locationReceiver)

        // If the running child is shown, it is asked to update its running recordings as the
        // screen leaves the foreground. With any other child the safe cast yields null and nothing
        // is called.
        val currentRunningFragment =
            childFragmentManager.findFragmentByTag(FRAGMENT_TAG_START_STOP_RECORDING) as? CombinedRunningFragment
        currentRunningFragment?.updateRunningRecordings()
    }

    override fun onResume() {
        super.onResume()
        val filter = IntentFilter()
        filter.addAction("Synchronized")
        filter.addAction("UiUpdate")
        // These two actions match the branches in uiUpdateReceiver; an action left out here would
        // never reach it.
        localBroadcastManager.registerReceiver(uiUpdateReceiver, filter)
        requireContext().registerReceiver(timeTickReceiver, IntentFilter(Intent.ACTION_TIME_TICK))

        // Local-only reload on every resume. Remote data is requested in onViewCreated and on
        // Synchronized.
        refreshData(false)

        // locationRequired is read once per resume, so a change while resumed only takes effect at
        // the next onResume.
        if (viewModel.locationRequired) {
            localBroadcastManager.registerReceiver(
                locationReceiver,
                IntentFilter("LOCATION_CHANGED"),
            )
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        // Any non-null recording mode makes the view model recompute the combined state, which
        // then arrives through recordingStateLiveData below.
        viewModel.currentRecordingMode.observe(viewLifecycleOwner) { recordingMode ->
            if (recordingMode != null) {
                viewModel.updateCombinedRecordingState()
            }
        }

        // Both observers use viewLifecycleOwner, so they stop with the view and never reach the
        // child manager or binding after onDestroyView.
        viewModel.recordingStateLiveData.observe(viewLifecycleOwner) { state ->
            state?.let {
                logger.info("new combined recording state: {}", state)
                logger.debug("new combined recording state: {}", state.toSensitiveString())
                when (it) {
                    is CombinedRecordingState.InitialSync -> {
                        // nothing to do
                    }

                    is CombinedRecordingState.Stopped -> {
                        // showFragment commits at once, so a newly created child has its view
                        // when it receives setData.
                        val startStopRecordingFragment =
                            childFragmentManager.findFragmentByTag(FRAGMENT_TAG_START_STOP_RECORDING) as? CombinedStartFragment
                                ?: CombinedStartFragment().also { newFragment ->
                                    showFragment(newFragment)
                                }

                        // The first five arguments are positional and must keep setData's
                        // parameter order; the rest are named.
                        startStopRecordingFragment.setData(
                            it.recordingMode,
                            it.todayState,
                            it.currentTime,
                            it.availableWorkingTimeTypes,
                            it.lastUsedWorkingTimeTypes,
                            recommendedTasks = it.recommendedTasks,
                            location = it.location,
                            workingTimeLocationRequirement = it.workingTimeLocationRequirement,
                            projectTimeLocationRequirement = it.projectTimeLocationRequirement,
                        )
                    }

                    is CombinedRecordingState.Running -> {
                        // Example: right after a start succeeds the tag still holds a
                        // CombinedStartFragment. The safe cast to CombinedRunningFragment yields
                        // null, so a new running child replaces it before setData. A running child
                        // that is already shown is reused and keeps its hashes.
                        val startStopRecordingFragment =
                            childFragmentManager.findFragmentByTag(FRAGMENT_TAG_START_STOP_RECORDING) as? CombinedRunningFragment
                                ?: CombinedRunningFragment().also { newFragment ->
                                    showFragment(newFragment)
                                }

                        startStopRecordingFragment.setData(
                            it.recordingMode,
                            it.todayState,
                            it.currentTime,
                            it.availableWorkingTimeTypes,
                            it.lastUsedWorkingTimeTypes,
                            it.availableBreakTimeTypes,
                            recommendedTasks = it.recommendedTasks,
                            location = it.location,
                            workingTimeLocationRequirement = it.workingTimeLocationRequirement,
                            projectTimeLocationRequirement = it.projectTimeLocationRequirement,
                            taskBudgetStatus = it.taskBudgetStatus,
                        )

                        // The child's initial and current hashes let the view model tell whether
                        // the running working time was stopped, changed remotely, locally, on both
                        // sides, or not at all since the child loaded it.
                        val recordingChangedState =
                            viewModel.checkRunningWorkingTimeChanged(
                                it.runningWorkingTime,
                                startStopRecordingFragment.initialWorkingTimeHash,
                                startStopRecordingFragment.currentWorkingTimeHash,
                            )

                        // Stopped: the user is told the record no longer runs and analytics
                        // records it. The child's fields are left as they are; the next state
                        // decides what is shown.
                        if (recordingChangedState is RecordService.RunningRecordingChangedState.Stopped) {
                            TimrErrorDialogBuilder(requireContext()).getStandardErrorDialog(RecordingErrors.RecordingNotRunningAnymore)
                                .show()
                            analyticsService.recordUpdatedInBackground(AnalyticsService.RecordChangedInBackground.STOPPED)
                        } else if (recordingChangedState is RecordService.RunningRecordingChangedState.LocallyAndRemotely) {
                            TimrErrorDialogBuilder(requireContext()).getStandardErrorDialog(
                                RecordingErrors.RecordingUpdatedInBackground,
                            ).show()
                            // Changed on both sides: the user is warned, the event is logged, and
                            // the child is reloaded from the working time in this state.
                            analyticsService.recordUpdatedInBackground(AnalyticsService.RecordChangedInBackground.UPDATED_LOCALLY_AND_REMOTELY)

                            updateRunningWorkingTimeInChildFragment(
                                it.runningWorkingTime,
                                startStopRecordingFragment,
                            )
                        } else if (recordingChangedState is RecordService.RunningRecordingChangedState.Remotely) {
                            // Changed only remotely: the child is reloaded silently. Local-only
                            // changes and no changes keep what the child shows.
                            updateRunningWorkingTimeInChildFragment(
                                it.runningWorkingTime,
                                startStopRecordingFragment,
                            )
                        } else if (recordingChangedState is RecordService.RunningRecordingChangedState.Locally ||
                            recordingChangedState is RecordService.RunningRecordingChangedState.Nothing
                        ) {
                            // NOOP
                        }

                        // With no running project time, the child's project-time part is reset and
                        // no project-time change check runs.
                        if (it.runningProjectTime == null) {
                            startStopRecordingFragment.resetRunningProjectTime()
                        } else {
                            // Same decision as for the working time, using the child's
                            // project-time hashes.
                            val recordingChangedStateProjectTime =
                                viewModel.checkRunningProjectTimeChanged(
                                    it.runningProjectTime,
                                    startStopRecordingFragment.initialProjectTimeHash,
                                    startStopRecordingFragment.currentProjectTimeHash,
                                )
                            // The stopped case shows the same dialog as for working time;
                            // analytics uses the same STOPPED value for both record kinds.
                            if (recordingChangedStateProjectTime is RecordService.RunningRecordingChangedState.Stopped) {
                                TimrErrorDialogBuilder(requireContext()).getStandardErrorDialog(
                                    RecordingErrors.RecordingNotRunningAnymore,
                                ).show()
                                analyticsService.recordUpdatedInBackground(AnalyticsService.RecordChangedInBackground.STOPPED)
                            } else if (recordingChangedStateProjectTime is RecordService.RunningRecordingChangedState.LocallyAndRemotely) {
                                TimrErrorDialogBuilder(requireContext()).getStandardErrorDialog(
                                    RecordingErrors.RecordingUpdatedInBackground,
                                ).show()
                                analyticsService.recordUpdatedInBackground(AnalyticsService.RecordChangedInBackground.UPDATED_LOCALLY_AND_REMOTELY)
                                // Reloads the project-time part only; the working-time part was
                                // handled above.
                                updateRunningProjectTimeInChildFragment(
                                    it.runningProjectTime,
                                    startStopRecordingFragment,
                                )
                            } else if (recordingChangedStateProjectTime is RecordService.RunningRecordingChangedState.Remotely) {
                                updateRunningProjectTimeInChildFragment(
                                    it.runningProjectTime,
                                    startStopRecordingFragment,
                                )
                            }
                        }
                    }

                    is CombinedRecordingState.ErrorNoWorkingTimeRunning ->
                        (
                            childFragmentManager.findFragmentByTag(FRAGMENT_TAG_START_STOP_RECORDING) as? CombinedNoWorkingTimeRunningErrorFragment
                                ?: CombinedNoWorkingTimeRunningErrorFragment().also { newFragment ->
                                    showFragment(newFragment)
                                }
                        ).set(it.recordingMode, it.recordWorkingTimeAllowed, it.recordProjectTimeAllowed)

                    is CombinedRecordingState.ErrorNoProjectTimeRunning ->
                        (
                            childFragmentManager.findFragmentByTag(FRAGMENT_TAG_START_STOP_RECORDING) as? CombinedNoProjectTimeRunningErrorFragment
                                ?: CombinedNoProjectTimeRunningErrorFragment().also { newFragment ->
                                    showFragment(newFragment)
                                }
                        ).set(it.recordWorkingTimeAllowed, it.recordProjectTimeAllowed)
                }
            }
        }

        // on start sync to get latest data
        refreshData(true)
    }

    // Unwraps the combined start error and forwards the inner one. Both halves use the combined
    // location requirement and receive the same StartWorkingAndProjectTime action, so a retry
    // after a location wait restarts both records together.
    private fun handleError(
        error: WorkingAndProjectTimeStartError,
        recordingAction: RecordingAction.StartWorkingAndProjectTime,
    ) {
        // The when is exhaustive over the two wrapper types; a new wrapper subtype would fail to
        // compile here until it is handled.
        when (error) {
            is WorkingAndProjectTimeStartError.ProjectTimeStartError -> handleError(
                error.projectTimeStartError,
                viewModel.getLocationRequirementWorkingAndProjectTime(),
                recordingAction,
            )

            is WorkingAndProjectTimeStartError.WorkingTimeStartError -> handleError(
                error.workingTimeStartError,
                viewModel.getLocationRequirementWorkingAndProjectTime(),
                recordingAction,
            )
        }
    }

    // Location errors take one of three routes. Without Google Play services the play-services
    // dialog appears. With them, NoLocation while permission is missing requests permission and
    // returns. Every other location error opens the wait-for-location dialog holding
    // recordingAction, which the location receiver reruns once a fix meets the requirement. All
    // remaining start errors get the standard dialog; starts have no auto-correct branch.
    private fun handleError(
        error: WorkingTimeStartError,
        locationRequirement: LocationRequirement,
        recordingAction: RecordingAction.CombinedStart,
    ) {
        when (error) {
            is WorkingTimeStartError.LocationAccuracyTooLow,
            is WorkingTimeStartError.LocationTooOld,
            is WorkingTimeStartError.NoLocation,
            -> {
                // isGooglePlayServicesAvailable returns SUCCESS only when Play services is present
                // and usable. Any other code counts as unavailable here.
                if (GoogleApiAvailability.getInstance()
                        .isGooglePlayServicesAvailable(requireContext()) == ConnectionResult.SUCCESS
                ) {
                    // Only NoLocation checks permission. LocationAccuracyTooLow and LocationTooOld
                    // go straight to the wait dialog.
                    if (error is WorkingTimeStartError.NoLocation && !locationListener.checkLocationPermission()) {
                        locationPermissionRequestModule.requestLocationPermission(
                            requireActivity(),
                            requestLocationPermissionLauncher,
                            null,
                        )
                        logger.info("Cancel Working Time Start: Location required but no location permission, requesting location permission")
                        // Returning here shows no dialog for the failed start. The permission
                        // callback only enables updates, so the start must be triggered again.
                        return
                    }
                    // The dialog keeps recordingAction and locationRequirement.
                    // updateLocationRequiredDialogAndPerformAction later checks each new fix
                    // against that requirement.
                    showLocationRequiredDialog(recordingAction, locationRequirement)
                    logger.info("Cancel Working Time Start: Current location not sufficient for location requirement")
                } else {
                    TimrUtils.getLocationRequiredButNoGooglePlayServicesDialog(requireContext()).show()
                    logger.info("Cancel Working Time Start: Location required but no google play services available")
                }
            }

            // No retry path exists for these errors; TimrErrorDialogBuilder derives the dialog
            // from the error value itself.
            WorkingTimeStartError.AlreadyRunning,
            WorkingTimeStartError.NoneAttendanceTime,
            WorkingTimeStartError.RecordingNotAllowed,
            is WorkingTimeStartError.CustomFieldInputInvalid,
            is WorkingTimeStartError.CustomFieldInputTooLong,
            WorkingTimeStartError.DescriptionTooLong,
            WorkingTimeStartError.StrictModeViolation,
            WorkingTimeStartError.WorkingTimeTypeIsArchived,
            is WorkingTimeStartError.NoWorkingTimeTypeSelected,
            WorkingTimeStartError.WorkingTimeTypeNotMinuteBased,
            WorkingTimeStartError.TimeValidationStateNotDetermined,
            WorkingTimeStartError.TimeValidationStateManipulated,
            -> {
                TimrErrorDialogBuilder(requireContext()).getStandardErrorDialog(error).show()
            }
        }
    }

    // recordingAction is typed as plain RecordingAction because both standalone and combined
    // starts arrive here. At run time it must still be a RecordingAction.Combined: the location
    // receiver casts it to that type and throws IllegalArgumentException otherwise.
    private fun handleError(
        error: ProjectTimeStartError,
        locationRequirement: LocationRequirement,
        recordingAction: RecordingAction,
    ) {
        when (error) {
            is ProjectTimeStartError.LocationAccuracyTooLow,
            is ProjectTimeStartError.LocationTooOld,
            is ProjectTimeStartError.NoLocation,
            -> {
                if (GoogleApiAvailability.getInstance()
                        .isGooglePlayServicesAvailable(requireContext()) == ConnectionResult.SUCCESS
                ) {
                    // The permission check applies to NoLocation only; a denied request is
                    // remembered by locationPermissionRequestModule through the launcher callback.
                    if (error is ProjectTimeStartError.NoLocation && !locationListener.checkLocationPermission()) {
                        locationPermissionRequestModule.requestLocationPermission(
                            requireActivity(),
                            requestLocationPermissionLauncher,
                            null,
                        )
                        logger.info("Cancel Project Time Start: Location required but no location permission, requesting location permission")
                        return
                    }
                    // Every route through this branch ends the start attempt; only the wait dialog
                    // can start it again later.
                    showLocationRequiredDialog(recordingAction, locationRequirement)
                    logger.info("Cancel Project Time Start: Current location not sufficient for location requirement")
                } else {
                    TimrUtils.getLocationRequiredButNoGooglePlayServicesDialog(requireContext()).show()
                    logger.info("Cancel Project Time Start: Location required but no google play services available")
                }
            }

            // These errors cover task dates, bookability, geofence, mode and validation checks.
            // All end with the standard dialog and no retry; at start, TaskNotInGeofence has no
            // override dialog.
            ProjectTimeStartError.AlreadyRunning,
            ProjectTimeStartError.CombinedModeViolation,
            ProjectTimeStartError.DescriptionTooLong,
            ProjectTimeStartError.RecordingNotAllowed,
            ProjectTimeStartError.StartAfterTaskEndDate,
            ProjectTimeStartError.StartBeforeLockedUntilDate,
            ProjectTimeStartError.StartBeforeTaskStartDate,
            ProjectTimeStartError.StrictModeViolation,
            ProjectTimeStartError.TaskNotInGeofence,
            ProjectTimeStartError.WorkingTimeIsNoAttendanceTime,
            ProjectTimeStartError.NoTaskSelected,
            ProjectTimeStartError.TaskIsNotBookable,
            ProjectTimeStartError.TimeValidationStateManipulated,
            ProjectTimeStartError.TimeValidationStateNotDetermined,
            is ProjectTimeStartError.CustomFieldInputTooLong,
            is ProjectTimeStartError.CustomFieldInputInvalid,
            -> {
                TimrErrorDialogBuilder(requireContext()).getStandardErrorDialog(error).show()
            }
        }
    }

    // Each half receives its own start time, because its auto-correct path computes a corrected
    // end from it. The one StopWorkingAndProjectTime action serves as both a WorkingTimeStop and a
    // ProjectTimeStop, so a retry reruns the combined stop.
    private fun handleError(
        error: WorkingAndProjectTimeStopError,
        workingTimeStartTime: ZonedDateTime,
        projectTimeStartTime: ZonedDateTime,
        recordingAction: RecordingAction.StopWorkingAndProjectTime,
    ) {
        when (error) {
            is WorkingAndProjectTimeStopError.ProjectTimeStopError -> handleError(
                error.projectTimeStopError,
                projectTimeStartTime,
                viewModel.getLocationRequirementWorkingAndProjectTime(),
                recordingAction,
            )

            is WorkingAndProjectTimeStopError.WorkingTimeStopError -> handleError(
                error.workingTimeStopError,
                workingTimeStartTime,
                viewModel.getLocationRequirementWorkingAndProjectTime(),
                recordingAction,
            )
        }
    }

    // Besides the shared location route and the standard dialog, DurationTooLong opens an
    // auto-correct dialog with three outcomes. Auto-correct reruns the stop with an end time
    // derived from startTime. Save reruns it with the duration warning ignored. Ignore only closes
    // the dialog, so no retry happens.
    private fun handleError(
        error: WorkingTimeStopError,
        startTime: ZonedDateTime,
        locationRequirement: LocationRequirement,
        recordingAction: RecordingAction.WorkingTimeStop,
    ) {
        when (error) {
            is WorkingTimeStopError.LocationAccuracyTooLow,
            is WorkingTimeStopError.LocationTooOld,
            is WorkingTimeStopError.NoLocation,
            -> {
                if (GoogleApiAvailability.getInstance()
                        .isGooglePlayServicesAvailable(requireContext()) == ConnectionResult.SUCCESS
                ) {
                    if (error is WorkingTimeStopError.NoLocation && !locationListener.checkLocationPermission()) {
                        locationPermissionRequestModule.requestLocationPermission(
                            requireActivity(),
                            requestLocationPermissionLauncher,
                            null,
                        )
                        logger.info("Cancel Working Time Stop: Location required but no location permission, requesting location permission")
                        return
                    }
                    showLocationRequiredDialog(recordingAction, locationRequirement)
                    logger.info("Cancel Working Time Stop: Current location not sufficient for location requirement")
                } else {
                    TimrUtils.getLocationRequiredButNoGooglePlayServicesDialog(requireContext()).show()
                    logger.info("Cancel Working Time Stop: Location required but no google play services available")
                }
            }

            // Every standard-dialog error ends the attempt. Only the location, duration and
            // geofence cases, where present, lead back into performRecordAction.
            WorkingTimeStopError.BreakTimeLongerThanRecordingTime,
            WorkingTimeStopError.CombinedModeViolation,
            is WorkingTimeStopError.CustomFieldInputInvalid,
            is WorkingTimeStopError.CustomFieldInputTooLong,
            is WorkingTimeStopError.CustomFieldIsMandatory,
            WorkingTimeStopError.DateTimeChangeableNotAllowedTimeInFuture,
            WorkingTimeStopError.DateTimeChangeableNotAllowedTimeOutsideDayRange,
            WorkingTimeStopError.DescriptionTooLong,
            WorkingTimeStopError.EndTimeBeforeStartTime,
            WorkingTimeStopError.NotRunning,
            WorkingTimeStopError.RecordingNotAllowed,
            WorkingTimeStopError.RecordingUpdated,
            WorkingTimeStopError.StrictModeViolation,
            WorkingTimeStopError.WorkingTimeTypeNotMinuteBased,
            WorkingTimeStopError.WorkingTimeTypeIsArchived,
            is WorkingTimeStopError.NoWorkingTimeTypeSelected,
            WorkingTimeStopError.TimeValidationStateNotDetermined,
            WorkingTimeStopError.TimeValidationStateManipulated,
            -> {
                TimrErrorDialogBuilder(requireContext()).getStandardErrorDialog(error).show()
            }

            is WorkingTimeStopError.DurationTooLong -> {
                // Both rerun paths go through performRecordAction, which needs the matching child
                // still under the tag; if another child has replaced it, that call throws
                // IllegalStateException.
                DurationAutoCorrectDialogBuilder(requireContext(), error)
                    .setAutoCorrectCallback { dialog ->
                        dialog.dismiss()
                        // The with... methods are expected to return a new action for
                        // performRecordAction rather than to run anything; the rerun happens only
                        // there.
                        performRecordAction(recordingAction.withAutoCorrectedWorkingTimeEndTime(startTime))
                    }
                    .setSaveCallback { dialog ->
                        dialog.dismiss()
                        performRecordAction(recordingAction.withIgnoreWorkingTimeDurationWarning())
                    }
                    .setIgnoreCallback { dialog ->
                        dialog.dismiss()
                    }
                    .show()
            }
        }
    }

    // startTime may be null except for DurationTooLong, whose auto-correct callback unwraps it
    // with !! and throws NullPointerException if it is null. TaskNotInGeofence gets its own
    // override dialog instead of the standard one.
    private fun handleError(
        error: ProjectTimeStopError,
        startTime: ZonedDateTime?,
        locationRequirement: LocationRequirement,
        recordingAction: RecordingAction.ProjectTimeStop,
    ) {
        when (error) {
            is ProjectTimeStopError.LocationAccuracyTooLow,
            is ProjectTimeStopError.LocationTooOld,
            is ProjectTimeStopError.NoLocation,
            -> {
                // Same three-way location route as the other handlers; only the log text and the
                // retried action differ.
                if (GoogleApiAvailability.getInstance()
                        .isGooglePlayServicesAvailable(requireContext()) == ConnectionResult.SUCCESS
                ) {
                    if (error is ProjectTimeStopError.NoLocation && !locationListener.checkLocationPermission()) {
                        locationPermissionRequestModule.requestLocationPermission(
                            requireActivity(),
                            requestLocationPermissionLauncher,
                            null,
                        )
                        logger.info("Cancel Project Time Stop: Location required but no location permission, requesting location permission")
                        return
                    }
                    showLocationRequiredDialog(recordingAction, locationRequirement)
                    logger.info("Cancel Project Time Stop: Current location not sufficient for location requirement")
                } else {
                    TimrUtils.getLocationRequiredButNoGooglePlayServicesDialog(requireContext()).show()
                    logger.info("Cancel Project Time Stop: Location required but no google play services available")
                }
            }

            ProjectTimeStopError.BreakTimeLongerThanRecordingTime,
            ProjectTimeStopError.DescriptionTooLong,
            ProjectTimeStopError.EndTimeBeforeStartTime,
            ProjectTimeStopError.NotRunning,
            ProjectTimeStopError.RecordingNotAllowed,
            ProjectTimeStopError.RecordingUpdated,
            ProjectTimeStopError.StartAfterTaskEndDate,
            ProjectTimeStopError.StartBeforeLockedUntilDate,
            ProjectTimeStopError.StartBeforeTaskStartDate,
            ProjectTimeStopError.StrictModeViolation,
            ProjectTimeStopError.DateTimeChangeableNotAllowedTimeInFuture,
            ProjectTimeStopError.DateTimeChangeableNotAllowedTimeOutsideDayRange,
            ProjectTimeStopError.TaskIsNotBookable,
            ProjectTimeStopError.NoTaskSelected,
            ProjectTimeStopError.TimeValidationStateNotDetermined,
            ProjectTimeStopError.DescriptionIsRequired,
            ProjectTimeStopError.TimeValidationStateManipulated,
            ProjectTimeStopError.TaskLocationChangingTaskNotAllowed,
            is ProjectTimeStopError.CustomFieldInputInvalid,
            is ProjectTimeStopError.CustomFieldInputTooLong,
            is ProjectTimeStopError.CustomFieldIsMandatory,
            -> {
                TimrErrorDialogBuilder(requireContext()).getStandardErrorDialog(error).show()
            }

            is ProjectTimeStopError.DurationTooLong -> {
                DurationAutoCorrectDialogBuilder(requireContext(), error)
                    .setAutoCorrectCallback { dialog ->
                        dialog.dismiss()
                        // The !! is reached only when the user picks auto-correct, not when the
                        // dialog is first shown.
                        performRecordAction(recordingAction.withAutoCorrectedProjectTimeEndTime(startTime!!))
                    }
                    .setSaveCallback { dialog ->
                        dialog.dismiss()
                        performRecordAction(recordingAction.withIgnoreProjectTimeDurationWarning())
                    }
                    .setIgnoreCallback { dialog ->
                        dialog.dismiss()
                    }
                    .show()
            }

            // A geofence miss on stop is not final. The dialog's click callback reruns the stop
            // with the geofence validation marked as passed outside the fence.
            ProjectTimeStopError.TaskNotInGeofence -> {
                TimrErrorDialogBuilder(requireContext()).getStopOutsideGeofenceDialog { _, _ ->
                    performRecordAction(recordingAction.withStoppedOutsideGeofenceValidation())
                }.show()
            }
        }
    }

    // SwitchWorkingAndProjectTime is passed to both inner handlers, so it serves as both a
    // WorkingTimeStop and a ProjectTimeStop. Each half gets its own start time, and both use the
    // combined location requirement.
    private fun handleError(
        error: WorkingAndProjectTimeSwitchError,
        workingTimeStartTime: ZonedDateTime,
        projectTimeStartTime: ZonedDateTime,
        recordingAction: RecordingAction.SwitchWorkingAndProjectTime,
    ) {
        when (error) {
            is WorkingAndProjectTimeSwitchError.WorkingTimeSwitchError -> handleError(
                error.workingTimeSwitchError,
                workingTimeStartTime,
                viewModel.getLocationRequirementWorkingAndProjectTime(),
                recordingAction,
            )

            is WorkingAndProjectTimeSwitchError.ProjectTimeSwitchError -> handleError(
                error.projectTimeSwitchError,
                projectTimeStartTime,
                viewModel.getLocationRequirementWorkingAndProjectTime(),
                recordingAction,
            )
        }
    }

    // Handles a failed project-time switch. Two geofence cases are kept apart:
    // TaskNotInGeofenceStart, for the task being started, gets the standard dialog with no
    // override, while TaskNotInGeofenceStop opens the override dialog that reruns the switch.
    // DurationTooLong concerns the running record, whose startTime is used for auto-correction.
    fun handleError(
        error: ProjectTimeSwitchError,
        startTime: ZonedDateTime,
        locationRequirement: LocationRequirement,
        recordingAction: RecordingAction.ProjectTimeStop,
    ) {
        when (error) {
            is ProjectTimeSwitchError.LocationAccuracyTooLow,
            is ProjectTimeSwitchError.LocationTooOld,
            is ProjectTimeSwitchError.NoLocation,
            -> {
                // Same Play-services, permission and wait-dialog route as the other location
                // branches.
                if (GoogleApiAvailability.getInstance()
                        .isGooglePlayServicesAvailable(requireContext()) == ConnectionResult.SUCCESS
                ) {
                    if (error is ProjectTimeSwitchError.NoLocation && !locationListener.checkLocationPermission()) {
                        locationPermissionRequestModule.requestLocationPermission(
                            requireActivity(),
                            requestLocationPermissionLauncher,
                            null,
                        )
                        logger.info("Cancel Project Time Switch: Location required but no location permission, requesting location permission")
                        return
                    }
                    showLocationRequiredDialog(recordingAction, locationRequirement)
                    logger.info("Cancel Project Time Switch: Current location not sufficient for location requirement")
                } else {
                    TimrUtils.getLocationRequiredButNoGooglePlayServicesDialog(requireContext()).show()
                    logger.info("Cancel Project Time Switch: Location required but no google play services available")
                }
            }

            // These errors end the switch with the standard dialog; the running project time stays
            // as it was before the call.
            ProjectTimeSwitchError.BreakTimeLongerThanRecordingTime,
            ProjectTimeSwitchError.CombinedModeViolation,
            is ProjectTimeSwitchError.CustomFieldInputInvalid,
            is ProjectTimeSwitchError.CustomFieldInputTooLong,
            is ProjectTimeSwitchError.CustomFieldIsMandatory,
            ProjectTimeSwitchError.DateTimeChangeableNotAllowedTimeInFuture,
            ProjectTimeSwitchError.DateTimeChangeableNotAllowedTimeOutsideDayRange,
            ProjectTimeSwitchError.DescriptionIsRequired,
            ProjectTimeSwitchError.DescriptionTooLong,
            ProjectTimeSwitchError.EndTimeBeforeStartTime,
            ProjectTimeSwitchError.TaskNotInGeofenceStart,
            ProjectTimeSwitchError.NoTaskSelected,
            ProjectTimeSwitchError.NotRunning,
            ProjectTimeSwitchError.RecordingNotAllowed,
            ProjectTimeSwitchError.RecordingUpdated,
            ProjectTimeSwitchError.StartAfterTaskEndDate,
            ProjectTimeSwitchError.StartBeforeLockedUntilDate,
            ProjectTimeSwitchError.StartBeforeTaskStartDate,
            ProjectTimeSwitchError.TaskIsNotBookable,
            ProjectTimeSwitchError.StrictModeViolation,
            ProjectTimeSwitchError.WorkingTimeIsNoAttendanceTime,
            ProjectTimeSwitchError.TimeValidationStateNotDetermined,
            ProjectTimeSwitchError.TimeValidationStateManipulated,
            ProjectTimeSwitchError.TaskLocationChangingTaskNotAllowed,
            -> {
                TimrErrorDialogBuilder(requireContext()).getStandardErrorDialog(error).show()
            }

            is ProjectTimeSwitchError.DurationTooLong -> {
                // Auto-correct here takes a non-null startTime, unlike the stop handler, because
                // every caller passes the running record's start.
                DurationAutoCorrectDialogBuilder(requireContext(), error)
                    .setAutoCorrectCallback { dialog ->
                        dialog.dismiss()
                        performRecordAction(recordingAction.withAutoCorrectedProjectTimeEndTime(startTime))
                    }
                    .setSaveCallback { dialog ->
                        dialog.dismiss()
                        performRecordAction(recordingAction.withIgnoreProjectTimeDurationWarning())
                    }
                    .setIgnoreCallback { dialog ->
                        dialog.dismiss()
                    }
                    .show()
            }

            // Only a geofence miss on the stopping side can be overridden.
            ProjectTimeSwitchError.TaskNotInGeofenceStop -> {
                TimrErrorDialogBuilder(requireContext()).getStopOutsideGeofenceDialog { _, _ ->
                    performRecordAction(recordingAction.withStoppedOutsideGeofenceValidation())
                }.show()
            }
        }
    }

    // Handles a failed working-time switch. Type errors come in Start and Stop variants, for the
    // type being started and the type being stopped, and all of them get the standard dialog.
    // DurationTooLong auto-corrects the running record from startTime.
    private fun handleError(
        error: WorkingTimeSwitchError,
        startTime: ZonedDateTime,
        locationRequirement: LocationRequirement,
        recordingAction: RecordingAction.WorkingTimeStop,
    ) {
        when (error) {
            is WorkingTimeSwitchError.LocationAccuracyTooLow,
            is WorkingTimeSwitchError.LocationTooOld,
            is WorkingTimeSwitchError.NoLocation,
            -> {
                // Same three-way location route; the wait dialog reruns the whole switch once a
                // fix is good enough.
                if (GoogleApiAvailability.getInstance()
                        .isGooglePlayServicesAvailable(requireContext()) == ConnectionResult.SUCCESS
                ) {
                    if (error is WorkingTimeSwitchError.NoLocation && !locationListener.checkLocationPermission()) {
                        locationPermissionRequestModule.requestLocationPermission(
                            requireActivity(),
                            requestLocationPermissionLauncher,
                            null,
                        )
                        logger.info("Cancel Working Time Switch: Location required but no location permission, requesting location permission")
                        return
                    }
                    showLocationRequiredDialog(recordingAction, locationRequirement)
                    logger.info("Cancel Working Time Switch: Current location not sufficient for location requirement")
                } else {
                    TimrUtils.getLocationRequiredButNoGooglePlayServicesDialog(requireContext()).show()
                    logger.info("Cancel Working Time Switch: Location required but no google play services available")
                }
            }

            // No override or retry exists for these errors; NoneAttendanceTime also ends the
            // switch here.
            WorkingTimeSwitchError.BreakTimeLongerThanRecordingTime,
            WorkingTimeSwitchError.CombinedModeViolation,
            is WorkingTimeSwitchError.CustomFieldInputInvalid,
            is WorkingTimeSwitchError.CustomFieldInputTooLong,
            is WorkingTimeSwitchError.CustomFieldIsMandatory,
            WorkingTimeSwitchError.DateTimeChangeableNotAllowedTimeInFuture,
            WorkingTimeSwitchError.DateTimeChangeableNotAllowedTimeOutsideDayRange,
            WorkingTimeSwitchError.DescriptionTooLong,
            WorkingTimeSwitchError.EndTimeBeforeStartTime,
            WorkingTimeSwitchError.NotRunning,
            WorkingTimeSwitchError.RecordingNotAllowed,
            WorkingTimeSwitchError.RecordingUpdated,
            WorkingTimeSwitchError.StrictModeViolation,
            WorkingTimeSwitchError.WorkingTimeTypeNotMinuteBasedStart,
            WorkingTimeSwitchError.WorkingTimeTypeNotMinuteBasedStop,
            WorkingTimeSwitchError.WorkingTimeTypeIsArchivedStart,
            WorkingTimeSwitchError.WorkingTimeTypeIsArchivedStop,
            WorkingTimeSwitchError.NoneAttendanceTime,
            is WorkingTimeSwitchError.NoWorkingTimeTypeSelected,
            WorkingTimeSwitchError.TimeValidationStateNotDetermined,
            WorkingTimeSwitchError.TimeValidationStateManipulated,
            -> {
                TimrErrorDialogBuilder(requireContext()).getStandardErrorDialog(error).show()
            }

            is WorkingTimeSwitchError.DurationTooLong -> {
                // Auto-correct and save both rerun the switch with a modified action; ignore
                // leaves the switch undone.
                DurationAutoCorrectDialogBuilder(requireContext(), error)
                    .setAutoCorrectCallback { dialog ->
                        dialog.dismiss()
                        performRecordAction(recordingAction.withAutoCorrectedWorkingTimeEndTime(startTime))
                    }
                    .setSaveCallback { dialog ->
                        dialog.dismiss()
                        performRecordAction(recordingAction.withIgnoreWorkingTimeDurationWarning())
                    }
                    .setIgnoreCallback { dialog ->
                        dialog.dismiss()
                    }
                    .show()
            }
        }
    }

    // Dispatches a failed switch that also stops the project time. The project-time half is
    // handled as a plain project-time stop, so it gains that handler's auto-correct and geofence
    // override. The working-time half is handled as a working-time switch. One
    // SwitchWorkingTimeAndStopProjectTime action serves as both retry types.
    fun handleError(
        error: WorkingTimeSwitchProjectTimeStopError,
        workingTimeStartTime: ZonedDateTime,
        projectTimeStartTime: ZonedDateTime,
        recordingAction: RecordingAction.SwitchWorkingTimeAndStopProjectTime,
    ) {
        when (error) {
            is WorkingTimeSwitchProjectTimeStopError.ProjectTimeStopError -> handleError(
                error.projectTimeStopError,
                projectTimeStartTime,
                viewModel.getLocationRequirementWorkingAndProjectTime(),
                recordingAction,
            )

            is WorkingTimeSwitchProjectTimeStopError.WorkingTimeSwitchError -> handleError(
                error.workingTimeSwitchError,
                workingTimeStartTime,
                viewModel.getLocationRequirementWorkingAndProjectTime(),
                recordingAction,
            )
        }
    }

    // The project-time half is a start, whose handler needs no start time, so only
    // workingTimeStartTime is taken. Both halves use the combined location requirement.
    private fun handleError(
        error: WorkingTimeSwitchProjectTimeStartError,
        workingTimeStartTime: ZonedDateTime,
        recordingAction: RecordingAction.SwitchWorkingTimeAndStartProjectTime,
    ) {
        when (error) {
            is WorkingTimeSwitchProjectTimeStartError.ProjectTimeStartError -> handleError(
                error.projectTimeStartError,
                viewModel.getLocationRequirementWorkingAndProjectTime(),
                recordingAction,
            )

            is WorkingTimeSwitchProjectTimeStartError.WorkingTimeSwitchError -> handleError(
                error.workingTimeSwitchError,
                workingTimeStartTime,
                viewModel.getLocationRequirementWorkingAndProjectTime(),
                recordingAction,
            )
        }
    }

    // Update errors have no location branch and no retry: each one shows the standard dialog and
    // the child keeps its values.
    fun handleError(error: WorkingTimeUpdateError) {
        when (error) {
            is WorkingTimeUpdateError.CustomFieldInputInvalid,
            is WorkingTimeUpdateError.CustomFieldInputTooLong,
            WorkingTimeUpdateError.DescriptionTooLong,
            is WorkingTimeUpdateError.NotRunning,
            is WorkingTimeUpdateError.RecordingUpdated,
            is WorkingTimeUpdateError.NoWorkingTimeTypeSelected,
            WorkingTimeUpdateError.WorkingTimeTypeNotMinuteBased,
            -> {
                TimrErrorDialogBuilder(requireContext()).getStandardErrorDialog(error).show()
            }
        }
    }

    // Same rule for project-time updates, with only the standard dialog.
    fun handleError(error: ProjectTimeUpdateError) {
        when (error) {
            is ProjectTimeUpdateError.CustomFieldInputInvalid,
            is ProjectTimeUpdateError.CustomFieldInputTooLong,
            ProjectTimeUpdateError.DescriptionTooLong,
            ProjectTimeUpdateError.NoTaskSelected,
            is ProjectTimeUpdateError.NotRunning,
            is ProjectTimeUpdateError.RecordingUpdated,
            ProjectTimeUpdateError.StartBeforeLockedUntilDate,
            ProjectTimeUpdateError.TaskIsNotBookable,
            ProjectTimeUpdateError.TaskLocationChangingTaskNotAllowed,
            -> {
                TimrErrorDialogBuilder(requireContext()).getStandardErrorDialog(error).show()
            }
        }
    }

    // Unwraps the combined update error; each half shows its own standard dialog.
    fun handleError(error: WorkingAndProjectTimeUpdateError) {
        when (error) {
            is WorkingAndProjectTimeUpdateError.ProjectTimeUpdateError -> handleError(error.projectTimeUpdateError)
            is WorkingAndProjectTimeUpdateError.WorkingTimeUpdateError -> handleError(error.workingTimeUpdateError)
        }
    }

    // Pause errors get only the standard dialog; no RecordingAction exists for a pause, so nothing
    // can be retried.
    fun handleError(error: WorkingTimePauseError) {
        when (error) {
            is WorkingTimePauseError.RecordingUpdated,
            is WorkingTimePauseError.NotRunning,
            WorkingTimePauseError.CombinedModeViolation,
            is WorkingTimePauseError.CustomFieldInputInvalid,
            is WorkingTimePauseError.CustomFieldInputTooLong,
            WorkingTimePauseError.DescriptionTooLong,
            WorkingTimePauseError.StrictModeViolation,
            WorkingTimePauseError.WorkingTimeTypeNotMinuteBased,
            WorkingTimePauseError.TimeValidationStateNotDetermined,
            WorkingTimePauseError.TimeValidationStateManipulated,
            WorkingTimePauseError.AlreadyPaused,
            WorkingTimePauseError.RecordingNotAllowed,
            is WorkingTimePauseError.NoWorkingTimeTypeSelected,
            -> {
                TimrErrorDialogBuilder(requireContext()).getStandardErrorDialog(error).show()
            }
        }
    }

    // Same for project-time pauses.
    fun handleError(error: ProjectTimePauseError) {
        when (error) {
            is ProjectTimePauseError.RecordingUpdated,
            is ProjectTimePauseError.NotRunning,
            ProjectTimePauseError.TaskLocationChangingTaskNotAllowed,
            ProjectTimePauseError.AlreadyPaused,
            ProjectTimePauseError.TimeValidationStateManipulated,
            ProjectTimePauseError.TimeValidationStateNotDetermined,
            ProjectTimePauseError.NoTaskSelected,
            ProjectTimePauseError.TaskIsNotBookable,
            ProjectTimePauseError.RecordingNotAllowed,
            ProjectTimePauseError.DescriptionTooLong,
            is ProjectTimePauseError.CustomFieldInputInvalid,
            is ProjectTimePauseError.CustomFieldInputTooLong,
            -> {
                TimrErrorDialogBuilder(requireContext()).getStandardErrorDialog(error).show()
            }
        }
    }

    // Whichever half failed is reported through its own handler.
    fun handleError(error: WorkingAndProjectTimePauseError) {
        when (error) {
            is WorkingAndProjectTimePauseError.ProjectTimePauseError -> handleError(error.projectTimePauseError)
            is WorkingAndProjectTimePauseError.WorkingTimePauseError -> handleError(error.workingTimePauseError)
        }
    }

    // Resume errors, like pause errors, end with the standard dialog and no retry.
    fun handleError(error: WorkingTimeResumeError) {
        when (error) {
            is WorkingTimeResumeError.RecordingUpdated,
            is WorkingTimeResumeError.NotRunning,
            is WorkingTimeResumeError.CustomFieldInputInvalid,
            is WorkingTimeResumeError.CustomFieldInputTooLong,
            WorkingTimeResumeError.DescriptionTooLong,
            WorkingTimeResumeError.StrictModeViolation,
            WorkingTimeResumeError.WorkingTimeTypeNotMinuteBased,
            WorkingTimeResumeError.TimeValidationStateNotDetermined,
            WorkingTimeResumeError.TimeValidationStateManipulated,
            WorkingTimeResumeError.NotPaused,
            WorkingTimeResumeError.RecordingNotAllowed,
            is WorkingTimeResumeError.NoWorkingTimeTypeSelected,
            -> {
                TimrErrorDialogBuilder(requireContext()).getStandardErrorDialog(error).show()
            }
        }
    }

    // Same for project-time resumes.
    fun handleError(error: ProjectTimeResumeError) {
        when (error) {
            is ProjectTimeResumeError.RecordingUpdated,
            ProjectTimeResumeError.TaskLocationChangingTaskNotAllowed,
            ProjectTimeResumeError.TimeValidationStateManipulated,
            ProjectTimeResumeError.TimeValidationStateNotDetermined,
            is ProjectTimeResumeError.NotRunning,
            ProjectTimeResumeError.NoTaskSelected,
            ProjectTimeResumeError.NotPaused,
            ProjectTimeResumeError.TaskIsNotBookable,
            ProjectTimeResumeError.RecordingNotAllowed,
            ProjectTimeResumeError.DescriptionTooLong,
            is ProjectTimeResumeError.CustomFieldInputInvalid,
            is ProjectTimeResumeError.CustomFieldInputTooLong,
            -> {
                TimrErrorDialogBuilder(requireContext()).getStandardErrorDialog(error).show()
            }
        }
    }

    // Whichever half failed is reported through its own handler.
    fun handleError(error: WorkingAndProjectTimeResumeError) {
        when (error) {
            is WorkingAndProjectTimeResumeError.ProjectTimeResumeError -> handleError(error.projectTimeResumeError)
            is WorkingAndProjectTimeResumeError.WorkingTimeResumeError -> handleError(error.workingTimeResumeError)
        }
    }

    // Handles errors found while checking a working time before the break-time type is chosen. The
    // action is a WorkingTimeStop, so auto-correct and save rerun the same selection step with the
    // changed end time or the ignored warning. NoBreakTimeTypeAvailable ends it with the standard
    // dialog.
    fun handleError(
        error: WorkingTimePreSwitchToBreakTimeError,
        startTime: ZonedDateTime,
        locationRequirement: LocationRequirement,
        recordingAction: RecordingAction.WorkingTimeStop,
    ) {
        when (error) {
            is WorkingTimePreSwitchToBreakTimeError.LocationAccuracyTooLow,
            is WorkingTimePreSwitchToBreakTimeError.LocationTooOld,
            is WorkingTimePreSwitchToBreakTimeError.NoLocation,
            -> {
                // Same location route; the logs call this a break-time start because that is the
                // step being checked.
                if (GoogleApiAvailability.getInstance()
                        .isGooglePlayServicesAvailable(requireContext()) == ConnectionResult.SUCCESS
                ) {
                    if (error is WorkingTimePreSwitchToBreakTimeError.NoLocation && !locationListener.checkLocationPermission()) {
                        locationPermissionRequestModule.requestLocationPermission(
                            requireActivity(),
                            requestLocationPermissionLauncher,
                            null,
                        )
                        logger.info("Cancel Break Time Start: Location required but no location permission, requesting location permission")
                        return
                    }
                    showLocationRequiredDialog(recordingAction, locationRequirement)
                    logger.info("Cancel Break Time Start: Current location not sufficient for location requirement")
                } else {
                    TimrUtils.getLocationRequiredButNoGooglePlayServicesDialog(requireContext()).show()
                    logger.info("Cancel Break Time Start: Location required but no google play services available")
                }
            }

            // These errors end the check with the standard dialog, and the break-time selection
            // does not proceed.
            WorkingTimePreSwitchToBreakTimeError.BreakTimeLongerThanRecordingTime,
            WorkingTimePreSwitchToBreakTimeError.CombinedModeViolation,
            is WorkingTimePreSwitchToBreakTimeError.CustomFieldInputInvalid,
            is WorkingTimePreSwitchToBreakTimeError.CustomFieldInputTooLong,
            is WorkingTimePreSwitchToBreakTimeError.CustomFieldIsMandatory,
            WorkingTimePreSwitchToBreakTimeError.DescriptionTooLong,
            WorkingTimePreSwitchToBreakTimeError.EndTimeBeforeStartTime,
            WorkingTimePreSwitchToBreakTimeError.NotRunning,
            WorkingTimePreSwitchToBreakTimeError.RecordingNotAllowed,
            WorkingTimePreSwitchToBreakTimeError.RecordingUpdated,
            WorkingTimePreSwitchToBreakTimeError.StrictModeViolation,
            WorkingTimePreSwitchToBreakTimeError.TimeValidationStateManipulated,
            WorkingTimePreSwitchToBreakTimeError.WorkingTimeTypeNotMinuteBased,
            WorkingTimePreSwitchToBreakTimeError.WorkingTimeTypeIsArchived,
            is WorkingTimePreSwitchToBreakTimeError.NoWorkingTimeTypeSelected,
            WorkingTimePreSwitchToBreakTimeError.DateTimeChangeableNotAllowedTimeInFuture,
            WorkingTimePreSwitchToBreakTimeError.DateTimeChangeableNotAllowedTimeOutsideDayRange,
            WorkingTimePreSwitchToBreakTimeError.NoBreakTimeTypeAvailable,
            WorkingTimePreSwitchToBreakTimeError.TimeValidationStateNotDetermined,
            -> {
                TimrErrorDialogBuilder(requireContext()).getStandardErrorDialog(error).show()
            }

            is WorkingTimePreSwitchToBreakTimeError.DurationTooLong -> {
                // Auto-correct derives the working time's end from startTime; save keeps the
                // duration and reruns with the warning ignored.
                DurationAutoCorrectDialogBuilder(requireContext(), error)
                    .setAutoCorrectCallback { dialog ->
                        dialog.dismiss()
                        performRecordAction(recordingAction.withAutoCorrectedWorkingTimeEndTime(startTime))
                    }
                    .setSaveCallback { dialog ->
                        dialog.dismiss()
                        performRecordAction(recordingAction.withIgnoreWorkingTimeDurationWarning())
                    }
                    .setIgnoreCallback { dialog ->
                        dialog.dismiss()
                    }
                    .show()
            }
        }
    }

    // Dispatches a failed switch to break time that also stops the project time. The project-time
    // half goes to the project-time stop handler and the working-time half to the switch-to-break
    // handler, both with the combined location requirement. StrictModeViolation belongs to the
    // wrapper itself and is shown directly from it.
    fun handleError(
        error: BreakTimeStartError,
        workingTimeStartTime: ZonedDateTime,
        projectTimeStartTime: ZonedDateTime,
        recordingAction: RecordingAction.SwitchWorkingTimeToBreakTimeAndStopProjectTime,
    ) {
        when (error) {
            is BreakTimeStartError.ProjectTimeStopError -> handleError(
                error.projectTimeStopError,
                projectTimeStartTime,
                viewModel.getLocationRequirementWorkingAndProjectTime(),
                recordingAction,
            )

            is BreakTimeStartError.WorkingTimeBreakTimeStartError -> handleError(
                error.workingTimeSwitchToBreakTimeError,
                workingTimeStartTime,
                viewModel.getLocationRequirementWorkingAndProjectTime(),
                recordingAction,
            )

            // The dialog is built from the wrapper error value, not from an inner error.
            BreakTimeStartError.StrictModeViolation -> TimrErrorDialogBuilder(
                requireContext(),
            ).getStandardErrorDialog(error)
                .show()
        }
    }

    // Handles a failed switch from working time to break time. SelectedWorkingTimeTypeNoBreakTime
    // and the Start and Stop type variants get the standard dialog. DurationTooLong auto-corrects
    // the running working time from startTime.
    fun handleError(
        error: WorkingTimeSwitchToBreakTimeError,
        startTime: ZonedDateTime,
        locationRequirement: LocationRequirement,
        recordingAction: RecordingAction.WorkingTimeStop,
    ) {
        when (error) {
            is WorkingTimeSwitchToBreakTimeError.LocationAccuracyTooLow,
            is WorkingTimeSwitchToBreakTimeError.LocationTooOld,
            is WorkingTimeSwitchToBreakTimeError.NoLocation,
            -> {
                // Same three-way location route; the wait dialog reruns the break switch once a
                // fix is good enough.
                if (GoogleApiAvailability.getInstance()
                        .isGooglePlayServicesAvailable(requireContext()) == ConnectionResult.SUCCESS
                ) {
                    if (error is WorkingTimeSwitchToBreakTimeError.NoLocation && !locationListener.checkLocationPermission()) {
                        locationPermissionRequestModule.requestLocationPermission(
                            requireActivity(),
                            requestLocationPermissionLauncher,
                            null,
                        )
                        logger.info("Cancel Break Time Start: Location required but no location permission, requesting location permission")
                        return
                    }
                    showLocationRequiredDialog(recordingAction, locationRequirement)
                    logger.info("Cancel Break Time Start: Current location not sufficient for location requirement")
                } else {
                    TimrUtils.getLocationRequiredButNoGooglePlayServicesDialog(requireContext()).show()
                    logger.info("Cancel Break Time Start: Location required but no google play services available")
                }
            }

            // These errors end the break switch with the standard dialog.
            WorkingTimeSwitchToBreakTimeError.BreakTimeLongerThanRecordingTime,
            WorkingTimeSwitchToBreakTimeError.CombinedModeViolation,
            is WorkingTimeSwitchToBreakTimeError.CustomFieldInputInvalid,
            is WorkingTimeSwitchToBreakTimeError.CustomFieldInputTooLong,
            is WorkingTimeSwitchToBreakTimeError.CustomFieldIsMandatory,
            WorkingTimeSwitchToBreakTimeError.DateTimeChangeableNotAllowedTimeInFuture,
            WorkingTimeSwitchToBreakTimeError.DateTimeChangeableNotAllowedTimeOutsideDayRange,
            WorkingTimeSwitchToBreakTimeError.DescriptionTooLong,
            WorkingTimeSwitchToBreakTimeError.EndTimeBeforeStartTime,
            WorkingTimeSwitchToBreakTimeError.NotRunning,
            WorkingTimeSwitchToBreakTimeError.RecordingNotAllowed,
            WorkingTimeSwitchToBreakTimeError.RecordingUpdated,
            WorkingTimeSwitchToBreakTimeError.SelectedWorkingTimeTypeNoBreakTime,
            WorkingTimeSwitchToBreakTimeError.StrictModeViolation,
            WorkingTimeSwitchToBreakTimeError.TimeValidationStateManipulated,
            WorkingTimeSwitchToBreakTimeError.WorkingTimeTypeNotMinuteBasedStart,
            WorkingTimeSwitchToBreakTimeError.WorkingTimeTypeNotMinuteBasedStop,
            WorkingTimeSwitchToBreakTimeError.WorkingTimeTypeIsArchivedStart,
            WorkingTimeSwitchToBreakTimeError.WorkingTimeTypeIsArchivedStop,
            is WorkingTimeSwitchToBreakTimeError.NoWorkingTimeTypeSelected,
            WorkingTimeSwitchToBreakTimeError.TimeValidationStateNotDetermined,
            -> {
                TimrErrorDialogBuilder(requireContext()).getStandardErrorDialog(error).show()
            }

            is WorkingTimeSwitchToBreakTimeError.DurationTooLong -> {
                // Both rerun paths go through performRecordAction and need the running child to be
                // shown.
                DurationAutoCorrectDialogBuilder(requireContext(), error)
                    .setAutoCorrectCallback { dialog ->
                        dialog.dismiss()
                        performRecordAction(recordingAction.withAutoCorrectedWorkingTimeEndTime(startTime))
                    }
                    .setSaveCallback { dialog ->
                        dialog.dismiss()
                        performRecordAction(recordingAction.withIgnoreWorkingTimeDurationWarning())
                    }
                    .setIgnoreCallback { dialog ->
                        dialog.dismiss()
                    }
                    .show()
            }
        }
    }

    // Handles errors found while checking the running project time before the next task is chosen.
    // Its retry action is SelectTaskForSwitch, so auto-correct, save and the geofence override all
    // rerun that selection step. startTime may be null except where the auto-correct callback
    // unwraps it.
    fun handleError(
        error: ProjectTimePreSwitchError,
        startTime: ZonedDateTime?,
        locationRequirement: LocationRequirement,
        recordingAction: RecordingAction.SelectTaskForSwitch,
    ) {
        when (error) {
            is ProjectTimePreSwitchError.LocationAccuracyTooLow,
            is ProjectTimePreSwitchError.LocationTooOld,
            is ProjectTimePreSwitchError.NoLocation,
            -> {
                // Same location route; the log text reuses the project-time stop wording.
                if (GoogleApiAvailability.getInstance()
                        .isGooglePlayServicesAvailable(requireContext()) == ConnectionResult.SUCCESS
                ) {
                    if (error is ProjectTimePreSwitchError.NoLocation && !locationListener.checkLocationPermission()) {
                        locationPermissionRequestModule.requestLocationPermission(
                            requireActivity(),
                            requestLocationPermissionLauncher,
                            null,
                        )
                        logger.info("Cancel Project Time Stop: Location required but no location permission, requesting location permission")
                        return
                    }
                    showLocationRequiredDialog(recordingAction, locationRequirement)
                    logger.info("Cancel Project Time Stop: Current location not sufficient for location requirement")
                } else {
                    TimrUtils.getLocationRequiredButNoGooglePlayServicesDialog(requireContext()).show()
                    logger.info("Cancel Project Time Stop: Location required but no google play services available")
                }
            }

            // These errors stop the task selection with the standard dialog.
            ProjectTimePreSwitchError.BreakTimeLongerThanRecordingTime,
            ProjectTimePreSwitchError.CombinedModeViolation,
            is ProjectTimePreSwitchError.CustomFieldInputInvalid,
            is ProjectTimePreSwitchError.CustomFieldInputTooLong,
            is ProjectTimePreSwitchError.CustomFieldIsMandatory,
            ProjectTimePreSwitchError.DateTimeChangeableNotAllowedTimeInFuture,
            ProjectTimePreSwitchError.DateTimeChangeableNotAllowedTimeOutsideDayRange,
            ProjectTimePreSwitchError.DescriptionIsRequired,
            ProjectTimePreSwitchError.DescriptionTooLong,
            ProjectTimePreSwitchError.EndTimeBeforeStartTime,
            ProjectTimePreSwitchError.NoTaskSelected,
            ProjectTimePreSwitchError.NotRunning,
            ProjectTimePreSwitchError.RecordingNotAllowed,
            ProjectTimePreSwitchError.RecordingUpdated,
            ProjectTimePreSwitchError.StartAfterTaskEndDate,
            ProjectTimePreSwitchError.StartBeforeLockedUntilDate,
            ProjectTimePreSwitchError.StartBeforeTaskStartDate,
            ProjectTimePreSwitchError.StrictModeViolation,
            ProjectTimePreSwitchError.TimeValidationStateManipulated,
            ProjectTimePreSwitchError.TimeValidationStateNotDetermined,
            ProjectTimePreSwitchError.WorkingTimeIsNoAttendanceTime,
            ProjectTimePreSwitchError.TaskIsNotBookable,
            ProjectTimePreSwitchError.TaskLocationChangingTaskNotAllowed,
            -> {
                TimrErrorDialogBuilder(requireContext()).getStandardErrorDialog(error).show()
            }

            is ProjectTimePreSwitchError.DurationTooLong -> {
                DurationAutoCorrectDialogBuilder(requireContext(), error)
                    .setAutoCorrectCallback { dialog ->
                        dialog.dismiss()
                        // Throws NullPointerException on a null startTime, but only once
                        // auto-correct is chosen.
                        performRecordAction(recordingAction.withAutoCorrectedProjectTimeEndTime(startTime!!))
                    }
                    .setSaveCallback { dialog ->
                        dialog.dismiss()
                        performRecordAction(recordingAction.withIgnoreProjectTimeDurationWarning())
                    }
                    .setIgnoreCallback { dialog ->
                        dialog.dismiss()
                    }
                    .show()
            }

            // Allows the selection step to continue outside the geofence after the user confirms.
            ProjectTimePreSwitchError.TaskNotInGeofence -> {
                TimrErrorDialogBuilder(requireContext()).getStopOutsideGeofenceDialog { _, _ ->
                    performRecordAction(recordingAction.withStoppedOutsideGeofenceValidation())
                }.show()
            }
        }
    }

    // Routes a retried action to the child that can run it: CombinedStart actions need the start
    // child, CombinedRunning actions need the running child. If the tag holds any other type, the
    // safe cast yields null and IllegalStateException is thrown, so every caller depends on the
    // screen not having switched children in the meantime.
    private fun performRecordAction(recordingAction: RecordingAction.Combined) {
        logger.info("perform record action: {}", recordingAction)
        logger.debug("perform record action: {}", recordingAction.toSensitiveString())
        // Exhaustive over the two Combined subtypes; a new subtype would not compile until routed
        // here.
        when (recordingAction) {
            is RecordingAction.CombinedStart -> {
                val combinedStartFragment =
                    childFragmentManager.findFragmentByTag(FRAGMENT_TAG_START_STOP_RECORDING) as? CombinedStartFragment
                        ?: throw IllegalStateException(
                            "Start recording action can only be performed when CombinedStartFragment is displayed",
                        )
                combinedStartFragment.performRecordAction(recordingAction)
            }

            is RecordingAction.CombinedRunning -> {
                val combinedRunningFragment =
                    childFragmentManager.findFragmentByTag(FRAGMENT_TAG_START_STOP_RECORDING) as? CombinedRunningFragment
                        ?: throw IllegalStateException(
                            "Running recording action can only be performed when CombinedRunningFragment is displayed",
                        )
                combinedRunningFragment.performRecordAction(recordingAction)
            }
        }
    }

    // Local data is always reloaded; remote data only when asked. Callers pass true on view
    // creation and on Synchronized, and false after their own record actions and on ticks.
    private fun refreshData(refreshRemoteData: Boolean) {
        viewModel.refreshLocalData()

        if (refreshRemoteData) {
            viewModel.refreshRemoteData()
        }
    }

    // replace removes whatever child is in the container, so the tag names at most one fragment.
    // commitNow runs the transaction synchronously; like every commit it throws
    // IllegalStateException after the state has been saved.
    private fun showFragment(fragment: Fragment) {
        childFragmentManager.beginTransaction()
            .replace(
                binding.fragmentContainer.id,
                fragment,
                FRAGMENT_TAG_START_STOP_RECORDING,
            )
            .commitNow()
    }

    // The tag used here is the one updateLocationRequiredDialogAndPerformAction looks up. Each
    // opening is also logged to analytics together with the requirement.
    private fun showLocationRequiredDialog(
        combinedRecordingAction: RecordingAction,
        locationRequirement: LocationRequirement,
    ) {
        val locationRequiredDialogFragment =
            LocationRequiredDialogFragment.newInstance(combinedRecordingAction, locationRequirement)
        locationRequiredDialogFragment.show(parentFragmentManager, "LocationRequiredDialogFragment")
        analyticsService.logLocationWaitingDialog(locationRequirement)
    }

    // Runs for every received location. With no wait dialog open it does nothing. Otherwise the
    // dialog gets the new fix. A null result from accuracyIsValid counts as the requirement being
    // met: the dialog is then cancelled and the saved action reruns with the current time and this
    // fix. A non-null result keeps the dialog waiting.
    private fun updateLocationRequiredDialogAndPerformAction(location: Location) {
        val locationRequiredDialogFragment =
            parentFragmentManager.findFragmentByTag("LocationRequiredDialogFragment") as LocationRequiredDialogFragment?
        locationRequiredDialogFragment?.let {
            logger.info("update location required dialog and perform action")
            it.updateLocation(location)
            if (it.locationRequirement.accuracyIsValid(location) == null) {
                // The wait dialog accepts any RecordingAction, but here only Combined actions can
                // be rerun; anything else throws IllegalArgumentException.
                val recordingAction = it.recordingAction as? RecordingAction.Combined
                    ?: throw IllegalArgumentException("LocationRequiredDialogFragment RecordingAction is not of type RecordingAction.Combined")
                it.cancel()

                // The time is taken now, when the good fix arrives, not when the user first acted.
                performRecordAction(recordingAction.withTimeAndLocation(ZonedDateTime.now(), location))
            }
        }
    }

    // Loads a project time into the running child. The ?.let returns the Unit from
    // setRunningProjectTime, which is non-null, so the throw fires only when startTime is null.
    // The editable flag is true for every DateTimeChangeable value except NOT_ALLOWED.
    private fun updateRunningProjectTimeInChildFragment(
        projectTime: ProjectTime,
        combinedRunningFragment: CombinedRunningFragment,
    ) {
        val projectTimeStartTime = projectTime.startTime?.zonedDateTime
        projectTimeStartTime?.let {
            combinedRunningFragment.setRunningProjectTime(
                projectTime.recordId,
                projectTime.task,
                it,
                projectTime.isBillable,
                projectTime.isChanged,
                permissionService.projectTimeDateTimeChangeable != DateTimeChangeable.NOT_ALLOWED,
                projectTime.pausedAtTime?.zonedDateTime,
                projectTime.breakTimeManual,
                projectTime.description,
                projectTime.customFields.associate { s -> s.fieldNumber to s.value },
                viewModel.projectTimeCustomFieldDefinitions,
            )
        } ?: throw IllegalStateException("Project time without start time")
    }

    // Same as the project-time loader, for the working time. A working time without a start throws
    // IllegalStateException rather than loading partial data.
    private fun updateRunningWorkingTimeInChildFragment(
        workingTime: WorkingTime,
        combinedRunningFragment: CombinedRunningFragment,
    ) {
        val workingTimeStartTime = workingTime.startTime?.zonedDateTime
        workingTimeStartTime?.let {
            combinedRunningFragment.setRunningWorkingTime(
                workingTime.recordId,
                workingTime.workingTimeType,
                it,
                workingTime.isChanged,
                permissionService.workingTimeDateTimeChangeable != DateTimeChangeable.NOT_ALLOWED,
                workingTime.pausedAtTime?.zonedDateTime,
                workingTime.breakTimeManual,
                workingTime.description,
                workingTime.customFields.associate { s -> s.fieldNumber to s.value },
                viewModel.workingTimeCustomFieldDefinitions,
            )
        } ?: throw IllegalStateException("Working time without start time")
    }

    // Deletes return no result to check. The fragment reloads local data so the view model
    // publishes a new state and the observer swaps children if needed.
    fun deleteProjectTime(
        startTime: ZonedDateTime,
        task: Task?,
        breakTimeManual: Int,
        description: String?,
        billable: Boolean,
        customFields: Map<Int, String>,
    ) {
        viewModel.deleteProjectTime(
            startTime,
            task,
            breakTimeManual,
            description,
            billable,
            customFields,
        )

        refreshData(false)
    }

    // Deletes both running records through the view model and then reloads local data; both halves
    // are passed exactly as the child holds them.
    fun deleteWorkingAndProjectTime(
        workingTimeStartTime: ZonedDateTime,
        workingTimeType: WorkingTimeType?,
        workingTimeBreakTimeManual: Int,
        workingTimeDescription: String?,
        workingTimeCustomFields: Map<Int, String>,
        projectTimeStartTime: ZonedDateTime,
        task: Task?,
        projectTimeBreakTimeManual: Int,
        projectTimeDescription: String?,
        billable: Boolean,
        projectTimeCustomFields: Map<Int, String>,
    ) {
        viewModel.deleteWorkingAndProjectTime(
            workingTimeStartTime,
            workingTimeType,
            workingTimeBreakTimeManual,
            workingTimeDescription,
            workingTimeCustomFields,
            projectTimeStartTime,
            task,
            projectTimeBreakTimeManual,
            projectTimeDescription,
            billable,
            projectTimeCustomFields,
        )

        refreshData(false)
    }

    // Same pattern for a lone working time.
    fun deleteWorkingTime(
        startTime: ZonedDateTime,
        workingTimeType: WorkingTimeType?,
        breakTimeManual: Int,
        description: String?,
        customFields: Map<Int, String>,
    ) {
        viewModel.deleteWorkingTime(
            startTime,
            workingTimeType,
            breakTimeManual,
            description,
            customFields,
        )

        refreshData(false)
    }

    // Pause and resume build no RecordingAction, so errors go to the handlers without location or
    // retry. On success the pair is logged and local data reloaded, and the state observer updates
    // the child.
    fun pauseWorkingAndProjectTime(
        workingTimeStart: ZonedDateTime,
        projectTimeStart: ZonedDateTime,
        workingTimeBreakTimeManual: Int,
        projectTimeBreakTimeManual: Int,
        workingTimeChanged: Boolean,
        projectTimeChanged: Boolean,
        workingTimeType: WorkingTimeType?,
        task: Task?,
        billable: Boolean,
        workingTimeDescription: String?,
        projectTimeDescription: String?,
        workingTimeCustomFields: Map<Int, String>,
        projectTimeCustomFields: Map<Int, String>,
    ) {
        val result =
            viewModel.pauseWorkingAndProjectTime(
                workingTimeStart,
                projectTimeStart,
                workingTimeBreakTimeManual,
                projectTimeBreakTimeManual,
                workingTimeChanged,
                projectTimeChanged,
                workingTimeType,
                task,
                billable,
                workingTimeDescription,
                projectTimeDescription,
                workingTimeCustomFields,
                projectTimeCustomFields,
            )
        // RecordResult has two subtypes, so the when needs no else.
        when (result) {
            is RecordResult.Error -> handleError(result.error)
            is RecordResult.Success -> {
                logger.info("Paused working and project time: {}; {}", result.record.first, result.record.second)
                refreshData(refreshRemoteData = false)
            }
        }
    }

    // Pauses a lone working time; an error shows the standard dialog, success reloads local data.
    fun pauseWorkingTime(
        start: ZonedDateTime,
        breakTimeManual: Int,
        changed: Boolean,
        workingTimeType: WorkingTimeType?,
        description: String?,
        customFields: Map<Int, String>,
    ) {
        val result =
            viewModel.pauseWorkingTime(
                start,
                breakTimeManual,
                changed,
                workingTimeType,
                description,
                customFields,
            )
        when (result) {
            is RecordResult.Error -> handleError(result.error)
            is RecordResult.Success -> {
                logger.info("Paused {}", result.record)
                refreshData(refreshRemoteData = false)
            }
        }
    }

    // Checks a project-time switch before the user picks the next task. On an error it runs the
    // handler with a SelectTaskForSwitch action built from the end side of the switch and returns
    // false. With no error it returns true and shows nothing.
    fun preValidateForProjectTimeSwitch(
        task: Task?,
        startTime: RecordingTime,
        endTime: RecordingTime,
        ignoreDurationWarning: Boolean,
        breakTimeManual: Int,
        description: String?,
        billable: Boolean,
        endLocation: Location?,
        locationForGeofence: Location?,
        validationCategories: List<ProjectTimeValidationCategory>,
        customFields: Map<Int, String>,
        customFieldDefinitions: List<CustomFieldDefinition>,
    ): Boolean {
        val error =
            viewModel.preValidateForProjectTimeSwitch(
                task,
                startTime,
                endTime,
                ignoreDurationWarning,
                breakTimeManual,
                description,
                billable,
                endLocation,
                locationForGeofence,
                validationCategories,
                customFields,
                customFieldDefinitions,
            )

        // startTime.time feeds the auto-correct path; the requirement is the project-time one
        // because only a project time is being checked.
        return if (error != null) {
            handleError(
                error = error,
                startTime = startTime.time,
                locationRequirement = viewModel.getLocationRequirementProjectTime(),
                recordingAction =
                    RecordingAction.SelectTaskForSwitch(
                        endTime,
                        endLocation,
                        locationForGeofence,
                        ignoreDurationWarning,
                        validationCategories,
                    ),
            )
            false
        } else {
            true
        }
    }

    // Checks a working-time switch when only working time runs. The retry action passes false and
    // an empty list for the project-time warning flag and validation categories, since no project
    // time is involved.
    fun preValidateForSwitchOnlyWorkingTimeRunning(
        runningWorkingTimeType: WorkingTimeType?,
        workingTimeStartTime: RecordingTime,
        switchToTime: RecordingTime,
        breakTimeManual: Int,
        description: String?,
        location: Location?,
        ignoreDurationWarning: Boolean,
        customFields: Map<Int, String>,
        customFieldDefinitions: List<CustomFieldDefinition>,
    ): Boolean {
        val error =
            viewModel.preValidateForSwitchOnlyWorkingTimeRunning(
                runningWorkingTimeType,
                workingTimeStartTime,
                switchToTime,
                breakTimeManual,
                description,
                location,
                ignoreDurationWarning,
                customFields,
                customFieldDefinitions,
            )

        // Returns false after the error has been handled and true when there was nothing to
        // report.
        return if (error != null) {
            handleError(
                error = error,
                startTime = workingTimeStartTime.time,
                locationRequirement = viewModel.getLocationRequirementWorkingTime(),
                recordingAction =
                    RecordingAction.SelectWorkingTimeTypeAndTaskForSwitch(
                        switchToTime,
                        location,
                        ignoreDurationWarning,
                        false,
                        emptyList(),
                    ),
            )
            false
        } else {
            true
        }
    }

    // Checks the running working time before a switch to break time. Errors are handled with a
    // SelectBreakTimeTypeForSwitchToBreakTime retry action, and the result tells the caller
    // whether to go on.
    fun preValidateForSwitchToBreakTime(
        workingTimeType: WorkingTimeType?,
        startTime: RecordingTime,
        endTime: RecordingTime,
        breakTimeManual: Int,
        description: String?,
        location: Location?,
        ignoreDurationWarning: Boolean,
        customFields: Map<Int, String>,
        customFieldDefinitions: List<CustomFieldDefinition>,
    ): Boolean {
        val error =
            viewModel.prevalidateForSwitchToBreakTime(
                workingTimeType,
                startTime,
                endTime,
                breakTimeManual,
                description,
                location,
                ignoreDurationWarning,
                customFields,
                customFieldDefinitions,
            )

        return if (error != null) {
            handleError(
                error = error,
                startTime = startTime.time,
                locationRequirement = viewModel.getLocationRequirementWorkingTime(),
                recordingAction =
                    RecordingAction.SelectBreakTimeTypeForSwitchToBreakTime(
                        endTime,
                        location,
                        ignoreDurationWarning,
                    ),
            )
            false
        } else {
            true
        }
    }

    // Checks both records before a switch to break time that also stops the project time. The
    // working-time error uses the working-time requirement; the project-time error uses the
    // combined requirement. Both share one retry action. Any other value, including null, returns
    // true.
    fun preValidateForSwitchToBreakTimeAndStopProjectTime(
        workingTimeType: WorkingTimeType?,
        task: Task?,
        workingTimeStartTime: RecordingTime,
        projectTimeStartTime: RecordingTime,
        endTime: RecordingTime,
        billable: Boolean,
        workingTimeBreakTimeManual: Int,
        projectTimeBreakTimeManual: Int,
        workingTimeDescription: String?,
        projectTimeDescription: String?,
        location: Location?,
        locationForGeofence: Location?,
        workingTimeIgnoreDurationWarning: Boolean,
        projectTimeIgnoreDurationWarning: Boolean,
        projectTimeValidationCategories: List<ProjectTimeValidationCategory>,
        workingTimeCustomFields: Map<Int, String>,
        projectTimeCustomFields: Map<Int, String>,
        workingTimeCustomFieldDefinitions: List<CustomFieldDefinition>,
        projectTimeCustomFieldDefinitions: List<CustomFieldDefinition>,
    ): Boolean {
        val error =
            viewModel.preValidateForSwitchToBreakTimeAndStopProjectTime(
                workingTimeType,
                task,
                workingTimeStartTime,
                projectTimeStartTime,
                endTime,
                billable,
                workingTimeBreakTimeManual,
                projectTimeBreakTimeManual,
                workingTimeDescription,
                projectTimeDescription,
                location,
                locationForGeofence,
                workingTimeIgnoreDurationWarning,
                projectTimeIgnoreDurationWarning,
                projectTimeValidationCategories,
                workingTimeCustomFields,
                projectTimeCustomFields,
                workingTimeCustomFieldDefinitions,
                projectTimeCustomFieldDefinitions,
            )

        if (error is BreakTimePreStartError.WorkingTimePreBreakTimeStartError) {
            handleError(
                error = error.workingTimePreSwitchToBreakTimeError,
                startTime = workingTimeStartTime.time,
                locationRequirement = viewModel.getLocationRequirementWorkingTime(),
                recordingAction =
                    RecordingAction.SelectBreakTimeTypeForSwitchToBreakTimeAndStopProjectTime(
                        endTime,
                        location,
                        locationForGeofence,
                        workingTimeIgnoreDurationWarning,
                        projectTimeIgnoreDurationWarning,
                        projectTimeValidationCategories,
                    ),
            )
            return false
        } else if (error is BreakTimePreStartError.ProjectTimeStopError) {
            handleError(
                error = error.projectTimeStopError,
                startTime = projectTimeStartTime.time,
                locationRequirement = viewModel.getLocationRequirementWorkingAndProjectTime(),
                recordingAction =
                    RecordingAction.SelectBreakTimeTypeForSwitchToBreakTimeAndStopProjectTime(
                        endTime,
                        location,
                        locationForGeofence,
                        workingTimeIgnoreDurationWarning,
                        projectTimeIgnoreDurationWarning,
                        projectTimeValidationCategories,
                    ),
            )
            return false
        } else return true
    }

    // Checks both records before switching both. A working-time stop error uses the working-time
    // requirement and the working time's start; a project-time stop error uses the combined
    // requirement and the project time's start. Both retry through
    // SelectWorkingTimeTypeAndTaskForSwitch, and any other value, including null, returns true.
    fun preValidateForSwitchWorkingAndProjectTime(
        switchToDate: RecordingTime,
        location: Location?,
        workingTimeStartTime: RecordingTime,
        workingTimeBreakTimeManual: Int,
        runningWorkingTimeType: WorkingTimeType?,
        workingTimeDescription: String?,
        workingTimeIgnoreDurationWarning: Boolean,
        workingTimeCustomFields: Map<Int, String>,
        workingTimeCustomFieldDefinitions: List<CustomFieldDefinition>,
        task: Task?,
        projectTimeStartTime: RecordingTime,
        projectTimeBreakTimeManual: Int,
        projectTimeDescription: String?,
        billable: Boolean,
        projectTimeIgnoreDurationWarning: Boolean,
        projectTimeValidationCategories: List<ProjectTimeValidationCategory>,
        projectTimeCustomFields: Map<Int, String>,
        projectTimeCustomFieldDefinitions: List<CustomFieldDefinition>,
    ): Boolean {
        val error =
            viewModel.preValidateForSwitchWorkingAndProjectTime(
                switchToDate,
                location,
                workingTimeStartTime,
                workingTimeBreakTimeManual,
                runningWorkingTimeType,
                workingTimeDescription,
                workingTimeIgnoreDurationWarning,
                workingTimeCustomFields,
                workingTimeCustomFieldDefinitions,
                task,
                projectTimeStartTime,
                projectTimeBreakTimeManual,
                projectTimeDescription,
                billable,
                projectTimeIgnoreDurationWarning,
                projectTimeValidationCategories,
                location,
                projectTimeCustomFields,
                projectTimeCustomFieldDefinitions,
            )

        // Only the first error found is handled; the view model reports one error at a time.
        if (error is WorkingAndProjectTimePreSwitchError.WorkingTimeStopError) {
            handleError(
                error = error.workingTimeStopError,
                startTime = workingTimeStartTime.time,
                locationRequirement = viewModel.getLocationRequirementWorkingTime(),
                recordingAction =
                    RecordingAction.SelectWorkingTimeTypeAndTaskForSwitch(
                        switchToDate,
                        location,
                        workingTimeIgnoreDurationWarning,
                        projectTimeIgnoreDurationWarning,
                        projectTimeValidationCategories,
                    ),
            )
            return false
        } else if (error is WorkingAndProjectTimePreSwitchError.ProjectTimeStopError) {
            handleError(
                error = error.projectTimeStopError,
                startTime = projectTimeStartTime.time,
                locationRequirement = viewModel.getLocationRequirementWorkingAndProjectTime(),
                recordingAction =
                    RecordingAction.SelectWorkingTimeTypeAndTaskForSwitch(
                        switchToDate,
                        location,
                        workingTimeIgnoreDurationWarning,
                        projectTimeIgnoreDurationWarning,
                        projectTimeValidationCategories,
                    ),
            )
            return false
        } else return true
    }

    // Resumes both records. Errors show a standard dialog per half; success logs the pair and
    // reloads local data.
    fun resumeWorkingAndProjectTime(
        workingTimeStart: ZonedDateTime,
        projectTimeStart: ZonedDateTime,
        workingTimeBreakTimeManual: Int,
        projectTimeBreakTimeManual: Int,
        workingTimeChanged: Boolean,
        projectTimeChanged: Boolean,
        workingTimeType: WorkingTimeType?,
        task: Task?,
        billable: Boolean,
        workingTimeDescription: String?,
        projectTimeDescription: String?,
        workingTimeCustomFields: Map<Int, String>,
        projectTimeCustomFields: Map<Int, String>,
    ) {
        val result =
            viewModel.resumeWorkingAndProjectTime(
                workingTimeStart,
                projectTimeStart,
                workingTimeBreakTimeManual,
                projectTimeBreakTimeManual,
                workingTimeChanged,
                projectTimeChanged,
                workingTimeType,
                task,
                billable,
                workingTimeDescription,
                projectTimeDescription,
                workingTimeCustomFields,
                projectTimeCustomFields,
            )
        when (result) {
            is RecordResult.Error -> handleError(result.error)
            is RecordResult.Success -> {
                logger.info("Resumed working and project time: {}; {}", result.record.first, result.record.second)
                refreshData(refreshRemoteData = false)
            }
        }
    }

    // Resumes a lone working time; error and success are handled as in the pause methods.
    fun resumeWorkingTime(
        start: ZonedDateTime,
        breakTimeManual: Int,
        changed: Boolean,
        workingTimeType: WorkingTimeType?,
        description: String?,
        customFields: Map<Int, String>,
    ) {
        val result =
            viewModel.resumeWorkingTime(
                start,
                breakTimeManual,
                changed,
                workingTimeType,
                description,
                customFields,
            )
        when (result) {
            is RecordResult.Error -> handleError(result.error)
            is RecordResult.Success -> {
                logger.info("Resumed {}", result.record)
                refreshData(refreshRemoteData = false)
            }
        }
    }

    // Starts a project time and returns whether it worked. A failure is handled with a
    // StartProjectTime retry action that carries the same start, location and task, so a location
    // wait can rerun it unchanged.
    fun startProjectTime(
        start: RecordingTime,
        task: Task,
        billable: Boolean,
        location: Location?,
        locationForGeofence: Location?,
    ): Boolean {
        val result =
            viewModel.startProjectTime(
                start,
                task,
                billable,
                location,
                locationForGeofence,
            )

        // On success the local reload lets the state observer show the new running record.
        return when (result) {
            is RecordResult.Error -> {
                handleError(
                    error = result.error,
                    locationRequirement = viewModel.getLocationRequirementProjectTime(),
                    recordingAction =
                        RecordingAction.StartProjectTime(
                            start,
                            location,
                            locationForGeofence,
                            task,
                        ),
                )
                false
            }

            is RecordResult.Success -> {
                logger.info("Started: {}", result.record)
                refreshData(refreshRemoteData = false)
                true
            }
        }
    }

    // Starts working time and project time together. The dispatch overload reads the combined
    // location requirement itself, so none is passed. The retry action keeps only the start and
    // the locations.
    fun startWorkingAndProjectTime(
        start: RecordingTime,
        workingTimeType: WorkingTimeType?,
        task: Task?,
        billable: Boolean,
        location: Location?,
        locationForGeofence: Location?,
    ) {
        val result =
            viewModel.startWorkingAndProjectTime(
                start,
                workingTimeType,
                task,
                billable,
                location,
                locationForGeofence,
            )
        when (result) {
            is RecordResult.Error -> handleError(
                error = result.error,
                recordingAction =
                    RecordingAction.StartWorkingAndProjectTime(
                        start,
                        location,
                        locationForGeofence,
                    ),
            )

            is RecordResult.Success -> {
                logger.info("Started working and project time: {}; {}", result.record.first, result.record.second)
                refreshData(refreshRemoteData = false)
            }
        }
    }

    // Starts a lone working time. Errors are handled with a StartWorkingTime retry action and the
    // working-time location requirement.
    fun startWorkingTime(
        start: RecordingTime,
        workingTimeType: WorkingTimeType?,
        location: Location?,
    ) {
        val result =
            viewModel.startWorkingTime(start, workingTimeType, location)
        when (result) {
            is RecordResult.Error -> handleError(
                error = result.error,
                locationRequirement = viewModel.getLocationRequirementWorkingTime(),
                recordingAction =
                    RecordingAction.StartWorkingTime(
                        start,
                        location,
                    ),
            )

            is RecordResult.Success -> {
                logger.info("Started {}", result.record)
                refreshData(refreshRemoteData = false)
            }
        }
    }

    // Stops a project time and returns whether it worked. On an error the retry action keeps the
    // end side, the locations, the warning flag and the validation categories, so auto-correct or
    // a location wait can rerun the same stop.
    fun stopProjectTime(
        start: RecordingTime,
        end: RecordingTime,
        breakTimeManual: Int,
        ignoreDurationWarning: Boolean,
        task: Task?,
        billable: Boolean,
        description: String?,
        endLocation: Location?,
        locationForGeofence: Location?,
        customFields: Map<Int, String>,
        validationCategories: List<ProjectTimeValidationCategory>,
    ): Boolean {
        val result =
            viewModel.stopProjectTime(
                start,
                end,
                breakTimeManual,
                ignoreDurationWarning,
                task,
                billable,
                description,
                endLocation,
                locationForGeofence,
                customFields,
                validationCategories,
            )

        // start.time is passed for auto-correction; the handler unwraps it only if auto-correct is
        // chosen.
        return when (result) {
            is RecordResult.Error -> {
                handleError(
                    error = result.error,
                    startTime = start.time,
                    locationRequirement = viewModel.getLocationRequirementProjectTime(),
                    recordingAction =
                        RecordingAction.StopProjectTime(
                            end,
                            endLocation,
                            locationForGeofence,
                            ignoreDurationWarning,
                            validationCategories,
                        ),

                )

                false
            }

            is RecordResult.Success -> {
                logger.info("Stopped {}", result.record)
                refreshData(refreshRemoteData = false)

                true
            }
        }
    }

    // Stops both records. Each start time goes to its own half of the error handler, and one
    // StopWorkingAndProjectTime action carries both warning flags so a retry reruns the combined
    // stop.
    fun stopWorkingAndProjectTime(
        workingTimeStart: RecordingTime,
        projectTimeStart: RecordingTime,
        end: RecordingTime,
        workingTimeBreakTimeManual: Int,
        projectTimeBreakTimeManual: Int,
        workingTimeIgnoreDurationWarning: Boolean,
        projectTimeIgnoreDurationWarning: Boolean,
        workingTimeType: WorkingTimeType?,
        task: Task?,
        billable: Boolean,
        workingTimeDescription: String?,
        projectTimeDescription: String?,
        endLocation: Location?,
        locationForGeofence: Location?,
        workingTimeCustomFields: Map<Int, String>,
        projectTimeCustomFields: Map<Int, String>,
        projectTimeValidationCategories: List<ProjectTimeValidationCategory>,
    ) {
        val result =
            viewModel.stopWorkingAndProjectTime(
                workingTimeStart,
                projectTimeStart,
                end,
                workingTimeBreakTimeManual,
                projectTimeBreakTimeManual,
                workingTimeIgnoreDurationWarning,
                projectTimeIgnoreDurationWarning,
                workingTimeType,
                task,
                billable,
                workingTimeDescription,
                projectTimeDescription,
                endLocation,
                locationForGeofence,
                workingTimeCustomFields,
                projectTimeCustomFields,
                projectTimeValidationCategories,
            )
        when (result) {
            is RecordResult.Error -> handleError(
                result.error,
                workingTimeStart.time,
                projectTimeStart.time,
                RecordingAction.StopWorkingAndProjectTime(
                    end,
                    endLocation,
                    locationForGeofence,
                    workingTimeIgnoreDurationWarning,
                    projectTimeIgnoreDurationWarning,
                    projectTimeValidationCategories,
                ),
            )

            is RecordResult.Success -> {
                logger.info("Stopped working and project time: {}; {}", result.record.first, result.record.second)
                refreshData(refreshRemoteData = false)
            }
        }
    }

    // Stops a lone working time. DurationTooLong here can auto-correct from start.time or save
    // with the warning ignored.
    fun stopWorkingTime(
        start: RecordingTime,
        end: RecordingTime,
        breakTimeManual: Int,
        ignoreDurationWarning: Boolean,
        workingTimeType: WorkingTimeType?,
        recordDescription: String?,
        endLocation: Location?,
        customFields: Map<Int, String>,
    ) {
        val result =
            viewModel.stopWorkingTime(
                start,
                end,
                breakTimeManual,
                ignoreDurationWarning,
                workingTimeType,
                recordDescription,
                endLocation,
                customFields,
            )
        when (result) {
            is RecordResult.Error -> handleError(
                error = result.error,
                startTime = start.time,
                locationRequirement = viewModel.getLocationRequirementWorkingTime(),
                recordingAction =
                    RecordingAction.StopWorkingTime(
                        end,
                        endLocation,
                        ignoreDurationWarning,
                    ),
            )

            is RecordResult.Success -> {
                // The stopped record is only logged; the reload brings the next state.
                val record = result.record
                logger.info("Stopped {}", record)
                refreshData(refreshRemoteData = false)
            }
        }
    }

    // Switches the running project time to another task and returns whether it worked. On failure
    // the retry action targets the new task at switchToTime and keeps the running record's
    // validation categories.
    fun switchProjectTime(
        runningStart: RecordingTime,
        runningBreakTimeManual: Int,
        ignoreDurationWarning: Boolean,
        runningTask: Task?,
        runningBillable: Boolean,
        runningRecordDescription: String?,
        location: Location?,
        locationForGeofence: Location?,
        runningCustomFields: Map<Int, String>,
        runningValidationCategories: List<ProjectTimeValidationCategory>,
        switchToTime: RecordingTime,
        switchToTask: Task?,
    ): Boolean {
        val switchResult =
            viewModel.switchProjectTime(
                runningStart,
                runningBreakTimeManual,
                ignoreDurationWarning,
                runningTask,
                runningBillable,
                runningRecordDescription,
                location,
                locationForGeofence,
                runningCustomFields,
                runningValidationCategories,
                switchToTime,
                switchToTask,
            )

        // Success is logged with the stopped and the started record before local data reloads.
        return when (switchResult) {
            is RecordResult.Success -> {
                logger.info(
                    "Switched project time: stopped {}; started {}",
                    switchResult.record.stoppedRecording,
                    switchResult.record.startedRecording,
                )
                refreshData(refreshRemoteData = false)
                true
            }

            is RecordResult.Error -> {
                handleError(
                    error = switchResult.error,
                    startTime = runningStart.time,
                    locationRequirement = viewModel.getLocationRequirementProjectTime(),
                    recordingAction =
                        RecordingAction.SwitchProjectTime(
                            switchToTime,
                            location,
                            locationForGeofence,
                            switchToTask,
                            ignoreDurationWarning,
                            runningValidationCategories,
                        ),
                )
                false
            }
        }
    }

    // Switches both records at once. A failure is split by half: each half gets its own start
    // time, and one SwitchWorkingAndProjectTime action carries both new targets and both warning
    // flags.
    fun switchWorkingAndProjectTime(
        runningWorkingTimeStart: RecordingTime,
        runningProjectTimeStart: RecordingTime,
        runningWorkingTimeBreakTimeManual: Int,
        runningProjectTimeBreakTimeManual: Int,
        workingTimeIgnoreDurationWarning: Boolean,
        projectTimeIgnoreDurationWarning: Boolean,
        runningWorkingTimeType: WorkingTimeType?,
        runningTask: Task?,
        runningBillable: Boolean,
        runningWorkingTimeDescription: String?,
        runningProjectTimeDescription: String?,
        switchToLocation: Location?,
        locationForGeofence: Location?,
        runningWorkingTimeCustomFields: Map<Int, String>,
        runningProjectTimeCustomFields: Map<Int, String>,
        runningProjectTimeValidationCategories: List<ProjectTimeValidationCategory>,
        switchToTime: RecordingTime,
        switchToWorkingTimeType: WorkingTimeType?,
        switchToTask: Task?,
    ): Boolean {
        val switchResult =
            viewModel.switchWorkingAndProjectTime(
                runningWorkingTimeStart,
                runningProjectTimeStart,
                runningWorkingTimeBreakTimeManual,
                runningProjectTimeBreakTimeManual,
                workingTimeIgnoreDurationWarning,
                projectTimeIgnoreDurationWarning,
                runningWorkingTimeType,
                runningTask,
                runningBillable,
                runningWorkingTimeDescription,
                runningProjectTimeDescription,
                switchToLocation,
                locationForGeofence,
                runningWorkingTimeCustomFields,
                runningProjectTimeCustomFields,
                runningProjectTimeValidationCategories,
                switchToTime,
                switchToWorkingTimeType,
                switchToTask,
            )

        // Returns true only on success, after the local reload has been requested.
        return when (switchResult) {
            is RecordResult.Success -> {
                logger.info(
                    "Switched working time and project time: started {}; started {}",
                    switchResult.record.workingTime,
                    switchResult.record.projectTime,
                )
                refreshData(refreshRemoteData = false)
                true
            }

            is RecordResult.Error -> {
                handleError(
                    switchResult.error,
                    runningWorkingTimeStart.time,
                    runningProjectTimeStart.time,
                    RecordingAction.SwitchWorkingAndProjectTime(
                        switchToTime,
                        switchToLocation,
                        locationForGeofence,
                        switchToWorkingTimeType,
                        switchToTask,
                        workingTimeIgnoreDurationWarning,
                        projectTimeIgnoreDurationWarning,
                        runningProjectTimeValidationCategories,
                    ),
                )
                false
            }
        }
    }

    // Switches only the working time. Errors use the working-time requirement, and the running
    // record's start drives auto-correction.
    fun switchWorkingTime(
        runningWorkingTimeStart: RecordingTime,
        runningWorkingTimeBreakTimeManual: Int,
        ignoreDurationWarning: Boolean,
        runningWorkingTimeType: WorkingTimeType?,
        runningWorkingTimeDescription: String?,
        location: Location?,
        runningWorkingTimeCustomFields: Map<Int, String>,
        switchToTime: RecordingTime,
        switchToWorkingTimeType: WorkingTimeType?,
    ): Boolean {
        val switchResult =
            viewModel.switchWorkingTime(
                runningWorkingTimeStart,
                runningWorkingTimeBreakTimeManual,
                ignoreDurationWarning,
                runningWorkingTimeType,
                runningWorkingTimeDescription,
                location,
                runningWorkingTimeCustomFields,
                switchToTime,
                switchToWorkingTimeType,
            )
        return when (switchResult) {
            is RecordResult.Success -> {
                logger.info(
                    "Switched working time: stopped {}, started {}",
                    switchResult.record.stoppedRecording,
                    switchResult.record.startedRecording,
                )
                refreshData(refreshRemoteData = false)
                true
            }

            is RecordResult.Error -> {
                handleError(
                    error = switchResult.error,
                    startTime = runningWorkingTimeStart.time,
                    locationRequirement = viewModel.getLocationRequirementWorkingTime(),
                    recordingAction =
                        RecordingAction.SwitchWorkingTime(
                            switchToTime,
                            location,
                            switchToWorkingTimeType,
                            ignoreDurationWarning,
                        ),
                )
                false
            }
        }
    }

    // Switches the working time and starts a project time on the new task. The project-time half
    // of a failure needs no start time, so only the working time's start is passed.
    fun switchWorkingTimeAndStartProjectTime(
        runningWorkingTimeStart: RecordingTime,
        runningWorkingTimeBreakTimeManual: Int,
        ignoreDurationWarning: Boolean,
        runningWorkingTimeType: WorkingTimeType?,
        runningWorkingTimeDescription: String?,
        switchToLocation: Location?,
        locationForGeofence: Location?,
        runningWorkingTimeCustomFields: Map<Int, String>,
        switchToTime: RecordingTime,
        switchToWorkingTimeType: WorkingTimeType?,
        task: Task?,
    ): Boolean {
        val switchResult =
            viewModel.switchWorkingTimeAndStartProjectTime(
                runningWorkingTimeStart,
                runningWorkingTimeBreakTimeManual,
                ignoreDurationWarning,
                runningWorkingTimeType,
                runningWorkingTimeDescription,
                switchToLocation,
                locationForGeofence,
                runningWorkingTimeCustomFields,
                switchToTime,
                switchToWorkingTimeType,
                task,
            )
        return when (switchResult) {
            is RecordResult.Success -> {
                logger.info(
                    "Switched working time and started project time: started {}; started {}",
                    switchResult.record.first,
                    switchResult.record.second,
                )
                refreshData(refreshRemoteData = false)
                true
            }

            is RecordResult.Error -> {
                handleError(
                    error = switchResult.error,
                    workingTimeStartTime = runningWorkingTimeStart.time,
                    recordingAction =
                        RecordingAction.SwitchWorkingTimeAndStartProjectTime(
                            switchToTime,
                            switchToLocation,
                            locationForGeofence,
                            switchToWorkingTimeType,
                            task,
                            ignoreDurationWarning,
                        ),
                )
                false
            }
        }
    }

    // Switches the working time while stopping the running project time. Failures split into a
    // project-time stop error and a working-time switch error, each with its own start time.
    fun switchWorkingTimeAndStopProjectTime(
        runningWorkingTimeStart: RecordingTime,
        runningProjectTimeStart: RecordingTime,
        runningWorkingTimeBreakTimeManual: Int,
        runningProjectTimeBreakTimeManual: Int,
        workingTimeIgnoreDurationWarning: Boolean,
        projectTimeIgnoreDurationWarning: Boolean,
        runningWorkingTimeType: WorkingTimeType?,
        runningTask: Task?,
        runningBillable: Boolean,
        runningWorkingTimeDescription: String?,
        runningProjectTimeDescription: String?,
        switchToLocation: Location?,
        locationForGeofence: Location?,
        runningWorkingTimeCustomFields: Map<Int, String>,
        runningProjectTimeCustomFields: Map<Int, String>,
        runningProjectTimeValidationCategories: List<ProjectTimeValidationCategory>,
        switchToTime: RecordingTime,
        switchToWorkingTimeType: WorkingTimeType?,
    ): Boolean {
        val switchResult =
            viewModel.switchWorkingTimeAndStopProjectTime(
                runningWorkingTimeStart,
                runningProjectTimeStart,
                runningWorkingTimeBreakTimeManual,
                runningProjectTimeBreakTimeManual,
                workingTimeIgnoreDurationWarning,
                projectTimeIgnoreDurationWarning,
                runningWorkingTimeType,
                runningTask,
                runningBillable,
                runningWorkingTimeDescription,
                runningProjectTimeDescription,
                switchToLocation,
                locationForGeofence,
                runningWorkingTimeCustomFields,
                runningProjectTimeCustomFields,
                runningProjectTimeValidationCategories,
                switchToTime,
                switchToWorkingTimeType,
            )
        // Returns true on success and false after any error handling.
        return when (switchResult) {
            is RecordResult.Success -> {
                logger.info(
                    "Switched working time and stopped project time: stopped {}; started {}",
                    switchResult.record.stoppedRecording,
                    switchResult.record.startedRecording,
                )
                refreshData(refreshRemoteData = false)
                true
            }

            is RecordResult.Error -> {
                handleError(
                    switchResult.error,
                    runningWorkingTimeStart.time,
                    runningProjectTimeStart.time,
                    RecordingAction.SwitchWorkingTimeAndStopProjectTime(
                        switchToTime,
                        switchToLocation,
                        locationForGeofence,
                        switchToWorkingTimeType,
                        workingTimeIgnoreDurationWarning,
                        projectTimeIgnoreDurationWarning,
                        runningProjectTimeValidationCategories,
                    ),
                )
                false
            }
        }
    }

    // Switches the working time to break time. Unlike most switches it returns nothing, so the
    // caller cannot tell success from failure.
    fun switchWorkingTimeToBreakTime(
        runningWorkingTimeStart: RecordingTime,
        runningWorkingTimeBreakTimeManual: Int,
        ignoreDurationWarning: Boolean,
        runningWorkingTimeType: WorkingTimeType?,
        runningWorkingTimeDescription: String?,
        location: Location?,
        runningWorkingTimeCustomFields: Map<Int, String>,
        switchToTime: RecordingTime,
        switchToBreakTimeType: WorkingTimeType?,
    ) {
        val switchResult =
            viewModel.switchWorkingTimeToBreakTime(
                runningWorkingTimeStart,
                runningWorkingTimeBreakTimeManual,
                ignoreDurationWarning,
                runningWorkingTimeType,
                runningWorkingTimeDescription,
                location,
                runningWorkingTimeCustomFields,
                switchToTime,
                switchToBreakTimeType,
            )
        when (switchResult) {
            is RecordResult.Success -> {
                logger.info(
                    "Switched working time to break time: stopped {}; started {}",
                    switchResult.record.stoppedRecording,
                    switchResult.record.startedRecording,
                )
                refreshData(refreshRemoteData = false)
            }

            is RecordResult.Error -> {
                handleError(
                    error = switchResult.error,
                    startTime = runningWorkingTimeStart.time,
                    locationRequirement = viewModel.getLocationRequirementWorkingTime(),
                    recordingAction =
                        RecordingAction.SwitchWorkingTimeToBreakTime(
                            switchToTime,
                            location,
                            switchToBreakTimeType,
                            ignoreDurationWarning,
                        ),
                )
            }
        }
    }

    // Switches to break time and stops the project time. A failure goes to the BreakTimeStartError
    // handler with both start times; it returns nothing either way.
    fun switchWorkingTimeToBreakTimeAndStopProjectTime(
        runningWorkingTimeStart: RecordingTime,
        runningProjectTimeStart: RecordingTime,
        runningWorkingTimeBreakTimeManual: Int,
        runningProjectTimeBreakTimeManual: Int,
        workingTimeIgnoreDurationWarning: Boolean,
        projectTimeIgnoreDurationWarning: Boolean,
        runningWorkingTimeType: WorkingTimeType?,
        runningTask: Task?,
        runningBillable: Boolean,
        runningWorkingTimeDescription: String?,
        runningProjectTimeDescription: String?,
        location: Location?,
        locationForGeofence: Location?,
        runningWorkingTimeCustomFields: Map<Int, String>,
        runningProjectTimeCustomFields: Map<Int, String>,
        runningProjectTimeValidationCategories: List<ProjectTimeValidationCategory>,
        switchToTime: RecordingTime,
        switchToBreakTimeType: WorkingTimeType?,
    ) {
        val switchResult =
            viewModel.switchWorkingTimeToBreakTimeAndStopProjectTime(
                runningWorkingTimeStart,
                runningProjectTimeStart,
                runningWorkingTimeBreakTimeManual,
                runningProjectTimeBreakTimeManual,
                workingTimeIgnoreDurationWarning,
                projectTimeIgnoreDurationWarning,
                runningWorkingTimeType,
                runningTask,
                runningBillable,
                runningWorkingTimeDescription,
                runningProjectTimeDescription,
                location,
                locationForGeofence,
                runningWorkingTimeCustomFields,
                runningProjectTimeCustomFields,
                runningProjectTimeValidationCategories,
                switchToTime,
                switchToBreakTimeType,
            )

        when (switchResult) {
            is RecordResult.Success -> {
                logger.info(
                    "Switched working time to break time and stopped project time: started {}; stopped {}",
                    switchResult.record.workingTime,
                    switchResult.record.projectTime,
                )
                refreshData(refreshRemoteData = false)
            }

            is RecordResult.Error -> {
                handleError(
                    switchResult.error,
                    runningWorkingTimeStart.time,
                    runningProjectTimeStart.time,
                    RecordingAction.SwitchWorkingTimeToBreakTimeAndStopProjectTime(
                        switchToTime,
                        location,
                        locationForGeofence,
                        switchToBreakTimeType,
                        workingTimeIgnoreDurationWarning,
                        projectTimeIgnoreDurationWarning,
                        runningProjectTimeValidationCategories,
                    ),
                )
            }
        }
    }

    // Updates both running records. On success the updated pair is pushed into the running child,
    // if it is shown, before the local reload, so the child holds the saved values at once.
    fun updateWorkingAndProjectTime(
        workingTimeStart: ZonedDateTime,
        projectTimeStart: ZonedDateTime,
        workingTimeBreakTimeManual: Int,
        projectTimeBreakTimeManual: Int,
        workingTimeChanged: Boolean,
        projectTimeChanged: Boolean,
        workingTimeType: WorkingTimeType?,
        task: Task?,
        billable: Boolean,
        workingTimeDescription: String?,
        projectTimeDescription: String?,
        workingTimeCustomFields: Map<Int, String>,
        projectTimeCustomFields: Map<Int, String>,
    ) {
        val result =
            viewModel.updateWorkingAndProjectTime(
                workingTimeStart,
                projectTimeStart,
                workingTimeBreakTimeManual,
                projectTimeBreakTimeManual,
                workingTimeChanged,
                projectTimeChanged,
                workingTimeType,
                task,
                billable,
                workingTimeDescription,
                projectTimeDescription,
                workingTimeCustomFields,
                projectTimeCustomFields,
            )
        when (result) {
            is RecordResult.Error -> handleError(result.error)
            is RecordResult.Success -> {
                val workingTime = result.record.first
                val projectTime = result.record.second

                // The safe cast yields null when another child holds the tag. The update is then
                // only logged, and the reload decides what is shown.
                val runningFragment =
                    childFragmentManager.findFragmentByTag(FRAGMENT_TAG_START_STOP_RECORDING) as? CombinedRunningFragment

                if (runningFragment != null) {
                    logger.info(
                        "Updating CombinedRunningFragment with updated working time and project time: {}; {}",
                        workingTime,
                        projectTime,
                    )
                    // Either loader throws IllegalStateException if the returned record has no
                    // start time.
                    updateRunningWorkingTimeInChildFragment(workingTime, runningFragment)
                    updateRunningProjectTimeInChildFragment(projectTime, runningFragment)
                } else {
                    logger.info(
                        "CombinedRunningFragment not found but working time and project time were updated: {}; {}",
                        workingTime,
                        projectTime,
                    )
                }

                refreshData(refreshRemoteData = false)
            }
        }
    }

    // Updates a lone working time. On success it is loaded into the running child if that child is
    // shown, then local data reloads.
    fun updateWorkingTime(
        start: ZonedDateTime,
        breakTimeManual: Int,
        changed: Boolean,
        workingTimeType: WorkingTimeType?,
        description: String?,
        customFields: Map<Int, String>,
    ) {
        val result =
            viewModel.updateWorkingTime(
                start,
                breakTimeManual,
                changed,
                workingTimeType,
                description,
                customFields,
            )
        when (result) {
            is RecordResult.Error -> handleError(result.error)
            is RecordResult.Success -> {
                val updatedWorkingTime = result.record

                val runningFragment =
                    childFragmentManager.findFragmentByTag(FRAGMENT_TAG_START_STOP_RECORDING) as? CombinedRunningFragment

                if (runningFragment != null) {
                    logger.info("Updating CombinedRunningFragment with updated {}", updatedWorkingTime)
                    updateRunningWorkingTimeInChildFragment(updatedWorkingTime, runningFragment)
                } else {
                    logger.info("CombinedRunningFragment not found but working time was updated: {}", updatedWorkingTime)
                }

                refreshData(refreshRemoteData = false)
            }
        }
    }
}
