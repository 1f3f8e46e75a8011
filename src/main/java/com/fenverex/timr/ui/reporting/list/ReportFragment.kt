/*
 * Shows the report list for the selected tab and lets the user export it as PDF, change the
 * filter, add an entry or open details. ReportViewModel is shared with the activity and wired in
 * onCreate to the tab and filter of ReportsViewModel. It emits ViewStates that the observer in
 * onViewCreated turns into list, loading or empty/error views, and into the menu state through
 * invalidateMenu. Detail screens, the validation sheet, local broadcasts and network callbacks all
 * end in viewModel.reload, some after flagDirty so the cached results of every report type are
 * dropped. PDF exports run through the view model and come back on pdfCreated as one-shot events.
 */
package com.fenverex.timr.ui.reporting.list

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Network
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.MenuProvider
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.fenverex.timr.R
import com.fenverex.timr.api.BackendError
import com.fenverex.timr.api.model.DriveLog
import com.fenverex.timr.api.model.ProjectTime
import com.fenverex.timr.api.model.ProjectTimeReportGrouping
import com.fenverex.timr.api.model.Record
import com.fenverex.timr.api.model.RecordingValidationResult
import com.fenverex.timr.api.model.WorkingTime
import com.fenverex.timr.api.model.WorkingTimeRequest
import com.fenverex.timr.databinding.FragmentReportBinding
import com.fenverex.timr.extensions.disable
import com.fenverex.timr.extensions.enable
import com.fenverex.timr.extensions.getLocalizedMessage
import com.fenverex.timr.extensions.getLocalizedTitle
import com.fenverex.timr.extensions.getStartTime
import com.fenverex.timr.fragment.DaggerTimrBaseFragment
import com.fenverex.timr.fragment.ProgressDialogFragment
import com.fenverex.timr.receiver.UIUpdateReceiver
import com.fenverex.timr.service.AnalyticsService
import com.fenverex.timr.ui.AppIntentHelper
import com.fenverex.timr.ui.recording.add.RecordingAddActivity
import com.fenverex.timr.ui.recording.workingtimerequest.WorkingTimeRequestDetailActivity
import com.fenverex.timr.ui.reporting.ReportsViewModel
import com.fenverex.timr.ui.reporting.detail.DriveLogReportDetailActivity
import com.fenverex.timr.ui.reporting.detail.ProjectTimeReportDetailActivity
import com.fenverex.timr.ui.reporting.filter.ReportFilterActivity
import com.fenverex.timr.ui.reporting.filter.ReportFilterInfo
import com.fenverex.timr.ui.reporting.filter.ReportType
import com.fenverex.timr.ui.validations.ShowValidationBottomSheetFragment
import com.fenverex.timr.util.NetworkCallback
import com.fenverex.timr.util.getSerializableExtra
import javax.inject.Inject
import org.slf4j.LoggerFactory

/**
 * File-level logger used by the fragment and its anonymous receivers.
 */
private val logger = LoggerFactory.getLogger(ReportFragment::class.java)

class ReportFragment : DaggerTimrBaseFragment() {
    companion object

    @Inject
    lateinit var localBroadcastManager: LocalBroadcastManager

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    // Injected, not created here. onViewCreated sets its three click callbacks before attaching it
    // to the list.
    @Inject
    lateinit var recordAdapter: RecordAdapter

    @Inject
    lateinit var analyticsService: AnalyticsService

    // Both view models are scoped to the activity, so they outlive this fragment's view. They are
    // shared with other fragments of the same activity.
    private val reportsViewModel: ReportsViewModel by activityViewModels { viewModelFactory }

    private val viewModel: ReportViewModel by activityViewModels { viewModelFactory }

    // Non-null only while an export progress dialog is shown; dismissProgressDialog clears it
    // again.
    private var progressDialogFragment: ProgressDialogFragment? = null

    // Registered in a property initializer, that is before the fragment is created, which
    // registerForActivityResult requires.
    private val reportFilterActivityLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            val intent = result.data
            // Cancel or any other non-OK result leaves the filter as it was.
            if (result.resultCode == Activity.RESULT_OK) {
                // An OK result without a reportFilterInfo extra throws IllegalArgumentException
                // with this message.
                val reportFilterInfo =
                    requireNotNull(getSerializableExtra(intent, "reportFilterInfo", ReportFilterInfo::class.java)) {
                        "ReportFilterInfo must not be null"
                    }
                // The new filter reaches ReportViewModel through reportFilterInfoWithCustomDate,
                // where it marks all caches dirty and triggers a load.
                reportsViewModel.updateFilter(reportFilterInfo)
            }
        }

    private val uiUpdateReceiver: UIUpdateReceiver =
        object : UIUpdateReceiver() {
            override fun onReceive(
                context: Context,
                intent: Intent,
            ) {
                // Only the UiUpdate action reloads here; any other action that the filter
                // registered in onResume lets through is received and ignored.
                if (intent.action == "UiUpdate") {
                    // reload(false) keeps the current content on screen while the spinner shows.
                    // binding exists here because the receiver is only registered between onResume
                    // and onPause.
                    viewModel.reload(false)
                    binding.swipeRefreshLayout.isRefreshing = true
                }
            }
        }

    private val networkStateChangeReceiver: NetworkCallback =
        object : NetworkCallback() {
            // Each time a network becomes available, the current tab is fetched again without
            // switching to the loading view.
            override fun onAvailable(network: Network) {
                logger.info("Network availability changed, reload reporting")
                viewModel.reload(false)
            }
        }

    private val menuProvider =
        object : MenuProvider {
            override fun onCreateMenu(
                menu: Menu,
                menuInflater: MenuInflater,
            ) {
                menuInflater.inflate(R.menu.menu_reporting, menu)
            }

            // Returns true for the three handled items, so the event stops here; other ids return
            // false and go on to other providers.
            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                return when (menuItem.itemId) {
                    R.id.menu_report -> {
                        triggerExport()
                        true
                    }
                    R.id.menu_filter -> {
                        startFilterActivity()
                        true
                    }
                    R.id.menu_add -> {
                        startActivity(Intent(requireActivity(), RecordingAddActivity::class.java))
                        true
                    }
                    else -> false
                }
            }

            // Runs again whenever invalidateMenu is called, which the state observer does on every
            // non-null state.
            override fun onPrepareMenu(menu: Menu) {
                super.onPrepareMenu(menu)

                // In effect, export is enabled only in Success with at least one record. Days
                // holding only validations or requests, and every other state, leave it disabled.
                when (val state = viewModel.recordsAndValidationsState?.value) {
                    is ReportViewModel.ViewState.Success -> {
                        if (state.recordsAndValidationsMap.hasRecords.not() &&
                            state.recordsAndValidationsMap.hasValidations.not() &&
                            state.recordsAndValidationsMap.hasWorkingTimeRequests.not()
                        ) {
                            menu.findItem(R.id.menu_report)?.disable()
                        } else {
                            if (state.recordsAndValidationsMap.hasRecords) {
                                menu.findItem(R.id.menu_report)?.enable()
                            } else {
                                menu.findItem(R.id.menu_report)?.disable()
                            }
                        }
                    }
                    ReportViewModel.ViewState.Dirty, ReportViewModel.ViewState.Loading -> {
                        menu.findItem(R.id.menu_report)?.disable()
                    }
                    is ReportViewModel.ViewState.Error -> {
                        menu.findItem(R.id.menu_report)?.disable()
                    }
                    null -> {
                        menu.findItem(R.id.menu_report)?.disable()
                    }
                }

                // A null value of isReportingFilterActive counts as false and shows the plain
                // filter icon.
                if (reportsViewModel.isReportingFilterActive.value == true) {
                    menu.findItem(R.id.menu_filter)
                        ?.setIcon(AppCompatResources.getDrawable(requireContext(), R.drawable.ic_filter_active))
                } else {
                    menu.findItem(R.id.menu_filter)
                        ?.setIcon(AppCompatResources.getDrawable(requireContext(), R.drawable.ic_filter))
                }
                // The add item's visibility is read from reportsViewModel.isAddItemVisible each
                // time the menu is prepared.
                menu.findItem(R.id.menu_add)?.setVisible(reportsViewModel.isAddItemVisible)
            }
        }

    // Holds the view binding only between onCreateView and onDestroyView. The binding getter
    // throws NullPointerException outside that window.
    private var _binding: FragmentReportBinding? = null
    private val binding get() = _binding!!

    private fun dismissProgressDialog() {
        progressDialogFragment?.dismiss()
        progressDialogFragment = null
    }

    // Request codes 1337, 1338 and 1339 tie each detail screen to its branch in onActivityResult.
    // Records of any other type are ignored.
    private fun entryClickListener(record: Record) {
        when (record) {
            is WorkingTime -> {
                startActivityForResult(AppIntentHelper.getWorkingTimeDetailIntent(requireContext(), record, "reporting"), 1337)
            }
            is ProjectTime -> {
                startActivityForResult(ProjectTimeReportDetailActivity.getIntent(requireContext(), record, "reporting"), 1338)
            }
            is DriveLog -> {
                startActivityForResult(
                    DriveLogReportDetailActivity.getIntent(requireContext(), record, "reporting"),
                    1339,
                )
            }
            else -> {}
        }
    }

    // Launches the filter screen only when both the current filter and the tab's report type are
    // known; otherwise the tap does nothing. The last argument is true when reportsViewModel is
    // not in single-user mode.
    private fun startFilterActivity() {
        val reportFilterInfo = reportsViewModel.reportFilterInfoWithCustomDate.value
        val reportType = reportsViewModel.selectedTabLiveData.value?.reportType
        if (reportType != null && reportFilterInfo != null) {
            reportFilterActivityLauncher.launch(
                ReportFilterActivity.getIntent(requireContext(), reportType, reportFilterInfo, reportsViewModel.isSingleUserMode.not()),
            )
        }
    }

    // Working time reports export at once. Project time and drive log reports first ask in a
    // dialog for a grouping or revision option.
    private fun triggerExport() {
        val filterInfo: ReportFilterInfo? = reportsViewModel.reportFilterInfo
        // Without a filter there are no export criteria, so the tap is only logged.
        if (filterInfo == null) {
            logger.warn("Report filter info is null, cannot export report")
            return
        }

        when (reportsViewModel.selectedTabLiveData.value?.reportType) {
            ReportType.WORKING_TIME -> {
                // Criteria are built from the filter with the first day of week from preferences;
                // the analytics event records grouping none.
                viewModel.exportWorkingTimeReport(filterInfo.getWorkTimeCriteria(viewModel.firstDayOfWeek))
                analyticsService.logReportPDFExportedEvent("WorkingTime", "none")
            }
            ReportType.PROJECT_TIME -> {
                // The item order must match the indices in the click handler below: 0 none, 1 by
                // user, 2 by task, 3 by user and task.
                val projectTimeReportGroupingItems = listOf(
                    getString(R.string.project_time_report_alert_dialog_no_group),
                    getString(R.string.project_time_report_alert_dialog_group_user),
                    getString(R.string.project_time_report_alert_dialog_group_task),
                    getString(R.string.project_time_report_alert_dialog_group_user_and_task),
                ).toTypedArray()
                // Criteria are built once before the dialog opens, so the chosen option exports
                // the filter as it was when the menu was tapped.
                val projectTimeExportInfo = filterInfo.getProjectTimeCriteria(viewModel.firstDayOfWeek)

                MaterialAlertDialogBuilder(requireContext())
                    .setTitle(R.string.project_time_report_alert_dialog_headline)
                    .setItems(projectTimeReportGroupingItems) { _, which ->
                        when (which) {
                            0 -> {
                                viewModel.exportProjectTimeReport(projectTimeExportInfo, ProjectTimeReportGrouping.NONE)
                                analyticsService.logReportPDFExportedEvent("ProjectTime", "none")
                            }
                            1 -> {
                                viewModel.exportProjectTimeReport(projectTimeExportInfo, ProjectTimeReportGrouping.USER)
                                analyticsService.logReportPDFExportedEvent("ProjectTime", "by_user")
                            }
                            2 -> {
                                viewModel.exportProjectTimeReport(projectTimeExportInfo, ProjectTimeReportGrouping.TASK)
                                analyticsService.logReportPDFExportedEvent("ProjectTime", "by_task")
                            }
                            3 -> {
                                viewModel.exportProjectTimeReport(projectTimeExportInfo, ProjectTimeReportGrouping.USER_AND_TASK)
                                analyticsService.logReportPDFExportedEvent("ProjectTime", "by_user_and_task")
                            }
                        }
                    }
                    .setNegativeButton(requireContext().getString(R.string.cancel), null)
                    .create()
                    .show()
            }
            ReportType.DRIVE_LOG -> {
                // Index 0 exports the plain PDF and index 1 the PDF with revisions, which matches
                // the boolean passed to exportDriveLogReport.
                val driveLogReportingItems = listOf(
                    getString(R.string.drive_log_reporting_alert_dialog_pdf),
                    getString(R.string.drive_log_reporting_alert_dialog_pdf_with_revisions),
                ).toTypedArray()
                val driveLogExportInfo = filterInfo.getDriveLogCriteria(viewModel.firstDayOfWeek)

                MaterialAlertDialogBuilder(requireContext())
                    .setTitle(R.string.project_time_report_alert_dialog_headline)
                    .setItems(driveLogReportingItems) { _, which ->
                        when (which) {
                            0 -> {
                                viewModel.exportDriveLogReport(driveLogExportInfo, false)
                                analyticsService.logReportPDFExportedEvent("DriveLog", "none", false)
                            }
                            1 -> {
                                viewModel.exportDriveLogReport(driveLogExportInfo, true)
                                analyticsService.logReportPDFExportedEvent("DriveLog", "none", true)
                            }
                        }
                    }
                    .setNegativeButton(requireContext().getString(R.string.cancel), null)
                    .create()
                    .show()
            }
            // No report type is selected, so there is nothing to export.
            null -> {}
        }
    }

    private fun requestClickListener(workingTimeRequest: WorkingTimeRequest) {
        startActivity(WorkingTimeRequestDetailActivity.getIntent(requireContext(), workingTimeRequest, "reporting"))
    }

    // Shown through parentFragmentManager under the tag dialog. The reference is kept so the
    // pdfCreated observer can dismiss it.
    private fun showProgressDialog() {
        val fragment = ProgressDialogFragment.newInstance(getString(R.string.dialog_message_export_pdf))
        fragment.show(parentFragmentManager, "dialog")
        progressDialogFragment = fragment
    }

    // The bottom sheet reports changes through the result_validation_changed fragment result,
    // which the listener set in onAttach handles.
    private fun validationClickListener(workingTimeValidationResult: RecordingValidationResult) {
        analyticsService.logValidationClicked(workingTimeValidationResult.messageCode, "reporting")
        ShowValidationBottomSheetFragment.newInstance(workingTimeValidationResult, null, null)
            .show(parentFragmentManager, "show_validation_bottom_sheet_dialog_fragment")
    }

    // Handles the request codes used by entryClickListener. Each branch reloads only when the
    // detail screen returned OK with a change flag set; other codes go to the superclass.
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        when (requestCode) {
            1337 -> {
                if (resultCode == Activity.RESULT_OK) {
                    // A changed validation can affect other report types. All caches are therefore
                    // marked dirty before the reload, because reload itself dirties only the
                    // current type.
                    if (data?.getBooleanExtra("extraValidationChanged", false) == true) {
                        viewModel.flagDirty()
                        binding.swipeRefreshLayout.post { binding.swipeRefreshLayout.isRefreshing = true }
                        viewModel.reload(false)
                    }
                    // A changed record only needs the current report type fetched again, and a
                    // reload event already marks that type dirty.
                    if (data?.getBooleanExtra("extraRecordChanged", false) == true) {
                        binding.swipeRefreshLayout.post { binding.swipeRefreshLayout.isRefreshing = true }
                        viewModel.reload(false)
                    }
                }
            }
            1338 -> {
                if (resultCode == Activity.RESULT_OK) {
                    if (data?.getBooleanExtra("extraValidationChanged", false) == true) {
                        viewModel.flagDirty()
                        binding.swipeRefreshLayout.post { binding.swipeRefreshLayout.isRefreshing = true }
                        viewModel.reload(false)
                    }
                    if (data?.getBooleanExtra("extraRecordChanged", false) == true) {
                        binding.swipeRefreshLayout.post { binding.swipeRefreshLayout.isRefreshing = true }
                        viewModel.reload(false)
                    }
                }
            }
            1339 -> {
                if (resultCode == Activity.RESULT_OK) {
                    // Drive log details return one reloadNecessary flag instead of the two flags
                    // used above.
                    if (data?.getBooleanExtra("reloadNecessary", false) == true) {
                        binding.swipeRefreshLayout.post { binding.swipeRefreshLayout.isRefreshing = true }
                        viewModel.reload(false)
                    }
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered with this fragment as lifecycle owner, so results arrive only while it is at
        // least started, when its view exists.
        parentFragmentManager.setFragmentResultListener("result_validation_changed", this) { _, _ ->
            binding.swipeRefreshLayout.post { binding.swipeRefreshLayout.isRefreshing = true }
            viewModel.flagDirty()
            viewModel.reload(false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs on every creation, but init builds its LiveData wiring only on the first call,
        // because the view model lives as long as the activity.
        viewModel.init(reportsViewModel.selectedTabLiveData, reportsViewModel.reportFilterInfoWithCustomDate)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        _binding = FragmentReportBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Released so the binding does not keep the destroyed view alive.
        _binding = null
    }

    override fun onPause() {
        super.onPause()

        // Unregistering here pairs with registering in onResume, so both receivers only act while
        // the fragment is resumed.
        localBroadcastManager.unregisterReceiver(uiUpdateReceiver)

        // Unregistered with the same fragment context it was registered with in onResume.
        networkStateChangeReceiver.unregister(requireContext())
    }

    override fun onResume() {
        super.onResume()

        val uiUpdateIntentFilter =
            IntentFilter().apply {
                addAction("UiUpdate")
                addAction("Synchronized")
            }
        // UiUpdate and Synchronized broadcasts are both delivered to the receiver from here until
        // onPause.
        localBroadcastManager.registerReceiver(uiUpdateReceiver, uiUpdateIntentFilter)

        networkStateChangeReceiver.register(requireContext())
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Tied to viewLifecycleOwner, so the provider is removed with the view and not added twice
        // after the view is recreated.
        requireActivity().addMenuProvider(menuProvider, viewLifecycleOwner)

        val recyclerView = binding.recyclerView
        // Callbacks are set before the adapter is attached, so the first rows already report
        // clicks.
        recordAdapter.setOnEntryClickListener(::entryClickListener)
        recordAdapter.setOnValidationClickListener(::validationClickListener)
        recordAdapter.setOnRequestClickListener(::requestClickListener)

        recyclerView.adapter = recordAdapter
        recyclerView.layoutManager = LinearLayoutManager(view.context)

        // Both refresh layouts reload without the loading view. Their spinners stay until a
        // Success or Error state clears them.
        binding.swipeRefreshLayout.setOnRefreshListener {
            viewModel.reload(false)
        }
        binding.noContentSwipeRefreshLayout.setOnRefreshListener {
            viewModel.reload(false)
        }
        binding.noContentView.setDescriptionText(getString(R.string.no_records_found))

        // recordsAndValidationsState stays null until init has run; onCreate calls init before
        // this point.
        viewModel.recordsAndValidationsState?.observe(
            viewLifecycleOwner,
            Observer { state ->
                if (state == null) return@Observer
                // Every state change recomputes the export item through onPrepareMenu.
                requireActivity().invalidateMenu()

                when (state) {
                    is ReportViewModel.ViewState.Dirty -> {}
                    is ReportViewModel.ViewState.Loading -> {
                        logger.debug("report view state: loading")
                        // Resets the scroll so new content starts at the top. List and empty view
                        // stay hidden until a result arrives.
                        recyclerView.scrollToPosition(0)
                        binding.recyclerView.visibility = View.GONE
                        binding.noContentSwipeRefreshLayout.visibility = View.GONE
                        binding.layoutLoading.visibility = View.VISIBLE
                    }
                    is ReportViewModel.ViewState.Success -> {
                        logger.debug("report view state: success")
                        // Both spinners are stopped, whichever layout started the refresh.
                        binding.swipeRefreshLayout.isRefreshing = false
                        binding.noContentSwipeRefreshLayout.isRefreshing = false
                        binding.layoutLoading.visibility = View.GONE
                        // Example: a map with two days becomes a list of (date, day) pairs with
                        // the later date first. Records inside each day are ordered by newest
                        // start, and validations by highest severity ordinal.
                        val recordsAndValidationsMap =
                            state.recordsAndValidationsMap
                                .mapValues {
                                    RecordsAndValidations(
                                        it.value.records.sortedByDescending { r -> r.getStartTime() },
                                        it.value.validations?.sortedByDescending { v -> v.severity.ordinal },
                                        it.value.workingTimeRequests,
                                    )
                                }.toList()
                                .sortedByDescending { (date, _) -> date }
                        // The adapter gets the sorted pairs; the original map is still used below
                        // to choose between list and empty view.
                        recordAdapter.setObjects(recordsAndValidationsMap)

                        // Empty only when no day holds records, validations or working time
                        // requests. In that case the empty view replaces the list.
                        if (state.recordsAndValidationsMap.hasRecords
                                .not() &&
                            state.recordsAndValidationsMap.hasValidations
                                .not() &&
                            state.recordsAndValidationsMap.hasWorkingTimeRequests
                                .not()
                        ) {
                            binding.noContentSwipeRefreshLayout.visibility = View.VISIBLE
                            binding.noContentView.setIconViewImageResource(R.drawable.ic_workingtime_solid)
                            binding.noContentView.setDescriptionText(getString(R.string.no_records_found))
                            binding.recyclerView.visibility = View.GONE
                        } else {
                            binding.noContentSwipeRefreshLayout.visibility = View.GONE
                            binding.recyclerView.visibility = View.VISIBLE
                        }
                    }
                    is ReportViewModel.ViewState.Error -> {
                        logger.debug("report view state: error")
                        binding.swipeRefreshLayout.isRefreshing = false
                        binding.noContentSwipeRefreshLayout.isRefreshing = false
                        binding.noContentView.setDescriptionText(state.error.getLocalizedMessage(requireContext()))
                        // A JsonException gets no retry button; every other error offers retry
                        // with the cloud-off icon.
                        if (state.error is BackendError.JsonException) {
                            binding.noContentView.setIconViewImageResource(R.drawable.ic_workingtime_solid)
                            binding.noContentView.hideButton(true)
                        } else {
                            binding.noContentView.setIconViewImageResource(R.drawable.ic_cloud_off)
                            binding.noContentView.hideButton(false)
                            binding.noContentView.setButtonText(getString(R.string.retry_button))
                            // Retry uses reload(true), so the loading view replaces the error at
                            // once, and the empty view pulses as feedback.
                            binding.noContentView.setButtonClickListener {
                                viewModel.reload(true)
                                binding.noContentView.startAnimation(
                                    AnimationUtils.loadAnimation(
                                        requireActivity(),
                                        R.anim.text_view_pulse,
                                    ),
                                )
                            }
                            // Marks every report type dirty, so the next load does not return the
                            // cached Error without fetching.
                            viewModel.flagDirty()
                        }
                        binding.noContentSwipeRefreshLayout.visibility = View.VISIBLE
                        binding.recyclerView.visibility = View.GONE
                        binding.layoutLoading.visibility = View.GONE
                    }
                }
            },
        )

        // Any emission first dismisses an earlier progress dialog. The Event wrapper yields its
        // content only once, so a recreated view does not replay an export.
        viewModel.pdfCreated.observe(
            viewLifecycleOwner,
            Observer {
                if (it == null) return@Observer
                dismissProgressDialog()
                val state = it.getContentIfNotHandled()
                if (state == null) return@Observer

                when (state) {
                    is BaseReportViewModel.PDFReport.Loading -> showProgressDialog()
                    is BaseReportViewModel.PDFReport.Success -> {
                        try {
                            // The two flags are separate bits, so += sets both like a bitwise or.
                            // FLAG_GRANT_READ_URI_PERMISSION lets the viewer read the file behind
                            // the URI.
                            Intent(Intent.ACTION_VIEW).apply {
                                flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                                flags += Intent.FLAG_ACTIVITY_CLEAR_TOP
                                setDataAndType(state.path, "application/pdf")
                            }.also { startActivity(it) }
                        } catch (e: ActivityNotFoundException) {
                            FirebaseCrashlytics.getInstance().recordException(e)
                            logger.error("Could not export report because there is no pdf viewer", e)
                            MaterialAlertDialogBuilder(requireContext())
                                .setTitle(R.string.dialog_title_warning)
                                .setMessage(R.string.no_pdf_viewer_available)
                                .setPositiveButton(android.R.string.ok, null)
                                .show()
                        }
                    }
                    is BaseReportViewModel.PDFReport.Error -> {
                        MaterialAlertDialogBuilder(requireContext())
                            .setTitle(R.string.dialog_title_warning)
                            .setMessage(state.message)
                            .setPositiveButton(android.R.string.ok, null)
                            .show()
                    }
                    is BaseReportViewModel.PDFReport.BackendError -> {
                        // Backend errors use their own localized title and message, while other
                        // export errors show the plain message under a warning title.
                        MaterialAlertDialogBuilder(requireContext())
                            .setTitle(state.error.getLocalizedTitle(requireContext()))
                            .setMessage(state.error.getLocalizedMessage(requireContext()))
                            .setPositiveButton(android.R.string.ok, null)
                            .show()
                    }
                }
            },
        )

        // With fewer than two user ids, none or one, the adapter runs in single-user mode.
        reportsViewModel.reportFilterInfoWithCustomDate.observe(viewLifecycleOwner) { reportFilterInfo ->
            reportFilterInfo?.let {
                recordAdapter.setSingleUserMode(it.reportUserIds.size < 2)
            }
        }
    }
}
