/*
 * Shows the signed-in user's name, login and server address, and lets the user log out or open the
 * account deletion page. onCreate fills the views from the user service and preferences and wires
 * both buttons. Logout goes through performLogout, first asking for confirmation in a dialog when
 * the database still holds records waiting to sync. The delete account entry appears only for
 * owners, and a warning dialog takes over when no app can open the page.
 */
package com.fenverex.timr.ui.status

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.fenverex.timr.R
import com.fenverex.timr.activity.DaggerTimrBaseActivity
import com.fenverex.timr.data.DatabaseManager
import com.fenverex.timr.databinding.ActivityLoggedInAsBinding
import com.fenverex.timr.extensions.view.consumeInsets
import com.fenverex.timr.service.UserService
import com.fenverex.timr.ui.AppIntentHelper
import com.fenverex.timr.util.Preferences

class LoggedInAsActivity : DaggerTimrBaseActivity() {

    /**
     * Like the other lateinit fields here, it must be assigned before onCreate runs, because
     * onCreate reads it; an earlier read throws UninitializedPropertyAccessException.
     */
    lateinit var userService: UserService

    lateinit var preferences: Preferences

    lateinit var databaseManager: DatabaseManager

    private lateinit var binding: ActivityLoggedInAsBinding

    /**
     * Logs out through the user service, then starts whichever screen AppIntentHelper picks for
     * the next flow; this activity itself is not finished here.
     */
    private fun performLogout() {
        userService.logout()
        startActivity(AppIntentHelper.getNextFlowIntent(this, true, preferences))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoggedInAsBinding.inflate(layoutInflater)
        window.decorView.consumeInsets()
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // With no current user, both texts are set to null and the views show nothing.
        binding.name.text = userService.getCurrentUser()?.fullname
        binding.username.text = userService.getCurrentUser()?.login
        binding.timrUrl.text = preferences.getTimrUrl()
        binding.logout.setOnClickListener {
            val recordToSyncCount = databaseManager.recordToSyncCount
            // Example: 3 pending records pick the plural form for 3 and format 3 into the message;
            // confirming still logs out, while cancel leaves everything unchanged.
            if (recordToSyncCount > 0) {
                val unSyncedRecords = recordToSyncCount.toInt()
                MaterialAlertDialogBuilder(this)
                    .setTitle(R.string.dialog_title_warning)
                    .setMessage(resources.getQuantityString(R.plurals.dialog_unsynced_records_message, unSyncedRecords, unSyncedRecords))
                    .setNegativeButton(R.string.cancel, null)
                    .setPositiveButton(R.string.menu_logout) { _, _ -> performLogout() }
                    .show()
            } else {
                performLogout()
            }
        }
        val timrOptions = preferences.timrOptions
        // Null options, or an owner flag other than true, hide the entry.
        binding.deleteAccount.visibility = if (timrOptions?.owner == true) View.VISIBLE else View.GONE
        binding.deleteAccount.setOnClickListener {
            loggedInAsActivityLogger.info("Delete account clicked")
            try {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(getString(R.string.delete_account_url)))
                )
            } catch (e: ActivityNotFoundException) {
                // Reached when no installed app handles the view intent for the page address.
                FirebaseCrashlytics.getInstance().recordException(e)
                loggedInAsActivityLogger.error("Could not open delete account website because there is no browser installed", e)
                MaterialAlertDialogBuilder(this)
                    .setTitle(R.string.dialog_title_warning)
                    .setMessage(R.string.dialog_message_browser_not_found)
                    .setPositiveButton(android.R.string.ok, null)
                    .show()
            }
        }


    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        return when (item.itemId) {
            // Home is the up arrow enabled in onCreate; it acts like back and returns true to mark
            // the item handled.
            android.R.id.home -> {
                onBackPressed()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }
}
