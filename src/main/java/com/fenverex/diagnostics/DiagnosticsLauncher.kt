package com.fenverex.diagnostics

import android.app.Activity
import android.content.Context
import android.content.Intent

/**
 * Builder class for configuring and launching diagnostic operations.
 *
 * This class provides a fluent API for configuring diagnostic parameters
 * like file paths, storage locations, and notification options before
 * launching the diagnostics activity or creating a DiagnosticService.
 *
 * @param context The context used to create the DiagnosticService
 * @see DiagnosticsActivity
 */
class DiagnosticsLauncher(private val context: Context) {
    private val paths: ArrayList<String> = ArrayList()
    private var storagePath: String? = null
    private var archiveName: String? = null
    private var supportEmail: String? = null
    private var slackWebhook: String? = null
    private var forceCrashEnabled = false

    /**
     * Adds a path to include in the diagnostic archive.
     *
     * @param path File or directory path
     * @return This launcher for method chaining
     */
    fun addPath(path: String): DiagnosticsLauncher {
        paths.add(path)
        return this
    }

    /**
     * Creates a DiagnosticService instance with the configured parameters.
     *
     * Use this method if you want to manage the diagnostic process
     * programmatically instead of using the activity.
     *
     * @return Configured DiagnosticService instance
     */
    fun build(): DiagnosticService {
        val diagnosticService =
            DiagnosticService(
                context,
                archiveName,
                storagePath,
                paths,
                slackWebhook,
            )
        return diagnosticService
    }

    /**
     * Sets the name for the diagnostic archive.
     *
     * @param archiveName Archive name
     * @return This launcher for method chaining
     */
    fun withArchiveName(archiveName: String): DiagnosticsLauncher {
        this.archiveName = archiveName
        return this
    }

    /**
     * Sets a Slack webhook URL for diagnostic notifications.
     *
     * @param slackWebhook Slack webhook URL
     * @return This launcher for method chaining
     */
    fun withSlackWebhook(slackWebhook: String): DiagnosticsLauncher {
        this.slackWebhook = slackWebhook
        return this
    }

    /**
     * Sets the storage path for diagnostic files.
     *
     * @param storagePath Storage path for the diagnostic files
     * @return This launcher for method chaining
     */
    fun withStoragePath(storagePath: String): DiagnosticsLauncher {
        this.storagePath = storagePath
        return this
    }

    /**
     * Sets the support email address shown when the upload fails.
     *
     * @param supportEmail Email address where users can contact support
     * @return This launcher for method chaining
     */
    fun withSupportEmail(supportEmail: String): DiagnosticsLauncher {
        this.supportEmail = supportEmail
        return this
    }

    /**
     * Launches the diagnostics activity with the configured parameters.
     *
     * This method creates an intent to launch the DiagnosticsActivity,
     * passing all configured parameters as extras.
     *
     * @param activity Activity to use for launching the diagnostics screen
     */
    fun start(activity: Activity) {
        val intent =
            Intent(activity, DiagnosticsActivity::class.java).apply {
                putExtra("archive_name", archiveName)
                putExtra("storage_path", storagePath)
                putExtra("paths", paths)
                putExtra("slack_webhook", slackWebhook)
                putExtra("support_email", supportEmail)
                putExtra("enable_force_crash", forceCrashEnabled)
            }
        activity.startActivity(intent)
    }
}
