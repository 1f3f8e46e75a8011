/*
 * Shows how far local records are synchronized and lets the user start a full refresh.
 * updateSyncStatus fills the status on create and on every "Synchronized" broadcast. A
 * "SyncStarted" broadcast switches the view to the in-progress look. The sync button calls
 * synchronize, which launches the sync on lifecycleScope. The receiver is registered in onCreate
 * and unregistered in onDestroy.
 */
package com.fenverex.timr.ui.status

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.fenverex.timr.R
import com.fenverex.timr.activity.DaggerTimrBaseActivity
import com.fenverex.timr.data.DatabaseManager
import com.fenverex.timr.databinding.ActivitySyncStatusBinding
import com.fenverex.timr.extensions.view.consumeBottomInset
import com.fenverex.timr.extensions.view.consumeTopInsets
import com.fenverex.timr.receiver.UIUpdateReceiver
import com.fenverex.timr.syncservice.SyncOptions
import com.fenverex.timr.syncservice.SyncService
import com.fenverex.timr.syncservice.SyncWorker
import com.fenverex.timr.util.TimeHelper
import com.fenverex.timr.util.TimrUtils

import java.util.Calendar

import javax.inject.Inject

import kotlinx.coroutines.launch

class SyncStatusActivity : DaggerTimrBaseActivity() {
    @Inject
    lateinit var syncService: SyncService

    @Inject
    lateinit var databaseManager: DatabaseManager

    @Inject
    lateinit var localBroadcastManager: LocalBroadcastManager

    private lateinit var binding: ActivitySyncStatusBinding
    /**
     * Runs only between registration in onCreate and unregistration in onDestroy, and binding is
     * assigned before registration, so the views exist whenever it fires.
     */
    private val uiUpdateReceiver: UIUpdateReceiver = object : UIUpdateReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "UiUpdate" -> Toast.makeText(
                    applicationContext,
                    intent.getStringExtra("jsonExceptionMessageExtra"),
                    Toast.LENGTH_LONG
                ).show()
                "Synchronized" -> updateSyncStatus()
                "SyncStarted" -> switchToSyncLayout()
            }
        }
    }

    /**
     * Picks one of three formats by age. If the day difference is zero and less than 60 minutes
     * have passed, it shows a relative count. If it is the same day but older, it shows only the
     * time. Any other day shows date and time, so a sync 90 minutes ago today shows just its time.
     */
    private fun formatSyncDateTime(syncDateTime: Calendar): String {
        val now = Calendar.getInstance()
        if (TimeHelper.getDayDifference(
                syncDateTime,
                now
            ) == 0L
        ) { // Today
            val diffInMinutes = TimeHelper.getMinuteDifference(syncDateTime, Calendar.getInstance())
            if (diffInMinutes < 60) { // e.g. "15 minutes ago"
                // The Int cast only picks the plural form; the Long itself is passed as the format
                // argument.
                return resources.getQuantityString(
                    R.plurals.minutes_ago,
                    diffInMinutes.toInt(),
                    diffInMinutes
                )
            }
            return TimeHelper.formatTimeString(syncDateTime, this)
        }

        return TimeHelper.formatDateTime(syncDateTime, this)
    }

    /**
     * Shows the in-progress state: spinner visible and button disabled, so another full refresh
     * cannot be started from this screen.
     */
    private fun switchToSyncLayout() {
        binding.status.setTextColor(
            ContextCompat.getColor(
                applicationContext,
                android.R.color.primary_text_light
            )
        )
        binding.status.setText(R.string.sync_in_progress)
        binding.progressBar.visibility = View.VISIBLE
        binding.buttonSynchronize.isEnabled = false
    }

    /**
     * Starts a full refresh only with a network and no running sync. Otherwise a toast names the
     * condition that failed.
     */
    private fun synchronize() {
        val isNetworkAvailable = TimrUtils.isNetworkAvailable(this)
        logger.info("Synchronize Button clicked - trying to perform full refresh")
        if (isNetworkAvailable && !SyncService.isSyncing()) {
            SyncWorker.clearWorkQueue(this)
            logger.info("network is available and SyncService is not syncing -> perform full refresh")
            // sync suspends, so it runs in lifecycleScope, which is cancelled when the activity is
            // destroyed.
            lifecycleScope.launch {
                syncService.sync(SyncOptions.FULL_REFRESH, false)
            }
            return
        }

        // Reaching this point with a network means a sync was already running.
        if (isNetworkAvailable) {
            logger.info("sync is in progress -> not performing full refresh")
            Toast.makeText(
                this,
                R.string.warning_sync_in_progress,
                Toast.LENGTH_SHORT
            ).show()
        } else {
            logger.info("no network available -> not performing full refresh")
            Toast.makeText(
                this,
                R.string.error_missing_network_connection_sync,
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * The progress bar and button are reset first, and a running sync then re-applies
     * switchToSyncLayout over that reset, so this order matters. With 3 unsynced records the
     * plural text shows in orange; with 0 it reads fully synchronized in green.
     */
    private fun updateSyncStatus() {
        val numCountToSync = databaseManager.recordToSyncCount.toInt()

        binding.progressBar.visibility = View.GONE
        binding.buttonSynchronize.isEnabled = true

        if (SyncService.isSyncing()) {
            switchToSyncLayout()
        } else if (numCountToSync > 0) {
            binding.status.text =
                resources.getQuantityString(
                    R.plurals.unsynced_records,
                    numCountToSync,
                    numCountToSync
                )
            binding.status.setTextColor(ContextCompat.getColor(this, R.color.timr_orange))
        } else {
            binding.status.text = getString(R.string.fully_synchronized)
            binding.status.setTextColor(ContextCompat.getColor(this, R.color.timr_green))
        }

        // The stored last sync date goes into a Calendar so formatSyncDateTime can compare it with
        // now.
        val lastSyncDateTimeStr = TimrUtils.getLastSyncDate(applicationContext)
        binding.lastSyncDate.text = formatSyncDateTime(Calendar.getInstance().apply {
            time = lastSyncDateTimeStr
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The window's decor view consumes the top insets and the button bar consumes the bottom
        // one.
        binding = ActivitySyncStatusBinding.inflate(layoutInflater).apply {
            window.decorView.consumeTopInsets()
            buttonBar.consumeBottomInset()
        }

        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        binding.buttonSynchronize.setOnClickListener { synchronize() }

        // Only these two actions reach the receiver.
        localBroadcastManager.registerReceiver(
            uiUpdateReceiver,
            IntentFilter().apply {
                addAction("Synchronized")
                addAction("SyncStarted")
            }
        )

        // Fills the status once at start, before any broadcast has arrived.
        updateSyncStatus()
    }

    override fun onDestroy() {
        // Unregistering stops the manager from calling into this activity's views after it is
        // gone.
        localBroadcastManager.unregisterReceiver(uiUpdateReceiver)
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar's up arrow acts like back.
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
