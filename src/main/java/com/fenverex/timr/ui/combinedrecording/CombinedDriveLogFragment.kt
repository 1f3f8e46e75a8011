/*
 * Shows the drive-log tile of the combined recording screen and decides what a tap on it does. The
 * tile's content comes from the activity-scoped CombinedDriveLogViewModel. onResume, the
 * Synchronized local broadcast and the system's minute tick each ask that view model to recompute,
 * and the observer set up in onViewCreated turns the resulting DriveLogRecordingState into a
 * hidden, running or stopped tile. A tap passes through a chain of gates (time validation, plan
 * expiry, then two permission flags) before it opens DriveLogActivity, and each failed gate shows
 * its own dialog. Both receivers live only between onResume and onPause.
 */
package com.fenverex.timr.ui.combinedrecording

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import com.fenverex.timr.R
import com.fenverex.timr.data.model.PlanCategory
import com.fenverex.timr.data.model.TimrOptions
import com.fenverex.timr.databinding.FragmentCombinedDrivelogBinding
import com.fenverex.timr.extensions.view.updateContainerAsRunning
import com.fenverex.timr.extensions.view.updateContainerAsStopped
import com.fenverex.timr.fragment.AccountInfoDialogFragment
import com.fenverex.timr.fragment.ValidationDialogFragment
import com.fenverex.timr.receiver.UIUpdateReceiver
import com.fenverex.timr.service.TimeValidationService
import com.fenverex.timr.service.TimeValidationState
import com.fenverex.timr.ui.recording.drivelog.DriveLogActivity
import com.fenverex.timr.ui.recording.status.DriveLogRecordingState
import dagger.android.support.DaggerFragment
import javax.inject.Inject
import androidx.localbroadcastmanager.content.LocalBroadcastManager

class CombinedDriveLogFragment : DaggerFragment() {
    @Inject
    lateinit var timeValidationService: TimeValidationService

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var localBroadcastManager: LocalBroadcastManager

    /**
     * activityViewModels scopes the instance to the host activity, so every fragment of that
     * activity that asks for this class gets the same view model. The factory lambda runs only on
     * first access, which happens after injection.
     */
    private val viewModel: CombinedDriveLogViewModel by activityViewModels {
        viewModelFactory
    }

    private var _binding: FragmentCombinedDrivelogBinding? = null

    /**
     * Valid only from onCreateView until onDestroyView; reading it outside that span throws on the !!
     * instead of touching a stale view.
     */
    private val binding get() = _binding!!


    /**
     * Gate run before any tap action. Only when the account requires time matching and checkTime
     * reports NotDetermined does it show the validation dialog and return false. With
     * timeMatchingRequired false, && stops early and the service is not consulted at all. Every
     * other checkTime result passes.
     */
    private fun checkTimeValidationState(timrOptions: TimrOptions): Boolean {
        return if (timrOptions.timeMatchingRequired && timeValidationService.checkTime() == TimeValidationState.NotDetermined) {
            // The dialog goes on the activity's fragment manager rather than
            // parentFragmentManager, so it is not tied to this fragment's parent.
            ValidationDialogFragment
                .newInstance(39)
                .show(requireActivity().supportFragmentManager, "dialog")
            false
        } else {
            true
        }
    }

    /**
     * A null planCategory is not TRIAL, so it gets the professional texts. Only admins get a
     * support link; for users infoLink is null.
     */
    private fun showPlanExpiredDialog(admin: Boolean, planCategory: PlanCategory?) {
        // Each branch assigns the three vals exactly once, which Kotlin checks as definite
        // assignment. Branch order matters: admin with TRIAL must be tested before plain TRIAL.
        // Example: admin=false with TRIAL gives the trial title, the user message and a null link.
        // admin=true with a null category falls to the third branch.
        val title: String
        val content: String
        val supportLink: String?
        if (admin && planCategory == PlanCategory.TRIAL) {
            title = getString(R.string.dialog_account_trial_expired_title)
            content = getString(R.string.dialog_account_trial_expired_admin_message)
            supportLink = getString(R.string.dialog_account_trial_expired_supported_link)
        } else if (planCategory == PlanCategory.TRIAL) {
            title = getString(R.string.dialog_account_trial_expired_title)
            content = getString(R.string.dialog_account_trial_expired_user_message)
            supportLink = null
        } else if (admin) {
            title = getString(R.string.dialog_account_professional_expired_title)
            content =
                getString(R.string.dialog_account_professional_expired_admin_message)
            supportLink = getString(R.string.dialog_account_professional_expired_supported_link)
        } else {
            title = getString(R.string.dialog_account_professional_expired_title)
            content =
                getString(R.string.dialog_account_professional_expired_user_message)
            supportLink = null
        }
        // Shown on parentFragmentManager under the tag "dialog", the same tag as the other account
        // dialogs in this fragment.
        AccountInfoDialogFragment(
            title = title,
            message = content,
            infoLink = supportLink
        ).show(parentFragmentManager, "dialog")
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        _binding = FragmentCombinedDrivelogBinding.inflate(inflater, container, false)
        return binding.root
    }


    /**
     * Clearing the binding lets the old view hierarchy be collected while the fragment instance
     * itself may live on, for example in the back stack.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    /**
     * Mirrors onResume receiver by receiver. Context.unregisterReceiver throws
     * IllegalArgumentException for a receiver that is not registered, so this call relies on the
     * matching registration in onResume having run.
     */
    override fun onPause() {
        super.onPause()
        localBroadcastManager.unregisterReceiver(uiUpdateReceiver)
        requireContext().unregisterReceiver(timeTickReceiver)
    }

    override fun onResume() {
        super.onResume()
        // Recomputes at once, so the tile is current on return without waiting for a broadcast.
        viewModel.updateUI()

        // SyncStarted is registered as well, but the receiver's when sends it to the empty else
        // branch. Only Synchronized causes a recompute.
        localBroadcastManager.registerReceiver(
            uiUpdateReceiver, IntentFilter().apply {
                addAction("SyncStarted")
                addAction("Synchronized")
            })

        // ACTION_TIME_TICK arrives once a minute and reaches only receivers registered at run
        // time, so the duration shown on a running tile advances every minute while the fragment
        // is resumed.
        requireContext().registerReceiver(
            timeTickReceiver,
            IntentFilter(Intent.ACTION_TIME_TICK)
        )
    }

    private val timeTickReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == Intent.ACTION_TIME_TICK) {
                viewModel.updateUI()
            }
        }
    }

    private val uiUpdateReceiver = object : UIUpdateReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "Synchronized" -> {
                    viewModel.updateUI()
                }

                else -> {}
            }
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A null timrOptions makes a tap do nothing. Because && evaluates left to right,
        // checkTimeValidationState runs before planExpired is read, so its dialog can appear for
        // an expired plan too; in that case the else-if below also shows the plan dialog.
        binding.layoutDriveLog.root.setOnClickListener {
            viewModel.timrOptions?.let { timrOptions ->
                if (checkTimeValidationState(timrOptions) && !timrOptions.planExpired) {
                    // Two flags are checked in order. recordDriveLogAllowed false stops with the
                    // not-allowed dialog. Only after that does driveLogRecordingAllowed choose
                    // between opening DriveLogActivity and the not-supported dialog.
                    if (!viewModel.recordDriveLogAllowed) {
                        AccountInfoDialogFragment(
                            title = getString(R.string.dialog_tracking_drive_log_not_allowed_title),
                            message = getString(R.string.dialog_tracking_drive_log_not_allowed_message)
                        ).show(parentFragmentManager, "dialog")
                        return@setOnClickListener
                    }
                    if (viewModel.driveLogRecordingAllowed) {
                        startActivity(
                            Intent(
                                activity,
                                DriveLogActivity::class.java
                            )
                        )
                    } else {
                        // Admins get a support link; users get the same title with their own
                        // message and no link.
                        if (timrOptions.admin) {
                            val supportLink =
                                getString(R.string.dialog_account_function_not_supported_link)
                            AccountInfoDialogFragment(
                                title = getString(R.string.dialog_account_function_not_supported_title),
                                message = getString(R.string.dialog_account_function_not_supported_admin_message),
                                infoLink = supportLink
                            ).show(
                                parentFragmentManager,
                                "dialog"
                            )
                        } else {
                            AccountInfoDialogFragment(
                                title = getString(R.string.dialog_account_function_not_supported_title),
                                message = getString(R.string.dialog_account_function_not_supported_user_message)
                            ).show(
                                parentFragmentManager,
                                "dialog"
                            )
                        }
                    }
                } else if (timrOptions.planExpired) {
                    showPlanExpiredDialog(timrOptions.admin, timrOptions.planCategory)
                }
            }

        }

        // Tied to viewLifecycleOwner, so the observer is removed when the view is destroyed,
        // before onDestroyView clears _binding, and binding is never read without a view.
        viewModel.uiStateLiveData.observe(
            viewLifecycleOwner
        ) {
            // A null state is skipped. The when covers the three DriveLogRecordingState types, and
            // the smart cast in the Running branch exposes its title, subtitle, start time,
            // duration and color.
            it?.let { uiState ->
                when (uiState.driveLogRecordingState) {
                    is DriveLogRecordingState.Unavailable -> {
                        // Unavailable hides the whole tile, including its click target.
                        binding.layoutDriveLog.root.visibility = View.GONE
                    }
                    is DriveLogRecordingState.Running -> {
                        binding.layoutDriveLog.root.visibility = View.VISIBLE
                        binding.layoutDriveLog.updateContainerAsRunning(
                            requireContext(),
                            uiState.driveLogRecordingState.title,
                            uiState.driveLogRecordingState.subtitle,
                            uiState.driveLogRecordingState.startedAt,
                            uiState.driveLogRecordingState.duration,
                            uiState.driveLogRecordingState.typeColor
                        )
                    }
                    is DriveLogRecordingState.Stopped -> {
                        binding.layoutDriveLog.root.visibility = View.VISIBLE
                        binding.layoutDriveLog.updateContainerAsStopped(
                            requireContext(),
                            requireContext().getString(R.string.start_drive_log)
                        )
                    }
                }
            }
        }
        // Set once for each created view, whatever state arrives later.
        binding.layoutDriveLog.imageRecordingType.setImageResource(R.drawable.ic_car_solid)
    }
}
