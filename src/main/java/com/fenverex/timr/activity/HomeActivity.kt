/*
 * Hosts the app's main tabbed screen: a ViewPager2 shows one fragment per tab, and taps on the
 * bottom navigation switch pages. A bottom sheet holds a timeline fragment. PermissionService
 * flags decide which tabs exist, and toggleMenuItemsVisibility rebuilds the adapter's tab list
 * whenever the options LiveData emits or a "UiUpdate" local broadcast arrives. Badges on the
 * navigation show the count of unsynced records and of unused tasks. The broadcast receiver and
 * the bottom sheet callback are added in onResume and removed in onPause, so they act only while
 * the activity is resumed. On a fresh start it may also open permission onboarding, register the
 * push token and show the changelog.
 */
package com.fenverex.timr.activity

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.firebase.messaging.FirebaseMessaging
import com.fenverex.android.changelog.Changelog
import com.fenverex.android.changelog.DisplayMode
import com.fenverex.timr.R
import com.fenverex.timr.data.DatabaseManager
import com.fenverex.timr.data.model.LocationRequirement
import com.fenverex.timr.databinding.ActivityHomeBinding
import com.fenverex.timr.extensions.view.consumeTopInsets
import com.fenverex.timr.notifications.NotificationPermissionRequestHelper
import com.fenverex.timr.push.RegisterDeviceForPushIntentService
import com.fenverex.timr.receiver.UIUpdateReceiver
import com.fenverex.timr.service.AnalyticsService
import com.fenverex.timr.service.PermissionService
import com.fenverex.timr.service.TaskService
import com.fenverex.timr.syncservice.SyncWorker
import com.fenverex.timr.ui.InfoBottomSheetDialogFragment
import com.fenverex.timr.ui.combinedrecording.CombinedStatusFragment
import com.fenverex.timr.ui.permission.PermissionOnboardingActivity
import com.fenverex.timr.ui.recording.status.StatusFragment
import com.fenverex.timr.ui.reporting.ReportsFragment
import com.fenverex.timr.ui.reporting.dashboard.DashboardFragment
import com.fenverex.timr.ui.status.MoreFragment
import com.fenverex.timr.ui.taskselection.TaskSelectionFragment
import com.fenverex.timr.ui.timeline.TimelineFragment
import com.fenverex.timr.ui.timeline.TimelineViewModel
import com.fenverex.timr.util.Preferences
import com.fenverex.timr.util.TimrUtils
import javax.inject.Inject
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * File-level logger shared by the activity and its anonymous receiver and callback objects.
 */
private val logger: Logger = LoggerFactory.getLogger(HomeActivity::class.java)

class HomeActivity : DaggerTimrBaseActivity() {

    @Inject
    lateinit var analyticsService: AnalyticsService

    // Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
    lateinit var binding: ActivityHomeBinding

    // Built in onCreate from the timeline sheet view; onResume and onPause rely on that having
    // happened first.
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<LinearLayout>

    @Inject
    lateinit var changelogBuilder: Changelog.ChangelogBuilder

    @Inject
    lateinit var databaseManager: DatabaseManager

    @Inject
    lateinit var localBroadcastManager: LocalBroadcastManager

    // Starts with an empty tab list, so the pager shows no pages until toggleMenuItemsVisibility
    // fills it.
    private lateinit var navigationPagerAdapter: NavigationPagerAdapter

    @Inject
    lateinit var permissionService: PermissionService

    @Inject
    lateinit var preferences: Preferences

    @Inject
    lateinit var taskService: TaskService

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    // Created lazily on first access through the injected factory, so viewModelFactory must be set
    // by then.
    private val timelineViewModel: TimelineViewModel by viewModels { viewModelFactory }

    // Handles only the two actions that registerUiUpdateReceiver adds to its filter; any other
    // action is ignored.
    private val uiUpdateReceiver: UIUpdateReceiver = object : UIUpdateReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "UiUpdate" -> {
                    toggleMenuItemsVisibility()
                }

                "Synchronized" -> {
                    updateUnsyncedRecordsBadge()

                    // Reloads the timeline only when working time is shown, which is required
                    // before updateTimelineFragmentAvailability adds the timeline fragment.
                    if (permissionService.showWorkingTime) {
                        logger.info("received sync finished broadcast - reloading Timeline")
                        timelineViewModel.fetchData(false, false)
                    }
                }
            }
        }
    }

    // True as soon as any one of the three location requirements is anything other than OFF, for
    // example when working time is OFF but drive log is not.
    private fun isLocationPermissionRequired(): Boolean {
        return preferences.getLocationRequirementWorkingTime() != LocationRequirement.OFF ||
                preferences.getLocationRequirementProjectTime() != LocationRequirement.OFF ||
                preferences.getLocationRequirementDriveLog() != LocationRequirement.OFF
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityHomeBinding.inflate(layoutInflater)

        // Top insets are consumed on the decor view before the content is attached.
        window.decorView.consumeTopInsets()

        setContentView(binding.root)

        net.mediavrog.irr.AppUsageRule.trackAppStart(this)

        bottomSheetBehavior = BottomSheetBehavior.from(binding.timelineBottomSheet)
        // Lets the timeline sheet be hidden completely, not only collapsed.
        bottomSheetBehavior.isHideable = true

        navigationPagerAdapter = NavigationPagerAdapter(this)

        binding.viewPager.adapter = navigationPagerAdapter
        // Swiping is off, so pages change only through the bottom navigation listener set in
        // setupView.
        binding.viewPager.isUserInputEnabled = false

        // Onboarding opens only if location is needed, fine location is not granted, and
        // onboarding was not finished before. The notification check below is separate, so both
        // onboarding screens can be started one after the other.
        if (isLocationPermissionRequired() && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED && !preferences.locationPermissionOnboardingDone
        ) {
            startActivity(PermissionOnboardingActivity.getIntent(this, PermissionOnboardingActivity.PermissionType.LOCATION))
        }

        if (!NotificationPermissionRequestHelper.checkNotificationPermission(this) && !preferences.notificationPermissionOnboardingDone) {
            startActivity(PermissionOnboardingActivity.getIntent(this, PermissionOnboardingActivity.PermissionType.NOTIFICATION))
        }

        setupView(savedInstanceState)

        setupTimelineBottomSheet()

        // Runs only on a fresh start, not when the activity is recreated from saved state, so the
        // push registration and the Play services dialog are not repeated.
        if (null == savedInstanceState) {
            val status = GoogleApiAvailability.getInstance()
                .isGooglePlayServicesAvailable(this)
            if (status == ConnectionResult.SUCCESS) {
                sendPushToken()
            } else {
                // The dialog appears only when the user can resolve the error and has not chosen
                // to hide it.
                if (GoogleApiAvailability.getInstance().isUserResolvableError(status)
                    && !preferences.doNotShowGooglePlayServicesDialog
                ) {
                    TimrUtils.getNoGooglePlayServicesDialog(this, preferences).show()
                } else {
                    // Google services are missing and the user cannot resolve this, so only log it.
                    logger.info("This device is not supported.")
                }
            }
        }

        changelogBuilder.setMode(DisplayMode.Unseen).show(this)

        // Null options are ignored. Each non-null emission rebuilds the tab list and adds or
        // removes the timeline fragment. Together with the "UiUpdate" broadcast, this is what
        // fills the adapter.
        preferences.timrOptionsLiveData.observe(this) { timrOptions ->
            timrOptions?.let {
                toggleMenuItemsVisibility()
                updateTimelineFragmentAvailability()
            }
        }

        // Only non-null counts update the tasks badge.
        taskService.getUnusedTaskCount().observe(this) { unusedTasksCount: Long? ->
            unusedTasksCount?.let { updateUnusedTasksBadge(it) }
        }
    }

    private fun logCurrentScreen() {
        // The tasks and combined recording tabs have no branch, so no screen is reported for them.
        when (binding.navigation.selectedItemId) {
            R.id.dashboard_bottom_navigation -> {
                analyticsService.setScreen(this, DashboardFragment::class.java.simpleName)
            }

            R.id.more_bottom_navigation -> {
                analyticsService.setScreen(this, MoreFragment::class.java.simpleName)
            }

            R.id.recording_bottom_navigation -> {
                analyticsService.setScreen(this, StatusFragment::class.java.simpleName)
            }

            R.id.reporting_bottom_navigation -> {
                analyticsService.setScreen(this, ReportsFragment::class.java.simpleName)
            }
        }
    }

    private fun registerUiUpdateReceiver() {
        val filter = IntentFilter()
        filter.addAction("UiUpdate")
        filter.addAction("Synchronized")
        // Paired with unregisterUiUpdateReceiver in onPause, so updates are received only while
        // resumed.
        localBroadcastManager.registerReceiver(uiUpdateReceiver, filter)
    }

    private fun unregisterUiUpdateReceiver() {
        localBroadcastManager.unregisterReceiver(uiUpdateReceiver)
    }

    override fun onPause() {
        super.onPause()
        unregisterUiUpdateReceiver()
        // Removing the callback here matches the add in onResume, so the callback is never
        // registered twice.
        bottomSheetBehavior.removeBottomSheetCallback(bottomSheetCallback)
    }

    override fun onResume() {
        super.onResume()

        logCurrentScreen()
        registerUiUpdateReceiver()

        // While sync work is pending, the badge is left as it is. The receiver refreshes it when
        // the "Synchronized" broadcast arrives.
        if (!SyncWorker.isWorkPending(this)) {
            updateUnsyncedRecordsBadge()
        }
        bottomSheetBehavior.addBottomSheetCallback(bottomSheetCallback)
    }

    // Fetches the Firebase Messaging token asynchronously. On success it queues device
    // registration, and on failure it only logs a warning.
    private fun sendPushToken() {
        val task: Task<String> = FirebaseMessaging.getInstance().token
        task
            .addOnSuccessListener { pushToken: String? ->
                logger.debug("FirebaseMessaging Push Token received: '{}'", pushToken)
                // The application context is passed so the queued work does not hold on to this
                // activity.
                RegisterDeviceForPushIntentService.enqueueRegisterDeviceForPush(
                    applicationContext,
                    pushToken!!
                )
            }
            .addOnFailureListener { exception: Exception ->
                logger.warn(
                    "FirebaseMessaging fetching Push Token failed",
                    exception
                )
            }
    }

    private fun setupTimelineBottomSheet() {
        // The back callback was created disabled. It is enabled only while the sheet is shown
        // expanded.
        onBackPressedDispatcher.addCallback(onBackPressedHideBottomSheetCallback)

        // Fragment results under "showTimelineProgressBar" toggle the progress indicator. A
        // missing extra reads as false and hides it.
        supportFragmentManager.setFragmentResultListener(
            "showTimelineProgressBar",
            this
        ) { _, bundle ->
            val showProgressBar = bundle.getBoolean("extraShowTimelineProgressBar", false)
            logger.debug("show timeline progress bar fragment result received: {}", showProgressBar)

            binding.timelineProgressIndicator.visibility = if (showProgressBar) View.VISIBLE else View.GONE
        }

        supportFragmentManager.setFragmentResultListener(
            "showTimeline",
            this
        ) { _, _ ->
            logger.debug("show timeline fragment result received")

            // Expanding the sheet also enables the back callback, so Back collapses the sheet
            // instead of leaving the screen.
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            onBackPressedHideBottomSheetCallback.isEnabled = true
        }

        binding.timelineCloseButton.setOnClickListener {
            logger.debug("timeline close button clicked")
            // Collapsing by button disables the back callback again, so Back goes back to the
            // default handling.
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            onBackPressedHideBottomSheetCallback.isEnabled = false
        }

        binding.timelineBetaInfoButton.setOnClickListener {
            logger.debug("timeline beta info button clicked")

            // The info text depends on whether project time is shown alongside working time.
            val betaInfoTextRes = if (permissionService.showProjectTime) {
                R.string.timeline_beta_info_message
            } else {
                R.string.timeline_beta_info_message_working_time_only
            }
            InfoBottomSheetDialogFragment.newInstance(R.string.timeline_beta_info_title, betaInfoTextRes)
                .show(supportFragmentManager, "TimelineBetaInfoFragment")
        }
    }

    private fun setupView(savedInstanceState: Bundle?) {
        // Maps the menu id to a NavigationItem, with unknown ids falling back to RECORDING. It
        // then jumps without animation to that item's index in the current tab list.
        binding.navigation.setOnItemSelectedListener { item ->
            val navigationItem = when (item.itemId) {
                R.id.dashboard_bottom_navigation -> {
                    NavigationItem.DASHBOARD
                }

                R.id.more_bottom_navigation -> {
                    NavigationItem.MORE
                }

                R.id.recording_bottom_navigation -> {
                    NavigationItem.RECORDING
                }

                R.id.reporting_bottom_navigation -> {
                    NavigationItem.REPORTING
                }

                R.id.tasks_bottom_navigation -> {
                    NavigationItem.TASKS
                }

                else -> NavigationItem.RECORDING
            }

            binding.viewPager.setCurrentItem(navigationPagerAdapter.getIndex(navigationItem), false)

            // Returning true lets the navigation mark the tapped item as selected.
            true
        }

        // On a fresh start it aims at the recording tab. At that point the adapter's list may
        // still be empty.
        if (savedInstanceState == null) {
            binding.viewPager.setCurrentItem(navigationPagerAdapter.getIndex(NavigationItem.RECORDING), false)
        }
    }

    private fun toggleMenuItemsVisibility() {
        val showDashboardTab = permissionService.showDashboardTab
        val showTasksTab = permissionService.showTasksTab

        // Builds the tab order as recording (or combined recording), then dashboard and tasks when
        // allowed, then reporting and more. For example, with the dashboard hidden, tasks allowed
        // and no combined recording, the list is [RECORDING, TASKS, REPORTING, MORE].
        val navigationItems: List<NavigationItem> = sequence {
            if (permissionService.showCombinedRecording) {
                yield(NavigationItem.COMBINED_RECORDING)
            } else {
                yield(NavigationItem.RECORDING)
            }
            if (showDashboardTab) {
                yield(NavigationItem.DASHBOARD)
            }
            if (showTasksTab) {
                yield(NavigationItem.TASKS)
            }
            yield(NavigationItem.REPORTING)
            yield(NavigationItem.MORE)
        }.toList()

        binding.navigation.menu.findItem(R.id.dashboard_bottom_navigation)?.isVisible = showDashboardTab
        binding.navigation.menu.findItem(R.id.tasks_bottom_navigation)?.isVisible = showTasksTab

        // Skips the rebuild when the list is equal element by element and in order, so repeated
        // broadcasts do not reset the pager.
        if (navigationPagerAdapter.availableNavigationItemsChanged(navigationItems)) {
            // The current item is read before the list is replaced, because the same index may
            // name a different tab afterwards.
            val currentNavigationItem = navigationPagerAdapter.getNavigationItemForIndex(binding.viewPager.currentItem)

            navigationPagerAdapter.updateAvailableNavigationItems(navigationItems)

            // Keeps the user on the same tab if it still exists. For example, REPORTING at index 3
            // moves to index 2 when the dashboard is removed. Otherwise it falls back to recording
            // and selects that menu item.
            if (currentNavigationItem != null && navigationPagerAdapter.getIndex(currentNavigationItem) != -1) {
                binding.viewPager.setCurrentItem(navigationPagerAdapter.getIndex(currentNavigationItem), false)
            } else {
                binding.viewPager.setCurrentItem(navigationPagerAdapter.getIndex(NavigationItem.RECORDING), false)
                binding.navigation.selectedItemId = R.id.recording_bottom_navigation
            }
        }
    }

    private fun updateUnsyncedRecordsBadge() {
        // The badge is fetched or created each time, and its offset and color are reset on every
        // call.
        val moreBadge = binding.navigation.getOrCreateBadge(R.id.more_bottom_navigation)
        moreBadge.horizontalOffset = 8
        moreBadge.backgroundColor = getColor(R.color.error_red)

        // The database count is narrowed to Int for the badge. A count of zero hides the badge.
        val unsyncedRecords = databaseManager.recordToSyncCount.toInt()
        if (unsyncedRecords > 0) {
            moreBadge.number = unsyncedRecords
            moreBadge.isVisible = true
        } else {
            moreBadge.isVisible = false
        }
    }

    private fun updateUnusedTasksBadge(unusedTaskCount: Long) {
        val tasksBadge = binding.navigation.getOrCreateBadge(R.id.tasks_bottom_navigation)
        tasksBadge.horizontalOffset = 16
        tasksBadge.badgeGravity = 2
        tasksBadge.backgroundColor = getColor(R.color.timr_blue)

        // The badge shows only when task notifications are enabled and at least one task is
        // unused.
        if (preferences.taskNotificationsEnabled && unusedTaskCount > 0) {
            tasksBadge.number = unusedTaskCount.toInt()
            tasksBadge.isVisible = true
        } else {
            tasksBadge.isVisible = false
        }
    }

    private fun updateTimelineFragmentAvailability() {
        // The timeline is available only for working time without combined recording. The tag
        // lookup keeps it from being added twice.
        if (permissionService.showWorkingTime && !permissionService.showCombinedRecording) {
            if (supportFragmentManager.findFragmentByTag(TIMELINE_FRAGMENT_TAG) == null) {
                val timelineFragment = TimelineFragment.newInstance(
                    addMenuProvider = false,
                    swipeRefreshEnabled = false
                )
                // Capping the new fragment at STARTED keeps it from resuming until the sheet
                // expands, where bottomSheetCallback lifts the cap to RESUMED.
                supportFragmentManager.beginTransaction()
                    .add(R.id.timeline_fragment_container, timelineFragment, TIMELINE_FRAGMENT_TAG)
                    .setMaxLifecycle(timelineFragment, Lifecycle.State.STARTED)
                    .commit()

                logger.debug("TimelineFragment added - reloading timeline")
                timelineViewModel.fetchData(false, false)
            }
        } else {
            supportFragmentManager.findFragmentByTag(TIMELINE_FRAGMENT_TAG)?.let {
                supportFragmentManager.beginTransaction().remove(it).commit()
            }

            // This is logged even when no timeline fragment was found to remove.
            logger.debug("TimelineFragment removed")
        }
    }

    // The ordinals serve as the adapter's stable item ids, so reordering the constants changes the
    // ids.
    enum class NavigationItem {
        RECORDING,
        COMBINED_RECORDING,
        DASHBOARD,
        TASKS,
        REPORTING,
        MORE
    }

    // Tabs come from a mutable list that toggleMenuItemsVisibility replaces. Item ids come from
    // enum ordinals, so a tab keeps its id when its position shifts.
    class NavigationPagerAdapter(fragmentActivity: FragmentActivity) : FragmentStateAdapter(fragmentActivity) {
        private val availableNavigationItems = mutableListOf<NavigationItem>()

        fun availableNavigationItemsChanged(navigationItems: List<NavigationItem>): Boolean {
            return navigationItems != availableNavigationItems
        }

        override fun containsItem(itemId: Long): Boolean {
            if (availableNavigationItems.isEmpty()) {
                return false
            }
            // Must agree with getItemId. FragmentStateAdapter calls it to decide which kept
            // fragments belong to the current list.
            return availableNavigationItems.firstOrNull { it.ordinal.toLong() == itemId } != null
        }

        /**
         * The position indexes the current list, so a position past its end throws.
         */
        override fun createFragment(position: Int): Fragment {
            return when (availableNavigationItems[position]) {
                NavigationItem.DASHBOARD -> {
                    DashboardFragment()
                }

                NavigationItem.COMBINED_RECORDING -> {
                    CombinedStatusFragment()
                }

                NavigationItem.RECORDING -> {
                    StatusFragment()
                }

                NavigationItem.MORE -> {
                    MoreFragment()
                }

                NavigationItem.REPORTING -> {
                    ReportsFragment.newInstance()
                }

                NavigationItem.TASKS -> {
                    // The tasks tab reuses TaskSelectionFragment with "viewOnlyMode" set to true.
                    TaskSelectionFragment().apply {
                        arguments = Bundle().apply {
                            putBoolean("viewOnlyMode", true)
                        }
                    }
                }
            }
        }

        fun getIndex(navigationItem: NavigationItem): Int {
            // Returns -1 when the item is not in the current list.
            return availableNavigationItems.indexOf(navigationItem)
        }

        override fun getItemCount(): Int {
            return availableNavigationItems.size
        }

        override fun getItemId(position: Int): Long {
            // The id depends only on the item, not its position. REPORTING has ordinal 4 at any
            // index.
            return availableNavigationItems[position].ordinal.toLong()
        }

        fun getNavigationItemForIndex(index: Int): NavigationItem? {
            // Returns null for -1 or any index past the end, including every index while the list
            // is empty.
            return if (index >= 0 && index <= availableNavigationItems.lastIndex) {
                availableNavigationItems[index]
            } else {
                null
            }
        }

        /**
         * Replaces the whole list and notifies a full change. Stable ids and containsItem decide
         * which existing fragments stay.
         */
        @SuppressLint("NotifyDataSetChanged")
        fun updateAvailableNavigationItems(navigationItems: List<NavigationItem>) {
            availableNavigationItems.clear()
            availableNavigationItems.addAll(navigationItems)

            notifyDataSetChanged()
        }
    }

    // Ties the timeline fragment's lifecycle to the sheet state. The slide callback is left empty.
    private val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onSlide(bottomSheet: View, slideOffset: Float) {
        }

        override fun onStateChanged(bottomSheet: View, newState: Int) {
            when (newState) {
                BottomSheetBehavior.STATE_COLLAPSED -> {
                    // When collapsed, the timeline is capped at STARTED and Back no longer
                    // collapses the sheet.
                    logger.debug("timeline bottom sheet: state collapsed - pausing fragment")
                    supportFragmentManager.findFragmentByTag(TIMELINE_FRAGMENT_TAG)?.let {
                        supportFragmentManager.beginTransaction()
                            .setMaxLifecycle(it, Lifecycle.State.STARTED)
                            .commit()
                    }
                    onBackPressedHideBottomSheetCallback.isEnabled = false
                }

                BottomSheetBehavior.STATE_EXPANDED -> {
                    logger.info("timeline bottom sheet: state expanded - resuming fragment and reloading timeline")
                    // When expanded, the timeline may resume, and the timeline view model's
                    // load-more counter is reset.
                    supportFragmentManager.findFragmentByTag(TIMELINE_FRAGMENT_TAG)?.let {
                        supportFragmentManager.beginTransaction()
                            .setMaxLifecycle(it, Lifecycle.State.RESUMED)
                            .commit()
                    }
                    timelineViewModel.resetLoadMoreButtonClickCounter()
                }
            }
        }
    }

    // Starts disabled. When it handles Back, it collapses the sheet and disables itself, so the
    // next Back press goes to default handling.
    private val onBackPressedHideBottomSheetCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            logger.debug("onBackPress handled to hide bottom sheet")
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            isEnabled = false
        }
    }

    companion object {
        /**
         * Tag used to add, find and remove the single timeline fragment.
         */
        private const val TIMELINE_FRAGMENT_TAG = "TimelineFragment"
    }
}
