/*
 * Hosts the dashboard screen, which has a toolbar with an add action and shows either tabs over a
 * ViewPager2 or a single frame, depending on how many dashboard types the view model publishes.
 * onViewCreated wires the toolbar, sets the pager adapter and observes dashboardTypes. Each
 * emission either swaps one fragment into the frame, or refreshes the adapter, rebuilds the
 * TabLayoutMediator and restores the remembered tab. The view model is scoped to the activity, so
 * selectedTab survives view recreation. While the fragment is resumed, a local broadcast receiver
 * forwards "Synchronized" broadcasts to the view model.
 */
package com.fenverex.timr.ui.reporting.dashboard

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.fenverex.timr.R
import com.fenverex.timr.databinding.FragmentDashboardBinding
import com.fenverex.timr.fragment.DaggerTimrBaseFragment
import com.fenverex.timr.receiver.UIUpdateReceiver
import com.fenverex.timr.service.PermissionService
import com.fenverex.timr.ui.recording.add.RecordingAddActivity
import com.fenverex.timr.ui.reporting.dashboard.nowactive.DashboardNowActiveFragment
import javax.inject.Inject

class DashboardFragment: DaggerTimrBaseFragment() {
    @Inject lateinit var localBroadcastManager: LocalBroadcastManager
    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject lateinit var permissionService: PermissionService

    private var _binding: FragmentDashboardBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that window the !! throws.
     */
    private val binding get() = _binding!!

    /**
     * activityViewModels ties the model to the host activity, so it outlives this fragment's view.
     */
    private val viewModel: DashboardViewModel by activityViewModels {
        viewModelFactory
    }

    private lateinit var dashboardPagerAdapter: DashboardPagerAdapter

    /**
     * Kept so the old mediator can be detached before a new one is attached, and when the view is
     * destroyed.
     */
    private var tabLayoutMediator: TabLayoutMediator? = null

    private val tabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab?) {
            viewModel.selectedTab = tab?.position ?: 0
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {}

        override fun onTabReselected(tab: TabLayout.Tab?) {}
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentDashboardBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The mediator is detached before the binding is dropped, which unhooks it from the old
        // tab layout and pager.
        tabLayoutMediator?.detach()
        tabLayoutMediator = null
        _binding = null
    }

    private fun updateAddItemVisibility() {
        // Runs on every dashboardTypes emission through the second observer.
        binding.toolbar.menu.findItem(R.id.menu_add).isVisible = permissionService.addRecordOrRequestWorkingTimeAllowed
    }

    /**
     * replace swaps out any fragment already in the frame instead of stacking another one on top.
     */
    private fun updateSingleDashboardTypeLayout(fragment: Fragment) {
        binding.dashboardTabLayout.visibility = View.GONE
        binding.dashboardViewPager.visibility = View.GONE
        binding.oneTabOnlyFrameLayout.visibility = View.VISIBLE
        childFragmentManager.beginTransaction().apply {
            this.replace(R.id.one_tab_only_frame_layout, fragment)
        }.commit()
    }

    // Notifies the view model once a synchronization has finished
    private val uiUpdateReceiver = object: UIUpdateReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == "Synchronized") {
                viewModel.syncFinished()
            }
        }
    }

    override fun onPause() {
        // Unregistering here and registering in onResume means broadcasts arrive only while the
        // fragment is resumed.
        localBroadcastManager.unregisterReceiver(uiUpdateReceiver)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        localBroadcastManager.registerReceiver(uiUpdateReceiver, IntentFilter().apply {
            addAction("Synchronized")
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Returns true for every item, so all menu clicks count as handled, not only menu_add.
        binding.toolbar.setOnMenuItemClickListener {
            when(it.itemId) {
                R.id.menu_add -> {
                    startActivity(Intent(requireActivity(), RecordingAddActivity::class.java))
                }
            }
            true
        }
        // Built with this fragment, so FragmentStateAdapter hosts the pages as child fragments
        // tied to this fragment's lifecycle.
        dashboardPagerAdapter = DashboardPagerAdapter(this)
        binding.dashboardViewPager.adapter = dashboardPagerAdapter
        viewModel.dashboardTypes.observe(viewLifecycleOwner) { tabTypes ->
            tabTypes?.toList()?.let {
                // Exactly one type uses the single-frame layout; any other size, including zero,
                // takes the tabbed branch, and an empty list gives no pages. A null emission
                // changes nothing.
                if (it.size == 1) {
                    updateSingleDashboardTypeLayout(it[0].getFragmentForType())
                } else {
                    binding.dashboardTabLayout.visibility = View.VISIBLE
                    binding.dashboardViewPager.visibility = View.VISIBLE
                    binding.oneTabOnlyFrameLayout.visibility = View.GONE
                    dashboardPagerAdapter.setDashboardTypes(it)
                    // attach fills the tabs from the adapter and calls the lambda once per
                    // position to set each title.
                    tabLayoutMediator?.detach()
                    tabLayoutMediator = TabLayoutMediator(binding.dashboardTabLayout, binding.dashboardViewPager) { tab, position ->
                        tab.setText(getString(when (dashboardPagerAdapter.getDashboardTypeForPosition(position)) {
                            DashboardType.WORKING_TIME -> R.string.working_time
                            DashboardType.PROJECT_TIME -> R.string.project_time
                            DashboardType.NOW_ACTIVE -> R.string.now_active_short_title
                        }))
                    }.apply { attach() }
                    // Restores the remembered tab without animation after the adapter and mediator
                    // are in place.
                    binding.dashboardViewPager.setCurrentItem(viewModel.selectedTab, false)
                    // Removing before adding leaves exactly one registration across repeated
                    // emissions.
                    binding.dashboardTabLayout.removeOnTabSelectedListener(tabSelectedListener)
                    binding.dashboardTabLayout.addOnTabSelectedListener(tabSelectedListener)
                }
            }
        }
        // A second observer on the same LiveData that also fires for null values.
        viewModel.dashboardTypes.observe(viewLifecycleOwner) {
            updateAddItemVisibility()
        }
    }

    enum class DashboardType {
        WORKING_TIME,
        PROJECT_TIME,
        NOW_ACTIVE;

        /**
         * Every call builds a new fragment instance, used for both the single frame and the pager
         * pages.
         */
        fun getFragmentForType(): DaggerTimrBaseFragment {
            return when(this) {
                WORKING_TIME -> DashboardWorkingTimeFragment()
                PROJECT_TIME -> DashboardProjectTimeFragment()
                NOW_ACTIVE -> DashboardNowActiveFragment()
            }
        }
    }

}
