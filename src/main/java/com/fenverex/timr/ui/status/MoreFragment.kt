/*
 * Builds the More screen: the user's name, the app version, entries that open other screens,
 * support mail, the changelog, the store page and web pages, plus a refer-a-friend entry for
 * German-language devices. A chip shows how many records still wait to sync. It is refreshed on
 * every resume and, while the fragment is resumed, whenever a local "Synchronized" broadcast
 * arrives, because the receiver is registered in onResume and removed in onPause. The view binding
 * exists only between onCreateView and onDestroyView.
 */
package com.fenverex.timr.ui.status

import android.appwidget.AppWidgetManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ShareCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.fenverex.android.changelog.Changelog
import com.fenverex.android.changelog.DisplayMode
import com.fenverex.timr.R
import com.fenverex.timr.activity.AboutActivity
import com.fenverex.timr.activity.DocumentationActivity
import com.fenverex.timr.data.DatabaseManager
import com.fenverex.timr.databinding.FragmentMoreBinding
import com.fenverex.timr.extensions.launchUrlWithFallbackDialog
import com.fenverex.timr.extensions.resolveColor
import com.fenverex.timr.fragment.DaggerTimrBaseFragment
import com.fenverex.timr.receiver.UIUpdateReceiver
import com.fenverex.timr.service.AnalyticsService
import com.fenverex.timr.service.UserService
import com.fenverex.timr.ui.settings.PreferencesActivity
import com.fenverex.timr.util.Preferences
import com.fenverex.timr.util.TimrUtils
import java.util.Locale

class MoreFragment : DaggerTimrBaseFragment() {

    lateinit var userService: UserService

    lateinit var preferences: Preferences

    lateinit var databaseManager: DatabaseManager

    lateinit var localBroadcastManager: LocalBroadcastManager

    lateinit var changelogBuilder: Changelog.ChangelogBuilder

    lateinit var analyticsService: AnalyticsService

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment keeps no views after they
     * are destroyed.
     */
    private var _binding: FragmentMoreBinding? = null

    /**
     * Throws NullPointerException when read outside that window, so view code must run only while
     * the view exists.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentMoreBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onPause() {
        super.onPause()
        // Pairs with the registration in onResume; without it the receiver would keep calling
        // updateUnsyncedRecordsCount after the fragment leaves the foreground.
        localBroadcastManager.unregisterReceiver(uiUpdateReceiver)
    }

    override fun onResume() {
        super.onResume()
        // Only intents with the action "Synchronized" reach the receiver.
        localBroadcastManager.registerReceiver(uiUpdateReceiver, IntentFilter().apply {
            addAction("Synchronized")
        })
        // Refreshes at once, since syncs that finished while paused sent no update here.
        updateUnsyncedRecordsCount()
        // Sets the status bar to the theme's window background color on every resume.
        requireActivity().window.setStatusBarColor(requireContext().resolveColor(android.R.attr.windowBackground))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.name.text = userService.getCurrentUser()?.fullname
        binding.version.text = TimrUtils.getSoftwareVersion(activity)
        binding.documentation.setOnClickListener {
            startActivity(Intent(activity, DocumentationActivity::class.java))
        }
        binding.getHelp.setOnClickListener {
            val deviceInfo = TimrUtils.createDeviceInformation(activity)
            // Builds an email intent to the support address, with the saved username and
            // identifier in the subject and device name, OS version and app version in the body;
            // the chooser lets the user pick the mail app.
            val shareIntent = ShareCompat.IntentBuilder.from(requireActivity())
                .setType("plain/text")
                .setEmailTo(arrayOf(getString(R.string.support_email)))
                .setSubject(getString(R.string.mail_subject_start) + preferences.username + getString(R.string.mail_subject_identifier) + preferences.identifier)
                .setText(getString(R.string.mail_device_name) + deviceInfo.deviceName + "\n" + getString(R.string.mail_os_version) + deviceInfo.osVersion + "\n" + getString(R.string.mail_timr_version) + deviceInfo.version + "\n\n")
                .intent
            startActivity(Intent.createChooser(shareIntent, getString(R.string.send_mail_chooser_title)))
        }
        binding.changelog.setOnClickListener {
            changelogBuilder
                .setMode(DisplayMode.Latest)
                .build().show(requireContext())
        }
        binding.containerLoggedInAs.setOnClickListener {
            startActivity(Intent(activity, LoggedInAsActivity::class.java))
        }
        binding.containerSyncStatus.setOnClickListener {
            startActivity(Intent(activity, SyncStatusActivity::class.java))
        }
        binding.settings.setOnClickListener {
            startActivity(Intent(activity, PreferencesActivity::class.java))
        }
        val appWidgetManager = AppWidgetManager.getInstance(requireContext())
        // Pinning widgets from inside the app needs launcher support; without it the entry is
        // hidden and gets no listener.
        if (appWidgetManager.isRequestPinAppWidgetSupported) {
            binding.widgets.setOnClickListener {
                startActivity(Intent(activity, AddWidgetActivity::class.java))
            }
        } else {
            binding.widgets.visibility = View.GONE
        }

        binding.containerAbout.setOnClickListener {
            startActivity(Intent(activity, AboutActivity::class.java))
        }
        binding.productNews.setOnClickListener {
            TimrUtils.getCustomTabIntent().launchUrlWithFallbackDialog(requireActivity(), Uri.parse(getString(R.string.product_news_url)))
        }
        binding.rate.setOnClickListener {
            // The market scheme opens the app's store listing; with no app to handle it, the
            // exception is reported and a warning dialog is shown instead.
            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.fenverex.timr"))
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                FirebaseCrashlytics.getInstance().recordException(e)
                moreFragmentLogger.error("Could not open any app store", e)
                MaterialAlertDialogBuilder(requireContext())
                    .setTitle(R.string.dialog_title_warning)
                    .setMessage(R.string.dialog_message_application_not_found)
                    .setPositiveButton(android.R.string.ok, null)
                    .show()
            }
        }
        // Only the language is compared, so any German locale, e.g. de-AT or de-CH, shows the
        // entry.
        if (Locale.getDefault().language == Locale("de").language) {
            binding.dividerReferFriend.visibility = View.VISIBLE
            binding.containerReferFriend.visibility = View.VISIBLE
            binding.containerReferFriend.setOnClickListener {
                analyticsService.logEvent("refer_a_friend_clicked")
                TimrUtils.getCustomTabIntent().launchUrlWithFallbackDialog(requireContext(), Uri.parse("https://www.timetracking.example/refer-a-friend/"))
            }
        } else {
            binding.dividerReferFriend.visibility = View.GONE
            binding.containerReferFriend.visibility = View.GONE
            // Also drops any listener set earlier on the hidden entry.
            binding.containerReferFriend.setOnClickListener(null)
        }
    }

    /**
     * Reads the pending count from the database and restyles the chip. Example: 5 pending records
     * hide the chip icon and show "5" on a red chip with number paddings, while 0 shows the icon
     * with empty text on a green chip with icon paddings. It goes through binding, so it must run
     * only while the view exists.
     */
    fun updateUnsyncedRecordsCount() {
        val unSyncedRecords = databaseManager.recordToSyncCount.toInt()
        if (unSyncedRecords > 0) {
            binding.chipUnsyncedRecords.isChipIconVisible = false
            binding.chipUnsyncedRecords.text = unSyncedRecords.toString()
            binding.chipUnsyncedRecords.setChipBackgroundColorResource(R.color.error_red)
            binding.chipUnsyncedRecords.setChipStrokeColorResource(R.color.error_red)
            binding.chipUnsyncedRecords.setChipStartPaddingResource(R.dimen.chip_start_padding_number)
            binding.chipUnsyncedRecords.setChipEndPaddingResource(R.dimen.chip_end_padding_number)
            binding.chipUnsyncedRecords.setTextStartPaddingResource(R.dimen.chip_text_start_padding_number)
            binding.chipUnsyncedRecords.setTextEndPaddingResource(R.dimen.chip_text_end_padding_number)
        } else {
            binding.chipUnsyncedRecords.isChipIconVisible = true
            binding.chipUnsyncedRecords.text = ""
            binding.chipUnsyncedRecords.setChipBackgroundColorResource(R.color.timr_green)
            binding.chipUnsyncedRecords.setChipStrokeColorResource(R.color.timr_green)
            binding.chipUnsyncedRecords.setChipStartPaddingResource(R.dimen.chip_start_padding_checked_icon)
            binding.chipUnsyncedRecords.setChipEndPaddingResource(R.dimen.chip_end_padding_checked_icon)
            binding.chipUnsyncedRecords.setTextStartPaddingResource(R.dimen.chip_text_start_padding_checked_icon)
            binding.chipUnsyncedRecords.setTextEndPaddingResource(R.dimen.chip_text_end_padding_checked_icon)
        }
    }

    /**
     * Created with the fragment, so the same instance is registered and unregistered on every
     * resume and pause; any intent it receives triggers a count refresh.
     */
    private val uiUpdateReceiver = object : UIUpdateReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            updateUnsyncedRecordsCount()
        }
    }

}
