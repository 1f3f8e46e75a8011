/*
 * Runs the reports screen: a tab row switches between working time, project time, drive log,
 * presence board and timeline views, a time range bar moves the reported period, and a toolbar
 * shows the title. All screen state sits in a ReportsViewModel scoped to the host activity, and
 * onViewCreated wires observers so that its LiveData drives the rest. The visible tab set rebuilds
 * the tab row, the selected tab picks the child fragment and hides or shows the time range bar,
 * and the filter redraws that bar. Filter changes go out to ReportFilterActivity and come back
 * through an activity result callback. A local broadcast receiver, active only between onResume
 * and onPause, tells the view model when a sync has finished.
 */
package com.fenverex.timr.ui.reporting

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.tabs.TabLayout
import com.fenverex.timr.R
import com.fenverex.timr.api.model.NowActiveUser
import com.fenverex.timr.databinding.FragmentReportsBinding
import com.fenverex.timr.databinding.LayoutTextSizeAwareTabViewBinding
import com.fenverex.timr.extensions.view.markBottomInsetConsumed
import com.fenverex.timr.fragment.DaggerTimrBaseFragment
import com.fenverex.timr.receiver.UIUpdateReceiver
import com.fenverex.timr.service.AnalyticsService
import com.fenverex.timr.ui.presenceboard.PresenceBoardFragment
import com.fenverex.timr.ui.reporting.ReportsViewModel.ReportTabType
import com.fenverex.timr.ui.reporting.TimeRangeView.TimeRangeNavigation
import com.fenverex.timr.ui.reporting.filter.ReportFilterActivity
import com.fenverex.timr.ui.reporting.filter.ReportFilterInfo
import com.fenverex.timr.ui.reporting.filter.ReportType
import com.fenverex.timr.ui.reporting.filter.TimeSpan
import com.fenverex.timr.ui.reporting.list.ReportFragment
import com.fenverex.timr.ui.timeline.DriveLogTimelineFragment
import com.fenverex.timr.ui.timeline.ProjectTimeTimelineFragment
import com.fenverex.timr.ui.timeline.TimelineFragment
import com.fenverex.timr.ui.timeline.WorkingTimeTimelineFragment
import com.fenverex.timr.util.Preferences
import com.fenverex.timr.util.getParcelable
import com.fenverex.timr.util.getSerializable
import com.fenverex.timr.util.getSerializableExtra
import java.time.LocalDate
import javax.inject.Inject
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import org.slf4j.LoggerFactory

private val logger = LoggerFactory.getLogger(ReportsFragment::class.java)

/**
 * Most logic lives in onViewCreated, which must run after the view model's factory and preferences
 * are injected, because the observers read them right away.
 */
class ReportsFragment : DaggerTimrBaseFragment() {

    companion object {
        /**
         * A null user still writes a null entry under "nowActiveUser", which onViewCreated reads
         * back as null. In that case the navigation icon is removed and the presence board tab may
         * be shown; a non-null user makes navigation finish the activity instead.
         */
        fun newInstance(nowActiveUser: NowActiveUser? = null): ReportsFragment {
            val reportsFragment = ReportsFragment()
            val bundle = Bundle()
            bundle.putSerializable("nowActiveUser", nowActiveUser)
            reportsFragment.arguments = bundle
            return reportsFragment
        }
    }

    // Non-null only between onCreateView and onDestroyView; binding dereferences it with !!, so
    // any view access outside that window throws.
    private var _binding: FragmentReportsBinding? = null
    private val binding get() = _binding!!
    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
    // Created lazily on first access and shared through the activity, so the selected tab and
    // filter outlive this fragment's view. viewModelFactory must already be injected when it is
    // first touched.
    private val viewModel: ReportsViewModel by activityViewModels { viewModelFactory }
    @Inject lateinit var localBroadcastManager: LocalBroadcastManager
    @Inject lateinit var analyticsService: AnalyticsService
    @Inject lateinit var preferences: Preferences

    // The filter also registers "UiUpdate", but only "Synchronized" has an effect: it ends the
    // sync state in the view model and invalidates the menu so its items are rebuilt.
    private val uiUpdateReceiver = object : UIUpdateReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "Synchronized" -> {
                    viewModel.syncFinished()
                    requireActivity().invalidateMenu()
                }
            }
        }
    }

    // Registered as a field initializer because result launchers must be registered before the
    // fragment is created. Cancelled or other non-OK results are ignored, while an OK result
    // without a "reportFilterInfo" extra throws.
    private val reportFilterActivityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val reportFilterInfo = getSerializableExtra(result.data, "reportFilterInfo", ReportFilterInfo::class.java)
                ?: throw IllegalArgumentException("ReportFilterInfo must not be null")
            viewModel.updateFilter(reportFilterInfo)
        }
    }

    // Opens the filter only for the three report tabs. Presence board, timeline or no selection
    // map to null, and nothing launches; a missing filter value also skips the launch. The last
    // flag is the inverse of single-user mode.
    private fun startFilterActivity() {
        val reportFilterInfo = viewModel.reportFilterInfoWithCustomDate.value
        val type = when (viewModel.selectedTabLiveData.value) {
            ReportsViewModel.ReportTabType.WORKING_TIME -> ReportType.WORKING_TIME
            ReportsViewModel.ReportTabType.PROJECT_TIME -> ReportType.PROJECT_TIME
            ReportsViewModel.ReportTabType.DRIVE_LOG -> ReportType.DRIVE_LOG
            else -> null
        }
        if (type != null && reportFilterInfo != null) {
            val intent = ReportFilterActivity.getIntent(requireContext(), type, reportFilterInfo, !viewModel.isSingleUserMode)
            reportFilterActivityLauncher.launch(intent)
        }
    }

    // Shifts the shown period one step in the given direction by asking the time range view for
    // the new date. With no filter yet, it falls back to a DAY span from today to today, for
    // example (DAY, today..today, PREVIOUS). The view model then receives the returned date
    // through setCustomDate.
    private fun updateCustomDate(timeRangeNavigation: TimeRangeNavigation) {
        val reportFilterInfo = viewModel.reportFilterInfoWithCustomDate.value
        val customDate = binding.timeRangeLayout.updateDatePeriod(
                reportFilterInfo?.timespan ?: TimeSpan.DAY,
                (reportFilterInfo?.startDate ?: LocalDate.now()) to (reportFilterInfo?.endDate ?: LocalDate.now()),
                preferences.getFirstDayOfWeek(),
                timeRangeNavigation
        )

        viewModel.setCustomDate(customDate)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = FragmentReportsBinding.inflate(inflater, container, false)
        binding.reportFragmentContainer.markBottomInsetConsumed()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding when the view goes away so no views are held while the fragment object
        // lives on.
        _binding = null
    }

    override fun onPause() {
        super.onPause()

        // Matches the registration in onResume, so broadcasts reach this fragment only while it is
        // resumed.
        localBroadcastManager.unregisterReceiver(uiUpdateReceiver)
    }

    override fun onResume() {
        super.onResume()
        localBroadcastManager.registerReceiver(uiUpdateReceiver, IntentFilter().apply {
            addAction("UiUpdate")
            addAction("Synchronized")
        })
    }

    // Stores the selected tab's ReportTabType tag; onViewCreated reads it back under the same
    // "selectedTab" key. If no tab is selected, or the tab has no tag, nothing is saved.
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding.tabLayout.getTabAt(binding.tabLayout.selectedTabPosition)?.tag?.let {
                outState.putParcelable("selectedTab", it as ReportTabType?)
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireActivity() as AppCompatActivity).setSupportActionBar(binding.toolbar)
        // This same nullable user decides below whether the presence board tab may appear and what
        // the analytics call reports.
        val nowActiveUser = arguments.getSerializable("nowActiveUser", NowActiveUser::class.java)
        if (nowActiveUser == null) {
            binding.toolbar.navigationIcon = null
        } else {
            binding.toolbar.setNavigationOnClickListener {
                requireActivity().finish()
            }
        }

        // The restored tab is pushed to the view model before initialize, so initialization and
        // the observers below start from the tab the user last had.
        savedInstanceState?.getParcelable<ReportTabType>("selectedTab")?.let { viewModel.updateSelectedTab(it) }
        viewModel.initialize(nowActiveUser)

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Every tab gets a ReportTabType tag in the visibleReportTabs observer; a tab
                // without one is a state this code refuses to continue from.
                val tabType = tab.tag as? ReportTabType ?: throw IllegalStateException("TabLayout.Tab.tag not of type ReportsViewModel.ReportTabType: ${tab.tag}")
                viewModel.updateSelectedTab(tabType)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                // NO_OP
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
                // NO_OP
            }

        })

        // Each emission picks a child fragment from the tab plus the timeline-style flag.
        // Replacement is skipped when a fragment with that tag already exists. So a switch from
        // working time to project time in list style keeps the same "ReportFragment" instance,
        // since all three list views share that tag, and a child restored after recreation is not
        // added twice.
        viewModel.selectedTabAndShowInTimelineStyle.observe(viewLifecycleOwner) {
            it?.let {
                val (selectedTab, showInTimelineStyle) = it
                logger.info("selected tab and 'should show tab in timeline style' changed: $selectedTab, $showInTimelineStyle")
                val (fragment, fragmentName) = when (selectedTab) {
                    ReportTabType.WORKING_TIME -> if (showInTimelineStyle) Pair(WorkingTimeTimelineFragment(), "WorkingTimeTimelineFragment") else Pair(ReportFragment(), "ReportFragment")
                    ReportTabType.PROJECT_TIME -> if (showInTimelineStyle) Pair(ProjectTimeTimelineFragment(), "ProjectTimeTimelineFragment") else Pair(ReportFragment(), "ReportFragment")
                    ReportTabType.DRIVE_LOG -> if (showInTimelineStyle) Pair(DriveLogTimelineFragment(), "DriveLogTimelineFragment") else Pair(ReportFragment(), "ReportFragment")
                    ReportTabType.PRESENCE_BOARD -> Pair(PresenceBoardFragment(), "PresenceBoardFragment")
                    ReportTabType.TIMELINE -> Pair(TimelineFragment.newInstance(true, true), "TimelineFragment")
                }
                if (childFragmentManager.findFragmentByTag(fragmentName) == null) {
                    childFragmentManager
                            .beginTransaction()
                            .replace(R.id.report_fragment_container, fragment, fragmentName)
                            .commit()
                }

            }
        }

        // The time range bar is only useful for the three report tabs, so it is hidden for
        // presence board and timeline and shown again otherwise.
        viewModel.selectedTabLiveData.observe(viewLifecycleOwner) {
            it?.let {
                if (it == ReportTabType.PRESENCE_BOARD || it == ReportTabType.TIMELINE) {
                    binding.timeRangeLayout.visibility = View.GONE
                } else {
                    binding.timeRangeLayout.visibility = View.VISIBLE
                }
            }
        }

        // Previous and next step the period through updateCustomDate; tapping the range itself
        // opens the filter screen.
        binding.timeRangeLayout.run {
            setOnPreviousClickListener { updateCustomDate(TimeRangeNavigation.PREVIOUS) }
            setOnNextClickListener { updateCustomDate(TimeRangeNavigation.NEXT) }
            setOnDateRangeClickListener { startFilterActivity() }
        }

        // Redraws the bar for the filter's own period using CURRENT, so no step is applied.
        // Missing start or end dates show as today.
        viewModel.reportFilterInfoWithCustomDate.observe(viewLifecycleOwner) {
            it?.let {
                binding.timeRangeLayout
                    .updateDatePeriod(
                        it.timespan,
                        (it.startDate ?: LocalDate.now()) to (it.endDate ?: LocalDate.now()),
                        preferences.getFirstDayOfWeek(),
                        TimeRangeNavigation.CURRENT
                    )
            }
        }

        // Each emission rebuilds the whole tab row from scratch, creating all five tabs but adding
        // only the visible ones. The order is timeline, working time, project time, drive log,
        // presence board. Tabs are added unselected, so adding them does not select one; selection
        // happens explicitly below and goes through onTabSelected into the view model.
        viewModel.visibleReportTabs.observe(viewLifecycleOwner) {
            it?.let {
                binding.tabLayout.removeAllTabs()

                val tabWorkingTime = binding.tabLayout.newTab().apply {
                    customView = LayoutTextSizeAwareTabViewBinding.inflate(LayoutInflater.from(requireContext())).root.apply {
                        setText(R.string.radio_working_time)
                    }
                    tag = ReportTabType.WORKING_TIME
                }

                val tabProjectTime = binding.tabLayout.newTab().apply {
                    customView = LayoutTextSizeAwareTabViewBinding.inflate(LayoutInflater.from(requireContext())).root.apply {
                        setText(R.string.radio_project_time)
                    }
                    tag = ReportTabType.PROJECT_TIME
                }

                val tabDriveLog = binding.tabLayout.newTab().apply {
                    customView = LayoutTextSizeAwareTabViewBinding.inflate(LayoutInflater.from(requireContext())).root.apply {
                        setText(R.string.radio_drive_log)
                    }
                    tag = ReportTabType.DRIVE_LOG
                }

                val tabPresenceBoard = binding.tabLayout.newTab().apply {
                    customView = LayoutTextSizeAwareTabViewBinding.inflate(LayoutInflater.from(requireContext())).root.apply {
                        text = requireContext().getString(R.string.presence_board_tab_name)
                    }
                    tag = ReportTabType.PRESENCE_BOARD
                }

                val tabTimeline = binding.tabLayout.newTab().apply {
                    customView = LayoutTextSizeAwareTabViewBinding.inflate(LayoutInflater.from(requireContext())).root.apply {
                        text = requireContext().getString(R.string.timeline_title)
                    }
                    tag = ReportTabType.TIMELINE
                }

                if (it.showTimeline) {
                    binding.tabLayout.addTab(tabTimeline, false)
                }
                if (it.showWorkingTime) {
                    binding.tabLayout.addTab(tabWorkingTime, false)
                }
                if (it.showProjectTime) {
                    binding.tabLayout.addTab(tabProjectTime, false)
                }
                if (it.showDriveLog) {
                    binding.tabLayout.addTab(tabDriveLog, false)
                }
                // The presence board only appears for the user's own reports. With it added the
                // row may not fit, so the mode switches to MODE_AUTO; otherwise tabs share the
                // width in MODE_FIXED.
                if (it.showPresenceBoard && nowActiveUser == null) {
                    binding.tabLayout.addTab(tabPresenceBoard, false)
                    binding.tabLayout.tabMode = TabLayout.MODE_AUTO
                } else {
                    binding.tabLayout.tabMode = TabLayout.MODE_FIXED
                }

                // Reselects the view model's tab in the rebuilt row and picks the analytics event
                // name for it; the timeline yields an empty name. Example: no tab selected,
                // showTimeline false, showWorkingTime true gives working time selected and
                // "wt_report_opened". If nothing is visible, no tab is selected and the name is
                // empty.
                val event = when (viewModel.selectedTabLiveData.value) {
                    // no tab selected yet: select the first visible one
                    null -> {
                        when {
                            it.showTimeline -> {
                                binding.tabLayout.selectTab(tabTimeline)
                                ""
                            }
                            it.showWorkingTime -> {
                                binding.tabLayout.selectTab(tabWorkingTime)
                                "wt_report_opened"
                            }
                            it.showProjectTime -> {
                                binding.tabLayout.selectTab(tabProjectTime)
                                "pt_report_opened"
                            }
                            it.showDriveLog -> {
                                binding.tabLayout.selectTab(tabDriveLog)
                                "dl_report_opened"
                            }
                            it.showPresenceBoard && nowActiveUser == null -> {
                                binding.tabLayout.selectTab(tabPresenceBoard)
                                "presence_board_opened"
                            }
                            else -> ""
                        }
                    }
                    ReportTabType.WORKING_TIME -> {
                        binding.tabLayout.selectTab(tabWorkingTime)
                        "wt_report_opened"
                    }
                    ReportTabType.PROJECT_TIME -> {
                        binding.tabLayout.selectTab(tabProjectTime)
                        "pt_report_opened"
                    }
                    ReportTabType.DRIVE_LOG -> {
                        binding.tabLayout.selectTab(tabDriveLog)
                        "dl_report_opened"
                    }
                    ReportTabType.PRESENCE_BOARD -> {
                        binding.tabLayout.selectTab(tabPresenceBoard)
                        "presence_board_opened"
                    }
                    ReportTabType.TIMELINE -> {
                        binding.tabLayout.selectTab(tabTimeline)
                        ""
                    }
                }

                // Team leader and admin flags default to false when timrOptions is missing; the
                // last argument records whether another user's reports are being viewed.
                analyticsService.logReportOpened(
                    event,
                    preferences.timrOptions?.teamLeader ?: false,
                    preferences.timrOptions?.admin ?: false,
                    nowActiveUser != null
                )

                // When exactly one of the four report kinds is visible, the toolbar title names
                // that kind and the observer returns early. Project time and drive log also hide
                // the tab row, and presence board alone neither hides a selection change nor
                // selects a tab.
                when {
                    // set title and select default tab
                    it.showWorkingTime && !it.showProjectTime && !it.showDriveLog && !it.showPresenceBoard -> {
                        binding.toolbar.title = getString(R.string.report_working_time)
                        // Working time keeps its tab row, which can still hold the timeline tab.
                        // When neither shown tab is selected, own reports default to the timeline if
                        // shown; otherwise working time is selected.
                        val currentTab = viewModel.selectedTabLiveData.value
                        // Example: own reports, showTimeline true, current tab PROJECT_TIME. That
                        // tab is neither WORKING_TIME nor an allowed TIMELINE, so the timeline tab
                        // is selected; with a user set, working time would be selected instead.
                        if (!(currentTab == ReportTabType.WORKING_TIME || (currentTab == ReportTabType.TIMELINE && it.showTimeline))) {
                            if (nowActiveUser == null && it.showTimeline) tabTimeline.select() else tabWorkingTime.select()
                        }
                        return@observe
                    }
                    it.showProjectTime && !it.showWorkingTime && !it.showDriveLog && !it.showPresenceBoard -> {
                        binding.tabLayout.visibility = View.GONE
                        binding.toolbar.title = getString(R.string.report_project_time)
                        // Safe to select here because showProjectTime is true, so this tab was
                        // added to the row above.
                        tabProjectTime.select()
                        return@observe
                    }
                    it.showDriveLog && !it.showWorkingTime && !it.showProjectTime && !it.showPresenceBoard -> {
                        binding.tabLayout.visibility = View.GONE
                        binding.toolbar.title = getString(R.string.report_drive_log)
                        tabDriveLog.select()
                        return@observe
                    }
                    it.showPresenceBoard && !it.showWorkingTime && !it.showProjectTime && !it.showDriveLog -> {
                        binding.tabLayout.visibility = View.GONE
                        binding.toolbar.title = getString(R.string.presence_board_tab_name)
                        return@observe
                    }
                }

                // Two or more report kinds are visible, so the tab row is shown under the general
                // reports title.
                binding.tabLayout.visibility = View.VISIBLE
                binding.toolbar.title = getString(R.string.menu_item_reports)

                // When some kind is hidden, a selection still pointing at it moves to a visible
                // tab, using a fixed fallback order per hidden kind. Example: drive log hidden
                // while selected, and presence board shown, selects presence board. A selected
                // timeline also moves away when working time is hidden. If no fallback kind is
                // visible, the selection is left unchanged.
                when {
                    // move the selection away from a tab that is no longer visible
                    !(it.showWorkingTime && it.showProjectTime && it.showDriveLog && it.showPresenceBoard) -> {
                        val selectedTab = viewModel.selectedTabLiveData.value
                        when {
                            !it.showWorkingTime && (selectedTab == ReportTabType.WORKING_TIME || selectedTab == ReportTabType.TIMELINE) -> {
                                when {
                                    it.showProjectTime -> {
                                        tabProjectTime.select()
                                        return@observe
                                    }
                                    it.showDriveLog -> {
                                        tabDriveLog.select()
                                        return@observe
                                    }
                                }
                            }
                            !it.showProjectTime && selectedTab == ReportTabType.PROJECT_TIME -> {
                                when {
                                    it.showWorkingTime -> {
                                        tabWorkingTime.select()
                                        return@observe
                                    }
                                    it.showDriveLog -> {
                                        tabDriveLog.select()
                                        return@observe
                                    }
                                    it.showPresenceBoard -> {
                                        tabPresenceBoard.select()
                                        return@observe
                                    }
                                }
                            }
                            !it.showDriveLog && selectedTab == ReportTabType.DRIVE_LOG -> {
                                when {
                                    it.showPresenceBoard -> {
                                        tabPresenceBoard.select()
                                        return@observe

                                    }
                                    it.showProjectTime -> {
                                        tabProjectTime.select()
                                        return@observe
                                    }
                                    it.showWorkingTime -> {
                                        tabWorkingTime.select()
                                        return@observe
                                    }
                                }
                            }
                            !it.showPresenceBoard && selectedTab == ReportTabType.PRESENCE_BOARD -> {
                                when {
                                    it.showDriveLog -> {
                                        tabDriveLog.select()
                                        return@observe

                                    }
                                    it.showProjectTime -> {
                                        tabProjectTime.select()
                                        return@observe
                                    }
                                    it.showWorkingTime -> {
                                        tabWorkingTime.select()
                                        return@observe
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Any emission of the filter-active state rebuilds the options menu so it can reflect
        // whether a reporting filter is applied.
        viewModel.isReportingFilterActive.observe(viewLifecycleOwner) {
            it?.let {
                requireActivity().invalidateMenu()
            }
        }

        // Builds the menu once now that the toolbar has become the support action bar.
        requireActivity().invalidateMenu()
    }
}
