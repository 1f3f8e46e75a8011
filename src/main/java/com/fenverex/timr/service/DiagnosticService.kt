/*
 * Toggles a persisted diagnose mode and ships diagnostic archives of the app's log folder and
 * database. The mode flag lives in Preferences: enableDiagnose and disableDiagnose write it and
 * then call configureLogLevel, which maps it onto the logback root logger level. shareDiagnostics
 * and upload both first record app exit reasons on API 30 and above, then use a freshly built
 * DiagnosticsLauncher. Sharing builds the archive locally and offers it through a chooser using a
 * FileProvider URI, while upload hands an activity to the launcher's start. checkStatus only shows
 * the current flag in a toast.
 */
package com.fenverex.timr.service

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.format.DateFormat
import android.widget.Toast
import androidx.core.content.FileProvider
import ch.qos.logback.classic.Level
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.fenverex.diagnostics.DiagnosticsLauncher
import com.fenverex.timr.R
import com.fenverex.timr.extensions.logAppExitReasons
import com.fenverex.timr.util.Preferences
import java.util.Date
import org.slf4j.LoggerFactory

private val logger = LoggerFactory.getLogger(DiagnosticService::class.java)

class DiagnosticService(private val context: Context, private val preferences: Preferences) {

    companion object

    // Being a getter, every access creates a new launcher and recomputes reportFileName, so each
    // archive carries the timestamp of the moment it is requested.
    private val diagnosticsBuilder: DiagnosticsLauncher
        get() {
            return DiagnosticsLauncher(context)
                .addPath("files/log/")
                .addPath("databases/timrandroid.db")
                .withArchiveName(reportFileName)
                .withStoragePath("/diagnostics/android/")
                .withSlackWebhook("https://hooks.slack.com/services/WORKSPACE_ID/CHANNEL_ID/WEBHOOK_TOKEN")
                .withSupportEmail(context.getString(R.string.support_email))
        }

    private val reportFileName: String
        get() {
            val currentDate = DateFormat.format("yyyy-MM-dd_HH-mm-ss", Date())
            // With UUID u1 and identifier dev, this yields diagnostics_u1@dev_ followed by the
            // stamp; the HH pattern gives hours 00 to 23 whatever the device's 12/24-hour setting.
            return "diagnostics_${preferences.currentUserUUID}@${preferences.identifier}_$currentDate"
        }

    fun checkStatus() {
        Toast.makeText(context, "diagnose enabled:" + preferences.diagnoseMode, Toast.LENGTH_LONG).show()
    }

    fun configureLogLevel() {
        // root log level is DEBUG in diagnose mode, INFO otherwise
        val rootLogger = LoggerFactory.getLogger("ROOT")
        // Only a logback classic logger exposes a settable level; with any other SLF4J binding the
        // level stays unchanged and the mismatch is reported to Crashlytics instead of thrown.
        if (rootLogger is ch.qos.logback.classic.Logger) {
            rootLogger.level = if (preferences.diagnoseMode) Level.DEBUG else Level.INFO
            logger.info("LogLevel configured to: ${rootLogger.level}")
        } else {
            logger.warn("LogLevel could not be configured - wrong type ($rootLogger)")
            FirebaseCrashlytics.getInstance()
                .recordException(Exception("LogLevel could not be configured - wrong type ($rootLogger)"))
        }
    }

    fun disableDiagnose() {
        logger.info("Disabling diagnose mode")
        Toast.makeText(context, "disabled diagnose mode", Toast.LENGTH_LONG).show()
        // The flag must be written before configureLogLevel, because that method reads it back to
        // choose DEBUG or INFO.
        preferences.diagnoseMode = false
        configureLogLevel()
    }

    fun enableDiagnose() {
        logger.info("Enabling diagnose mode")
        Toast.makeText(context, "enabled diagnose mode", Toast.LENGTH_LONG).show()
        preferences.diagnoseMode = true
        configureLogLevel()
    }

    fun forceCrash() {
        logger.info("Forcing app crash with RuntimeException")
        // Nothing catches this here, so the exception propagates to the caller and, if uncaught
        // there too, ends the app.
        throw RuntimeException("Test Crash")
    }

    fun shareDiagnostics() {
        if (Build.VERSION.SDK_INT >= 30) {
            // Log app exit reasons if able
            context.logAppExitReasons(false)
        }
        val diagnoseFile = diagnosticsBuilder.build().buildArchive()
        val uri = FileProvider.getUriForFile(context, "com.fenverex.timr.fileprovider", diagnoseFile)
        val intent = Intent(Intent.ACTION_SEND).apply {
            // Attaching the URI as ClipData lets the read-permission flag reach whichever app the
            // chooser launches, not only the chooser itself.
            clipData = ClipData.newRawUri("", uri)
            putExtra(Intent.EXTRA_EMAIL, arrayOf("support@company.example"))
            putExtra(Intent.EXTRA_STREAM, uri)
            type = "application/zip"
            putExtra(Intent.EXTRA_SUBJECT, "App Diagnose")
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        try {
            // NEW_TASK is required because context may not be an Activity, and starting an
            // activity from a non-activity Context needs that flag.
            context.startActivity(
                Intent.createChooser(
                    intent,
                    "Send log files"
                ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        } catch (e: ActivityNotFoundException) {
            // When no app can handle the send intent, the failure is logged and recorded, and the
            // user sees a warning dialog instead of a crash.
            FirebaseCrashlytics.getInstance().recordException(e)
            logger.error("No mail client found", e)

            MaterialAlertDialogBuilder(context)
                .setTitle(R.string.dialog_title_warning)
                .setMessage(R.string.dialog_message_application_not_found)
                .setPositiveButton(android.R.string.ok, null)
                .show()
        }
    }

    fun upload(activity: Activity) {
        logger.info(" === DIAGNOSE ===\n" + preferences.getDeviceInformation())
        if (Build.VERSION.SDK_INT >= 30) {
            // Log app exit reasons if able
            context.logAppExitReasons(false)
        }
        // Unlike shareDiagnostics, no archive is built here; the launcher receives the activity
        // and takes over from this point.
        diagnosticsBuilder.start(activity)
    }
}
