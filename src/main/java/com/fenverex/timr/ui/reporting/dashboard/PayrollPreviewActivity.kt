/*
 * Displays a PDF whose content Uri arrives in the launching Intent, and lets the user share it.
 * onCreate sets up the toolbar with a close icon, logs an analytics event recording whether the
 * date was changed, and loads the Uri into the PDF view. It finishes at once if the Uri extra is
 * missing. The export menu item sends the same Uri through a share chooser with read permission
 * granted, and shows a warning dialog if no app can handle it.
 */
package com.fenverex.timr.ui.reporting.dashboard

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.core.content.IntentCompat
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.fenverex.timr.R
import com.fenverex.timr.activity.DaggerTimrBaseActivity
import com.fenverex.timr.databinding.ActivityPayrollPreviewBinding
import com.fenverex.timr.extensions.view.consumeInsets
import com.fenverex.timr.service.AnalyticsService
import javax.inject.Inject
import org.slf4j.LoggerFactory

private val logger = LoggerFactory.getLogger(PayrollPreviewActivity::class.java)

class PayrollPreviewActivity : DaggerTimrBaseActivity() {

    lateinit var binding: ActivityPayrollPreviewBinding

    // Must be injected before onCreate reaches the analytics call.
    @Inject
    lateinit var analyticsService: AnalyticsService

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPayrollPreviewBinding.inflate(layoutInflater)
        window.decorView.consumeInsets()
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.ic_close_black_24dp)
        }

        // IntentCompat gives a typed Parcelable lookup that works across API levels.
        val uri: Uri? = IntentCompat.getParcelableExtra(intent, EXTRA_PDF_URI, Uri::class.java)
        if (uri != null) {
            // Defaults to false when the caller omits the extra.
            val isDateChanged = intent.getBooleanExtra(IS_DATE_CHANGED, false)
            analyticsService.logTimesheetPreviewGenerated(isDateChanged)

            binding.pdfView
                .fromUri(uri)
                .load()
        } else {
            logger.error("Could not load payroll preview because the path is null")
            // Without a Uri, nothing is loaded and no preview analytics event is logged.
            finish()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_payroll_preview, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_export -> {
                try {
                    val intent = Intent()
                    intent.action = Intent.ACTION_SEND
                    // getIntent() is called explicitly because the local val named intent shadows
                    // the activity's intent property, and the launching intent is the one that
                    // carries the Uri.
                    intent.putExtra(Intent.EXTRA_STREAM, IntentCompat.getParcelableExtra(getIntent(), EXTRA_PDF_URI, Uri::class.java))
                    // The receiving app gets temporary read access to the content Uri, without
                    // which it could not open the PDF.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    intent.type = "application/pdf"

                    analyticsService.logEvent("timeaccount_preview_export")
                    // The chooser is launched inside the try, so if no activity can receive the
                    // PDF the ActivityNotFoundException is recorded, logged and replaced by a
                    // dialog.
                    startActivity(Intent.createChooser(intent, "Export Payroll"))
                } catch (ex: ActivityNotFoundException) {
                    FirebaseCrashlytics.getInstance().recordException(ex)
                    logger.error("Could not export payroll preview because there is no pdf viewer", ex)
                    MaterialAlertDialogBuilder(this)
                        .setTitle(R.string.dialog_title_warning)
                        .setMessage(R.string.no_pdf_viewer_available)
                        .setPositiveButton(android.R.string.ok) { dialog, _ ->
                            dialog.dismiss()
                        }
                        .show()
                }
                // Returns true whether or not the export succeeded, so the menu treats the item as
                // handled.
                true
            }
            android.R.id.home -> {
                // The close icon in the toolbar behaves the same as the back action.
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    companion object {
        const val EXTRA_PDF_URI = "pdf_path"
        const val IS_DATE_CHANGED = "is_date_changed"
    }
}
