/*
 * Shows one working-time record that arrives as an intent extra, and lets the user delete,
 * duplicate or edit it from the toolbar menu. onCreate reads the record and copies its validation
 * results into a local list, then initViews fills every field from those two. An edit comes back
 * through onActivityResult, which swaps the record and renders again. A delete goes through the
 * view model, and its Success state closes the screen. finish reports the change flags and the
 * current record to the caller. The record, the local validation list and three flags (record
 * changed, validation changed, pending delete) are shared by all of these paths.
 */
package com.fenverex.timr.ui.reporting.detail

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.core.os.BundleCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.fenverex.timr.R
import com.fenverex.timr.activity.DaggerTimrBaseActivity
import com.fenverex.timr.api.model.DurationUnit
import com.fenverex.timr.api.model.RecordingValidationResult
import com.fenverex.timr.api.model.WorkingTime
import com.fenverex.timr.api.model.WorkingTimeStatus
import com.fenverex.timr.api.model.WorkingTimeTypeCategory
import com.fenverex.timr.api.model.WorkingTimeTypeRecordingMode
import com.fenverex.timr.databinding.ActivityWorkingTimeReportDetailBinding
import com.fenverex.timr.dependencyinjection.ViewModelFactory
import com.fenverex.timr.extensions.getEndTime
import com.fenverex.timr.extensions.getLocalizedMessage
import com.fenverex.timr.extensions.getLocalizedTitle
import com.fenverex.timr.extensions.getStartTime
import com.fenverex.timr.extensions.getDisplayName
import com.fenverex.timr.extensions.editable
import com.fenverex.timr.extensions.sortedBySeverityAndName
import com.fenverex.timr.extensions.equalIdsIgnoreOrder
import com.fenverex.timr.extensions.isOnline
import com.fenverex.timr.extensions.showDisabled
import com.fenverex.timr.extensions.showEnabled
import com.fenverex.timr.extensions.view.setPhoneEmailLinkMovementMethodClickableParent
import com.fenverex.timr.extensions.view.consumeInsets
import com.fenverex.timr.service.AnalyticsService
import com.fenverex.timr.ui.customfields.CustomFieldsAdapter
import com.fenverex.timr.ui.editing.workingtime.EditWorkingTimeActivity
import com.fenverex.timr.ui.recording.workingtime.WorkingTimeAddActivity
import com.fenverex.timr.ui.reporting.list.RecordingValidationAdapter
import com.fenverex.timr.ui.reporting.list.RecordingValidationsAdapterMode
import com.fenverex.timr.ui.validations.ShowValidationBottomSheetFragment
import com.fenverex.timr.ui.viewelements.DividerItemDecorationBetween
import com.fenverex.timr.util.getSerializableExtra
import com.fenverex.timr.util.TimeHelper
import java.util.Calendar
import javax.inject.Inject
import org.slf4j.LoggerFactory

/**
 * Used only for debug lines when a delete, duplicate or edit menu item is clicked.
 */
private val logger = LoggerFactory.getLogger(WorkingTimeReportDetailActivity::class.java)

class WorkingTimeReportDetailActivity : DaggerTimrBaseActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    @Inject
    lateinit var analyticsService: AnalyticsService
    // The factory lambda runs on the first access of viewModel, so viewModelFactory must already
    // be injected by then.
    private val viewModel: WorkingTimeReportDetailViewModel by viewModels { viewModelFactory }

    // Set when an edit returns OK or a requested delete succeeds. finish reads it to decide
    // whether to return a result.
    private var recordChanged = false
    // Set when the validation ids differ after an edit, or whenever the bottom sheet reports a
    // result.
    private var validationChanged = false
    // True from the delete confirmation until the view model reports back. It is saved across
    // recreation so a later Success still closes the screen, and it is reset on Error. While true,
    // finish returns no record.
    private var shouldConsumeDeleteEvent = false

    private lateinit var binding: ActivityWorkingTimeReportDetailBinding

    // Assigned in onCreate and replaced after a successful edit. Every render and every menu check
    // reads it, so it must be set before initViews or any menu handler runs.
    private lateinit var workingTime: WorkingTime

    // Local copy of the validation results. Bottom-sheet updates and deletions change only this
    // list, not the record's own list, and it is what gets compared with a newly edited record.
    private val validationResults = mutableListOf<RecordingValidationResult>()
    // Built when the activity is constructed and attached to the validations list in onCreate.
    // Item clicks go to onValidationClicked.
    private val validationsAdapter =
        RecordingValidationAdapter(RecordingValidationsAdapterMode.SIMPLE, ::onValidationClicked)

    companion object {
        private const val EXTRA_RECORD_CHANGED = "extraRecordChanged"
        private const val EXTRA_VALIDATION_CHANGED = "extraValidationChanged"
        private const val EXTRA_WORKING_TIME = "extraWorkingTime"
        private const val EXTRA_EVENT_SOURCE = "extraEventSource"
        // Matched in onActivityResult to recognise the result returned by the edit screen.
        private const val REQUEST_CODE_RECORD_EDIT = 1337
        // The record goes into the intent as a serializable extra; onCreate throws if it is
        // missing. The event source may be null and is passed on to delete, duplicate and edit.
        fun getIntent(context: Context, workingTime: WorkingTime, eventSource: String?): Intent =
            Intent(context, WorkingTimeReportDetailActivity::class.java).apply {
                putExtra(EXTRA_WORKING_TIME, workingTime)
                putExtra(EXTRA_EVENT_SOURCE, eventSource)
            }
    }

    /**
     * Records that aren't edited in minutes only show the date of their start time
     */
    private fun formatDate(dateTimeCalendar: Calendar) = if (DurationUnit.MINUTES != workingTime.editUnit)
        // In this branch the passed calendar is ignored and the start date is formatted. The end
        // row, which would also receive it, is hidden for such records in initViews.
        TimeHelper.formatDateString(workingTime.getStartTime(), applicationContext)
    else
        TimeHelper.formatDateTime(dateTimeCalendar, applicationContext)

    /**
     * Records that aren't edited in minutes show their duration in days
     */
    private fun formatDuration() = if (DurationUnit.MINUTES != workingTime.editUnit)
        // A missing day count shows as 0 days, and a missing net duration shows as zero.
        TimeHelper.formatDurationInDays(this, workingTime.durationDays?.toFloat() ?: 0f)
    else
        TimeHelper.formatDuration(workingTime.durationNet ?: 0L)

    // Called on every initViews run, including after an edit. For that reason each branch sets
    // both shown and hidden rows explicitly rather than relying on the layout defaults.
    private fun initDurationFields() {
        // A missing paid break becomes 0 minutes for the formatted texts below.
        val breakTimeWithPositionPaid = workingTime.breakTimePaid ?: 0

        // we're handling BREAK TIME records in a different way
        if (workingTime.workingTimeType.category == WorkingTimeTypeCategory.BREAK_TIME) {
            // hide everything connected with base ATTENDANCE TIME category
            with(binding) {
                pauseHeader.visibility = View.GONE
                pauseContainer.visibility = View.GONE
                containerDurationNet.visibility = View.GONE
                containerDurationGross.visibility = View.GONE
                dividerDurationGross.root.visibility = View.GONE

                containerBreakTimeWithPositionManual.visibility = View.VISIBLE
                if (workingTime.breakTimePaid != 0) {
                    dividerBreakTimeWithPosition.root.visibility = View.VISIBLE
                    containerBreakTimeWithPositionPaid.visibility = View.VISIBLE
                } else {
                    dividerBreakTimeWithPosition.root.visibility = View.GONE
                    containerBreakTimeWithPositionPaid.visibility = View.GONE
                }

                // Break values are minutes, converted to milliseconds for the formatter. For
                // example, 30 minutes becomes 1,800,000.
                breakTimeWithPositionManual.text = TimeHelper.formatDuration((workingTime.breakTimeManual * 60000).toLong())
                binding.breakTimeWithPositionPaid.text = TimeHelper.formatDuration((breakTimeWithPositionPaid * 60000).toLong())
            }
        } else {
            // Starts the attendance layout from its full default; the checks below then hide what
            // is empty.
            with(binding) {
                pauseHeader.visibility = View.VISIBLE
                pauseContainer.visibility = View.VISIBLE
                containerDurationNet.visibility = View.VISIBLE
                containerDurationGross.visibility = View.VISIBLE
                dividerDurationGross.root.visibility = View.VISIBLE

                containerBreakTimeWithPositionManual.visibility = View.GONE
                dividerBreakTimeWithPosition.root.visibility = View.GONE
                containerBreakTimeWithPositionPaid.visibility = View.GONE
            }

            // The gross row is shown only for minute-edited records whose net and gross differ.
            // For example, net 7 h and gross 7.5 h shows 7.5 h, while a record edited in days
            // always falls into a hidden branch.
            if (workingTime.durationNet != workingTime.duration || DurationUnit.MINUTES != workingTime.editUnit) {
                // Gross duration is only shown separately when it differs from net and the record is edited in minutes
                if (DurationUnit.MINUTES == workingTime.editUnit && workingTime.durationNet != workingTime.duration) {
                    binding.containerDurationGross.visibility = View.VISIBLE
                    binding.dividerDurationGross.root.visibility = View.VISIBLE
                    binding.durationGross.text = TimeHelper.formatDuration(workingTime.duration ?: 0L)
                } else {
                    binding.containerDurationGross.visibility = View.GONE
                    binding.dividerDurationGross.root.visibility = View.GONE
                    binding.durationGross.text = ""
                }
            } else {
                binding.containerDurationGross.visibility = View.GONE
                binding.dividerDurationGross.root.visibility = View.GONE
                binding.durationGross.text = ""
            }

            // The whole pause section is hidden when the automatic, manual and paid breaks are all
            // 0.
            if (workingTime.breakTimeAutomatic == 0 && workingTime.breakTimeManual == 0 && workingTime.breakTimePaid == 0) {
                binding.pauseContainer.visibility = View.GONE
                binding.pauseHeader.visibility = View.GONE
            } else {
                binding.pauseContainer.visibility = View.VISIBLE
                binding.pauseHeader.visibility = View.VISIBLE
            }

            // Each break row hides itself and clears its text when its value is 0, so no stale
            // text from an earlier render remains.
            if (workingTime.breakTimeAutomatic == 0) {
                binding.dividerBreakTimeAutomatic.root.visibility = View.GONE
                binding.containerBreakTimeAutomatic.visibility = View.GONE
                binding.breakTimeAutomatic.text = ""
            } else {
                binding.dividerBreakTimeAutomatic.root.visibility = View.VISIBLE
                binding.containerBreakTimeAutomatic.visibility = View.VISIBLE
                binding.breakTimeAutomatic.text = TimeHelper.formatDuration((workingTime.breakTimeAutomatic * 60000).toLong())
            }

            if (workingTime.breakTimeManual == 0) {
                // When the manual break is 0, the automatic-break divider is hidden as well. When
                // it is non-zero, that divider keeps whatever the automatic check set above.
                binding.dividerBreakTimeAutomatic.root.visibility = View.GONE
                binding.containerBreakTimeManual.visibility = View.GONE
                binding.breakTimeManual.text = ""
            } else {
                binding.containerBreakTimeManual.visibility = View.VISIBLE
                binding.breakTimeManual.text = TimeHelper.formatDuration((workingTime.breakTimeManual * 60000).toLong())
            }

            // The paid row uses the null-defaulted value from the start of the method and also
            // toggles the manual-break divider.
            if (workingTime.breakTimePaid != 0) {
                binding.dividerBreakTimeManual.root.visibility = View.VISIBLE
                binding.containerBreakTimePaid.visibility = View.VISIBLE
                binding.breakTimePaid.text = TimeHelper.formatDuration((breakTimeWithPositionPaid * 60000).toLong())
            } else {
                binding.dividerBreakTimeManual.root.visibility = View.GONE
                binding.containerBreakTimePaid.visibility = View.GONE
                binding.breakTimePaid.text = ""
            }

            // Net duration is shown in days or in hours and minutes, depending on the edit unit.
            binding.durationNet.text = formatDuration()
        }
    }

    // Renders every field from workingTime and shows the local validation list. Both must be
    // current before it is called, as onCreate and the edit result do.
    private fun initViews() {
        binding.user.text = workingTime.user?.fullname

        binding.start.text = formatDate(workingTime.getStartTime())

        val endTime = workingTime.getEndTime()
        // When there is no end time, the end text is set to null.
        binding.end.text = endTime?.let { formatDate(it) }

        initDurationFields()

        // Any other status, including null, leaves the status text empty.
        val statusString =
            when (workingTime.status) {
                WorkingTimeStatus.CHANGEABLE -> getString(R.string.changeable)
                WorkingTimeStatus.LOCKED -> getString(R.string.locked)
                WorkingTimeStatus.APPROVED -> getString(R.string.approved)
                WorkingTimeStatus.CLOSED -> getString(R.string.closed)
                WorkingTimeStatus.ARCHIVED -> getString(R.string.archived)
                else -> null
            }
        binding.recordingStatus.text = statusString
        binding.changed.text = if (workingTime.changed) getString(R.string.yes) else getString(R.string.no)

        binding.workingTimeType.text = workingTime.workingTimeType.name

        // records not edited in minutes hide the end of the working time
        if (DurationUnit.MINUTES != workingTime.editUnit) {
            binding.dividerEndTime.root.visibility = View.GONE
            binding.containerEndTime.visibility = View.GONE
        }

        binding.notes.text = workingTime.description

        val customFieldDefinitions = viewModel.customFieldDefinitions
        // Custom fields appear only for attendance-time records and only when the view model holds
        // definitions.
        if (customFieldDefinitions.isNotEmpty() && workingTime.workingTimeType.category == WorkingTimeTypeCategory.ATTENDANCE_TIME) {
            binding.customFieldHeader.visibility = View.VISIBLE
            binding.customFieldsContainer.visibility = View.VISIBLE
            val customFieldValues = workingTime.customFields
            val customFieldsAdapterView = CustomFieldsAdapter(customFieldDefinitions, customFieldValues)
            binding.recyclerViewCustomFields.adapter = customFieldsAdapterView
            // initViews can run more than once, so the divider is added only while none exists;
            // otherwise dividers would stack.
            if (binding.recyclerViewCustomFields.itemDecorationCount == 0) {
                binding.recyclerViewCustomFields.addItemDecoration(
                    DividerItemDecorationBetween(this)
                )
            }
            binding.recyclerViewCustomFields.layoutManager = LinearLayoutManager(this)
        } else {
            binding.customFieldHeader.visibility = View.GONE
            binding.customFieldsContainer.visibility = View.GONE
        }
        // Re-shows the validation list from the local list, which may already hold bottom-sheet
        // changes.
        showValidationResults(validationResults)
    }

    // Logs the click with the result's message code and a fixed source tag, then opens a bottom
    // sheet for the result, user id and record id. The sheet's changes come back through the
    // "result_validation_changed" listener set in onCreate.
    private fun onValidationClicked(
        recordingValidationResult: RecordingValidationResult
    ) {
        analyticsService.logValidationClicked(
            recordingValidationResult.messageCode,
            "workingTimeDetail"
        )

        ShowValidationBottomSheetFragment.newInstance(
            recordingValidationResult,
            workingTime.user?.userId,
            workingTime.recordId
        ).show(supportFragmentManager, "show_validation_bottom_sheet_dialog_fragment")
    }

    private fun showValidationResults(validationResults: List<RecordingValidationResult>) {
        // An empty list only hides the view; the adapter keeps the data it had before.
        if (validationResults.isEmpty()) {
            binding.validationsRecyclerView.visibility = View.GONE
        } else {
            binding.validationsRecyclerView.visibility = View.VISIBLE
            // Results are sorted by severity and name before they reach the adapter.
            validationsAdapter.setData(validationResults.sortedBySeverityAndName)
        }
    }

    // Shared by delete, duplicate and edit when the view model reports that working-time recording
    // is not allowed.
    private fun showWorkingTimeRecordingNotAllowedDialog() {
        MaterialAlertDialogBuilder(this)
            .setTitle(R.string.dialog_recording_working_time_via_mobile_allowed_title)
            .setMessage(R.string.dialog_recording_working_time_via_mobile_allowed_message)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only the pending-delete flag is saved. The record itself is read from the intent again
        // on recreation.
        outState.putBoolean("shouldConsumeDeleteEvent", shouldConsumeDeleteEvent)
    }

    // A result is set only when something changed; otherwise the caller gets the platform default.
    // For example, after a confirmed delete succeeds, both flags are true and the result is
    // RESULT_OK with record changed true and no updated record.
    override fun finish() {
        // after a delete no working time is returned
        val workingTimeToReturn = if (!shouldConsumeDeleteEvent) workingTime else null
        if (recordChanged || validationChanged) {
            val result = Intent()

            result.putExtra(EXTRA_RECORD_CHANGED, recordChanged)
            // Same key that onActivityResult reads from the edit screen's result.
            result.putExtra("updatedWorkingTime", workingTimeToReturn)

            result.putExtra(EXTRA_VALIDATION_CHANGED, validationChanged)

            setResult(Activity.RESULT_OK, result)
        }
        super.finish()
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            REQUEST_CODE_RECORD_EDIT -> {
                if (resultCode == Activity.RESULT_OK) {
                    val newRecord =
                        getSerializableExtra(data, "updatedWorkingTime", WorkingTime::class.java)
                            ?: throw IllegalArgumentException("WorkingTime must not be null")
                    workingTime = newRecord
                    // Compares validation ids regardless of order. For example, old [a, b] against
                    // new [b, a] is unchanged, while new [a] marks a change.
                    if (!validationResults.equalIdsIgnoreOrder(workingTime.validationResults)) {
                        validationChanged = true
                    }
                    // Replaces the local list with the edited record's results, dropping earlier
                    // bottom-sheet changes to the old list.
                    validationResults.clear()
                    validationResults.addAll(workingTime.validationResults ?: emptyList())
                    initViews()
                    // Marks the record as changed so that finish returns the edited record to the
                    // caller.
                    recordChanged = true
                }
            }
            else -> {
                super.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without saved state there is no pending delete.
        shouldConsumeDeleteEvent = savedInstanceState?.getBoolean("shouldConsumeDeleteEvent") ?: false
        binding = ActivityWorkingTimeReportDetailBinding.inflate(layoutInflater)

        // Insets are consumed on the decor view before the content is set.
        window.decorView.consumeInsets()

        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Set up before the first initViews, because initViews calls showValidationResults, which
        // feeds this adapter.
        with(binding.validationsRecyclerView) {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            adapter = validationsAdapter
            addItemDecoration(DividerItemDecorationBetween(this@WorkingTimeReportDetailActivity))
        }

        // Throws when the activity was not started with a record, so callers should use getIntent.
        workingTime = getSerializableExtra(intent, EXTRA_WORKING_TIME, WorkingTime::class.java)
            ?: throw IllegalArgumentException("WorkingTime must not be null")
        // The title depends on the record's category: break-time records get the break-time title,
        // all others the working-time title.
        supportActionBar?.setTitle(
            if (workingTime.workingTimeType.category == WorkingTimeTypeCategory.BREAK_TIME)
                getString(R.string.break_time)
            else getString(R.string.working_time)
        )

        workingTime.validationResults?.let { validationResults.addAll(it) }
        initViews()

        // Every state change invalidates the menu so onPrepareOptionsMenu can hide the actions
        // while loading. If the view model still holds Success when a recreated screen observes it
        // again, the restored pending-delete flag closes the screen at once.
        viewModel.viewState.observe(this) { viewState ->
            if (viewState != null) {
                invalidateOptionsMenu()

                binding.progressIndicator.isVisible = viewState == WorkingTimeReportDetailViewModel.ViewState.Loading

                when (viewState) {
                    WorkingTimeReportDetailViewModel.ViewState.Loading -> {
                    }
                    WorkingTimeReportDetailViewModel.ViewState.Success -> {
                        // Success closes the screen only if a delete was started here; otherwise
                        // it is ignored.
                        if (shouldConsumeDeleteEvent) {
                            recordChanged = true
                            finish()
                        }
                    }
                    is WorkingTimeReportDetailViewModel.ViewState.Error -> {
                        // Clears the pending delete so that a later Success does not close the
                        // screen, then shows the localized error.
                        shouldConsumeDeleteEvent = false
                        MaterialAlertDialogBuilder(this)
                            .setTitle(viewState.error.getLocalizedTitle(this))
                            .setMessage(viewState.error.getLocalizedMessage(this))
                            .setPositiveButton(android.R.string.ok, null)
                            .show()
                    }
                }
            }
        }

        // React to validation results updated or deleted in the bottom sheet
        supportFragmentManager.setFragmentResultListener("result_validation_changed", this) { _, bundle ->

            val updatedValidation = BundleCompat.getParcelable(
                bundle,
                "updated_recording_validation_result",
                RecordingValidationResult::class.java
            )
            // An update is checked first, so a bundle carrying both keys only replaces the result
            // and does not delete.
            val deletedValidationId = bundle.getString("deleted_recording_validation_result_id")

            if (updatedValidation != null) {
                // Replaces by validation id; if no entry matches, the list stays as it is.
                validationResults.replaceAll { if (it.validationId == updatedValidation.validationId) updatedValidation else it }
                showValidationResults(validationResults)
            } else if (deletedValidationId != null) {
                validationResults.removeIf { it.validationId == deletedValidationId }
                showValidationResults(validationResults)
            }
            // Set for every bundle received on this key, even one that carries neither an update
            // nor a deletion id.
            validationChanged = true
        }

        // Makes phone numbers and email addresses in the notes clickable.
        binding.notes.setPhoneEmailLinkMovementMethodClickableParent()
    }

    // When recording is not allowed, the items stay visible but look disabled. Clicks still reach
    // onOptionsItemSelected, which then explains why. The check runs on every menu rebuild
    // triggered by the observer.
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_record_detail, menu)
        // Show edit/delete/duplicate buttons as disabled if WorkingTime recording is not allowed
        if (viewModel.isWorkingTimeRecordingAllowed) {
            menu.findItem(R.id.action_delete)?.showEnabled()
            menu.findItem(R.id.action_edit)?.showEnabled()
            menu.findItem(R.id.action_duplicate)?.showEnabled()
        } else {
            menu.findItem(R.id.action_delete)?.showDisabled()
            menu.findItem(R.id.action_edit)?.showDisabled()
            menu.findItem(R.id.action_duplicate)?.showDisabled()
        }
        return true
    }

    @Suppress("KotlinConstantConditions", "DEPRECATION")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // Up navigation goes through the back path, so finish still returns the change
                // flags.
                onBackPressed()
                return true
            }
            R.id.action_delete -> {
                logger.debug("Delete working time button clicked")
                if (!isOnline()) {
                    MaterialAlertDialogBuilder(this)
                        .setTitle(R.string.error_headline_missing_network_connection)
                        .setMessage(R.string.error_missing_network_general)
                        .setPositiveButton(android.R.string.ok, null)
                        .show()
                } else if (workingTime.workingTimeType.recordingModeUser == WorkingTimeTypeRecordingMode.BY_REQUEST) {
                    MaterialAlertDialogBuilder(this)
                        .setTitle(R.string.delete_working_time_not_allowed_title)
                        .setMessage(R.string.recording_mode_user_by_request_not_allowed_to_delete_working_time_message)
                        .setPositiveButton(android.R.string.ok, null)
                        .show()
                } else if (workingTime.workingTimeType.recordingModeUser == WorkingTimeTypeRecordingMode.NOT_ALLOWED) {
                    MaterialAlertDialogBuilder(this)
                        .setTitle(R.string.delete_working_time_not_allowed_title)
                        .setMessage(R.string.recording_mode_user_not_allowed_to_delete_working_time_message)
                        .setPositiveButton(android.R.string.ok, null)
                        .show()
                } else if (workingTime.status != WorkingTimeStatus.CHANGEABLE) {
                    MaterialAlertDialogBuilder(this)
                        .setTitle(R.string.delete_working_time_not_allowed_title)
                        .setMessage(getString(R.string.delete_record_not_possible_message, workingTime.status?.getDisplayName(this, true)))
                        .setPositiveButton(android.R.string.ok, null)
                        .show()
                } else if (!viewModel.isWorkingTimeRecordingAllowed) {
                    showWorkingTimeRecordingNotAllowedDialog()
                } else {
                    // BREAK TIME VS WORKING TIME
                    val deleteMessageResource =
                        if (workingTime.workingTimeType.category == WorkingTimeTypeCategory.BREAK_TIME) {
                            R.string.delete_break_time_confirmation
                        } else {
                            R.string.delete_working_time_confirmation
                        }
                    MaterialAlertDialogBuilder(this)
                        .setTitle(deleteMessageResource)
                        .setPositiveButton(R.string.delete) { _, _ ->
                            shouldConsumeDeleteEvent = true

                            viewModel.deleteWorkingTime(
                                workingTime.recordId,
                                intent.getStringExtra(EXTRA_EVENT_SOURCE)
                            )
                        }
                        .setNegativeButton(R.string.cancel, null)
                        .show()
                }
                return true
            }
            R.id.action_duplicate -> {
                logger.debug("Duplicate working time button clicked")

                // Looked up by id in the view model and may be null. Duplicate passes it on as it
                // is, while edit refuses a null type.
                val workingTimeType = viewModel.getWorkingTimeTypById(workingTime.workingTimeType.workingTimeTypeId)

                if (!isOnline()) {
                    MaterialAlertDialogBuilder(this)
                        .setTitle(R.string.error_headline_missing_network_connection)
                        .setMessage(R.string.error_missing_network_general)
                        .setPositiveButton(android.R.string.ok, null)
                        .show()
                } else {
                    // Duplicate requires an editable user recording mode and a type that is not
                    // archived.
                    if (!workingTime.workingTimeType.recordingModeUser.editable) {
                        MaterialAlertDialogBuilder(this)
                            .setTitle(R.string.duplicate_working_time_not_allowed_title)
                            .setMessage(R.string.recording_mode_user_not_allowed_to_duplicate_working_time_message)
                            .setPositiveButton(android.R.string.ok, null)
                            .show()
                    } else if (workingTime.workingTimeType.archived == true) {
                        MaterialAlertDialogBuilder(this)
                            .setTitle(R.string.duplicate_working_time_not_allowed_title)
                            .setMessage(R.string.error_working_time_duplicate_working_time_type_archived)
                            .setPositiveButton(android.R.string.ok, null)
                            .show()
                    } else if (!viewModel.isWorkingTimeRecordingAllowed) {
                        showWorkingTimeRecordingNotAllowedDialog()
                    } else {
                        // Opens the add screen prefilled with times, type, manual break and notes.
                        // This creates a new record, so no change flag is set here.
                        startActivity(
                            WorkingTimeAddActivity.getIntentPrefilled(
                                this,
                                getString(R.string.add_working_time),
                                listOf(viewModel.getWorkingTimeTypeCategory(workingTime)),
                                workingTime.getStartTime(),
                                workingTime.getEndTime(),
                                workingTimeType,
                                workingTime.breakTimeManual,
                                workingTime.description,
                                intent.getStringExtra(EXTRA_EVENT_SOURCE)
                            )
                        )
                    }
                }
                return true
            }
            R.id.action_edit -> {
                logger.debug("Edit working time button clicked")

                val workingTimeType = viewModel.getWorkingTimeTypById(workingTime.workingTimeType.workingTimeTypeId)

                if (!isOnline()) {
                    MaterialAlertDialogBuilder(this)
                        .setTitle(R.string.error_headline_missing_network_connection)
                        .setMessage(R.string.error_missing_network_general)
                        .setPositiveButton(android.R.string.ok, null)
                        .show()
                } else if (workingTimeType == null || workingTime.workingTimeType.archived == true) {
                    MaterialAlertDialogBuilder(this)
                        .setTitle(R.string.edit_record_not_possible_title)
                        .setMessage(R.string.edit_record_not_possible_message_missing_working_time_type)
                        .setPositiveButton(android.R.string.ok, null)
                        .show()
                } else if (!workingTime.workingTimeType.recordingModeUser.editable &&
                    workingTime.workingTimeType.recordingModeUser == WorkingTimeTypeRecordingMode.BY_REQUEST
                ) {
                    MaterialAlertDialogBuilder(this)
                        .setTitle(R.string.edit_working_time_not_allowed_title)
                        .setMessage(R.string.recording_mode_user_by_request_not_allowed_to_edit_working_time_message)
                        .setPositiveButton(android.R.string.ok, null)
                        .show()
                } else if (!workingTime.workingTimeType.recordingModeUser.editable &&
                    workingTime.workingTimeType.recordingModeUser == WorkingTimeTypeRecordingMode.NOT_ALLOWED
                ) {
                    MaterialAlertDialogBuilder(this)
                        .setTitle(R.string.edit_working_time_not_allowed_title)
                        .setMessage(R.string.recording_mode_user_not_allowed_to_edit_working_time_message)
                        .setPositiveButton(android.R.string.ok, null)
                        .show()
                } else if (workingTime.status != WorkingTimeStatus.CHANGEABLE) {
                    MaterialAlertDialogBuilder(this)
                        .setTitle(R.string.edit_record_not_possible_title)
                        .setMessage(getString(R.string.edit_record_not_possible_message, workingTime.status?.getDisplayName(this, true)))
                        .setPositiveButton(android.R.string.ok, null)
                        .show()
                } else if (!viewModel.isWorkingTimeRecordingAllowed) {
                    showWorkingTimeRecordingNotAllowedDialog()
                } else {
                    // The edited record returns through onActivityResult under
                    // REQUEST_CODE_RECORD_EDIT.
                    EditWorkingTimeActivity.startForResult(
                        this,
                        workingTime,
                        workingTimeType,
                        intent.getStringExtra(EXTRA_EVENT_SOURCE),
                        REQUEST_CODE_RECORD_EDIT
                    )
                }
                return true
            }

            else -> return super.onOptionsItemSelected(item)
        }
    }

    // Runs after onCreateOptionsMenu and on each invalidation from the observer. While loading,
    // all three actions are hidden. Otherwise delete and duplicate follow editWorkingTimeAllowed
    // and edit stays visible. The item lookups expect the menu resource to contain all three
    // items.
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        if (viewModel.viewState.value == WorkingTimeReportDetailViewModel.ViewState.Loading) {
            // Hide delete, edit and duplicate icons while loading
            menu.findItem(R.id.action_delete).isVisible = false
            menu.findItem(R.id.action_edit).isVisible = false
            menu.findItem(R.id.action_duplicate).isVisible = false
        } else {
            menu.findItem(R.id.action_delete).isVisible = viewModel.editWorkingTimeAllowed

            menu.findItem(R.id.action_edit).isVisible = true

            // Duplicate only if editing working times is allowed
            menu.findItem(R.id.action_duplicate).isVisible = viewModel.editWorkingTimeAllowed
        }
        return true
    }
}
