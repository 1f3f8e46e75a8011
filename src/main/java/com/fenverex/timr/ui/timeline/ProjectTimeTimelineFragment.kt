/*
 * Shows reporting project times as a day-by-day timeline, backed by the activity-scoped
 * ProjectTimeTimelineViewModel and ReportsViewModel. onCreate connects the view model to the
 * selected tab and filter and builds an adapter whose callbacks open detail and add screens or the
 * validation sheet; onViewCreated attaches it and renders viewState into the loading layout, the
 * list or the no-content view. Refreshes, retries, network return, RESULT_OK from the add or
 * detail screen and results from the validation sheet all call reloadData. Export first asks for a
 * grouping, then the PDF returned through pdfExportState is cached and opened in another app.
 */
package com.fenverex.timr.ui.timeline

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import androidx.core.os.BundleCompat
import androidx.core.view.MenuProvider
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Network
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.FileProvider
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.fenverex.timr.R
import com.fenverex.timr.api.BackendError
import com.fenverex.timr.api.model.ProjectTimeCriteria
import com.fenverex.timr.api.model.ProjectTimeReportGrouping
import com.fenverex.timr.api.model.RecordingValidationResult
import com.fenverex.timr.api.model.ProjectTime
import com.fenverex.timr.databinding.FragmentTimelineReportBinding
import com.fenverex.timr.extensions.disable
import com.fenverex.timr.extensions.enable
import com.fenverex.timr.extensions.calendar
import com.fenverex.timr.extensions.getLocalizedMessage
import com.fenverex.timr.extensions.getLocalizedTitle
import com.fenverex.timr.fragment.DaggerTimrBaseFragment
import com.fenverex.timr.fragment.ProgressDialogFragment
import com.fenverex.timr.service.AnalyticsService
import com.fenverex.timr.ui.recording.add.ProjectTimeAddActivity
import com.fenverex.timr.ui.recording.add.RecordingAddActivity
import com.fenverex.timr.ui.reporting.ReportsViewModel
import com.fenverex.timr.ui.reporting.detail.ProjectTimeReportDetailActivity
import com.fenverex.timr.ui.reporting.filter.ReportFilterActivity
import com.fenverex.timr.ui.reporting.filter.ReportFilterInfo
import com.fenverex.timr.ui.reporting.filter.ReportType
import com.fenverex.timr.ui.validations.ShowValidationBottomSheetFragment
import com.fenverex.timr.util.ChartHelper
import com.fenverex.timr.util.ColorHelper
import com.fenverex.timr.util.NetworkCallback
import com.fenverex.timr.util.getSerializableExtra
import java.io.BufferedOutputStream
import java.io.File
import java.io.IOException
import java.time.ZonedDateTime
import javax.inject.Inject
import org.slf4j.LoggerFactory

private val logger = LoggerFactory.getLogger(ProjectTimeTimelineFragment::class.java)

class ProjectTimeTimelineFragment : DaggerTimrBaseFragment() {
    // Used for the export event of each grouping and for validation clicks.
    @Inject
    lateinit var analyticsService: AnalyticsService
    // Backing field for binding; cleared in onDestroyView so the fragment, which can outlive its
    // view, does not hold on to the old views.
    private var _binding: FragmentTimelineReportBinding? = null
    // Holds a value only between onCreateView and onDestroyView; reading it outside that span throws a
    // NullPointerException.
    private val binding get() = _binding!!
    // Activity-scoped, so the loaded timeline survives view and fragment recreation;
    // viewModelFactory has to be injected before the first access in onCreate.
    private val viewModel: ProjectTimeTimelineViewModel by activityViewModels { viewModelFactory }
    // Source of the selected tab, filter, first day of week and single-user mode used below.
    private val reportsViewModel: ReportsViewModel by activityViewModels { viewModelFactory }
    // Created in onCreate so its items outlive the view; each new RecyclerView gets the same
    // instance.
    private lateinit var timelineAdapter: ProjectTimeTimelineAdapter
    // Tracks the export progress dialog so the Success and BackendError branches can close it.
    private var progressDialogFragment: ProgressDialogFragment? = null
    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject lateinit var chartHelper: ChartHelper
    @Inject lateinit var colorHelper: ColorHelper

    // Registered only between onResume and onPause; a network becoming available reloads with the
    // Loading state.
    private val networkCallback = object : NetworkCallback() {
        override fun onAvailable(network: Network) {
            logger.info("received network availability changed - reloading timeline")
            viewModel.reloadData()
        }
    }

    // Registered as a property because result launchers must exist before the fragment is created.
    // Reloads only on RESULT_OK; addProjectTime routes the prefilled add screen through it.
    private val addRecordingActivityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                logger.info("received RESULT_OK from recording add activity - reloading timeline")
                viewModel.reloadData()
            }
        }

    // Result of the detail screen opened from a tapped project time; RESULT_OK reloads.
    private val displayRecordingActivityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                logger.info("received RESULT_OK from recording detail activity - reloading timeline")
                viewModel.reloadData()
            }
        }

    // Passes the filter returned by ReportFilterActivity to reportsViewModel without calling
    // reloadData itself.
    private val reportFilterActivityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // requireNotNull throws IllegalArgumentException with the message below if
                // RESULT_OK arrives without the filter extra.
                val reportFilterInfo: ReportFilterInfo =
                    requireNotNull(
                        getSerializableExtra(
                            result.data,
                            "reportFilterInfo",
                            ReportFilterInfo::class.java
                        )
                    ) {
                        "EXTRA_REPORT_FILTER_INFO was not present in result data"
                    }
                reportsViewModel.updateFilter(reportFilterInfo)
            }
        }

    // Added per view with viewLifecycleOwner; the view-state observer calls invalidateMenu so
    // onPrepareMenu re-evaluates export, filter icon and add visibility for each new state.
    private val menuProvider = object : MenuProvider {
        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            menuInflater.inflate(R.menu.menu_reporting, menu)
        }

        override fun onPrepareMenu(menu: Menu) {
            super.onPrepareMenu(menu)
            // getViewState returns null before init, which leaves the state null here and disables
            // export.
            val viewState = viewModel.getViewState()?.value

            // Export is enabled only for a Success holding at least one remote project time; days
            // with only holidays or other items keep it disabled.
            if (viewState is ProjectTimeTimelineViewModel.ViewState.Success) {
                val recordIds = viewState.timelineDays.recordIds
                val menuItem = menu.findItem(R.id.menu_report)

                if (recordIds.isNotEmpty()) {
                    menuItem?.enable()
                } else {
                    menuItem?.disable()
                }
            } else {
                val menuItem = menu.findItem(R.id.menu_report)
                menuItem?.disable()
            }

            // A null isReportingFilterActive counts as inactive and shows the plain filter icon.
            if (reportsViewModel.isReportingFilterActive.value == true) {
                val menuItem = menu.findItem(R.id.menu_filter)
                menuItem?.icon = AppCompatResources.getDrawable(
                    requireContext(),
                    R.drawable.ic_filter_active
                )
            } else {
                val menuItem = menu.findItem(R.id.menu_filter)
                menuItem?.icon = AppCompatResources.getDrawable(
                    requireContext(),
                    R.drawable.ic_filter
                )
            }

            // Hidden, not disabled, when isAddItemVisible is false.
            menu.findItem(R.id.menu_add)?.isVisible = reportsViewModel.isAddItemVisible
        }

        // Each handled id falls through to the shared return true; only unknown ids return false
        // so other providers can handle them.
        override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
            when (menuItem.itemId) {
                R.id.menu_add -> {
                    startActivity(Intent(requireActivity(), RecordingAddActivity::class.java))
                }
                R.id.menu_filter -> {
                    startFilterActivity()
                }
                R.id.menu_report -> {
                    triggerExport()
                }

                else -> {
                    return false
                }
            }
            return true
        }
    }

    // Opens the project time filter only once reportFilterInfoWithCustomDate has a value; user
    // selection is allowed unless single-user mode is on.
    private fun startFilterActivity() {
        val filterInfo = reportsViewModel.reportFilterInfoWithCustomDate.value
        if (filterInfo != null) {
            val intent = ReportFilterActivity.getIntent(
                requireContext(),
                ReportType.PROJECT_TIME,
                filterInfo,
                !reportsViewModel.isSingleUserMode
            )
            reportFilterActivityLauncher.launch(intent)
        }
    }

    // Asks for a grouping before exporting and stops with a warning when no filter is set.
    private fun triggerExport() {
        val reportFilterInfo = reportsViewModel.reportFilterInfo
        if (reportFilterInfo == null) {
            logger.warn("Report filter info is null, cannot export report")
            return
        }
        // The list order must match the index mapping in the click handler: 0 none, 1 user, 2
        // task, 3 user and task.
        val groupingOptions = arrayOf(
            getString(R.string.project_time_report_alert_dialog_no_group),
            getString(R.string.project_time_report_alert_dialog_group_user),
            getString(R.string.project_time_report_alert_dialog_group_task),
            getString(R.string.project_time_report_alert_dialog_group_user_and_task)
        )

        // The criteria are computed once, before the dialog opens, so the export uses the filter
        // as it was when the menu entry was tapped.
        val criteria: ProjectTimeCriteria = reportFilterInfo.getProjectTimeCriteria(reportsViewModel.firstDayOfWeek)
        // Tapping an option closes the dialog and exports; Cancel closes it without exporting.
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.project_time_report_alert_dialog_headline)
            .setItems(groupingOptions) { _, groupingIndex ->
                when (groupingIndex) {
                    // Maps the tapped position to a grouping and an analytics label; for example
                    // tapping the second option exports with USER and logs by_user.
                    0 -> {
                        viewModel.exportProjectTimeReport(criteria,
                            ProjectTimeReportGrouping.NONE)
                        analyticsService.logReportPDFExportedEvent("ProjectTime",  "none")
                    }
                    1 -> {
                        viewModel.exportProjectTimeReport(criteria,
                            ProjectTimeReportGrouping.USER)
                        analyticsService.logReportPDFExportedEvent("ProjectTime",  "by_user")
                    }
                    2 -> {
                        viewModel.exportProjectTimeReport(criteria,
                            ProjectTimeReportGrouping.TASK)
                        analyticsService.logReportPDFExportedEvent("ProjectTime",  "by_task")
                    }
                    3 -> {
                        viewModel.exportProjectTimeReport(criteria,
                            ProjectTimeReportGrouping.USER_AND_TASK)
                        analyticsService.logReportPDFExportedEvent("ProjectTime",  "by_user_and_task")
                    }
                }
            }
            .setNegativeButton(requireContext().getString(R.string.cancel), null)
            .create()
            .show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // init runs on each onCreate but builds its LiveData chain only once per activity-scoped
        // view model.
        viewModel.init(
            reportsViewModel.selectedTabLiveData,
            reportsViewModel.reportFilterInfoWithCustomDate
        )
        // Custom field definitions are read from the view model once here and stay fixed for this
        // adapter's lifetime.
        timelineAdapter =
            ProjectTimeTimelineAdapter(
                this::onValidationClick,
                colorHelper,
                requireContext(),
                this::addProjectTime,
                this::onProjectTimeClick,
                viewModel.projectTimeCustomFieldDefinitions,
                chartHelper
            )

        // Listen for result from model updates in ShowValidationBottomSheetFragment
        parentFragmentManager.setFragmentResultListener(
            "result_validation_changed",
            this
        ) { _, bundle ->
            val updatedRecordingValidationResult =
                BundleCompat.getSerializable(
                    bundle,
                    "updated_recording_validation_result",
                    RecordingValidationResult::class.java
                )
            val deletedRecordingValidationResultId =
                bundle.getString("deleted_recording_validation_result_id")

            // Reloads only when the bundle reports an updated validation result, read as
            // Serializable through BundleCompat, or a deleted one; a bundle with neither leaves
            // the timeline alone.
            if (updatedRecordingValidationResult != null || deletedRecordingValidationResultId != null) {
                logger.info("received RESULT_VALIDATION_CHANGED from ShowValidationBottomSheetFragment - reloading timeline")
                viewModel.reloadData()
            }
        }

        // Any recording-added result reloads, regardless of the bundle.
        parentFragmentManager.setFragmentResultListener(
            "result_recording_added",
            this
        ) { _, _ ->
            logger.info("received RESULT_RECORDING_ADDED from ShowValidationBottomSheetFragment - reloading timeline")
            viewModel.reloadData()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        _binding = FragmentTimelineReportBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the adapter lets the long-lived adapter release the destroyed RecyclerView
        // before the binding is cleared.
        _binding?.recyclerView?.adapter = null
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    // Adapter callback that opens the project time add screen prefilled with the given start and
    // end, with reporting as event source; it goes through addRecordingActivityLauncher, so a save
    // reloads the timeline.
    private fun addProjectTime(start: ZonedDateTime, end: ZonedDateTime) {
        logger.debug("addProjectTime clicked for {} - {}", start, end)
        addRecordingActivityLauncher.launch(
            ProjectTimeAddActivity.getIntentPrefilled(
                requireContext(),
                start.calendar,
                end.calendar,
                null,
                true,
                0,
                null,
                "reporting"
            )
        )
    }

    // Unregisters what onResume registered, so no reloads start while the fragment is paused.
    override fun onPause() {
        super.onPause()
        networkCallback.unregister(requireContext())
    }

    override fun onResume() {
        super.onResume()
        networkCallback.register(requireContext())
    }

    // Closes the tracked export dialog if there is one and forgets it, so repeated calls do
    // nothing.
    private fun dismissProgressDialog() {
        progressDialogFragment?.dismiss()
        progressDialogFragment = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Added with viewLifecycleOwner, so the provider is removed together with the view.
        requireActivity().addMenuProvider(menuProvider, viewLifecycleOwner)
        with(binding.recyclerView) {
            adapter = timelineAdapter
            layoutManager = LinearLayoutManager(view.context)
        }
        // A pull calls reloadData() with its default false, so the list stays and the spinner runs
        // unless the state is an error.
        binding.swipeRefreshLayout.setOnRefreshListener {
            viewModel.reloadData()
        }
        binding.noContentSwipeRefreshLayout.setOnRefreshListener {
            viewModel.reloadData()
        }
        binding.noContentView.setButtonText(getString(R.string.retry_button))
        // Retry reloads and pulses the no-content view to acknowledge the tap.
        binding.noContentView.setButtonClickListener {
            logger.info("no content view retry button clicked - reloading timeline")
            viewModel.reloadData()
            binding.noContentView.startAnimation(
                AnimationUtils.loadAnimation(
                    requireActivity(),
                    R.anim.text_view_pulse
                )
            )
        }
        // Observed with viewLifecycleOwner, so updates stop with the view; null values are
        // skipped.
        viewModel.getViewState()?.observe(viewLifecycleOwner) { viewState ->
            if (viewState == null) return@observe
            // Every new state re-runs onPrepareMenu so the export entry matches the data.
            requireActivity().invalidateMenu()
            when (viewState) {
                is ProjectTimeTimelineViewModel.ViewState.InitialLoading -> {
                    logger.debug("timeline view state: initial loading")
                    // The full-screen loading layout replaces both refresh containers, stops any
                    // spinner and resets the list to the top for the next result.
                    binding.recyclerView.scrollToPosition(0)
                    binding.initialLoadingLayout.visibility = View.VISIBLE
                    binding.swipeRefreshLayout.visibility = View.GONE
                    binding.noContentSwipeRefreshLayout.visibility = View.GONE
                    binding.swipeRefreshLayout.isRefreshing = false
                    binding.noContentSwipeRefreshLayout.isRefreshing = false
                }
                is ProjectTimeTimelineViewModel.ViewState.Loading -> {
                    logger.debug("timeline view state: loading")
                    // The list stays visible; only its refresh spinner runs.
                    binding.swipeRefreshLayout.isRefreshing = true
                    binding.noContentSwipeRefreshLayout.isRefreshing = false
                }
                is ProjectTimeTimelineViewModel.ViewState.Success -> {
                    logger.debug("timeline view state: success")
                    binding.initialLoadingLayout.visibility = View.GONE
                    binding.swipeRefreshLayout.isRefreshing = false
                    binding.noContentSwipeRefreshLayout.isRefreshing = false
                    // The no-content view appears only when there are neither remote project times
                    // nor holidays; a range with holidays alone still shows the timeline.
                    if (viewState.timelineDays.recordIds.isEmpty() &&
                        !viewState.timelineDays.hasHolidays) {
                        binding.noContentView.setIconViewImageResource(R.drawable.ic_projecttime_solid)
                        binding.noContentView.setDescriptionText(getString(R.string.no_records_found))
                        binding.noContentSwipeRefreshLayout.visibility = View.VISIBLE
                        binding.swipeRefreshLayout.visibility = View.GONE
                    } else {
                        // addProjectTimeAllowed is read again on each Success, so permission
                        // changes apply with the next load.
                        timelineAdapter.setItems(
                            viewState.timelineDays,
                            viewModel.addProjectTimeAllowed
                        )
                        binding.noContentSwipeRefreshLayout.visibility = View.GONE
                        binding.swipeRefreshLayout.visibility = View.VISIBLE
                    }
                }
                is ProjectTimeTimelineViewModel.ViewState.Error -> {
                    logger.debug("timeline view state: error")
                    // A JsonException hides the retry button; pull-to-refresh on the no-content
                    // container, made visible below, still works.
                    binding.noContentView.hideButton(viewState.backendError is BackendError.JsonException)
                    binding.noContentView.setDescriptionText(
                        viewState.backendError.getLocalizedMessage(requireContext())
                    )
                    binding.noContentSwipeRefreshLayout.visibility = View.VISIBLE
                    binding.swipeRefreshLayout.visibility = View.GONE
                    binding.initialLoadingLayout.visibility = View.GONE
                    binding.swipeRefreshLayout.isRefreshing = false
                    binding.noContentSwipeRefreshLayout.isRefreshing = false
                }
            }
        }
        // Each export state is consumed once through getContentIfNotHandled, so a new view does
        // not replay an old export; the null branch covers both a null event and an already
        // handled one.
        viewModel.pdfExportState.observe(viewLifecycleOwner) { viewEvent ->
            when (val state = viewEvent?.getContentIfNotHandled()) {
                null -> {}
                is ProjectTimeTimelineViewModel.PdfExportState.Loading -> {
                    logger.debug("pdf export state: loading")
                    showProgressDialog()
                }
                is ProjectTimeTimelineViewModel.PdfExportState.Success -> {
                    logger.debug("pdf export state: success")
                    dismissProgressDialog()
                    try {
                        // Fixed cache file name, so each export overwrites the previous report.
                        val file = File(requireContext().cacheDir, "timr-report.pdf")
                        // use closes the stream even when write fails; the IOException is handled
                        // below.
                        BufferedOutputStream(file.outputStream()).use {
                            it.write(state.bytes)
                        }
                        // A FileProvider content URI is needed to hand the cached file to another
                        // app; the authority has to match the provider declared for the app.
                        val fileUri = FileProvider.getUriForFile(
                            requireContext(),
                            "com.fenverex.timr.fileprovider",
                            file
                        )

                        @Suppress("Detekt.InstanceOfCheckForException")
                        val intent =
                            Intent(Intent.ACTION_VIEW).apply {
                                // Gives the receiving viewer temporary read access to the URI.
                                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                setDataAndType(fileUri, "application/pdf")
                            }
                        // Without an installed PDF viewer this throws ActivityNotFoundException,
                        // which is caught below.
                        startActivity(intent)
                    } catch (ex: IOException) {
                        logger.error("Exporting PDF failed", ex)
                        MaterialAlertDialogBuilder(requireContext())
                            .setTitle(R.string.dialog_title_error)
                            .setMessage(R.string.error_internal_server_error)
                            .setPositiveButton(android.R.string.ok, null)
                            .show()
                    } catch (ex: ActivityNotFoundException) {
                        // Reported to Crashlytics as a non-fatal; the IOException case is only
                        // logged.
                        FirebaseCrashlytics.getInstance().recordException(ex)
                        logger.error("No Activity able to handle PDF found", ex)
                        MaterialAlertDialogBuilder(requireContext())
                            .setTitle(R.string.dialog_title_warning)
                            .setMessage(R.string.no_pdf_viewer_available)
                            .setPositiveButton(android.R.string.ok, null)
                            .show()
                    }
                }
                is ProjectTimeTimelineViewModel.PdfExportState.BackendError -> {
                    logger.debug("pdf export state: error")
                    dismissProgressDialog()
                    // Shows the backend error's localized title and message; OK just closes the
                    // dialog.
                    MaterialAlertDialogBuilder(requireContext())
                        .setTitle(state.error.getLocalizedTitle(requireContext()))
                        .setMessage(
                            state.error.getLocalizedMessage(requireContext())
                        )
                        .setPositiveButton(android.R.string.ok, null)
                        .show()
                }
            }
        }
    }

    // Shows the export progress dialog on parentFragmentManager and keeps it for
    // dismissProgressDialog.
    private fun showProgressDialog() {
        val dialog = ProgressDialogFragment.newInstance(getString(R.string.dialog_message_export_pdf))
        dialog.show(parentFragmentManager, "dialog")
        progressDialogFragment = dialog
    }

    // Adapter callback for a validation row: logs the message code with source timeline and opens
    // the validation sheet; the listeners registered in onCreate handle its results.
    private fun onValidationClick(recordingValidationResult: RecordingValidationResult) {
        logger.debug("validation clicked: {}", recordingValidationResult)
        analyticsService.logValidationClicked(recordingValidationResult.messageCode, "timeline")
        ShowValidationBottomSheetFragment.newInstance(recordingValidationResult, null, null).show(
            parentFragmentManager,
            "show_validation_bottom_sheet_dialog_fragment"
        )
    }

    // Adapter callback for a tapped project time; a RESULT_OK from the detail screen reloads
    // through displayRecordingActivityLauncher.
    private fun onProjectTimeClick(projectTime: ProjectTime) {
        logger.debug("project time clicked: {}", projectTime)
        displayRecordingActivityLauncher.launch(
            ProjectTimeReportDetailActivity.getIntent(
                requireContext(),
                projectTime,
                "reporting"
            )
        )
    }
}
