/*
 * Runs a full-refresh sync each time the activity resumes, showing a progress animation while it
 * runs. A failed sync swaps in an error layout whose retry button repeats the same sync. A
 * successful sync calls finishUpgrade, which uses the migration flag captured in onResume and then
 * moves on to the next app flow.
 */
package com.fenverex.timr.activity

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.fenverex.timr.data.DatabaseHelper
import com.fenverex.timr.databinding.ActivityMainBinding
import com.fenverex.timr.extensions.view.consumeInsets
import com.fenverex.timr.syncservice.SyncOptions
import com.fenverex.timr.syncservice.SyncService
import com.fenverex.timr.ui.AppIntentHelper
import com.fenverex.timr.ui.launchWithFadingAnimation
import com.fenverex.timr.util.Preferences
import javax.inject.Inject
import kotlinx.coroutines.launch

class AppUpgradeActivity : DaggerTimrBaseActivity() {
    @Inject
    lateinit var databaseHelper: DatabaseHelper

    @Inject
    lateinit var preferences: Preferences

    @Inject
    lateinit var syncService: SyncService

    private lateinit var binding: ActivityMainBinding

    /**
     * Snapshot of isMigrationFromLegacyTimr taken in onResume and read only in finishUpgrade.
     */
    private var migration = false

    private fun performFullRefresh() {
        // lifecycleScope cancels this coroutine when the activity is destroyed. The visibility
        // resets let a retry return the screen from error to progress.
        lifecycleScope.launch {
            binding.errorMessageLayout.visibility = View.GONE
            binding.progressAnimation.visibility = View.VISIBLE
            // A false result keeps the user on this screen with the error layout and retry button.
            val success = syncService.sync(SyncOptions.FULL_REFRESH, false)
            if (success) {
                finishUpgrade()
            } else {
                binding.progressAnimation.visibility = View.GONE
                binding.errorMessageLayout.visibility = View.VISIBLE
            }
        }
    }

    private fun finishUpgrade() {
        if (migration) {
            preferences.isMigrationFromLegacyTimr = false
        }
        // Written only after a successful full refresh, together with clearing the migration flag
        // when it was set.
        preferences.databaseVersion = 47
        val loggedOut = true
        launchWithFadingAnimation(this, AppIntentHelper.getNextFlowIntent(this, loggedOut, preferences))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityMainBinding.inflate(layoutInflater)
        binding.root.consumeInsets()
        setContentView(binding.root)

        binding.buttonRetry.setOnClickListener { performFullRefresh() }
    }

    override fun onResume() {
        super.onResume()

        // onResume fires on every return to the foreground, so a new refresh starts each time, not
        // only on first launch.
        migration = preferences.isMigrationFromLegacyTimr
        performFullRefresh()
    }
}
