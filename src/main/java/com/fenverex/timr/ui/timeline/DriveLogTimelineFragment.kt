/*
 * Shows reporting drive logs as a day-by-day timeline, backed by DriveLogTimelineViewModel and
 * ReportsViewModel, both scoped to the host activity. onCreate hooks the view model to the
 * selected tab and filter and builds the adapter once; onViewCreated attaches it and observes
 * viewState and pdfExportState, switching between the loading layout, the list and the no-content
 * view. Swipe refresh, retry, a returning network, RESULT_OK from an add or detail screen and
 * fragment results from the validation sheet all end in reloadData(). The report menu entry
 * requests a PDF, which the observer saves to the cache and opens in another app.
 */
package com.fenverex.timr.ui.timeline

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
import androidx.core.os.BundleCompat
import androidx.core.view.MenuProvider
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.fenverex.timr.R
import com.fenverex.timr.api.BackendError
import com.fenverex.timr.api.model.DriveLog
import com.fenverex.timr.api.model.RecordingValidationResult
import com.fenverex.timr.databinding.FragmentTimelineReportBinding
import com.fenverex.timr.extensions.calendar
import com.fenverex.timr.extensions.disable
import com.fenverex.timr.extensions.enable
import com.fenverex.timr.extensions.getLocalizedMessage
import com.fenverex.timr.extensions.getLocalizedTitle
import com.fenverex.timr.fragment.DaggerTimrBaseFragment
import com.fenverex.timr.fragment.ProgressDialogFragment
import com.fenverex.timr.service.AnalyticsService
import com.fenverex.timr.ui.recording.add.DriveLogAddActivity
import com.fenverex.timr.ui.recording.add.RecordingAddActivity
import com.fenverex.timr.ui.reporting.ReportsViewModel
import com.fenverex.timr.ui.reporting.detail.DriveLogReportDetailActivity
import com.fenverex.timr.ui.reporting.filter.ReportFilterActivity
import com.fenverex.timr.ui.reporting.filter.ReportFilterInfo
import com.fenverex.timr.ui.reporting.filter.ReportType
import com.fenverex.timr.ui.timeline.DriveLogTimelineViewModel.PdfExportState
import com.fenverex.timr.ui.timeline.DriveLogTimelineViewModel.ViewState
import com.fenverex.timr.util.ChartHelper
import com.fenverex.timr.util.ColorHelper
import com.fenverex.timr.util.NetworkCallback
import com.fenverex.timr.util.getSerializableExtra
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.time.ZonedDateTime
import javax.inject.Inject
import kotlin.io.use
import org.slf4j.LoggerFactory

private val logger = LoggerFactory.getLogger(DriveLogTimelineFragment::class.java)

class DriveLogTimelineFragment : DaggerTimrBaseFragment() {
    // Nullable backing field for the view binding. onDestroyView sets it back to null so the
    // fragment, which can outlive its view, does not keep the destroyed view hierarchy reachable.
    private var _binding: FragmentTimelineReportBinding? = null
    /**
     * Valid only while _binding is set, from onCreateView until onDestroyView; any access outside that
     * window throws a NullPointerException.
     */
    private val binding get() = _binding!!

    // activityViewModels returns the instance owned by the host activity, so it survives view and
    // fragment recreation and keeps the data already loaded. The injected viewModelFactory has to
    // be set before the first access, which happens in onCreate; reading it earlier throws because
    // it is lateinit.
    private val viewModel: DriveLogTimelineViewModel by activityViewModels { viewModelFactory }
    // Holds the selected report tab and the filter that decide what the timeline loads; the
    // working time and project time timeline fragments read the same activity-scoped instance.
    private val reportsViewModel: ReportsViewModel by activityViewModels { viewModelFactory }

    @Inject
    lateinit var analyticsService: AnalyticsService

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    // Passed straight to the adapter together with chartHelper; the fragment uses neither itself.
    @Inject
    lateinit var colorHelper: ColorHelper

    @Inject
    lateinit var chartHelper: ChartHelper

    // Built in onCreate, not with the view, so the items it holds survive view recreation; every
    // new RecyclerView from onViewCreated gets the same instance.
    private lateinit var timelineAdapter: DriveLogTimelineAdapter
    // The export progress dialog currently shown, kept so the Success and BackendError branches of
    // the pdfExportState observer can close it; null when none is open.
    private var progressDialogFragment: ProgressDialogFragment? = null

    // Reloads the timeline when a network becomes available. It is registered in onResume and
    // unregistered in onPause, so connectivity changes while the fragment is in the background do
    // not start fetches.
    private val networkCallback = object : NetworkCallback() {
        override fun onAvailable(network: Network) {
            logger.info("received network availability changed - reloading drive log timeline")
            viewModel.reloadData()
        }
    }

    // Activity result launchers have to be registered before the fragment is created, which is why
    // all three are property initializers. Only RESULT_OK reloads, so backing out of the add
    // screen leaves the timeline untouched.
    private val addRecordingActivityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                logger.info("received RESULT_OK from recording add activity - reloading timeline")
                viewModel.reloadData()
            }
        }

    // Receives the result of the detail screen opened by onDriveLogClick and, like the add
    // launcher, reloads only on RESULT_OK.
    private val displayRecordingActivityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            logger.info("received RESULT_OK from recording detail activity - reloading timeline")
            viewModel.reloadData()
        }
    }

    // Receives the filter chosen in ReportFilterActivity. It only updates reportsViewModel and
    // does not call reloadData itself.
    private val reportFilterActivityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // A RESULT_OK without the filter extra throws IllegalArgumentException instead of
                // quietly keeping the previous filter.
                val reportFilterInfo =
                    getSerializableExtra(result.data, "reportFilterInfo", ReportFilterInfo::class.java)
                        ?: throw IllegalArgumentException("EXTRA_REPORT_FILTER_INFO was not present in result data")
                reportsViewModel.updateFilter(reportFilterInfo)
            }
        }

    // Added with viewLifecycleOwner in onViewCreated, so its entries live and die with the view.
    // onPrepareMenu runs again whenever the view-state observer calls invalidateMenu, which keeps
    // the export and filter entries in step with the data.
    private val menuProvider = object : MenuProvider {
        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            menuInflater.inflate(R.menu.menu_reporting, menu)
        }

        override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
            // Returns true for the three entries handled here so the menu system stops
            // dispatching; any other id returns false and is left to other providers.
            when (menuItem.itemId) {
                R.id.menu_add -> {
                    // The generic add screen goes through addRecordingActivityLauncher, so saving
                    // a recording there reloads the timeline.
                    val intent = Intent(requireActivity(), RecordingAddActivity::class.java)
                    addRecordingActivityLauncher.launch(intent)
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
                else -> return false
            }
        }

        override fun onPrepareMenu(menu: Menu) {
            super.onPrepareMenu(menu)

            // export is only possible when there are records to export
            val reportingMenuItem: MenuItem? = menu.findItem(R.id.menu_report)
            // viewState is null until init has run; null, loading and error states all disable
            // export.
            val viewState = viewModel.viewState?.value
            // Export needs at least one remote drive log. A Success whose days contain only
            // holidays has no recordIds, so the list is shown but export stays disabled.
            if (viewState is ViewState.Success &&
                viewState.timelineDays.recordIds.isNotEmpty()
            ) {
                reportingMenuItem?.enable()
            } else {
                reportingMenuItem?.disable()
            }

            val filterMenuItem = menu.findItem(R.id.menu_filter)
            // Comparing with true treats a still-null isReportingFilterActive as no active filter
            // and shows the plain icon.
            val filterIcon =
                if (reportsViewModel.isReportingFilterActive.value == true) R.drawable.ic_filter_active else R.drawable.ic_filter
            filterMenuItem?.icon = AppCompatResources.getDrawable(requireContext(), filterIcon)

            // The add entry is hidden entirely, not just disabled, when isAddItemVisible is false.
            menu.findItem(R.id.menu_add)?.isVisible = reportsViewModel.isAddItemVisible
        }
    }

    // Adapter callback that opens the drive log add screen with start, end and both mileages
    // prefilled and every other field empty; the ZonedDateTime values are turned into calendars by
    // the calendar extension. The result arrives at addRecordingActivityLauncher, so a save
    // reloads the list.
    private fun addDriveLog(start: ZonedDateTime, end: ZonedDateTime, startMileage: Long, endMileage: Long) {
        logger.debug(
            "addDriveLog clicked for {} - {}, startMileage: {}, endMileage: {}",
            start,
            end,
            startMileage,
            endMileage,
        )

        addRecordingActivityLauncher.launch(
            DriveLogAddActivity.getIntent(
                context = requireContext(),
                startDate = start.calendar,
                endDate = end.calendar,
                driveLogCategory = null,
                car = null,
                route = null,
                visited = null,
                purpose = null,
                startMileage = startMileage,
                endMileage = endMileage,
                eventSource = "timeline",
            ),
        )
    }

    // Adapter callback for a tapped drive log; its report detail screen opens through
    // displayRecordingActivityLauncher with reporting as event source.
    private fun onDriveLogClick(driveLog: DriveLog) {
        logger.debug("drive log clicked: {}", driveLog)
        displayRecordingActivityLauncher.launch(
            DriveLogReportDetailActivity.getIntent(
                requireContext(),
                driveLog,
                eventSource = "reporting",
            ),
        )
    }

    // Shows the export progress dialog on parentFragmentManager and keeps the instance, so the
    // dialog closed later is exactly this one.
    private fun showProgressDialog() {
        val progressDialogFragment =
            ProgressDialogFragment.newInstance(getString(R.string.dialog_message_export_pdf))
        progressDialogFragment.show(parentFragmentManager, "dialog")
        this.progressDialogFragment = progressDialogFragment
    }

    // Closes the tracked dialog, if any, and drops the reference so a second call does nothing.
    private fun dismissProgressDialog() {
        progressDialogFragment?.dismiss()
        progressDialogFragment = null
    }

    // Does nothing until reportFilterInfoWithCustomDate has a value. The filter screen opens for
    // drive logs with the current filter, and user selection is switched off in single-user mode.
    private fun startFilterActivity() {
        reportsViewModel.reportFilterInfoWithCustomDate.value?.let {
            reportFilterActivityLauncher.launch(
                ReportFilterActivity.getIntent(
                    context = requireContext(),
                    reportType = ReportType.DRIVE_LOG,
                    reportFilterInfo = it,
                    isUserSelectionEnabled = !reportsViewModel.isSingleUserMode,
                ),
            )
        }
    }

    // Stops with a warning when no filter is set. Otherwise the criteria are built from the filter
    // and the configured first day of week and handed to the view model, whose outcome comes back
    // through pdfExportState.
    private fun triggerExport() {
        val filterInfo = reportsViewModel.reportFilterInfo
        if (filterInfo == null) {
            logger.warn("Report filter info is null, cannot export report")
            return
        }

        val params =
            filterInfo.getDriveLogCriteria(firstDayOfWeek = reportsViewModel.firstDayOfWeek)
        viewModel.exportDriveLogReport(params)
        // Logged when the export is requested, before its success is known.
        analyticsService.logReportPDFExportedEvent("DriveLog", "none")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // init is called on every onCreate but returns at once when its view state already exists,
        // so the LiveData chain is built once per activity-scoped view model, not once per
        // fragment.
        viewModel.init(reportsViewModel.selectedTabLiveData, reportsViewModel.reportFilterInfoWithCustomDate)
        // Read once here and captured by the adapter, so definitions that change afterwards show
        // only after the fragment is recreated.
        val customFieldsDefinitions = viewModel.getDriveLogCustomFieldDefinitions()

        timelineAdapter =
            DriveLogTimelineAdapter(
                colorHelper,
                requireContext(),
                ::addDriveLog,
                ::onDriveLogClick,
                customFieldsDefinitions,
                chartHelper,
            )

        // Bound to this fragment as lifecycle owner, so results are delivered only while it is at
        // least started.
        parentFragmentManager.setFragmentResultListener("result_validation_changed", this) { _, bundle ->
            val updatedValidationResult = BundleCompat.getParcelable(
                bundle,
                "updated_recording_validation_result",
                RecordingValidationResult::class.java,
            )

            val deletedValidationResultId =
                bundle.getString("deleted_recording_validation_result_id")

            // A reload happens only when the bundle carries an updated result, read as a
            // Parcelable through BundleCompat, or a deleted id; a bundle with neither is ignored.
            if (updatedValidationResult != null || deletedValidationResultId != null) {
                logger.info("received RESULT_VALIDATION_CHANGED from ShowValidationBottomSheetFragment - reloading timeline")
                viewModel.reloadData()
            }
        }

        // Any result under this key reloads, whatever the bundle contains.
        parentFragmentManager.setFragmentResultListener("result_recording_added", this) { _, _ ->
            logger.info("received RESULT_RECORDING_ADDED from ShowValidationBottomSheetFragment - reloading timeline")
            viewModel.reloadData()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        _binding = FragmentTimelineReportBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Detaching the adapter first lets the long-lived adapter drop its link to the
        // RecyclerView being destroyed; it has to happen while binding is still set.
        binding.recyclerView.adapter = null
        _binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The binding is normally already released in onDestroyView.
        _binding = null
    }

    override fun onPause() {
        super.onPause()
        // Pairs with register in onResume; each pause undoes the matching resume.
        networkCallback.unregister(requireContext())
    }

    override fun onResume() {
        super.onResume()
        networkCallback.register(requireContext())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Uses viewLifecycleOwner so the provider is removed automatically when the view is
        // destroyed and added again for the next view.
        requireActivity().addMenuProvider(menuProvider, viewLifecycleOwner)

        binding.recyclerView.adapter = timelineAdapter
        binding.recyclerView.layoutManager = LinearLayoutManager(view.context)
        // reloadData() defaults to showLoadingLayout false, so a pull keeps the list and shows the
        // spinner unless the current state is an error.
        binding.swipeRefreshLayout.setOnRefreshListener {
            viewModel.reloadData()
        }
        binding.noContentSwipeRefreshLayout.setOnRefreshListener {
            viewModel.reloadData()
        }
        binding.noContentView.setButtonText(getString(R.string.retry_button))
        // Retry reloads and pulses the no-content view as visible feedback that the tap was
        // received.
        binding.noContentView.setButtonClickListener {
            logger.info("no content view retry button clicked - reloading timeline")
            viewModel.reloadData()
            binding.noContentView.startAnimation(
                AnimationUtils.loadAnimation(requireActivity(), R.anim.text_view_pulse),
            )
        }

        // viewState is nullable only before init, which already ran in onCreate. Observing with
        // viewLifecycleOwner stops updates once the view is destroyed.
        viewModel.viewState?.observe(viewLifecycleOwner) { viewState ->
            if (viewState != null) {
                // Every state change re-runs onPrepareMenu so the export entry follows the new
                // data.
                requireActivity().invalidateMenu()

                when (viewState) {
                    is ViewState.InitialLoading -> {
                        logger.debug("timeline view state: initial loading")
                        // A fresh load starts the list at the top; the loading layout replaces
                        // both refresh containers and any spinner is stopped.
                        binding.recyclerView.scrollToPosition(0)
                        binding.initialLoadingLayout.visibility = View.VISIBLE
                        binding.swipeRefreshLayout.visibility = View.GONE
                        binding.noContentSwipeRefreshLayout.visibility = View.GONE
                        binding.swipeRefreshLayout.isRefreshing = false
                        binding.noContentSwipeRefreshLayout.isRefreshing = false
                    }

                    ViewState.Loading -> {
                        logger.debug("timeline view state: loading")
                        // Keeps the current list visible and only shows its refresh spinner.
                        binding.swipeRefreshLayout.isRefreshing = true
                        binding.noContentSwipeRefreshLayout.isRefreshing = false
                    }

                    is ViewState.Success -> {
                        logger.debug("timeline view state: success")
                        binding.initialLoadingLayout.visibility = View.GONE
                        binding.swipeRefreshLayout.isRefreshing = false
                        binding.noContentSwipeRefreshLayout.isRefreshing = false

                        // Falls back to the no-content view only when there are no remote drive
                        // logs and no holidays; a range with holidays alone still shows the
                        // timeline.
                        if (viewState.timelineDays.recordIds.isEmpty() &&
                            !viewState.timelineDays.hasHolidays
                        ) {
                            binding.noContentView.setIconViewImageResource(R.drawable.ic_car_solid)
                            binding.noContentView.setDescriptionText(
                                getString(R.string.no_records_found),
                            )
                            binding.noContentSwipeRefreshLayout.visibility = View.VISIBLE
                            binding.swipeRefreshLayout.visibility = View.GONE
                        } else {
                            // The add permission is read again on each Success, so a permission
                            // change takes effect with the next load.
                            timelineAdapter.setItems(
                                viewState.timelineDays,
                                addDriveLogAllowed = viewModel.getAddDriveLogAllowed(),
                            )
                            binding.noContentSwipeRefreshLayout.visibility = View.GONE
                            binding.swipeRefreshLayout.visibility = View.VISIBLE
                        }
                    }

                    is ViewState.Error -> {
                        logger.debug("timeline view state: error")
                        // For a JsonException the retry button is hidden; pull-to-refresh on the
                        // no-content container, made visible below, still reloads.
                        binding.noContentView.hideButton(viewState.backendError is BackendError.JsonException)
                        binding.noContentView.setDescriptionText(
                            viewState.backendError.getLocalizedMessage(requireContext()),
                        )
                        binding.noContentSwipeRefreshLayout.visibility = View.VISIBLE
                        binding.swipeRefreshLayout.visibility = View.GONE
                        // The initial loading layout is hidden too, because an error can follow
                        // InitialLoading directly.
                        binding.initialLoadingLayout.visibility = View.GONE
                        binding.swipeRefreshLayout.isRefreshing = false
                        binding.noContentSwipeRefreshLayout.isRefreshing = false
                    }
                }
            }
        }

        // States arrive wrapped in Event; getContentIfNotHandled hands each one out only once, so
        // a re-created view does not show the progress dialog or reopen the viewer for an old
        // export.
        viewModel.pdfExportState.observe(viewLifecycleOwner) { pdfExportStateEvent ->
            if (pdfExportStateEvent != null) {
                val pdfExportState = pdfExportStateEvent.getContentIfNotHandled()
                if (pdfExportState != null) {
                    when (pdfExportState) {
                        is PdfExportState.Loading -> {
                            logger.debug("pdf export state: loading")
                            showProgressDialog()
                        }

                        is PdfExportState.Success -> {
                            logger.debug("pdf export state: success")
                            dismissProgressDialog()

                            try {
                                // The report is always written under the same cache file name, so
                                // each export overwrites the previous one.
                                val file =
                                    File(requireContext().cacheDir, "timr-report.pdf")
                                // use closes the stream also when write throws; an IOException is
                                // handled by the first catch below.
                                BufferedOutputStream(FileOutputStream(file)).use {
                                    it.write(pdfExportState.bytes)
                                }

                                // Another app cannot read a plain path inside this app's cache, so
                                // the file is shared through a FileProvider content URI; the
                                // authority has to match the provider declared for the app.
                                val fileUri =
                                    FileProvider.getUriForFile(
                                        requireContext(),
                                        "com.fenverex.timr.fileprovider",
                                        file,
                                    )
                                val intent = Intent(Intent.ACTION_VIEW).apply {
                                    // Grants the receiving viewer temporary read access to that
                                    // content URI.
                                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                    setDataAndType(fileUri, "application/pdf")
                                }
                                // Throws ActivityNotFoundException when no installed app handles
                                // application/pdf, caught below.
                                startActivity(intent)
                            } catch (ex: IOException) {
                                logger.error("Exporting PDF failed", ex)
                                MaterialAlertDialogBuilder(requireContext())
                                    .setTitle(R.string.dialog_title_error)
                                    .setMessage(R.string.error_internal_server_error)
                                    .setPositiveButton(android.R.string.ok, null)
                                    .show()
                            } catch (ex: ActivityNotFoundException) {
                                // This case is also reported to Crashlytics as a non-fatal, unlike
                                // the IOException case, which is only logged.
                                FirebaseCrashlytics.getInstance().recordException(ex)
                                logger.error("No Activity able to handle PDF found", ex)
                                MaterialAlertDialogBuilder(requireContext())
                                    .setTitle(R.string.dialog_title_warning)
                                    .setMessage(R.string.no_pdf_viewer_available)
                                    .setPositiveButton(android.R.string.ok, null)
                                    .show()
                            }
                        }

                        is PdfExportState.BackendError -> {
                            logger.debug("pdf export state: error")
                            dismissProgressDialog()
                            val error = pdfExportState.error
                            // Title and message come from the error's localized texts; OK just
                            // closes the dialog.
                            MaterialAlertDialogBuilder(requireContext())
                                .setTitle(error.getLocalizedTitle(requireContext()))
                                .setMessage(error.getLocalizedMessage(requireContext()))
                                .setPositiveButton(android.R.string.ok, null)
                                .show()
                        }
                    }
                }
            }
        }
    }
}
