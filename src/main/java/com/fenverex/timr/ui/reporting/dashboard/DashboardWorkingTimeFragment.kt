/*
 * Shows the current user's working-time dashboard: a period chart, detail rows for time account,
 * vacation, travelling time and overtime, a list of working-time requests, and a timesheet PDF
 * preview. All data comes from the activity-scoped DashboardWorkingTimeViewModel through LiveData
 * observers set up in onViewCreated, and each emission switches between an initial-loading layout,
 * a no-content layout and the content layout. Broadcast receivers are registered in onResume and
 * unregistered in onPause, so sync, minute-tick and connectivity events only make the view model
 * reload or recalculate while the fragment is resumed. For the preview, a due date comes back as a
 * fragment result and triggers loadPayrollPreview. The Success state then writes the PDF to the
 * external cache and opens PayrollPreviewActivity, but only while displayPDFReportPending is set.
 */
package com.fenverex.timr.ui.reporting.dashboard

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.os.BundleCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.fenverex.timr.R
import com.fenverex.timr.api.model.UserIdWrapper
import com.fenverex.timr.api.model.WorkingTimeCriteria
import com.fenverex.timr.activity.DocumentationActivity
import com.fenverex.timr.api.BackendError
import com.fenverex.timr.databinding.FragmentDashboardWorkingTimeBinding
import com.fenverex.timr.extensions.getLocalizedMessage
import com.fenverex.timr.extensions.getLocalizedTitle
import com.fenverex.timr.extensions.missingValues
import com.fenverex.timr.fragment.DaggerTimrBaseFragment
import com.fenverex.timr.fragment.ProgressDialogFragment
import com.fenverex.timr.receiver.UIUpdateReceiver
import com.fenverex.timr.ui.recording.add.AbsenceAdapter
import com.fenverex.timr.ui.reporting.list.StaticReportActivity
import com.fenverex.timr.ui.reporting.list.TimeAccountsOverviewActivity
import com.fenverex.timr.ui.viewelements.DividerItemDecorationBetween
import com.fenverex.timr.util.Preferences
import com.fenverex.timr.util.TimeHelper
import java.io.BufferedOutputStream
import java.io.File
import java.io.IOException
import java.time.LocalDate
import java.util.Date
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import org.slf4j.LoggerFactory

/**
 * File-level logger, used only by displayPayrollPreview to report failures.
 */
private val logger = LoggerFactory.getLogger(DashboardWorkingTimeFragment::class.java)

/**
 * activityViewModels reads viewModelFactory lazily on first access to viewModel, so the injected
 * fields must be set before any code touches viewModel.
 */
class DashboardWorkingTimeFragment : DaggerTimrBaseFragment() {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var localBroadcastManager: LocalBroadcastManager

    @Inject
    lateinit var preferences: Preferences

    // Set to true only when the user asks for a preview, from buttonPreview or from the OK button
    // of an error dialog. Success opens the PDF only while it is true, so a Success that LiveData
    // re-delivers to a recreated view does not reopen the PDF.
    private var displayPDFReportPending: Boolean = false

    // Scoped to the host activity, so the loaded state and timesheetPreviewDate outlive this
    // fragment's view and are shared with other fragments of the same activity.
    val viewModel: DashboardWorkingTimeViewModel by activityViewModels { viewModelFactory }

    // Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
    private lateinit var viewBinding: FragmentDashboardWorkingTimeBinding

    // Created once per fragment instance and attached to each new RecyclerView in onViewCreated,
    // so records set earlier stay in it.
    private val absenceAdapter = AbsenceAdapter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = FragmentDashboardWorkingTimeBinding.inflate(inflater)
        return viewBinding.root
    }

    override fun onPause() {
        super.onPause()
        // Mirrors onResume exactly. Unregistering a receiver that was never registered throws
        // IllegalArgumentException, so the two methods must stay paired.
        localBroadcastManager.unregisterReceiver(syncUpdateReceiver)
        requireActivity().unregisterReceiver(timeTickReceiver)
        requireActivity().unregisterReceiver(networkStateReceiver)
    }

    override fun onResume() {
        super.onResume()
        // The action string must match the one tested in syncUpdateReceiver, or sync broadcasts
        // are ignored.
        localBroadcastManager.registerReceiver(syncUpdateReceiver, IntentFilter("Synchronized"))
        // The system sends ACTION_TIME_TICK once a minute, and only to receivers registered at
        // runtime, not to ones declared in the manifest.
        ContextCompat.registerReceiver(
            requireContext(),
            timeTickReceiver,
            IntentFilter(Intent.ACTION_TIME_TICK),
            ContextCompat.RECEIVER_EXPORTED
        )
        // CONNECTIVITY_ACTION is a sticky broadcast, so registering usually delivers the last one
        // at once, which triggers updateData(false) on each resume.
        ContextCompat.registerReceiver(
            requireContext(),
            networkStateReceiver,
            IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION),
            ContextCompat.RECEIVER_EXPORTED
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBinding.workingTimeChartView.setBaseLayout(true)

        // The listener is bound to viewLifecycleOwner, so it is dropped with the view, and a
        // result that arrives while the fragment is stopped is held until it starts again. A
        // bundle without a LocalDate under "due_date" throws. A valid date is stored as
        // timesheetPreviewDate and loads the preview, which moves payrollPreviewState through
        // Loading.
        parentFragmentManager.setFragmentResultListener(
            "result_due_date",
            viewLifecycleOwner
        ) { _, bundle ->
            val selectedDueDate =
                BundleCompat.getSerializable(bundle, "due_date", LocalDate::class.java)
                    ?: throw IllegalArgumentException("DUE_DATE is not present in the result bundle")
            viewModel.timesheetPreviewDate = selectedDueDate
            viewModel.loadPayrollPreview()
        }

        viewBinding.workingTimeChartView.setOnClickHandler {
            // Maps the tapped period to a title and a start/end range, using the user's first day
            // of week. For example, WEEK gives title_working_time_week and the range of the
            // current week. Any other period returns from the lambda without opening a report.
            val params = when (it) {
                TimeHelper.ReportPeriod.DAY -> Pair(
                    requireContext().getString(R.string.title_working_time_today),
                    TimeHelper.getReportDateStartEnd(
                        preferences.getFirstDayOfWeek(),
                        TimeHelper.ReportPeriod.DAY
                    )
                )

                TimeHelper.ReportPeriod.WEEK -> Pair(
                    requireContext().getString(R.string.title_working_time_week),
                    TimeHelper.getReportDateStartEnd(
                        preferences.getFirstDayOfWeek(),
                        TimeHelper.ReportPeriod.WEEK
                    )
                )

                TimeHelper.ReportPeriod.MONTH -> Pair(
                    requireContext().getString(R.string.title_working_time_month),
                    TimeHelper.getReportDateStartEnd(
                        preferences.getFirstDayOfWeek(),
                        TimeHelper.ReportPeriod.MONTH
                    )
                )

                else -> return@setOnClickHandler
            }

            // The inner pair holds the range bounds. Their time values go into the criteria, which
            // covers only the current user.
            val startDate = params.second.first
            val endDate = params.second.second

            // Opens the static report with the single-user criteria, the source tag
            // "working_time_dashboard_chart" and the chosen title.
            StaticReportActivity.start(
                requireContext(),
                WorkingTimeCriteria(
                    listOf(UserIdWrapper(preferences.currentUserId)),
                    startDate.time,
                    endDate.time
                ),
                "working_time_dashboard_chart",
                params.first
            )
        }

        // The spinner is not cleared here; the recalculatedTimeAccountStatusState observer clears
        // it on its next emission.
        viewBinding.swipeContainer.setOnRefreshListener {
            viewModel.updateData(true)
        }

        // The observer only resets swipeContainer's spinner, so this layout clears its own spinner
        // at once before reloading.
        viewBinding.noContentSwipeRefreshLayout.setOnRefreshListener {
            viewBinding.noContentSwipeRefreshLayout.isRefreshing = false
            viewModel.updateData(true)
        }

        with(viewBinding.absenceListView) {
            // The list's size does not depend on adapter contents, which lets RecyclerView skip
            // relayouts when records change.
            this.setHasFixedSize(true)
            this.layoutManager = LinearLayoutManager(context)
            this.adapter = absenceAdapter
            addItemDecoration(
                DividerItemDecorationBetween(requireContext())
            )
        }

        // Null states are ignored. Every other state first stops the swipe spinner, then shows
        // exactly one of the three root layouts: initial loading, no content or content.
        viewModel.recalculatedTimeAccountStatusState.observe(viewLifecycleOwner) { state ->
            if (state == null) return@observe
            viewBinding.swipeContainer.isRefreshing = false
            when (state) {
                is TimeAccountStatusState.InitialLoading -> {
                    viewBinding.noContentSwipeRefreshLayout.isVisible = false
                    viewBinding.swipeContainer.isVisible = false
                    viewBinding.initialLoadingLayout.isVisible = true
                }

                is TimeAccountStatusState.Error -> {
                    viewBinding.noContentView.setDescriptionText(
                        state.error.getLocalizedMessage(requireContext())
                    )
                    // For a JsonException no button is shown. Any other error gets a retry button
                    // that calls updateData(true) and pulses the view as feedback.
                    if (state.error is BackendError.JsonException) {
                        viewBinding.noContentView.hideButton(true)
                    } else {
                        viewBinding.noContentView.hideButton(false)
                        viewBinding.noContentView.setButtonText(getString(R.string.retry_button))
                        viewBinding.noContentView.setButtonClickListener {
                            viewModel.updateData(true)
                            viewBinding.noContentView.startAnimation(
                                AnimationUtils.loadAnimation(requireActivity(), R.anim.text_view_pulse)
                            )
                        }
                    }
                    viewBinding.noContentSwipeRefreshLayout.isVisible = true
                    viewBinding.swipeContainer.isVisible = false
                    viewBinding.initialLoadingLayout.isVisible = false
                }

                is TimeAccountStatusState.NotInitialized -> {
                    viewBinding.swipeContainer.isVisible = false
                    viewBinding.initialLoadingLayout.isVisible = false
                    viewBinding.noContentSwipeRefreshLayout.isVisible = true
                    viewBinding.noContentView.hideButton(false)
                    viewBinding.noContentView.setButtonText(getString(R.string.more_information_button_text))
                    viewBinding.noContentView.setDescriptionText(getString(R.string.time_account_not_initialized_warning))
                    viewBinding.noContentView.setButtonClickListener {
                        val intent = Intent(
                            context,
                            DocumentationActivity::class.java
                        )
                        intent.putExtra(
                            DocumentationActivity.ARTICLE_URL,
                            requireContext().getString(R.string.time_account_not_initialized_documentation_link)
                        )
                        requireContext().startActivity(intent)
                    }
                }

                is TimeAccountStatusState.Success -> {
                    // Hides the other layouts and the details progress bar, then hands the
                    // per-section visibility and values to handleTimeAccountStatusState.
                    viewBinding.noContentSwipeRefreshLayout.isVisible = false
                    viewBinding.initialLoadingLayout.isVisible = false
                    viewBinding.swipeContainer.isVisible = true
                    viewBinding.progressBarAccountDetails.isVisible = false
                    viewBinding.vacationAndTimeAccountDetailViews.isVisible = true
                    state.handleTimeAccountStatusState()
                }
            }
        }

        // A null list counts as zero validation errors.
        viewModel.workingTimeValidations.observe(viewLifecycleOwner) { workingTimeValidations ->
            viewBinding.timeAccountDetailContainer.setValidationErrorsCount(
                workingTimeValidations?.size ?: 0
            )
        }

        // Loading shows only the progress bar. Success shows either the list or the empty-info
        // text. Any other state hides all three views.
        viewModel.workingTimeRequestsState.observe(viewLifecycleOwner) { state ->
            if (state == null) return@observe
            when (state) {
                is DashboardWorkingTimeViewModel.WorkingTimeRequestsState.Loading -> {
                    viewBinding.progressBarAbsenceRequests.isVisible = true
                    viewBinding.absenceListView.isVisible = false
                    viewBinding.noAbsencesInfoText.isVisible = false
                }

                is DashboardWorkingTimeViewModel.WorkingTimeRequestsState.Success -> {
                    viewBinding.progressBarAbsenceRequests.isVisible = false
                    // On an empty result the adapter is not updated, so it keeps older records
                    // while the list is hidden.
                    if (state.workingTimeRecords.isNotEmpty()) {
                        absenceAdapter.setRecords(state.workingTimeRecords)
                        viewBinding.absenceListView.isVisible = true
                        viewBinding.noAbsencesInfoText.isVisible = false
                    } else {
                        viewBinding.absenceListView.isVisible = false
                        viewBinding.noAbsencesInfoText.isVisible = true
                    }
                }

                else -> {
                    viewBinding.progressBarAbsenceRequests.isVisible = false
                    viewBinding.absenceListView.isVisible = false
                    viewBinding.noAbsencesInfoText.isVisible = false
                }
            }
        }

        // Loading adds a progress dialog tagged "progressDialog", and Error and Success remove it
        // by that tag.
        viewModel.payrollPreviewState.observe(viewLifecycleOwner) { state ->
            if (state == null) return@observe
            when (state) {
                is DashboardWorkingTimeViewModel.PayrollPreviewState.Error -> {
                    // The pending flag is cleared right after the dialog is shown, while the user
                    // still sees it. Tapping OK re-arms the flag and reopens the bottom sheet with
                    // the last chosen date, so the user can retry.
                    dismissProgressDialog()
                    MaterialAlertDialogBuilder(requireContext())
                        .setTitle(state.error.getLocalizedTitle(requireContext()))
                        .setMessage(state.error.getLocalizedMessage(requireContext()))
                        .setPositiveButton(android.R.string.ok) { dialog, _ ->
                            dialog.dismiss()
                            displayPDFReportPending = true
                            DashboardTimesheetPreviewBottomSheetFragment.newInstance(viewModel.timesheetPreviewDate)
                                .show(parentFragmentManager, "dialog")
                        }
                        .show()
                    displayPDFReportPending = false
                }

                is DashboardWorkingTimeViewModel.PayrollPreviewState.Loading -> {
                    showProgressDialog()
                }

                is DashboardWorkingTimeViewModel.PayrollPreviewState.Success -> {
                    dismissProgressDialog()
                    // Without a pending request, for example after a configuration change
                    // re-delivers Success, the bytes are ignored.
                    if (displayPDFReportPending) {
                        displayPayrollPreview(state.payrollPreviewBytes)
                    }
                }
            }
        }

        // Time account details
        viewBinding.timeAccountDetailContainer.setOnClickListener {
            // All five detail areas below open the same TimeAccountsOverviewActivity.
            startActivity(Intent(requireContext(), TimeAccountsOverviewActivity::class.java))
        }
        viewBinding.travellingTimeDetailContainer.setOnClickListener {
            startActivity(Intent(requireContext(), TimeAccountsOverviewActivity::class.java))
        }

        viewBinding.overtimeDetailContainer.setOnClickListener {
            startActivity(Intent(requireContext(), TimeAccountsOverviewActivity::class.java))
        }

        viewBinding.vacationAccountDetailContainer.setOnClickListener {
            startActivity(Intent(requireContext(), TimeAccountsOverviewActivity::class.java))
        }

        viewBinding.buttonTimeAccountDetails.setOnClickListener {
            startActivity(Intent(requireContext(), TimeAccountsOverviewActivity::class.java))
        }

        viewBinding.buttonPreview.setOnClickListener {
            // Arms the flag before opening the sheet, which is preset to the view model's default
            // due date. The date the user confirms comes back through the "result_due_date"
            // listener above.
            displayPDFReportPending = true
            DashboardTimesheetPreviewBottomSheetFragment.newInstance(viewModel.defaultDueDate)
                .show(parentFragmentManager, "dialog")
        }
    }

    // Reloads with updateData(false) on the "Synchronized" action; any other action is ignored.
    private val syncUpdateReceiver: UIUpdateReceiver = object : UIUpdateReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "Synchronized" -> viewModel.updateData(false)
            }
        }
    }

    // for triggering a recalculation of the time account / vacation bars
    private val timeTickReceiver = object : BroadcastReceiver() {
        // Runs once a minute while resumed and calls recalculateData, not updateData.
        override fun onReceive(context: Context, intent: Intent) {
            viewModel.recalculateData()
        }
    }

    // reload the data when the network state changes
    private val networkStateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Fires on any connectivity change, including losing the network, and reloads each
            // time.
            viewModel.updateData(false)
        }
    }

    // Writes the bytes to <first external cache dir>/<currentUserUUID>/timesheet_preview_<epoch
    // seconds>.pdf and shares that file through FileProvider. It then starts
    // PayrollPreviewActivity with the URI and whether the chosen date differs from the default.
    // The outer finally clears the pending flag on every exit, including the early returns.
    private fun displayPayrollPreview(payrollPreviewBytes: ByteArray) {
        try {
            val usedDirectory = preferences.currentUserUUID
            // Without a user UUID there is no per-user directory. The failure is logged and sent
            // to Crashlytics, and the method returns without showing the user anything.
            if (usedDirectory == null) {
                logger.warn("can't create payroll preview because preferences.currentUserUUID is null")
                FirebaseCrashlytics.getInstance()
                    .recordException(Exception("can't create payroll preview because preferences.currentUserUUID is null"))
                return
            }

            val userDir = File(
                ContextCompat.getExternalCacheDirs(requireContext())[0],
                "/${usedDirectory}/"
            )

            if (!userDir.exists()) {
                // mkdir creates only the last path segment, so this succeeds only if the cache
                // directory itself already exists.
                val success = userDir.mkdir()
                if (!success) {
                    logger.warn("can't create user directory for payroll preview")
                    FirebaseCrashlytics.getInstance()
                        .recordException(Exception("can't create user directory for payroll preview"))
                    return
                }
            }

            // The name uses whole seconds, for example 12345678 ms becomes 12345. A second preview
            // within the same second writes to the same file.
            val previewFile = File(
                userDir,
                "timesheet_preview_${TimeUnit.MILLISECONDS.toSeconds(Date().time)}.pdf"
            )

            try {
                // use closes the stream even when write fails, and any IOException goes to the
                // catch below.
                BufferedOutputStream(previewFile.outputStream())
                    .use {
                        it.write(payrollPreviewBytes)
                    }

                // The authority must match a FileProvider declared for the app, and the file must
                // sit under a path that provider exposes. Otherwise getUriForFile throws
                // IllegalArgumentException.
                val previewPdfUri =
                    FileProvider.getUriForFile(
                        requireContext(),
                        "com.fenverex.timr.fileprovider",
                        previewFile
                    )

                // is_date_changed is true when the user picked a due date other than
                // defaultDueDate.
                requireContext().startActivity(
                    Intent(requireContext(), PayrollPreviewActivity::class.java)
                        .putExtra("pdf_path", previewPdfUri)
                        .putExtra("is_date_changed", viewModel.timesheetPreviewDate != viewModel.defaultDueDate)
                )
            } catch (ioe: IOException) {
                // The finally runs before the user taps OK, so the flag stays false until OK
                // re-arms it and reopens the sheet with the last chosen date.
                logger.error("can't create payroll preview", ioe)
                FirebaseCrashlytics.getInstance().recordException(ioe)
                MaterialAlertDialogBuilder(requireContext())
                    .setTitle(R.string.dialog_title_error)
                    .setMessage(R.string.error_internal_server_error)
                    .setPositiveButton(android.R.string.ok) { dialog, _ ->
                        dialog.dismiss()
                        displayPDFReportPending = true
                        DashboardTimesheetPreviewBottomSheetFragment.newInstance(viewModel.timesheetPreviewDate)
                            .show(parentFragmentManager, "dialog")
                    }
                    .show()
            }
        } finally {
            // reset display preview
            displayPDFReportPending = false
        }
    }

    private fun showProgressDialog() {
        // Shown in parentFragmentManager under the tag "progressDialog", which is the same manager
        // and tag that dismissProgressDialog searches.
        ProgressDialogFragment.newInstance(
            getString(R.string.progress_dialog_message)
        ).show(parentFragmentManager, "progressDialog")
    }

    private fun dismissProgressDialog() {
        // If no dialog with the tag is found, nothing happens. The removal is committed
        // asynchronously, not at once.
        val fragment = parentFragmentManager.findFragmentByTag("progressDialog")
        if (fragment != null) {
            parentFragmentManager.beginTransaction().remove(fragment).commit()
        }
    }

    // Written as an extension on Success so the state's fields read unqualified, while
    // this@DashboardWorkingTimeFragment reaches the fragment's binding. Each section below is
    // shown or hidden together with its divider.
    private fun TimeAccountStatusState.Success.handleTimeAccountStatusState() {
        // With trust-based working time the chart is hidden. Otherwise it is updated with the
        // status and the manuallyRefreshed flag.
        if (trustBasedWorkingTimeEnabled) {
            this@DashboardWorkingTimeFragment.viewBinding.workingTimeChartView.isVisible = false
        } else {
            this@DashboardWorkingTimeFragment.viewBinding.workingTimeChartView.updateValues(
                timeAccountStatus,
                manuallyRefreshed
            )
            this@DashboardWorkingTimeFragment.viewBinding.workingTimeChartView.isVisible = true
        }

        // A disabled tracking setting takes precedence: with tracking off and trust-based on, the
        // text is the tracking-not-active info. The overlay is null only when tracking is on and
        // trust-based is off.
        val overlayText =
            if (!this.workingTimeTrackingEnabled) {
                this@DashboardWorkingTimeFragment.requireContext()
                    .getString(R.string.time_account_working_time_tracking_not_active_info)
            } else if (this.trustBasedWorkingTimeEnabled) {
                this@DashboardWorkingTimeFragment.requireContext()
                    .getString(R.string.time_account_trust_based_working_time_enabled_info)
            } else {
                null
            }

        this@DashboardWorkingTimeFragment.viewBinding.timeAccountDetailContainer.updateWorkDurationBalance(
            timeAccountStatus,
            manuallyRefreshed,
            overlayText
        )

        // The vacation row is hidden when the current vacation year has missing values or
        // working-time requests are disabled. Otherwise it is shown, with an overlay only when the
        // vacation account is disabled.
        if (timeAccountStatus.currentVacationYear.missingValues || !this.workingTimeRequestsEnabled) {
            this@DashboardWorkingTimeFragment.viewBinding.vacationAccountDetailContainer.isVisible =
                false
            this@DashboardWorkingTimeFragment.viewBinding.dividerAboveVacationAccountDetail.isVisible =
                false
        } else {
            val vacationOverlayText = if (!this.vacationAccountEnabled) {
                this@DashboardWorkingTimeFragment.requireContext()
                    .getString(R.string.vacation_account_disabled_info)
            } else {
                null
            }

            this@DashboardWorkingTimeFragment.viewBinding.vacationAccountDetailContainer.isVisible =
                true
            this@DashboardWorkingTimeFragment.viewBinding.dividerAboveVacationAccountDetail.isVisible =
                true

            this@DashboardWorkingTimeFragment.viewBinding.vacationAccountDetailContainer.updateValues(
                timeAccountStatus,
                manuallyRefreshed,
                vacationOverlayText
            )
        }

        // The travelling-time row needs both non-empty travelling times and tracking enabled. A
        // non-null flexTimeIndicator is passed on as a boolean.
        if (timeAccountStatus.currentPeriod.travellingTimes.isNullOrEmpty() || !this.workingTimeTrackingEnabled) {
            this@DashboardWorkingTimeFragment.viewBinding.travellingTimeDetailContainer.isVisible =
                false
            this@DashboardWorkingTimeFragment.viewBinding.dividerAboveTravellingTimeDetail.isVisible =
                false
        } else {
            this@DashboardWorkingTimeFragment.viewBinding.travellingTimeDetailContainer.isVisible =
                true
            this@DashboardWorkingTimeFragment.viewBinding.dividerAboveTravellingTimeDetail.isVisible =
                true

            this@DashboardWorkingTimeFragment.viewBinding.travellingTimeDetailContainer.updateTravellingTimeDuration(
                timeAccountStatus.currentPeriod.travellingTimes,
                timeAccountStatus.lastPeriod.endDate,
                timeAccountStatus.currentPeriod.startDate,
                timeAccountStatus.currentPeriod.flexTimeIndicator != null,
                manuallyRefreshed
            )
        }

        // The overtime row follows the same rule as travelling time, using the current period's
        // overtimes.
        if (timeAccountStatus.currentPeriod.overtimes.isNullOrEmpty() || !this.workingTimeTrackingEnabled) {
            this@DashboardWorkingTimeFragment.viewBinding.overtimeDetailContainer.isVisible = false
            this@DashboardWorkingTimeFragment.viewBinding.dividerAboveOvertimeDetail.isVisible =
                false
        } else {
            this@DashboardWorkingTimeFragment.viewBinding.overtimeDetailContainer.isVisible = true
            this@DashboardWorkingTimeFragment.viewBinding.dividerAboveOvertimeDetail.isVisible =
                true

            this@DashboardWorkingTimeFragment.viewBinding.overtimeDetailContainer.updateAllowanceOvertimeDuration(
                timeAccountStatus.currentPeriod.overtimes,
                timeAccountStatus.lastPeriod.endDate,
                timeAccountStatus.currentPeriod.startDate,
                timeAccountStatus.currentPeriod.flexTimeIndicator != null,
                manuallyRefreshed
            )
        }

        // The preview button appears only with tracking on and trust-based off. For example,
        // tracking on with trust-based on hides it.
        if (this.workingTimeTrackingEnabled && !this.trustBasedWorkingTimeEnabled) {
            this@DashboardWorkingTimeFragment.viewBinding.buttonPreview.isVisible = true
            this@DashboardWorkingTimeFragment.viewBinding.dividerAbovePreviewTimeSheet.isVisible =
                true
        } else {
            this@DashboardWorkingTimeFragment.viewBinding.buttonPreview.isVisible = false
            this@DashboardWorkingTimeFragment.viewBinding.dividerAbovePreviewTimeSheet.isVisible =
                false
        }
    }

    companion object
}
