/*
 * Hosts the status screen, which shows either a single recording fragment or a tab strip with a
 * pager, depending on the list of recording types that the view model publishes. The view model is
 * taken from the activity's store, so the selected tab index outlives the fragment's view. A local
 * broadcast receiver, registered only between onResume and onPause, shows a progress indicator
 * when a sync starts and hides it when the sync finishes, then refreshes the toolbar items.
 * Toolbar items open other activities, a banner driven by remote config can open an HTML dialog,
 * and trial plans get a delayed intro hint on the help icon.
 */
package com.fenverex.timr.ui.combinedrecording

import org.slf4j.LoggerFactory
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import androidx.core.text.HtmlCompat

import dagger.android.support.DaggerFragment

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelProvider

import co.mobiwise.materialintro.shape.Focus
import co.mobiwise.materialintro.view.MaterialIntroView
import co.mobiwise.materialintro.shape.FocusGravity

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.fenverex.timr.R
import com.fenverex.timr.data.model.PlanCategory
import com.fenverex.timr.databinding.FragmentCombinedStatusBinding
import com.fenverex.timr.receiver.UIUpdateReceiver
import com.fenverex.timr.service.AnalyticsService
import com.fenverex.timr.service.RemoteConfigService
import com.fenverex.timr.ui.info.InfoScreenActivity
import com.fenverex.timr.ui.info.screenflows.WelcomeScreenFlow
import com.fenverex.timr.ui.recording.add.RecordingAddActivity
import com.fenverex.timr.ui.terminaltoken.TerminalTokenActivity
import com.fenverex.timr.util.Preferences

import javax.inject.Inject

import androidx.localbroadcastmanager.content.LocalBroadcastManager

private val logger = LoggerFactory.getLogger(CombinedStatusFragment::class.java)

class CombinedStatusFragment : DaggerFragment() {

    // Holds the view binding only between onCreateView and onDestroyView, and is null at all other
    // times.
    private var _binding: FragmentCombinedStatusBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so only use it while the view exists.
     */
    private val binding get() = _binding!!

    @Inject
    lateinit var localBroadcastManager: LocalBroadcastManager

    @Inject
    lateinit var preferences: Preferences

    @Inject
    lateinit var remoteConfigService: RemoteConfigService

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var analyticsService: AnalyticsService

    // Scoped to the activity's view model store rather than the fragment's, so the same instance
    // survives the fragment's view being recreated. The factory lambda is only read on first
    // access to viewModel, which happens after Dagger has injected viewModelFactory.
    private val viewModelDelegate = createViewModelLazy(
        CombinedStatusViewModel::class,
        { requireActivity().viewModelStore },
        { requireActivity().defaultViewModelCreationExtras },
        { viewModelFactory }
    )
    private val viewModel: CombinedStatusViewModel by viewModelDelegate

    // Reads binding, so it may only receive broadcasts while the view exists; onResume and onPause
    // bracket its registration for that reason.
    private val uiUpdateReceiver = object : UIUpdateReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // These action strings must match the ones added to the IntentFilter in onResume, or
            // the receiver never sees them.
            when (intent.action) {
                "SyncStarted" -> {
                    binding.progressIndicator.visibility = View.VISIBLE
                }

                "Synchronized" -> {
                    logger.debug("received UIUpdateReceiver.SYNC_FINISHED broadcast")

                    binding.progressIndicator.visibility = View.GONE
                    // Menu visibility is recomputed after the view model has been told the sync
                    // finished, so it reads the view model's state from after that call.
                    viewModel.syncFinished()
                    updateMenuItemVisibility()
                }
            }
        }
    }

    // An empty title hides the banner entirely and the message is ignored. With a title the banner
    // is shown and logged with the OS release. A non-empty message makes the banner open a dialog
    // on tap; an empty one clears any earlier click listener.
    private fun setupInfoBanner(title: String, message: String) {
        if (title.isNotEmpty()) {
            binding.layoutInfoBanner.root.visibility = View.VISIBLE
            binding.layoutInfoBanner.infoOutdatedAndroidVersion.text = title
            logger.info("Info banner shown")
            analyticsService.logInfoBannerShown(Build.VERSION.RELEASE)
            if (message.isNotEmpty()) {
                binding.layoutInfoBanner.root.setOnClickListener {
                    logger.info("Info banner clicked")
                    analyticsService.logEvent("info_banner_clicked")
                    // Despite its name, this holds the dialog's message TextView, looked up after
                    // show(). It can be null, hence the safe call, and LinkMovementMethod makes
                    // links in the HTML message clickable.
                    val builder = MaterialAlertDialogBuilder(requireContext())
                        .setPositiveButton(R.string.button_ok_title, null)
                        .setMessage(HtmlCompat.fromHtml(message, HtmlCompat.FROM_HTML_MODE_LEGACY))
                        .show().findViewById<TextView>(android.R.id.message)
                    builder?.movementMethod = LinkMovementMethod.getInstance()
                }
            } else {
                binding.layoutInfoBanner.root.setOnClickListener(null)
            }
        } else {
            binding.layoutInfoBanner.root.visibility = View.GONE
        }
    }

    private fun setupToolbar() {
        // Returns true only for the three handled ids; any other item returns false so the click
        // is treated as unhandled.
        binding.toolbar.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.menu_add -> {
                    val intent = Intent(requireContext(), RecordingAddActivity::class.java)
                    startActivity(intent)
                }

                R.id.menu_help -> {
                    analyticsService.logHelpIconClicked("status")
                    InfoScreenActivity.start(
                        requireContext(),
                        WelcomeScreenFlow(requireContext(), preferences.timrOptions)
                    )
                }

                R.id.menu_qr_code -> {
                    val intent = Intent(requireContext(), TerminalTokenActivity::class.java)
                    // Passes the stored terminal login token and on-premise URL under the extra
                    // keys that TerminalTokenActivity is started with here.
                    intent.putExtra("terminaltoken", preferences.terminalLoginToken)
                    intent.putExtra("onpremiseurl", preferences.onPremiseUrl)
                    startActivity(intent)
                }
                else -> {
                    return@setOnMenuItemClickListener false
                }
            }
            return@setOnMenuItemClickListener true
        }
        // The menu is already inflated in the toolbar by this point, so the hint can be scheduled
        // and item visibility applied right after the listener is set.
        showHelper()
        updateMenuItemVisibility()
    }

    // Only acts for trial plans. After 1000 ms it looks up the help item's view. If the fragment's
    // view is gone or the item has no view, the lookup yields null and no hint is shown.
    private fun showHelper() {
        if (preferences.timrOptions?.planCategory == PlanCategory.TRIAL) {
            val delay: Long = 1000

            Handler().postDelayed({
                view?.findViewById<View>(R.id.menu_help)?.let { menuItemView ->
                    MaterialIntroView.Builder(activity)
                        .enableIcon(false)
                        .setFocusGravity(FocusGravity.CENTER)
                        .setFocusType(Focus.MINIMUM)
                        .enableFadeAnimation(true)
                        .performClick(true)
                        .setInfoText(getString(R.string.help_card_text))
                        .setTarget(menuItemView)
                        .dismissOnTouch(true)
                        .setUsageId(WelcomeScreenFlow.name)
                        .show()
                }
            }, delay)
        }
    }

    // Each lookup uses a safe call, so a menu without one of these ids is skipped instead of
    // crashing.
    private fun updateMenuItemVisibility() {
        // update item visibility
        binding.toolbar.menu.findItem(R.id.menu_add)?.isVisible = viewModel.isAddItemVisible()
        binding.toolbar.menu.findItem(R.id.menu_help)?.isVisible = viewModel.isHelpItemVisible()
        binding.toolbar.menu.findItem(R.id.menu_qr_code)?.isVisible = viewModel.isTerminalQRCodeItemVisible()
    }

    // Hides the tab strip and pager and puts the fragment into the single container. Using replace
    // means a later single-type emission swaps out the previous child fragment instead of stacking
    // another on top.
    private fun updateSingleTabLayout(fragment: Fragment) {
        binding.combinedRecordingTabLayout.visibility = View.GONE
        binding.combinedRecordingViewPager.visibility = View.GONE
        binding.oneTabOnlyFragmentContainer.visibility = View.VISIBLE

        val transaction: FragmentTransaction = childFragmentManager.beginTransaction()
        transaction.replace(R.id.one_tab_only_fragment_container, fragment)
        transaction.commit()
    }

    // Assigned in onViewCreated; reading it before then throws.
    internal lateinit var combinedStatusPagerAdapter: CombinedStatusPagerAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentCombinedStatusBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupToolbar()

        setupInfoBanner(remoteConfigService.getInfoTextForInfoBannerInStatusScreenTitle(), remoteConfigService.getInfoTextForInfoBannerInStatusScreenMessage())

        // The adapter is attached to the pager before the observer is registered, so the first
        // emission can fill it at once.
        combinedStatusPagerAdapter = CombinedStatusPagerAdapter(this)

        binding.combinedRecordingViewPager.adapter = combinedStatusPagerAdapter

        // Bound to viewLifecycleOwner, so updates stop at onDestroyView. A null list is ignored.
        // Exactly one type shows that type's fragment alone; any other size, including empty, uses
        // the tab layout. For example, [COMBINED_RECORDING, DRIVE_LOG] gives two tabs titled from
        // combined_recording_tab_name and drive_log.
        viewModel.combinedRecordingTypes.observe(viewLifecycleOwner) { navTabs ->
            navTabs?.let {
                if (navTabs.size == 1) {
                    // Show a fragment only, no tab layout
                    updateSingleTabLayout(navTabs[0].getFragmentForType())
                } else {
                    binding.combinedRecordingTabLayout.visibility = View.VISIBLE
                    binding.combinedRecordingViewPager.visibility = View.VISIBLE
                    binding.oneTabOnlyFragmentContainer.visibility = View.GONE

                    combinedStatusPagerAdapter.setCombinedRecordingTypes(navTabs)

                    TabLayoutMediator(binding.combinedRecordingTabLayout, binding.combinedRecordingViewPager) { tab, position ->
                        val combinedRecordingTypeForPosition = combinedStatusPagerAdapter.getCombinedRecordingTypeForPosition(position)
                        // The when is exhaustive over the enum, so adding a type fails to compile
                        // until it gets a tab title here.
                        val titleResId = when (combinedRecordingTypeForPosition) {
                            CombinedRecordingType.COMBINED_RECORDING -> R.string.combined_recording_tab_name
                            CombinedRecordingType.DRIVE_LOG -> R.string.drive_log
                        }
                        tab.setText(getString(titleResId))
                    }.attach()

                    // Restores the tab kept in the view model without animation; after the view is
                    // recreated, the user sees the tab they left.
                    binding.combinedRecordingViewPager.setCurrentItem(viewModel.selectedTab, false)

                    // Use a TabLayout.OnTabSelectedListener to listen for tab selections
                    binding.combinedRecordingTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                        // A null tab is stored as position 0.
                        override fun onTabSelected(tab: TabLayout.Tab?) {
                            // Update the selected tab position in the ViewModel
                            viewModel.selectedTab = tab?.position ?: 0
                        }

                        override fun onTabUnselected(tab: TabLayout.Tab?) {}

                        override fun onTabReselected(tab: TabLayout.Tab?) {}
                    })
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing after super releases the view hierarchy, and any later binding access throws
        // instead of touching a dead view.
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onPause() {
        super.onPause()
        // Pairs with the registration in onResume, so the receiver never runs while the fragment
        // is paused.
        localBroadcastManager.unregisterReceiver(uiUpdateReceiver)
    }

    override fun onResume() {
        super.onResume()
        localBroadcastManager.registerReceiver(
            uiUpdateReceiver,
            IntentFilter().apply {
                addAction("SyncStarted")
                addAction("Synchronized")
            }
        )
    }

    // The pager adapter uses each constant's ordinal as its item id, so reordering the constants
    // changes those ids.
    enum class CombinedRecordingType {
        COMBINED_RECORDING,
        DRIVE_LOG;

        /**
         * Each call builds a new fragment instance, so callers get a fresh fragment, never a
         * shared one.
         */
        fun getFragmentForType(): DaggerFragment {
            return when (this) {
                COMBINED_RECORDING -> CombinedRecordingFragment()
                DRIVE_LOG -> CombinedDriveLogFragment()
            }
        }
    }
}
