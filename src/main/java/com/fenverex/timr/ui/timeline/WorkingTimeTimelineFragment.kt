/*
 * Shows reporting working times as a day-by-day timeline with validations, working time requests
 * and holidays, backed by the activity-scoped WorkingTimeTimelineViewModel and ReportsViewModel.
 * onCreate hooks the view model to the selected tab and filter and creates the adapter once;
 * onViewCreated attaches it and renders viewState into the loading layout, the list or the
 * no-content view. Pull to refresh, retry, network return, RESULT_OK from add or detail screens
 * and validation-sheet results all call reloadData. The report menu entry exports a PDF, which is
 * saved to the cache and opened in another app.
 */
package com.fenverex.timr.ui.timeline

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.os.BundleCompat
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
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.core.view.MenuProvider
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.fenverex.timr.R
import com.fenverex.timr.api.BackendError
import com.fenverex.timr.api.model.RecordingValidationResult
import com.fenverex.timr.api.model.WorkingTime
import com.fenverex.timr.api.model.WorkingTimeRequest
import com.fenverex.timr.data.model.WorkingTimeTypeCategory
import com.fenverex.timr.databinding.FragmentTimelineReportBinding
import com.fenverex.timr.extensions.calendar
import com.fenverex.timr.extensions.disable
import com.fenverex.timr.extensions.enable
import com.fenverex.timr.extensions.getLocalizedMessage
import com.fenverex.timr.extensions.getLocalizedTitle
import com.fenverex.timr.fragment.DaggerTimrBaseFragment
import com.fenverex.timr.fragment.ProgressDialogFragment
import com.fenverex.timr.service.AnalyticsService
import com.fenverex.timr.ui.AppIntentHelper
import com.fenverex.timr.ui.recording.add.RecordingAddActivity
import com.fenverex.timr.ui.recording.workingtime.WorkingTimeAddActivity
import com.fenverex.timr.ui.recording.workingtimerequest.WorkingTimeRequestDetailActivity
import com.fenverex.timr.ui.reporting.ReportsViewModel
import com.fenverex.timr.ui.reporting.filter.ReportFilterActivity
import com.fenverex.timr.ui.reporting.filter.ReportFilterInfo
import com.fenverex.timr.ui.reporting.filter.ReportType
import com.fenverex.timr.ui.validations.ShowValidationBottomSheetFragment
import com.fenverex.timr.util.ColorHelper
import com.fenverex.timr.util.NetworkCallback
import com.fenverex.timr.util.getSerializableExtra
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.time.ZonedDateTime
import javax.inject.Inject
import org.slf4j.LoggerFactory

private val logger = LoggerFactory.getLogger(WorkingTimeTimelineFragment::class.java)

class WorkingTimeTimelineFragment : DaggerTimrBaseFragment() {

    // Logs validation clicks and export requests.
    @Inject lateinit var analyticsService: AnalyticsService

    // Only passed on to the adapter.
    @Inject
    lateinit var colorHelper: ColorHelper

    // Must be set before the first view model access in onCreate; the activityViewModels delegates
    // below read it lazily.
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    // Nullable backing field, set in onCreateView and cleared in onDestroyView; binding throws a
    // NullPointerException outside that span.
    private var _binding: FragmentTimelineReportBinding? = null
    private val binding get() = _binding!!

    // Working time adapter, filled again on each Success.
    private lateinit var timelineAdapter: WorkingTimeTimelineAdapter

    // Activity-scoped, so the loaded timeline and its LiveData chain survive fragment recreation.
    private val viewModel: WorkingTimeTimelineViewModel by activityViewModels { viewModelFactory }
    // Supplies selected tab, filters, first day of week, single-user mode and menu flags.
    private val reportsViewModel: ReportsViewModel by activityViewModels { viewModelFactory }

    // Export progress dialog currently shown; null when none is open.
    private var progressDialogFragment: ProgressDialogFragment? = null

    // Active only between onResume and onPause; a newly available network reloads with the Loading
    // state.
    private val networkCallback = object : NetworkCallback() {
        override fun onAvailable(network: Network) {
            logger.info("received network availability changed - reloading working time timeline")
            viewModel.reloadData()
        }
    }

    // Registered as a property because launchers must exist before the fragment is created;
    // addWorkingTime uses it, and RESULT_OK reloads.
    private val addRecordingActivityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                logger.info("received RESULT_OK from recording add activity - reloading timeline")
                viewModel.reloadData()
            }
        }

    // Used for working time and working time request detail screens; RESULT_OK reloads.
    private val displayRecordingActivityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                logger.info("received RESULT_OK from recording detail activity - reloading timeline")
                viewModel.reloadData()
            }
        }

    // Applies the returned filter to reportsViewModel only; it calls no reload itself.
    private val reportFilterActivityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                // A RESULT_OK without the filter extra throws IllegalArgumentException.
                val reportFilterInfo =
                    getSerializableExtra(
                        result.data,
                        "reportFilterInfo",
                        ReportFilterInfo::class.java,
                    )
                        ?: throw IllegalArgumentException("EXTRA_REPORT_FILTER_INFO was not present in result data")
                reportsViewModel.updateFilter(reportFilterInfo)
            }
        }

    // Attached per view with viewLifecycleOwner; invalidateMenu in the state observer re-runs
    // onPrepareMenu for every new state.
    private val menuProvider =
        object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.menu_reporting, menu)
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                when (menuItem.itemId) {
                    R.id.menu_add -> {
                        startActivity(
                            Intent(
                                requireActivity(),
                                RecordingAddActivity::class.java,
                            ),
                        )
                        return true
                    }

                    R.id.menu_filter -> {
                        startFilterActivity()
                        return true
                    }

                    R.id.menu_report -> {
                        triggerExport()
                        return true
                    }
                }
                // Ids not handled above return false so other providers can react.
                return false
            }

            override fun onPrepareMenu(menu: Menu) {
                super.onPrepareMenu(menu)

                // the report export is only enabled when the timeline contains records
                when (val viewState = viewModel.viewState?.value) {
                    is WorkingTimeTimelineViewModel.ViewState.Error,
                    WorkingTimeTimelineViewModel.ViewState.Loading,
                    WorkingTimeTimelineViewModel.ViewState.InitialLoading,
                    null,
                    -> {
                        // Without a Success, nothing can be exported.
                        val reportMenuItem = menu.findItem(R.id.menu_report)
                        reportMenuItem?.let { it.disable() }
                    }

                    is WorkingTimeTimelineViewModel.ViewState.Success -> {
                        // Export ends up enabled only when remote or day-based working time ids
                        // exist. Example: a range with validations but no records skips the first
                        // branch, fails the second and stays disabled in the last.
                        if (viewState.timelineDays.recordIds.isEmpty() && !viewState.timelineDays.hasValidations && !viewState.timelineDays.hasWorkingTimeRequests) {
                            val reportMenuItem = menu.findItem(R.id.menu_report)
                            reportMenuItem?.let { it.disable() }
                        } else if (viewState.timelineDays.recordIds.isNotEmpty()) {
                            val reportMenuItem = menu.findItem(R.id.menu_report)
                            reportMenuItem?.let { it.enable() }
                        } else {
                            val reportMenuItem = menu.findItem(R.id.menu_report)
                            reportMenuItem?.let { it.disable() }
                        }
                    }
                }

                // A true isReportingFilterActive shows the active filter icon; false or null the
                // plain one.
                if (reportsViewModel.isReportingFilterActive.value == true) {
                    val reportMenuItem = menu.findItem(R.id.menu_filter)
                    reportMenuItem?.icon = AppCompatResources.getDrawable(requireContext(), R.drawable.ic_filter_active)
                } else {
                    val reportMenuItem = menu.findItem(R.id.menu_filter)
                    reportMenuItem?.icon = AppCompatResources.getDrawable(requireContext(), R.drawable.ic_filter)
                }

                val addMenuItem = menu.findItem(R.id.menu_add)
                // The add entry is hidden, not disabled, when isAddItemVisible is false.
                addMenuItem?.isVisible = reportsViewModel.isAddItemVisible
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // init is called on each onCreate but builds its chain only once per activity-scoped view
        // model.
        viewModel.init(reportsViewModel.selectedTabLiveData, reportsViewModel.reportFilterInfoWithCustomDate)

        // Custom field definitions are read once and stay fixed for this adapter.
        val workingTimeCustomFieldDefinition = viewModel.getWorkingTimeCustomFieldDefinitions()

        // The adapter is created in onCreate so it outlives view recreation. Because
        // loadMoreClickListener is null, the load-more row gets no click handling here.
        timelineAdapter =
            WorkingTimeTimelineAdapter(
                ::onWorkingTimeRequestClick,
                ::onValidationClick,
                loadMoreClickListener = null,
                colorHelper,
                requireContext(),
                addWorkingTimeClickListener = ::addWorkingTime,
                workingTimeClickListener = ::onWorkingTimeClick,
                workingTimeCustomFieldDefinitions = workingTimeCustomFieldDefinition,
            )

        // Reloads only when the sheet reports an updated or a deleted validation result; the
        // updated one is read as Serializable through BundleCompat, and a bundle with neither is
        // ignored.
        parentFragmentManager.setFragmentResultListener(
            "result_validation_changed",
            this,
        ) { _, bundle ->
            val updatedRecordingValidationResult: RecordingValidationResult? =
                BundleCompat.getSerializable(
                    bundle,
                    "updated_recording_validation_result",
                    RecordingValidationResult::class.java,
                )
            val deletedRecordingValidationResultId: String? =
                bundle.getString("deleted_recording_validation_result_id")
            if (updatedRecordingValidationResult != null || deletedRecordingValidationResultId != null) {
                logger.info("received RESULT_VALIDATION_CHANGED from ShowValidationBottomSheetFragment - reloading timeline")
                viewModel.reloadData()
            }
        }

        // Any recording-added result reloads.
        parentFragmentManager.setFragmentResultListener(
            "result_recording_added",
            this,
        ) { _, _ ->
            logger.info("received RESULT_RECORDING_ADDED from ShowValidationBottomSheetFragment - reloading timeline")
            viewModel.reloadData()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false since the fragment manager adds the view itself.
        _binding = FragmentTimelineReportBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the adapter so the long-lived adapter lets go of the destroyed RecyclerView.
        _binding?.recyclerView?.adapter = null
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onPause() {
        super.onPause()
        // Undoes the registration from onResume.
        networkCallback.unregister(requireContext())
    }

    override fun onResume() {
        super.onResume()
        networkCallback.register(requireContext())
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Removed automatically with the view because of viewLifecycleOwner.
        requireActivity().addMenuProvider(menuProvider, viewLifecycleOwner)

        binding.recyclerView.adapter = timelineAdapter
        binding.recyclerView.layoutManager = LinearLayoutManager(view.context)

        // The default reloadData() asks for Loading, so the list stays visible with its spinner
        // unless the state is an error, in which case the view model switches to InitialLoading.
        binding.swipeRefreshLayout.setOnRefreshListener {
            viewModel.reloadData()
        }

        binding.noContentSwipeRefreshLayout.setOnRefreshListener {
            viewModel.reloadData()
        }

        binding.noContentView.setButtonText(getString(R.string.retry_button))
        // Retry reloads and pulses the no-content view as feedback.
        binding.noContentView.setButtonClickListener {
            logger.info("no content view retry button clicked - reloading timeline")
            viewModel.reloadData()
            binding.noContentView.startAnimation(
                AnimationUtils.loadAnimation(requireActivity(), R.anim.text_view_pulse),
            )
        }

        // viewState is null only before init; updates stop with the view lifecycle.
        viewModel.viewState?.observe(viewLifecycleOwner) { viewState ->
            viewState?.let {
                requireActivity().invalidateMenu()

                when (it) {
                    is WorkingTimeTimelineViewModel.ViewState.InitialLoading -> {
                        logger.debug("timeline view state: initial loading")
                        // A full reload starts the list at the top and hides both refresh
                        // containers behind the loading layout.
                        binding.recyclerView.scrollToPosition(0)
                        binding.initialLoadingLayout.visibility = View.VISIBLE
                        binding.swipeRefreshLayout.visibility = View.GONE
                        binding.noContentSwipeRefreshLayout.visibility = View.GONE
                        binding.swipeRefreshLayout.isRefreshing = false
                        binding.noContentSwipeRefreshLayout.isRefreshing = false
                    }

                    WorkingTimeTimelineViewModel.ViewState.Loading -> {
                        logger.debug("timeline view state: loading")
                        // The list stays; only its spinner runs.
                        binding.swipeRefreshLayout.isRefreshing = true
                        binding.noContentSwipeRefreshLayout.isRefreshing = false
                    }

                    is WorkingTimeTimelineViewModel.ViewState.Error -> {
                        logger.debug("timeline view state: error")
                        // JsonException hides retry; pull-to-refresh on the shown no-content
                        // container still reloads.
                        binding.noContentView.hideButton(it.backendError is BackendError.JsonException)
                        binding.noContentView.setDescriptionText(it.backendError.getLocalizedMessage(requireContext()))
                        binding.noContentSwipeRefreshLayout.visibility = View.VISIBLE
                        binding.swipeRefreshLayout.visibility = View.GONE
                        binding.initialLoadingLayout.visibility = View.GONE
                        binding.swipeRefreshLayout.isRefreshing = false
                        binding.noContentSwipeRefreshLayout.isRefreshing = false
                    }

                    is WorkingTimeTimelineViewModel.ViewState.Success -> {
                        logger.debug("timeline view state: success")
                        binding.initialLoadingLayout.visibility = View.GONE
                        binding.swipeRefreshLayout.isRefreshing = false
                        binding.noContentSwipeRefreshLayout.isRefreshing = false

                        // No-content only when the range has no records, validations, working time
                        // requests or holidays; any one of them, such as a single open validation,
                        // keeps the timeline visible.
                        if (it.timelineDays.recordIds.isEmpty() && !it.timelineDays.hasValidations && !it.timelineDays.hasWorkingTimeRequests && !it.timelineDays.hasHolidays) {
                            binding.noContentView.setIconViewImageResource(R.drawable.ic_workingtime_solid)
                            binding.noContentView.setDescriptionText(getString(R.string.no_records_found))
                            binding.noContentSwipeRefreshLayout.visibility = View.VISIBLE
                            binding.swipeRefreshLayout.visibility = View.GONE
                        } else {
                            // The permission is read again on each Success.
                            timelineAdapter.setItems(it.timelineDays, viewModel.addWorkingTimeAllowed)
                            binding.noContentSwipeRefreshLayout.visibility = View.GONE
                            binding.swipeRefreshLayout.visibility = View.VISIBLE
                        }
                    }
                }
            }
        }

        // Each export state is consumed once through getContentIfNotHandled, so a recreated view
        // does not replay an old export.
        viewModel.pdfExportState.observe(viewLifecycleOwner) { event ->
            event?.getContentIfNotHandled()?.let {
                when (it) {
                    is WorkingTimeTimelineViewModel.PdfExportState.Loading -> {
                        logger.debug("pdf export state: loading")
                        showProgressDialog()
                    }

                    is WorkingTimeTimelineViewModel.PdfExportState.Success -> {
                        logger.debug("pdf export state: success")
                        dismissProgressDialog()
                        // write the exported PDF to the cache and open it with an external viewer
                        try {
                            // Written under a fixed cache file name, so each export replaces the
                            // last; use closes the stream also on failure.
                            val pdfFile =
                                File(requireContext().cacheDir, "timr-report.pdf").also { file ->
                                    BufferedOutputStream(FileOutputStream(file)).use { stream ->
                                        stream.write(it.bytes)
                                    }
                                }
                            // Another app gets the file through a FileProvider content URI; the
                            // authority has to match the provider declared for the app.
                            val pdfUri = FileProvider.getUriForFile(requireContext(), "com.fenverex.timr.fileprovider", pdfFile)
                            val intent =
                                Intent(Intent.ACTION_VIEW).apply {
                                    // Temporary read access for the viewing app.
                                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                    setDataAndType(pdfUri, "application/pdf")
                                }

                            // Throws ActivityNotFoundException without a PDF viewer, handled
                            // below.
                            startActivity(intent)
                        } catch (ex: IOException) {
                            logger.error("Exporting PDF failed", ex)
                            MaterialAlertDialogBuilder(requireContext())
                                .setTitle(R.string.dialog_title_error)
                                .setMessage(R.string.error_internal_server_error)
                                .setPositiveButton(android.R.string.ok, null)
                                .show()
                        } catch (ex: ActivityNotFoundException) {
                            // Recorded in Crashlytics as a non-fatal, unlike the IOException case.
                            FirebaseCrashlytics
                                .getInstance()
                                .recordException(ex)
                            logger.error("No Activity able to handle PDF found", ex)
                            MaterialAlertDialogBuilder(requireContext())
                                .setTitle(R.string.dialog_title_warning)
                                .setMessage(R.string.no_pdf_viewer_available)
                                .setPositiveButton(android.R.string.ok, null)
                                .show()
                        }
                    }

                    is WorkingTimeTimelineViewModel.PdfExportState.BackendError -> {
                        logger.debug("pdf export state: error")
                        dismissProgressDialog()
                        // Backend error shown with its localized title and message.
                        MaterialAlertDialogBuilder(requireContext())
                            .setTitle(it.error.getLocalizedTitle(requireContext()))
                            .setMessage(it.error.getLocalizedMessage(requireContext()))
                            .setPositiveButton(android.R.string.ok, null)
                            .show()
                    }
                }
            }
        }
    }

    // Adapter callback that opens the attendance add screen with from and to prefilled and
    // reporting as event source; RESULT_OK reloads.
    private fun addWorkingTime(
        from: ZonedDateTime,
        to: ZonedDateTime,
    ) {
        logger.debug("addWorkingTime clicked for {} - {}", from, to)

        addRecordingActivityLauncher.launch(
            WorkingTimeAddActivity.getIntentPrefilled(
                requireContext(),
                getString(R.string.add_working_time),
                WorkingTimeTypeCategory.attendanceCategories,
                from.calendar,
                to.calendar,
                null,
                0,
                null,
                "reporting",
            ),
        )
    }

    // Opens the working time detail intent from AppIntentHelper through
    // displayRecordingActivityLauncher.
    private fun onWorkingTimeClick(workingTime: WorkingTime) {
        logger.debug("working time clicked: {}", workingTime)

        displayRecordingActivityLauncher.launch(
            AppIntentHelper.getWorkingTimeDetailIntent(requireContext(), workingTime, "reporting"),
        )
    }

    // Opens the request detail screen; RESULT_OK reloads.
    private fun onWorkingTimeRequestClick(workingTimeRequest: WorkingTimeRequest) {
        logger.debug("working time request clicked: {}", workingTimeRequest)

        displayRecordingActivityLauncher.launch(
            WorkingTimeRequestDetailActivity.getIntent(requireContext(), workingTimeRequest, "reporting"),
        )
    }

    // Logs the validation's message code with source timeline and opens the validation sheet,
    // whose results reach the listeners set in onCreate.
    private fun onValidationClick(workingTimeValidationResult: RecordingValidationResult) {
        logger.debug("validation clicked: {}", workingTimeValidationResult)

        analyticsService.logValidationClicked(workingTimeValidationResult.messageCode, "timeline")
        ShowValidationBottomSheetFragment
            .newInstance(workingTimeValidationResult, null, null)
            .show(parentFragmentManager, "show_validation_bottom_sheet_dialog_fragment")
    }

    // Shows the export progress dialog and remembers it for dismissProgressDialog.
    private fun showProgressDialog() {
        val message = getString(R.string.dialog_message_export_pdf)
        ProgressDialogFragment
            .newInstance(message)
            .apply {
                show(parentFragmentManager, "dialog")
            }.also {
                progressDialogFragment = it
            }
    }

    // Closes and forgets the tracked dialog; does nothing when none is tracked.
    private fun dismissProgressDialog() {
        progressDialogFragment?.dismiss()
        progressDialogFragment = null
    }

    // Opens the working time filter once reportFilterInfoWithCustomDate has a value; user
    // selection is off in single-user mode.
    private fun startFilterActivity() {
        reportsViewModel.reportFilterInfoWithCustomDate.value?.let { filterInfo ->
            reportFilterActivityLauncher.launch(
                ReportFilterActivity.getIntent(
                    requireContext(),
                    ReportType.WORKING_TIME,
                    filterInfo,
                    !reportsViewModel.isSingleUserMode,
                ),
            )
        }
    }

    // Without a filter the export is skipped with a warning; otherwise the criteria use the
    // configured first day of week, and the analytics event is logged when requested, before the
    // outcome is known.
    private fun triggerExport() {
        val filterInfo = reportsViewModel.reportFilterInfo
        if (filterInfo != null) {
            viewModel.exportWorkingTimeReport(filterInfo.getWorkTimeCriteria(reportsViewModel.firstDayOfWeek))
            analyticsService.logReportPDFExportedEvent("WorkingTime", "none")
        } else {
            logger.warn("Report filter info is null, cannot export report")
        }
    }
}
