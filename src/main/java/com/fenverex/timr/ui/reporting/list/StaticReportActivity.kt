/*
 * Shows a read-only list of time records matching criteria passed in the intent, grouped by day,
 * and lets the user export them as a PDF. onCreate wires the adapter and observes three
 * StaticReportViewModel streams: recorded entries, loading state and one-shot PDF events. Entries
 * are fetched on every resume and again when a detail screen reports a changed record. The export
 * item is enabled only while the list is non-empty, and the export path depends on whether the
 * criteria are working-time or project-time criteria.
 */
package com.fenverex.timr.ui.reporting.list

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.IntentCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.fenverex.timr.R
import com.fenverex.timr.activity.DaggerTimrBaseActivity
import com.fenverex.timr.api.model.BaseCriteria
import com.fenverex.timr.api.model.ProjectTime
import com.fenverex.timr.api.model.ProjectTimeCriteria
import com.fenverex.timr.api.model.ProjectTimeReportGrouping
import com.fenverex.timr.api.model.Record
import com.fenverex.timr.api.model.WorkingTime
import com.fenverex.timr.api.model.WorkingTimeCriteria
import com.fenverex.timr.databinding.ActivityReportStaticBinding
import com.fenverex.timr.extensions.disable
import com.fenverex.timr.extensions.enable
import com.fenverex.timr.extensions.getLocalizedMessage
import com.fenverex.timr.extensions.getLocalizedTitle
import com.fenverex.timr.extensions.day
import com.fenverex.timr.extensions.startTime
import com.fenverex.timr.extensions.view.consumeInsets
import com.fenverex.timr.fragment.ProgressDialogFragment
import com.fenverex.timr.ui.AppIntentHelper
import com.fenverex.timr.ui.reporting.detail.ProjectTimeReportDetailActivity
import com.fenverex.timr.ui.reporting.list.BaseReportViewModel.PDFReport
import org.slf4j.LoggerFactory
import javax.inject.Inject

private val logger = LoggerFactory.getLogger(StaticReportActivity::class.java)

class StaticReportActivity : DaggerTimrBaseActivity() {

    companion object {
        /**
         * Packs the extras under the keys read back in onCreate ("criteria", "title") and
         * entryClickListener ("event_source"); criteria is required, since onCreate throws without
         * it, while a null title leaves the toolbar title unchanged.
         */
        fun start(context: Context, criteria: BaseCriteria, eventSource: String, title: String?) {
            Intent(context, StaticReportActivity::class.java).run {
                putExtra("criteria", criteria)
                putExtra("title", title)
                putExtra("event_source", eventSource)
                context.startActivity(this)
            }
        }
    }

    private lateinit var binding: ActivityReportStaticBinding

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    // Built lazily with the injected factory on first access, which happens at
    // viewModel.initialize in onCreate.
    private val viewModel: StaticReportViewModel by viewModels { viewModelFactory }

    @Inject
    lateinit var recordedEntriesAdapter: RecordAdapter

    // Tracks the dialog added under the tag "dialog"; after recreation the fragment manager
    // restores it and onCreate looks it up again so it can still be dismissed.
    private var progressDialogFragment: ProgressDialogFragment? = null

    // Stays null until onCreateOptionsMenu runs, which is why every use goes through a safe call.
    private var menuItemExportReport: MenuItem? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityReportStaticBinding.inflate(layoutInflater)
        val container = window.decorView
        container.consumeInsets()
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        intent.getStringExtra("title")?.let {
            supportActionBar?.title = it
        }

        // Has no effect while the options menu has not been created yet; onCreateOptionsMenu
        // disables the item itself.
        menuItemExportReport?.disable()

        // Reattaches a progress dialog that survived a configuration change, so the next PDF event
        // can dismiss it.
        progressDialogFragment = supportFragmentManager.findFragmentByTag("dialog") as? ProgressDialogFragment

        with(binding.recyclerView) {
            recordedEntriesAdapter.setOnEntryClickListener(::entryClickListener)
            adapter = recordedEntriesAdapter
            layoutManager = LinearLayoutManager(this@StaticReportActivity)
        }

        // IntentCompat reads the typed parcelable across API levels; a missing extra ends the
        // activity with IllegalArgumentException.
        val criteria = IntentCompat.getParcelableExtra(intent, "criteria", BaseCriteria::class.java)
            ?: throw IllegalArgumentException("EXTRA_CRITERIA was not passed to the activity")
        viewModel.initialize(criteria)

        viewModel.recordedEntries.observe(this) { records ->
            val recordsGroupedByDay =
                records.groupBy { it.day }.mapValues {
                    // Each day's records are sorted newest start first and get no validations. For
                    // example, records on day A and a later day B at 09:00 and 14:00 end up as
                    // [(B, [14:00, 09:00]), (A, ...)] after the groups are also sorted by day
                    // descending below.
                    RecordsAndValidations(it.value.sortedByDescending { r -> r.startTime }, null, null)
                }

            with(recordedEntriesAdapter) {
                setObjects(recordsGroupedByDay.toList().sortedByDescending { it.first })
            }
            when {
                // An empty result shows the empty view and keeps export disabled, so no PDF can be
                // requested for zero records.
                records.isEmpty() -> {
                    binding.emptyView.visibility = View.VISIBLE
                    binding.recyclerView.visibility = View.GONE
                    menuItemExportReport?.disable()
                }
                else -> {
                    binding.emptyView.visibility = View.GONE
                    binding.recyclerView.visibility = View.VISIBLE
                    menuItemExportReport?.enable()
                }
            }
        }

        // While loading, both the list and the empty view are hidden; when loading ends only the
        // loading group is hidden, and list versus empty view is decided again by the
        // recordedEntries observer.
        viewModel.loading.observe(this) { isLoading ->
            when (isLoading) {
                true -> {
                    binding.recyclerView.visibility = View.GONE
                    binding.emptyView.visibility = View.GONE

                    binding.groupLoading.visibility = View.VISIBLE
                }
                else -> {
                    binding.groupLoading.visibility = View.GONE
                }
            }
        }
        // Any existing progress dialog is dismissed before each event is handled, so a repeated
        // Loading event replaces the dialog instead of stacking a second one. An outcome is handled
        // once; only Loading is shown again when the activity is recreated.
        viewModel.pdfCreated.observe(this) { event ->
            dismissProgressDialog()

            // peekContent reads without marking the event. Loading passes the check before
            // getContentIfNotHandled is reached, so it is never marked handled and is shown again
            // after recreation. Any other outcome passes only on the first call that returns it.
            event.peekContent().takeIf { it is PDFReport.Loading || event.getContentIfNotHandled() != null }?.let { pdfReport ->
                if (pdfReport is PDFReport.Loading) {
                    showProgressDialog()
                } else if (pdfReport is PDFReport.Success) {
                    try {
                        Intent(Intent.ACTION_VIEW).run {
                            // Lets the external viewer read the exported file at pdfReport.path,
                            // which this activity alone has access to.
                            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            setDataAndType(pdfReport.path, "application/pdf")
                            startActivity(this)
                        }
                    } catch (ex: ActivityNotFoundException) {
                        FirebaseCrashlytics.getInstance().recordException(ex)
                        logger.error("Could not export report because there is no pdf viewer", ex)
                        MaterialAlertDialogBuilder(this)
                            .setTitle(R.string.dialog_title_warning)
                            .setMessage(R.string.no_pdf_viewer_available)
                            .setPositiveButton(android.R.string.ok, null)
                            .show()
                    }
                } else if (pdfReport is PDFReport.Error) {
                    // An Error without a message shows nothing; the progress dialog was already
                    // dismissed above.
                    if (pdfReport.message != null) {
                        MaterialAlertDialogBuilder(this)
                            .setTitle(R.string.dialog_title_warning)
                            .setMessage(pdfReport.message)
                            .setPositiveButton(android.R.string.ok, null)
                            .show()
                    }
                } else if (pdfReport is PDFReport.BackendError) {
                    // Backend errors take both title and message from the error object, localized
                    // with this context.
                    MaterialAlertDialogBuilder(this)
                        .setTitle(pdfReport.error.getLocalizedTitle(this))
                        .setMessage(pdfReport.error.getLocalizedMessage(this))
                        .setPositiveButton(android.R.string.ok, null)
                        .show()
                }
            }
        }
    }

    // Clears the reference so a later show or dismiss never acts on a stale fragment.
    private fun dismissProgressDialog() {
        progressDialogFragment?.dismiss()
        progressDialogFragment = null
    }

    private fun showProgressDialog() {
        val message = getString(R.string.dialog_message_export_pdf)
        progressDialogFragment = ProgressDialogFragment.newInstance(message)
        // Uses the same "dialog" tag that onCreate looks up after recreation.
        progressDialogFragment?.show(supportFragmentManager, "dialog")
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_reporting, menu)
        menuItemExportReport = menu.findItem(R.id.menu_report)
        // Export starts disabled; the recordedEntries observer enables it once records exist.
        menuItemExportReport?.disable()
        // Add and filter entries of the shared reporting menu do not apply to this fixed report.
        menu.findItem(R.id.menu_add).isVisible = false
        menu.findItem(R.id.menu_filter).isVisible = false

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            // Working-time criteria export at once; project-time criteria first ask for a
            // grouping. Any other criteria type does nothing, but the click is still consumed.
            R.id.menu_report -> {
                val criteria = viewModel.criteria
                if (criteria is WorkingTimeCriteria) {
                    viewModel.exportWorkingTimeReport(criteria)
                } else if (criteria is ProjectTimeCriteria) {
                    val items = arrayOf<CharSequence>(
                        getString(R.string.project_time_report_alert_dialog_no_group),
                        getString(R.string.project_time_report_alert_dialog_group_user),
                        getString(R.string.project_time_report_alert_dialog_group_task),
                        getString(R.string.project_time_report_alert_dialog_group_user_and_task)
                    )
                    // The index of the tapped item maps to a grouping in the order of items, so 0
                    // is NONE and 3 is USER_AND_TASK; cancelling starts no export.
                    MaterialAlertDialogBuilder(this)
                        .setTitle(R.string.project_time_report_alert_dialog_headline)
                        .setItems(items) { _, which ->
                            when (which) {
                                0 -> viewModel.exportProjectTimeReport(criteria, ProjectTimeReportGrouping.NONE)
                                1 -> viewModel.exportProjectTimeReport(criteria, ProjectTimeReportGrouping.USER)
                                2 -> viewModel.exportProjectTimeReport(criteria, ProjectTimeReportGrouping.TASK)
                                3 -> viewModel.exportProjectTimeReport(criteria, ProjectTimeReportGrouping.USER_AND_TASK)
                            }
                        }
                        .setNegativeButton(getString(R.string.cancel), null)
                        .create()
                        .show()
                }
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    // The event source from the launching intent is forwarded to the detail screen. The request
    // codes 1337 and 1338 must match the cases in onActivityResult.
    private fun entryClickListener(record: Record) {
        val eventSource = intent.getStringExtra("event_source")
        when (record) {
            is WorkingTime -> startActivityForResult(
                AppIntentHelper.getWorkingTimeDetailIntent(this, record, eventSource),
                1337
            )
            is ProjectTime -> startActivityForResult(
                ProjectTimeReportDetailActivity.getIntent(this, record, eventSource),
                1338
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // Project time details trigger a reload only when they return RESULT_OK with
            // extraRecordChanged set to true; a cancel or missing data keeps the current list.
            1338 -> {
                if (resultCode != RESULT_OK || data == null) {
                    return
                }

                if (data.getBooleanExtra("extraRecordChanged", false)) {
                    viewModel.loadRecordedEntries()
                }
            }
            1337 -> {
                /**
                 * If a working time has been changed in working time detail activity, refresh the whole recycler view
                 */
                if (resultCode != RESULT_OK || data == null) {
                    return
                }

                if (data.getBooleanExtra("extraRecordChanged", false)) {
                    viewModel.loadRecordedEntries()
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first after onCreate, so this is where the list is
        // first fetched.
        viewModel.loadRecordedEntries()
    }
}
