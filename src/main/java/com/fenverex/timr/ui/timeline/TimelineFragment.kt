/*
 * Shows recent working times, and project times when showProjectTime allows, as a timeline that
 * can be extended one week at a time. It keeps one adapter and replaces it with the other type
 * when an options update finds that showProjectTime no longer matches it. Loading is started by
 * onResume, swipe refresh, retry, network return, results from add and detail screens and fragment
 * results, while a time tick only rebuilds the timeline from data already in memory. Tapping a day
 * or a gap either opens the add-working-time sheet or goes straight to the add screen, depending
 * on which working time categories may be added.
 */
package com.fenverex.timr.ui.timeline

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import androidx.core.view.MenuProvider

import android.app.Activity
import android.content.BroadcastReceiver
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

import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.fenverex.timr.R
import com.fenverex.timr.api.BackendError
import com.fenverex.timr.api.model.ProjectTime
import com.fenverex.timr.api.model.RecordingValidationResult
import com.fenverex.timr.api.model.WorkingTime
import com.fenverex.timr.api.model.WorkingTimeRequest
import com.fenverex.timr.data.model.BreakTimeRecordingMode
import com.fenverex.timr.data.model.WorkingTimeTypeCategory
import com.fenverex.timr.databinding.FragmentTimelineBinding
import com.fenverex.timr.extensions.calendar
import com.fenverex.timr.extensions.getLocalizedMessage
import com.fenverex.timr.extensions.view.consumeInsets
import com.fenverex.timr.fragment.AddWorkingTimeBottomSheetDialogFragment
import com.fenverex.timr.fragment.DaggerTimrBaseFragment
import com.fenverex.timr.service.AnalyticsService
import com.fenverex.timr.ui.AppIntentHelper
import com.fenverex.timr.ui.InfoBottomSheetDialogFragment
import com.fenverex.timr.ui.recording.add.ProjectTimeAddActivity
import com.fenverex.timr.ui.recording.workingtime.WorkingTimeAddActivity
import com.fenverex.timr.ui.recording.workingtimerequest.WorkingTimeRequestDetailActivity
import com.fenverex.timr.ui.reporting.detail.ProjectTimeReportDetailActivity
import com.fenverex.timr.ui.validations.ShowValidationBottomSheetFragment
import com.fenverex.timr.util.ColorHelper
import com.fenverex.timr.util.NetworkCallback
import com.fenverex.timr.util.Preferences

import androidx.activity.result.contract.ActivityResultContracts

import java.time.LocalDate
import java.time.ZonedDateTime

import javax.inject.Inject

import org.slf4j.LoggerFactory

private val logger = LoggerFactory.getLogger(TimelineFragment::class.java)

/**
 * Argument keys read in onViewCreated; both default to false when missing.
 */
private const val ARG_ADD_MENU_PROVIDER = "addMenuProvider"

private const val ARG_SWIPE_REFRESH_ENABLED = "swipeRefreshEnabled"

class TimelineFragment : DaggerTimrBaseFragment() {

    companion object {
        /**
         * Factory that stores both switches in the arguments so they survive recreation of the
         * fragment.
         */
        fun newInstance(addMenuProvider: Boolean, swipeRefreshEnabled: Boolean) =
            TimelineFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(ARG_ADD_MENU_PROVIDER, addMenuProvider)
                    putBoolean(ARG_SWIPE_REFRESH_ENABLED, swipeRefreshEnabled)
                }
            }
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Shared through the activity, so the loaded weeks and the load-more position survive view and
     * fragment recreation.
     */
    private val viewModel: TimelineViewModel by activityViewModels { viewModelFactory }

    @Inject
    lateinit var colorHelper: ColorHelper

    @Inject
    lateinit var preferences: Preferences

    @Inject
    lateinit var analyticsService: AnalyticsService

    /**
     * Set in onCreateView and cleared in onDestroyView; binding throws outside that span.
     */
    private var _binding: FragmentTimelineBinding? = null

    /**
     * Either adapter type; updateTimelineAdapter swaps it when showProjectTime changes.
     */
    private lateinit var timelineAdapter: TimelineAdapter

    private val binding get() = _binding!!

    /**
     * Adapter with working and project time rows; each callback is a method of this fragment, and
     * the custom field definitions are read from the view model at creation.
     */
    private fun getRecordingTimelineAdapter(): RecordingTimelineAdapter {
        return RecordingTimelineAdapter(
            ::onWorkingTimeRequestClick,
            ::onValidationClick,
            ::onLoadMoreClick,
            colorHelper,
            requireContext(),
            ::addWorkingTime,
            ::addProjectTime,
            ::onWorkingTimeClick,
            ::onProjectTimeClick,
            ::onDayClick,
            viewModel.workingTimeCustomFieldDefinitions,
            viewModel.projectTimeCustomFieldDefinitions,
        )
    }

    /**
     * Working-time-only adapter, used when project times are hidden.
     */
    private fun getWorkingTimeTimelineAdapter(): WorkingTimeTimelineAdapter {
        return WorkingTimeTimelineAdapter(
            ::onWorkingTimeRequestClick,
            ::onValidationClick,
            ::onLoadMoreClick,
            colorHelper,
            requireContext(),
            ::addWorkingTime,
            ::onWorkingTimeClick,
            viewModel.workingTimeCustomFieldDefinitions,
        )
    }

    /**
     * Registered between onResume and onPause; a returning network refetches without resetting the
     * loaded weeks.
     */
    private val networkCallback = object : NetworkCallback() {
        override fun onAvailable(network: Network) {
            logger.info("received network availability changed - reloading timeline")
            // false, false keeps the loaded weeks and reloads their whole span.
            viewModel.fetchData(false, false)
        }
    }

    /**
     * ACTION_TIME_TICK arrives every minute while registered. Only a Success state is rebuilt,
     * from cached remote data and freshly read local records, so running recordings advance
     * without a network request; during loading or after an error the tick is ignored.
     */
    private val timeTickReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (viewModel.viewState.value is TimelineViewModel.ViewState.Success) {
                logger.info("received time tick - view state is Success - refreshing local records in timeline")
                viewModel.refreshData()
            }
        }
    }

    /**
     * Chooses how to add a working time on the tapped day. With both attendance and absence
     * allowed a bottom sheet lets the user pick; with neither an error dialog shows, with the timr
     * URL in its message; with exactly one the add screen opens directly for that kind of
     * category.
     */
    internal fun onDayClick(date: LocalDate) {

        // A start and end to prefill, or null when none can be derived, in which case only the day
        // is passed on.
        val startAndEndTimeForWorkingTimeAddOnDay = viewModel.getStartAndEndTimeForWorkingTimeAddOnDay(
            date,
        )
        if (viewModel.addAttendanceTimeAllowed && viewModel.addAbsenceTimeAllowed) {
            val dialogFragment = if (startAndEndTimeForWorkingTimeAddOnDay != null) {
                AddWorkingTimeBottomSheetDialogFragment.newInstance(
                    startAndEndTimeForWorkingTimeAddOnDay.first,
                    startAndEndTimeForWorkingTimeAddOnDay.second,
                )
            } else {
                AddWorkingTimeBottomSheetDialogFragment.newInstance(date)
            }
            dialogFragment.show(
                getParentFragmentManager(),
                "add_working_time_bottom_sheet_dialog_fragment",
            )
        } else if (!viewModel.addAttendanceTimeAllowed && !viewModel.addAbsenceTimeAllowed) {
            MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.dialog_title_error)
                .setMessage(getString(R.string.no_working_time_type_available, viewModel.timrUrl))
                .setPositiveButton(android.R.string.ok, null)
                .show()
        } else {
            // Only one of the two is allowed here, so the title and category list follow that one.
            val dialogTitleId: String
            val workingTimeTypeIds: List<WorkingTimeTypeCategory>
            if (viewModel.addAttendanceTimeAllowed) {
                dialogTitleId = getString(R.string.add_working_time)
                workingTimeTypeIds = WorkingTimeTypeCategory.attendanceCategories
            } else {
                dialogTitleId = getString(R.string.add_absence_time)
                workingTimeTypeIds = WorkingTimeTypeCategory.absenceCategories
            }

            // With times the add screen is prefilled with them; without them only the date is
            // passed.
            val intent = if (startAndEndTimeForWorkingTimeAddOnDay != null) {
                WorkingTimeAddActivity.getIntentPrefilled(
                    requireContext(),
                    dialogTitleId,
                    workingTimeTypeIds,
                    startAndEndTimeForWorkingTimeAddOnDay.first.calendar,
                    startAndEndTimeForWorkingTimeAddOnDay.second.calendar,
                    null,
                    0,
                    null,
                    "timeline",
                )
            } else {
                WorkingTimeAddActivity.getIntentForDateDefaultStartStopTime(
                    requireContext(),
                    dialogTitleId,
                    workingTimeTypeIds,
                    date,
                    "timeline",
                )
            }

            // RESULT_OK from this add screen refetches through addRecordingActivityLauncher.
            addRecordingActivityLauncher.launch(intent)
        }
    }

    /**
     * Loads the week before the earliest loaded one and appends it.
     */
    internal fun onLoadMoreClick() {
        logger.debug("load more clicked")
        viewModel.loadMore()
    }

    /**
     * Opens the project time detail screen with source timeline; RESULT_OK refetches.
     */
    internal fun onProjectTimeClick(projectTime: ProjectTime) {
        logger.debug("project time clicked: {}", projectTime)

        displayRecordingActivityLauncher.launch(
            ProjectTimeReportDetailActivity.getIntent(
                requireContext(),
                projectTime,
                "timeline",
            ),
        )
    }

    /**
     * Logs the validation's message code and opens the validation sheet; its results arrive at the
     * listeners registered in onCreate.
     */
    internal fun onValidationClick(workingTimeValidationResult: RecordingValidationResult) {
        logger.debug("validation clicked: {}", workingTimeValidationResult)
        analyticsService.logValidationClicked(
            workingTimeValidationResult.messageCode,
            "timeline",
        )
        ShowValidationBottomSheetFragment.newInstance(workingTimeValidationResult, null, null)
            .show(
                getParentFragmentManager(),
                "show_validation_bottom_sheet_dialog_fragment",
            )
    }

    /**
     * The detail intent comes from AppIntentHelper; RESULT_OK from it refetches.
     */
    internal fun onWorkingTimeClick(workingTime: WorkingTime) {
        logger.debug("working time clicked: {}", workingTime)
        displayRecordingActivityLauncher.launch(
            AppIntentHelper.getWorkingTimeDetailIntent(
                requireContext(),
                workingTime,
                "timeline",
            ),
        )
    }

    /**
     * Opens the request detail screen; RESULT_OK refetches.
     */
    internal fun onWorkingTimeRequestClick(workingTimeRequest: WorkingTimeRequest) {
        logger.debug("working time request clicked: {}", workingTimeRequest)
        displayRecordingActivityLauncher.launch(
            WorkingTimeRequestDetailActivity.getIntent(requireContext(), workingTimeRequest, "timeline"),
        )
    }

    /**
     * Registered as a property because result launchers must exist before the fragment is created.
     * RESULT_OK refetches without resetting, so weeks loaded with load more stay.
     */
    private val addRecordingActivityLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            logger.info("received RESULT_OK from recording add activity - reloading timeline")
            viewModel.fetchData(false, false)
        }
    }

    /**
     * Adapter callback that opens the project time add screen prefilled with the given start and
     * end.
     */
    internal fun addProjectTime(start: ZonedDateTime, end: ZonedDateTime) {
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
                "timeline",
            ),
        )
    }

    /**
     * Adapter callback for adding a working time between two times. Only in RECORD_WITH_POSITION
     * break mode is the category choice offered, following the same three-way rule as onDayClick;
     * in every other mode the attendance add screen opens directly.
     */
    internal fun addWorkingTime(start: ZonedDateTime, end: ZonedDateTime) {
        logger.debug("addWorkingTime clicked for {} - {}", start, end)

        if (viewModel.breakTimeRecordingMode == BreakTimeRecordingMode.RECORD_WITH_POSITION) {
            if (viewModel.addAttendanceTimeAllowed && viewModel.addAbsenceTimeAllowed) {
                AddWorkingTimeBottomSheetDialogFragment.newInstance(start, end).show(
                    getParentFragmentManager(),
                    "working_time_gap_bottom_sheet_dialog_fragment",
                )
            } else if (!viewModel.addAttendanceTimeAllowed && !viewModel.addAbsenceTimeAllowed) {
                MaterialAlertDialogBuilder(requireContext())
                    .setTitle(R.string.dialog_title_error)
                    .setMessage(getString(R.string.no_working_time_type_available, viewModel.timrUrl))
                    .setPositiveButton(android.R.string.ok, null)
                    .show()
            } else {
                addRecordingActivityLauncher.launch(
                    if (viewModel.addAttendanceTimeAllowed) {
                        WorkingTimeAddActivity.getIntentPrefilled(
                            requireContext(),
                            getString(R.string.add_working_time),
                            WorkingTimeTypeCategory.attendanceCategories,
                            start.calendar,
                            end.calendar,
                            null,
                            0,
                            null,
                            "timeline",
                        )
                    } else {
                        WorkingTimeAddActivity.getIntentPrefilled(
                            requireContext(),
                            getString(R.string.add_absence_time),
                            WorkingTimeTypeCategory.absenceCategories,
                            start.calendar,
                            end.calendar,
                            null,
                            0,
                            null,
                            "timeline",
                        )
                    },
                )
            }

        } else {
            addRecordingActivityLauncher.launch(
                WorkingTimeAddActivity.getIntentPrefilled(
                    requireContext(),
                    getString(R.string.add_working_time),
                    WorkingTimeTypeCategory.attendanceCategories,
                    start.calendar,
                    end.calendar,
                    null,
                    0,
                    null,
                    "timeline",
                ),
            )
        }
    }

    /**
     * Result of the detail screens for working times, project times and working time requests;
     * RESULT_OK refetches.
     */
    private val displayRecordingActivityLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            logger.info("received RESULT_OK from recording detail activity - reloading timeline")
            viewModel.fetchData(false, false)
        }
    }

    // Lets the parent fragment show or hide its progress bar
    private fun showProgressBar(show: Boolean) {
        // Sent on parentFragmentManager under showTimelineProgressBar with the flag in
        // extraShowTimelineProgressBar; Loading sends true, the other states false.
        parentFragmentManager.setFragmentResult(
            "showTimelineProgressBar",
            Bundle().apply {
                putBoolean("extraShowTimelineProgressBar", show)
            },
        )
    }

    /**
     * Replaces the adapter only when its type no longer matches showProjectTime, so repeated
     * option updates do nothing. The new adapter is filled with the current Success data before it
     * is attached, so the swapped-in list shows that data at once.
     */
    private fun updateTimelineAdapter() {
        if (viewModel.showProjectTime && timelineAdapter !is RecordingTimelineAdapter) {
            val recordingTimelineAdapter = getRecordingTimelineAdapter()
            (viewModel.viewState.value as? TimelineViewModel.ViewState.Success)?.let {
                recordingTimelineAdapter.setItems(
                    it.timelineDays,
                    viewModel.addWorkingTimeAllowed,
                    viewModel.addProjectTimeAllowed,
                    viewModel.breakTimeRecordingMode == BreakTimeRecordingMode.RECORD_WITH_POSITION,
                )
            }
            // The new adapter is attached before timelineAdapter is updated; afterwards both name
            // the same object.
            binding.recyclerView.adapter = recordingTimelineAdapter
            timelineAdapter = recordingTimelineAdapter
        } else if (!viewModel.showProjectTime && timelineAdapter !is WorkingTimeTimelineAdapter) {
            val workingTimeAdapter = getWorkingTimeTimelineAdapter()
            (viewModel.viewState.value as? TimelineViewModel.ViewState.Success)?.let {
                workingTimeAdapter.setItems(
                    it.timelineDays,
                    viewModel.addWorkingTimeAllowed,
                    false,
                )
            }
            binding.recyclerView.adapter = workingTimeAdapter
            timelineAdapter = workingTimeAdapter
        }
    }

    /**
     * Picks the initial adapter from showProjectTime before any view exists; onViewCreated
     * attaches it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        timelineAdapter = if (viewModel.showProjectTime) {
            getRecordingTimelineAdapter()
        } else {
            getWorkingTimeTimelineAdapter()
        }

        // Fragment results under these keys trigger a refetch while this fragment is at least
        // started.
        getParentFragmentManager().setFragmentResultListener(
            "result_validation_changed",
            this,
        ) { _, _ ->
            logger.info("received RESULT_VALIDATION_CHANGED from ShowValidationBottomSheetFragment - reloading timeline")
            viewModel.fetchData(false, false)
        }
        getParentFragmentManager().setFragmentResultListener(
            "result_recording_added",
            this,
        ) { _, _ ->
            logger.info("received RESULT_RECORDING_ADDED from ShowValidationBottomSheetFragment - reloading timeline")
            viewModel.fetchData(false, false)
        }
        getParentFragmentManager().setFragmentResultListener(
            "result_recording_added",
            this,
        ) { _, _ ->
            logger.info("received RESULT_RECORDING_ADDED from AddWorkingTimeBottomSheetDialogFragment - reloading timeline")
            viewModel.fetchData(false, false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        _binding = FragmentTimelineBinding.inflate(inflater, container, false)
        binding.root.consumeInsets()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the adapter so it can drop its reference to the destroyed RecyclerView.
        _binding?.recyclerView?.adapter = null
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onPause() {
        super.onPause()
        networkCallback.unregister(requireContext())
        // Unregisters the receiver registered in onResume; the two must stay paired, since
        // unregistering a receiver that is not registered throws.
        requireActivity().unregisterReceiver(timeTickReceiver)
    }

    override fun onResume() {
        super.onResume()

        networkCallback.register(requireContext())
        // Each resume refetches without a reset; fetchData ignores the call while a load is
        // already running.
        viewModel.fetchData(false, false)

        // Registered at runtime on each resume, since ACTION_TIME_TICK is only delivered to
        // receivers registered this way.
        ContextCompat.registerReceiver(
            requireContext(),
            this.timeTickReceiver,
            IntentFilter(Intent.ACTION_TIME_TICK),
            ContextCompat.RECEIVER_EXPORTED,
        )

        // The beta info sheet appears once: the flag is stored right after showing it.
        if (!viewModel.timelineBetaInfoPresented) {
            logger.debug("preferences.timelineBetaInfoPresented is false, showing info bottom sheet")
            InfoBottomSheetDialogFragment.newInstance(
                R.string.timeline_beta_info_title,
                R.string.timeline_beta_info_message,
            )
                .show(parentFragmentManager, "TimelineBetaInfoFragment")

            viewModel.setTimelineBetaInfoPresented(true)
        }
    }

    /**
     * Adds only the timeline beta entry; it is attached in onViewCreated only when the
     * addMenuProvider argument is true.
     */
    private val menuProvider = object : MenuProvider {
        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            menuInflater.inflate(R.menu.menu_reporting_timeline, menu)
        }

        override fun onMenuItemSelected(menuItem: MenuItem) = when (menuItem.itemId) {
            // Lets the user reopen the beta info sheet at any time; returning true marks the item
            // handled.
            R.id.menu_timeline_beta -> {
                InfoBottomSheetDialogFragment.newInstance(
                    R.string.timeline_beta_info_title,
                    R.string.timeline_beta_info_message,
                )
                    .show(parentFragmentManager, "TimelineBetaInfoFragment")
                true
            }

            else -> false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (arguments?.getBoolean(ARG_ADD_MENU_PROVIDER, false) == true) {
            requireActivity().addMenuProvider(menuProvider, viewLifecycleOwner)
        }

        // Swipe refresh is off unless the argument enables it; a pull refetches with
        // resetPreviousData true, dropping weeks added with load more.
        binding.swipeRefreshLayout.isEnabled =
            arguments?.getBoolean(ARG_SWIPE_REFRESH_ENABLED, false) ?: false
        binding.swipeRefreshLayout.setOnRefreshListener {
            logger.info("swipe refresh triggered - reloading timeline")
            viewModel.fetchData(true, false)
        }

        // The current adapter, chosen in onCreate or swapped later, is attached to each new view.
        binding.recyclerView.apply {
            adapter = timelineAdapter
            layoutManager = LinearLayoutManager(view.context)
        }

        binding.noContentView.apply {
            setButtonText(getString(R.string.retry_button))
            setButtonClickListener {
                logger.info("no content view retry button clicked - reloading timeline")
                // Retry also resets, so the timeline starts again from the initial two-week
                // interval.
                viewModel.fetchData(true, false)
                binding.noContentView.startAnimation(
                    AnimationUtils.loadAnimation(
                        requireActivity(),
                        R.anim.text_view_pulse,
                    ),
                )
            }
        }

        // Any non-null options update re-checks which adapter type fits showProjectTime.
        preferences.timrOptionsLiveData.observe(viewLifecycleOwner) {
            it?.let {
                updateTimelineAdapter()
            }
        }

        // Observed with viewLifecycleOwner; null values are ignored.
        viewModel.viewState.observe(viewLifecycleOwner) {
            it?.let {
                logger.debug("Timeline ViewState: {}", it::class.java.simpleName)
                when (it) {
                    is TimelineViewModel.ViewState.InitialLoading -> {
                        binding.initialLoadingLayout.visibility = View.VISIBLE
                        binding.recyclerView.visibility = View.GONE
                        binding.noContentView.visibility = View.GONE
                        // InitialLoading uses the in-fragment loading layout, so the parent's
                        // progress bar is turned off.
                        showProgressBar(false)
                    }

                    TimelineViewModel.ViewState.Loading -> {
                        // Loading keeps the current list and signals the parent to show its
                        // progress bar.
                        showProgressBar(true)
                    }

                    is TimelineViewModel.ViewState.Error -> {
                        binding.noContentView.apply {
                            // A JsonException hides the retry button; the no-content view replaces
                            // the list.
                            hideButton(it.backendError is BackendError.JsonException)
                            setDescriptionText(it.backendError.getLocalizedMessage(requireContext()))
                            visibility = View.VISIBLE
                        }
                        binding.recyclerView.visibility = View.GONE
                        binding.initialLoadingLayout.visibility = View.GONE
                        binding.swipeRefreshLayout.isRefreshing = false
                        showProgressBar(false)
                    }

                    is TimelineViewModel.ViewState.Success -> {
                        // Success shows the list and hides both the loading layout and the
                        // no-content view.
                        binding.initialLoadingLayout.visibility = View.GONE
                        binding.noContentView.visibility = View.GONE
                        binding.recyclerView.visibility = View.VISIBLE
                        // Stops the spinner started by the swipe refresh listener. Success and
                        // Error both reset it.
                        binding.swipeRefreshLayout.isRefreshing = false
                        showProgressBar(false)
                        // Fills whichever adapter is current; the project time permission is only
                        // passed to the recording adapter.
                        when (timelineAdapter) {
                            is RecordingTimelineAdapter -> {
                                (timelineAdapter as RecordingTimelineAdapter).setItems(
                                    it.timelineDays,
                                    viewModel.addWorkingTimeAllowed,
                                    viewModel.addProjectTimeAllowed,
                                    viewModel.breakTimeRecordingMode == BreakTimeRecordingMode.RECORD_WITH_POSITION,
                                )
                            }

                            is WorkingTimeTimelineAdapter -> {
                                (timelineAdapter as WorkingTimeTimelineAdapter).setItems(
                                    it.timelineDays,
                                    viewModel.addWorkingTimeAllowed,
                                    false,
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
