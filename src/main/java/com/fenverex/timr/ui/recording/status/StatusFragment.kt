/*
 * Drives the status screen, which shows a container for each of working time, project time and
 * drive log, plus sync state, an info banner, a rating nudge and a toolbar menu. The view model
 * pushes a UI state through LiveData. Each update method renders one container from that state and
 * rebinds its tap listener. Each tap handler reads the stored options and runs a fixed set of
 * gates before it starts a recording activity: options present, time validation, plan expiry, then
 * account and permission checks. Every use of the view binding must fall between onCreateView and
 * onDestroyView.
 */
package com.fenverex.timr.ui.recording.status

import org.slf4j.LoggerFactory
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import androidx.core.os.bundleOf

import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.text.HtmlCompat

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider

import co.mobiwise.materialintro.shape.Focus
import co.mobiwise.materialintro.view.MaterialIntroView
import co.mobiwise.materialintro.shape.FocusGravity

import com.fenverex.timr.R
import com.fenverex.timr.activity.DaggerTimrBaseActivity
import com.fenverex.timr.data.DatabaseManager
import com.fenverex.timr.data.model.PlanCategory
import com.fenverex.timr.data.model.TimrOptions
import com.fenverex.timr.data.model.WorkingTimeTypeCategory
import com.fenverex.timr.databinding.FragmentStatusBinding
import com.fenverex.timr.extensions.resolveColor
import com.fenverex.timr.extensions.view.setOnSwipeUpListener
import com.fenverex.timr.extensions.view.updateContainerAsPaused
import com.fenverex.timr.extensions.view.updateContainerAsRunning
import com.fenverex.timr.extensions.view.updateContainerAsStopped
import com.fenverex.timr.fragment.AccountInfoDialogFragment
import com.fenverex.timr.fragment.DaggerTimrBaseFragment
import com.fenverex.timr.fragment.ValidationDialogFragment
import com.fenverex.timr.notifications.NotificationController
import com.fenverex.timr.rating.RatingHandler
import com.fenverex.timr.service.AnalyticsService
import com.fenverex.timr.service.PermissionService
import com.fenverex.timr.service.RemoteConfigService
import com.fenverex.timr.service.TimeValidationService
import com.fenverex.timr.service.TimeValidationState
import com.fenverex.timr.service.WorkingTimeService
import com.fenverex.timr.syncservice.SyncWorker
import com.fenverex.timr.ui.info.InfoScreenActivity
import com.fenverex.timr.ui.info.screenflows.WelcomeScreenFlow
import com.fenverex.timr.ui.recording.add.RecordingAddActivity
import com.fenverex.timr.ui.recording.drivelog.DriveLogActivity
import com.fenverex.timr.ui.recording.projecttime.ProjectTimeActivity
import com.fenverex.timr.ui.recording.workingandprojecttime.WorkingAndProjectTimeActivity
import com.fenverex.timr.ui.recording.workingtime.WorkingTimeActivity
import com.fenverex.timr.ui.terminaltoken.TerminalTokenActivity
import com.fenverex.timr.util.ColorHelper
import com.fenverex.timr.util.Preferences
import com.fenverex.timr.util.TimrUtils

import java.util.Calendar
import java.util.Date

import javax.inject.Inject

import net.mediavrog.irr.IrrLayout

import androidx.localbroadcastmanager.content.LocalBroadcastManager

/**
 * One logger at file level, shared by every instance of the fragment.
 */
private val logger = LoggerFactory.getLogger(StatusFragment::class.java)

class StatusFragment : DaggerTimrBaseFragment() {

    @Inject
    lateinit var analyticsService: AnalyticsService

    @Inject
    lateinit var ratingHandler: RatingHandler

    @Inject
    lateinit var permissionService: PermissionService

    @Inject
    lateinit var timeValidationService: TimeValidationService

    @Inject
    lateinit var localBroadcastManager: LocalBroadcastManager

    @Inject
    lateinit var workingTimeService: WorkingTimeService

    @Inject
    lateinit var preferences: Preferences

    @Inject
    lateinit var databaseManager: DatabaseManager

    @Inject
    lateinit var notificationsController: NotificationController

    @Inject
    lateinit var remoteConfigService: RemoteConfigService

    @Inject
    lateinit var colorHelper: ColorHelper

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    // Built lazily by the viewModels delegate with the injected factory, so injection must finish
    // before the first access in onViewCreated or onResume.
    private val viewModel: StatusFragmentViewModel by viewModels { viewModelFactory }

    // Backing reference set in onCreateView and cleared in onDestroyView, so the fragment holds no
    // views after its view is destroyed.
    private var _binding: FragmentStatusBinding? = null

    // Non-null accessor. It throws if used while _binding is null, that is, before onCreateView or
    // after onDestroyView.
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentStatusBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        // Sends the rating analytics only if the nudge was shown. It reports the interaction and
        // dismiss values that ratingHandler collected as the listener set up in setupRatingView.
        if (ratingHandler.shown) {
            analyticsService.trackRatingEvent(
                ratingHandler.firstInteraction,
                ratingHandler.secondInteraction,
                ratingHandler.dismissCount
            )
        }

        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super so the binding stays usable during the base class teardown.
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // Refreshes on every resume, since activities launched from this screen may have started
        // or stopped recordings.
        viewModel.updateUI()
        notificationsController.updateRecordingNotification()
        setWarningUnsyncedRecords()
        // Shows the indicator when sync work is still queued. Only a later "Synchronized" message
        // hides it again.
        if (SyncWorker.isWorkPending(requireContext())) {
            showSyncProgressIndicator(true)
        }
        // Sets the status bar to the theme's window background colour, resolved from the android
        // attribute each time the screen resumes.
        requireActivity().window.statusBarColor = requireContext().resolveColor(android.R.attr.windowBackground)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupToolbar()
        setupRatingView()
        setupInfoBanner(
            remoteConfigService.getInfoTextForInfoBannerInStatusScreenTitle(),
            remoteConfigService.getInfoTextForInfoBannerInStatusScreenMessage()
        )

        // When all three recording types are Unavailable, the placeholder is shown and the case is
        // logged. The three update calls below still run, and each hides its own container.
        viewModel.uiStateLiveData.observe(viewLifecycleOwner) {
            it?.let { uiState ->
                if (
                    uiState.workingTimeRecordingState is WorkingTimeRecordingState.Unavailable &&
                    uiState.projectTimeRecordingState is ProjectTimeRecordingState.Unavailable &&
                    uiState.driveLogRecordingState is DriveLogRecordingState.Unavailable
                ) {
                    val workingTimeState = uiState.workingTimeRecordingState
                    val projectTimeState = uiState.projectTimeRecordingState
                    val driveLogState = uiState.driveLogRecordingState
                    logger.warn("No recording types available: $workingTimeState, $projectTimeState, $driveLogState")
                    analyticsService.logEvent("no_recording_types_available")
                    binding.layoutNoRecordingTypeAvailable.root.visibility = View.VISIBLE
                } else {
                    binding.layoutNoRecordingTypeAvailable.root.visibility = View.GONE
                }
                updateWorkingTimeRecordingUI(uiState.workingTimeRecordingState)
                updateProjectTimeRecordingUI(uiState.projectTimeRecordingState)
                updateDriveLogRecordingUI(uiState.driveLogRecordingState)
                // The view model decides whether the combined start button is visible. The value
                // is passed straight through as a View visibility constant.
                binding.buttonBoth.visibility = uiState.bothButtonVisibility
            }
        }

        // Receives string messages. Any message refreshes the UI and recomputes the unsynced
        // warning. "SyncStarted" shows the progress indicator, "Synchronized" also refreshes the
        // menu items and hides it, and other strings only refresh.
        viewModel.uiUpdateReceived.observe(viewLifecycleOwner) {
            it?.let {
                viewModel.updateUI()

                if (it == "SyncStarted") {
                    showSyncProgressIndicator(true)
                }

                if (it == "Synchronized") {
                    updateMenuItemVisibility()

                    // The synchronization process is completed
                    showSyncProgressIndicator(false)
                }

                setWarningUnsyncedRecords()
            }
        }

        // The options value itself is unused. A change in options only triggers a re-check of the
        // permission that controls the timeline button.
        preferences.timrOptionsLiveData.observe(viewLifecycleOwner) {
            it?.let {
                updateTimelineButtonVisibility()
            }
        }

        // Asks the host to show the timeline through the fragment result key "showTimeline" with
        // an empty bundle. A listener registered elsewhere under that key does the navigation.
        binding.timelineButton.setOnClickListener {
            setFragmentResult(
                "showTimeline",
                bundleOf()
            )
        }
        // A swipe up is routed through performClick, so it takes exactly the same path as a tap.
        binding.timelineButton.setOnSwipeUpListener {
            binding.timelineButton.performClick()
        }

        // Nothing happens without stored options. Time validation runs first, so its dialog can
        // appear, but an expired plan wins and shows its own dialog. An invalid time stops the tap
        // after that.
        binding.driveLogStatus.root.setOnClickListener {
            val timrOptions = preferences.timrOptions
            if (timrOptions != null) {
                val isTimeValid = checkTimeValidationState(timrOptions)
                if (timrOptions.planExpired) {
                    showPlanExpiredDialog(timrOptions.admin, timrOptions.planCategory)
                    return@setOnClickListener
                }
                if (!isTimeValid) {
                    return@setOnClickListener
                }
                // Two separate permission flags apply here. Without recordDriveLogAllowed the user
                // gets a "not allowed" dialog. With driveLogRecordingAllowed the drive log opens.
                // Otherwise a "not supported" dialog appears, and admins also get a link.
                if (!permissionService.recordDriveLogAllowed) {
                    val text = getString(R.string.dialog_tracking_drive_log_not_allowed_title)
                    val message = getString(R.string.dialog_tracking_drive_log_not_allowed_message)
                    AccountInfoDialogFragment(text, message).show(parentFragmentManager, "dialog")
                } else if (permissionService.driveLogRecordingAllowed) {
                    startActivity(Intent(activity, DriveLogActivity::class.java))
                } else {
                    if (timrOptions.admin) {
                        val text = getString(R.string.dialog_account_function_not_supported_title)
                        val message =
                            getString(R.string.dialog_account_function_not_supported_admin_message)
                        val link = getString(R.string.dialog_account_function_not_supported_link)
                        AccountInfoDialogFragment(text, message, link).show(requireFragmentManager(), "dialog")
                    } else {
                        val text = getString(R.string.dialog_account_function_not_supported_title)
                        val message =
                            getString(R.string.dialog_account_function_not_supported_user_message)
                        AccountInfoDialogFragment(text, message).show(requireFragmentManager(), "dialog")
                    }
                }
            }
        }

        // The combined button only checks options and time validation before opening the combined
        // activity. It runs no plan-expiry or permission checks.
        binding.buttonBoth.setOnClickListener {
            val timrOptions = preferences.timrOptions
            if (timrOptions != null) {
                if (!checkTimeValidationState(timrOptions)) {
                    return@setOnClickListener
                }
                startActivity(Intent(activity, WorkingAndProjectTimeActivity::class.java))
            }
        }

        // Sets the default icons once. The project time icon can later be replaced in
        // updateProjectTimeRecordingUI, depending on shouldStartBoth.
        binding.workingTimeStatus.imageRecordingType.setImageResource(R.drawable.ic_workingtime_solid)
        binding.projectTimeStatus.imageRecordingType.setImageResource(R.drawable.ic_projecttime_solid)
        binding.driveLogStatus.imageRecordingType.setImageResource(R.drawable.ic_car_solid)
    }

    // Returns false, and shows the validation dialog, only when the account requires time matching
    // and the check ends NotDetermined. Every other state, and any account without that
    // requirement, passes.
    private fun checkTimeValidationState(timrOptions: TimrOptions): Boolean {
        if (timrOptions.timeMatchingRequired &&
            timeValidationService.checkTime() == TimeValidationState.NotDetermined
        ) {
            ValidationDialogFragment.newInstance(39)
                .show(requireActivity().supportFragmentManager, "dialog")
            return false
        }
        return true
    }

    // Clones the layout's current constraints and gives the three containers equal vertical
    // weight. This undoes the 2:1 strict-mode split set in updateWorkingTimeRecordingUI.
    private fun resetWeightsForContainers() {
        val set = ConstraintSet()
        set.clone(binding.statusFragmentLayout)
        set.setVerticalWeight(R.id.working_time_status, 1.0F)
        set.setVerticalWeight(R.id.project_time_status, 1.0F)
        set.setVerticalWeight(R.id.drive_log_status, 1.0F)
        set.applyTo(binding.statusFragmentLayout)
    }

    private fun setWarningUnsyncedRecords() {
        val currentDate = Calendar.getInstance()
        currentDate.time = Date()
        // apply changes currentDate in place, so yesterday is the current time minus one calendar
        // day.
        val yesterday = currentDate.apply { add(Calendar.DATE, -1) }.time

        // The warning shows only when the last sync is older than yesterday and at least one
        // record is waiting. For example, a sync two days ago with 3 pending records shows it,
        // while a sync two hours ago hides it whatever the count.
        if (TimrUtils.getLastSyncDate(context) >= yesterday || databaseManager.getRecordToSyncCount() <= 0L) {
            binding.warningUnsyncedRecords.visibility = View.GONE
        } else {
            binding.warningUnsyncedRecords.visibility = View.VISIBLE
        }
    }

    // Both strings come from remote config. An empty title hides the banner. A title with an empty
    // message shows the banner but removes any click listener.
    private fun setupInfoBanner(text: String, message: String) {
        if (text.isNotEmpty()) {
            binding.layoutInfoBanner.root.visibility = View.VISIBLE
            binding.layoutInfoBanner.infoOutdatedAndroidVersion.text = text
            logger.info("Info banner shown")
            analyticsService.logInfoBannerShown(Build.VERSION.RELEASE)
            if (message.isNotEmpty()) {
                binding.layoutInfoBanner.root.setOnClickListener {
                    logger.info("Info banner clicked")
                    analyticsService.logEvent("info_banner_clicked")
                    // The message is read as HTML in legacy mode, so it can carry links and basic
                    // formatting.
                    val markwon = HtmlCompat.fromHtml(message, HtmlCompat.FROM_HTML_MODE_LEGACY)
                    val alertPopup = MaterialAlertDialogBuilder(requireContext())
                        .setPositiveButton(R.string.button_ok_title, null)
                        .setMessage(markwon)
                        .show()

                    // The dialog's message view can only be looked up after show(). The link
                    // movement method makes links in the HTML respond to taps, and the null-safe
                    // call skips this if the view is missing.
                    val messageField = alertPopup.findViewById<TextView>(android.R.id.message)
                    messageField?.movementMethod = LinkMovementMethod.getInstance()
                }
            } else {
                binding.layoutInfoBanner.root.setOnClickListener(null)
            }
        } else {
            binding.layoutInfoBanner.root.visibility = View.GONE
        }
    }

    private fun setupRatingView() {
        val irrLayout = binding.irrLayout.root
        // The rule engine is built from the current options. The handler then receives both
        // decision and action callbacks, which fill the values reported in onDestroy.
        irrLayout.ruleEngine = ratingHandler.getRuleEngine(preferences.timrOptions)
        irrLayout.setOnUserDecisionListener(ratingHandler)
        irrLayout.setOnUserActionListener(ratingHandler)

        // Hides the nudge locally and reports a dismissal in the NUDGE state to the handler.
        binding.irrLayout.irrNudgeDismissBtn.setOnClickListener {
            binding.irrLayout.root.visibility = View.GONE
            ratingHandler.onDismiss(requireActivity(), IrrLayout.State.NUDGE)
        }
    }

    private fun setupToolbar() {
        // Returns true for the three handled menu ids and false for anything else, so other items
        // can be handled elsewhere.
        binding.toolbar.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.menu_add -> {
                    startActivity(Intent(requireContext(), RecordingAddActivity::class.java))
                    return@setOnMenuItemClickListener true
                }

                R.id.menu_help -> {
                    analyticsService.logHelpIconClicked("status")
                    InfoScreenActivity.start(requireContext(), WelcomeScreenFlow(requireContext(), preferences.timrOptions))
                    return@setOnMenuItemClickListener true
                }

                R.id.menu_qr_code -> {

                    val intent = Intent(requireContext(), TerminalTokenActivity::class.java)
                    // Passes the stored terminal login token and on-premise URL under the extra
                    // keys "terminaltoken" and "onpremiseurl".
                    intent.putExtra("terminaltoken", preferences.terminalLoginToken)
                    intent.putExtra("onpremiseurl", preferences.onPremiseUrl)
                    startActivity(intent)

                    return@setOnMenuItemClickListener true
                }

                else -> {
                    return@setOnMenuItemClickListener false
                }
            }
        }

        // Runs after the listener is set. Menu visibility is applied again whenever a
        // "Synchronized" message arrives.
        showHelper()
        updateMenuItemVisibility()
    }

    // Only for trial plans. After a 1000 ms delay it looks up the help menu item's view. If the
    // fragment has no view by then, or the item view is not found, no intro is shown.
    private fun showHelper() {
        val timrOptions = preferences.timrOptions
        if (timrOptions?.planCategory == PlanCategory.TRIAL) {
            // The no-argument Handler constructor uses the looper of the calling thread, which is
            // the main thread here because this runs from onViewCreated.
            val handler = Handler()
            handler.postDelayed({
                view?.let { viewNotNull ->
                    viewNotNull.findViewById<View?>(R.id.menu_help)?.let {
                        MaterialIntroView.Builder(activity)
                            .enableIcon(false)
                            .setFocusGravity(FocusGravity.CENTER)
                            .setFocusType(Focus.MINIMUM)
                            .enableFadeAnimation(true)
                            .performClick(true)
                            .setInfoText(getString(R.string.help_card_text))
                            .setTarget(it)
                            .dismissOnTouch(true)
                            .setUsageId(WelcomeScreenFlow.name)
                            .show()
                    }
                }
            }, 1000L)
        }
    }

    // Picks one of four dialogs: trial for admins, trial for users, other plans for admins, and
    // other plans for users. Only the admin variants carry a link.
    private fun showPlanExpiredDialog(isAdmin: Boolean, planCategory: PlanCategory?) {
        val title: String
        val message: String
        val link: String?
        if (isAdmin && planCategory === PlanCategory.TRIAL) {
            title = getString(R.string.dialog_account_trial_expired_title)
            message = getString(R.string.dialog_account_trial_expired_admin_message)
            link = getString(R.string.dialog_account_trial_expired_supported_link)
        } else if (planCategory === PlanCategory.TRIAL) {
            title = getString(R.string.dialog_account_trial_expired_title)
            message = getString(R.string.dialog_account_trial_expired_user_message)
            link = null
        } else if (isAdmin) {
            title = getString(R.string.dialog_account_professional_expired_title)
            message = getString(R.string.dialog_account_professional_expired_admin_message)
            link = getString(R.string.dialog_account_professional_expired_supported_link)
        } else {
            title = getString(R.string.dialog_account_professional_expired_title)
            message = getString(R.string.dialog_account_professional_expired_user_message)
            link = null
        }
        AccountInfoDialogFragment(title, message, link).show(parentFragmentManager, "dialog")
    }

    // Shows the indicator for true and hides it with GONE for false.
    private fun showSyncProgressIndicator(visible: Boolean) {
        binding.progressIndicator.visibility = when (visible) {
            true -> View.VISIBLE
            else -> View.GONE
        }
    }

    // Unavailable also hides divider2. Running and Stopped leave the dividers as they are. This
    // call runs last in the observer, so its hiding of divider2 overrides the visibility the
    // working and project updates set just before.
    private fun updateDriveLogRecordingUI(state: DriveLogRecordingState) {
        when (state) {
            is DriveLogRecordingState.Unavailable -> {
                binding.driveLogStatus.root.visibility = View.GONE
                binding.divider2.visibility = View.GONE
            }
            is DriveLogRecordingState.Running -> {
                binding.driveLogStatus.root.visibility = View.VISIBLE
                binding.driveLogStatus.updateContainerAsRunning(
                    requireContext(),
                    state.title, state.subtitle, state.startedAt, state.duration, state.typeColor
                )
            }
            is DriveLogRecordingState.Stopped ->  {
                binding.driveLogStatus.root.visibility = View.VISIBLE
                binding.driveLogStatus.updateContainerAsStopped(
                    requireContext(),
                    requireContext().getString(R.string.start_drive_log)
                )
            }
        }
    }

    // Each item's visibility comes from the view model. The lookups are null-safe, so an item
    // missing from the inflated menu is skipped.
    private fun updateMenuItemVisibility() {
        binding.toolbar.menu.findItem(R.id.menu_add)?.isVisible = viewModel.isAddItemVisible
        binding.toolbar.menu.findItem(R.id.menu_help)?.isVisible = viewModel.isHelpItemVisible
        binding.toolbar.menu.findItem(R.id.menu_qr_code)?.isVisible = viewModel.isTerminalQRCodeItemVisible
    }

    // Runs on every state emission and rebinds the click listener, so each tap uses the state and
    // target from the latest emission. Only the runtime class of newTargetActivity is used, to
    // build the Intent.
    private fun updateProjectTimeRecordingUI(state: ProjectTimeRecordingState) {

        var newTargetActivity: DaggerTimrBaseActivity = ProjectTimeActivity()

        when (state) {
            is ProjectTimeRecordingState.Unavailable -> {
                binding.projectTimeStatus.root.visibility = View.GONE
                // Hides divider1, the divider next to the project container, together with the
                // container.
                binding.divider1.visibility = View.GONE
            }

            is ProjectTimeRecordingState.Running -> {
                binding.projectTimeStatus.root.visibility = View.VISIBLE
                binding.divider2.visibility = View.VISIBLE
                binding.projectTimeStatus.updateContainerAsRunning(
                    requireContext(),
                    state.title, state.subtitle, state.startedAt,
                    state.duration, state.typeColor
                )
            }

            is ProjectTimeRecordingState.Paused -> {
                binding.projectTimeStatus.root.visibility = View.VISIBLE
                binding.divider2.visibility = View.VISIBLE
                binding.projectTimeStatus.updateContainerAsPaused(
                    state.title, state.subtitle,
                    state.startedAt, state.duration, state.typeColor, false
                )
            }

            is ProjectTimeRecordingState.Stopped -> {
                binding.projectTimeStatus.root.visibility = View.VISIBLE
                binding.divider2.visibility = View.VISIBLE
                binding.projectTimeStatus.updateContainerAsStopped(
                    requireContext(),
                    requireContext().getString(
                        if (state.shouldStartBoth) R.string.start_working_and_project_time
                        else R.string.start_project_time
                    )
                )

                // The icon and target activity follow the same flag. For example, shouldStartBoth
                // true gives the work-and-project icon and opens WorkingAndProjectTimeActivity.
                if (state.shouldStartBoth) {
                    binding.projectTimeStatus.imageRecordingType.setImageResource(R.drawable.ic_work_and_project)
                    newTargetActivity = WorkingAndProjectTimeActivity()
                } else {
                    binding.projectTimeStatus.imageRecordingType.setImageResource(R.drawable.ic_projecttime_solid)
                    newTargetActivity = ProjectTimeActivity()
                }
            }
        }

        // The gates run in the same order as the drive log tap: options, time validation, plan
        // expiry, and then whether project time may be recorded on mobile.
        binding.projectTimeStatus.root.setOnClickListener {
            val timrOptions = preferences.timrOptions
            if (timrOptions != null) {
                val isTimeValid = checkTimeValidationState(timrOptions)
                if (timrOptions.planExpired) {
                    showPlanExpiredDialog(timrOptions.admin, timrOptions.planCategory)
                    return@setOnClickListener
                }
                if (!isTimeValid) {
                    return@setOnClickListener
                }
                if (!timrOptions.projectTimeRecordingMobileAllowed) {
                    val text = getString(R.string.dialog_tracking_project_time_not_allowed_title)
                    val message = getString(R.string.dialog_tracking_project_time_not_allowed_message)
                    AccountInfoDialogFragment(text, message).show(parentFragmentManager, "dialog")
                } else {
                    // Check if need to record Working Time
                    if (state is ProjectTimeRecordingState.Stopped && state.shouldStartBoth) {
                        // if the user does not have permission to record Working Time
                        if (!timrOptions.workingTimeRecordingMobileAllowed) {
                            val text = getString(R.string.dialog_tracking_working_time_not_allowed_title)
                            val message = getString(R.string.dialog_tracking_working_time_not_allowed_message)
                            AccountInfoDialogFragment(text, message).show(parentFragmentManager, "dialog")
                            return@setOnClickListener
                        }
                    }
                    // Check the recording access rights
                    if (permissionService.recordProjectTimeAllowed) {
                        startActivity(Intent(activity, newTargetActivity::class.java))
                    } else {
                        if (timrOptions.admin) {
                            val text = getString(R.string.dialog_account_function_not_supported_title)
                            val message =
                                getString(R.string.dialog_account_function_not_supported_admin_message)
                            val link = getString(R.string.dialog_account_function_not_supported_link)
                            AccountInfoDialogFragment(text, message, link).show(requireFragmentManager(), "dialog")
                        } else {
                            val text = getString(R.string.dialog_account_function_not_supported_title)
                            val message =
                                getString(R.string.dialog_account_function_not_supported_user_message)
                            AccountInfoDialogFragment(text, message).show(requireFragmentManager(), "dialog")
                        }
                    }
                }
            }
        }
    }
    // Shows the timeline button only when permissionService allows working time to be shown. It
    // runs whenever the stored options change.
    private fun updateTimelineButtonVisibility() {
        if (permissionService.showWorkingTime) {
            binding.timelineButton.visibility = View.VISIBLE
        } else {
            binding.timelineButton.visibility = View.GONE
        }
    }

    // Renders the working time container and picks its tap target. In Running and Paused,
    // shouldStopBoth switches the tap to the combined activity. Stopped and Unavailable always use
    // the working time activity.
    private fun updateWorkingTimeRecordingUI(state: WorkingTimeRecordingState) {

        var alsoStartProjectTime = false

        when (state) {

            is WorkingTimeRecordingState.Unavailable -> {
                // In strict recording mode the hidden working time container's space goes to
                // project time at a 2:1 ratio against the drive log. Otherwise all weights are
                // reset to equal.
                if (state.recordingModeStrict) {
                    val set = ConstraintSet()
                    set.clone(binding.statusFragmentLayout)
                    set.setVerticalWeight(R.id.project_time_status, 2.0F)
                    set.setVerticalWeight(R.id.drive_log_status, 1.0F)
                    set.applyTo(binding.statusFragmentLayout)
                } else {
                    resetWeightsForContainers()
                }
                binding.workingTimeStatus.root.visibility = View.GONE
                binding.divider1.visibility = View.GONE
                binding.divider2.visibility = View.GONE
            }

            is WorkingTimeRecordingState.Running -> {
                binding.workingTimeStatus.root.visibility = View.VISIBLE
                binding.divider1.visibility = View.VISIBLE
                binding.divider2.visibility = View.VISIBLE
                resetWeightsForContainers()
                // A type without a name shows an empty title, and the subtitle is always empty.
                binding.workingTimeStatus.updateContainerAsRunning(
                    requireContext(), state.workingTimeType.name
                        ?: "", "", state.startedAt, state.duration,
                    colorHelper.getColorForWorkingTimeType(state.workingTimeType)
                )
                alsoStartProjectTime = state.shouldStopBoth
            }

            is WorkingTimeRecordingState.Paused -> {
                binding.workingTimeStatus.root.visibility = View.VISIBLE
                binding.divider1.visibility = View.VISIBLE
                binding.divider2.visibility = View.VISIBLE
                resetWeightsForContainers()
                // The last argument is true only when the type's category is BREAK_TIME.
                binding.workingTimeStatus.updateContainerAsPaused(
                    state.workingTimeType.name ?: "", "",
                    state.startedAt, state.duration,
                    colorHelper.getColorForWorkingTimeType(state.workingTimeType),
                    state.workingTimeType.category === WorkingTimeTypeCategory.BREAK_TIME
                )
                alsoStartProjectTime = state.shouldStopBoth
            }
            is WorkingTimeRecordingState.Stopped -> {
                binding.workingTimeStatus.root.visibility = View.VISIBLE
                binding.divider1.visibility = View.VISIBLE
                binding.divider2.visibility = View.VISIBLE
                resetWeightsForContainers()
                binding.workingTimeStatus.updateContainerAsStopped(
                    requireContext(),
                    requireContext().getString(R.string.start_working_time)
                )
            }
        }

        // For example, Running with shouldStopBoth true makes alsoStartProjectTime true, so the
        // tap opens WorkingAndProjectTimeActivity.
        val newTargetActivity: DaggerTimrBaseActivity =
            if (alsoStartProjectTime) WorkingAndProjectTimeActivity() else
                WorkingTimeActivity()

        // Gate order: options, time validation, plan expiry, mobile permission, and available
        // working time types. Only then is the account right checked before the activity opens.
        binding.workingTimeStatus.root.setOnClickListener {
            val timrOptions = preferences.timrOptions
            if (timrOptions != null) {
                val isTimeValid = checkTimeValidationState(timrOptions)
                if (timrOptions.planExpired) {
                    showPlanExpiredDialog(timrOptions.admin, timrOptions.planCategory)
                    return@setOnClickListener
                }
                if (!isTimeValid) {
                    return@setOnClickListener
                }
                if (!timrOptions.workingTimeRecordingMobileAllowed) {
                    val text = getString(R.string.dialog_tracking_working_time_not_allowed_title)
                    val message = getString(R.string.dialog_tracking_working_time_not_allowed_message)
                    AccountInfoDialogFragment(text, message).show(parentFragmentManager, "dialog")
                } else if (!viewModel.areWorkingTimeTypesAvailable) {
                    // With no working time types, an error dialog appears. Its message is filled
                    // with the stored timr URL, and no activity starts.
                    val builder = MaterialAlertDialogBuilder(requireContext())
                    builder.setTitle(R.string.dialog_title_error)
                        .setMessage(
                            getString(
                                R.string.no_working_time_type_available,
                                preferences.getTimrUrl()
                            )
                        )
                        .setPositiveButton(R.string.button_ok_title, null)
                        .show()

                } else if (permissionService.workingTimeRecordingAllowed) {
                    startActivity(Intent(activity, newTargetActivity::class.java))
                } else {
                    if (timrOptions.admin) {
                        val text = getString(R.string.dialog_account_function_not_supported_title)
                        val message =
                            getString(R.string.dialog_account_function_not_supported_admin_message)
                        val link = getString(R.string.dialog_account_function_not_supported_link)
                        AccountInfoDialogFragment(text, message, link).show(requireFragmentManager(), "dialog")
                    } else {
                        val text = getString(R.string.dialog_account_function_not_supported_title)
                        val message =
                            getString(R.string.dialog_account_function_not_supported_user_message)
                        AccountInfoDialogFragment(text, message).show(requireFragmentManager(), "dialog")
                    }
                }
            }
        }
    }

    // Declared with no members.
    companion object
}
