/*
 * Shows one recorded project time in detail and lets the user delete, duplicate or edit it,
 * reporting any change back to the caller as an activity result. The record arrives as a
 * serializable intent extra, is held in the activity's own field plus a mutable validation list,
 * and initViews renders both. Edits come back through onActivityResult, which replaces the record
 * and renders again. Deletion goes through the view model, whose view state drives the progress
 * indicator, the error dialogs and, after a confirmed delete succeeds, closing the screen. finish
 * then packs the change flags and the current record into the result intent.
 */
package com.fenverex.timr.ui.reporting.detail

import androidx.core.os.BundleCompat
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.isGone
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenverex.timr.R
import com.fenverex.timr.activity.DaggerTimrBaseActivity
import com.fenverex.timr.api.model.ProjectTime
import com.fenverex.timr.api.model.ProjectTimeStatus
import com.fenverex.timr.api.model.RecordingValidationResult
import com.fenverex.timr.databinding.ActivityProjectTimeReportDetailBinding
import com.fenverex.timr.dependencyinjection.ViewModelFactory
import com.fenverex.timr.extensions.getDisplayName
import com.fenverex.timr.extensions.getEndTime
import com.fenverex.timr.extensions.getLocalizedMessage
import com.fenverex.timr.extensions.getLocalizedTitle
import com.fenverex.timr.extensions.path
import com.fenverex.timr.extensions.sortedBySeverityAndName
import com.fenverex.timr.extensions.getStartTime
import com.fenverex.timr.extensions.getStartZonedDateTime
import com.fenverex.timr.extensions.equalIdsIgnoreOrder
import com.fenverex.timr.extensions.isBeforeLockedUntil
import com.fenverex.timr.extensions.isOnline
import com.fenverex.timr.extensions.showDisabled
import com.fenverex.timr.extensions.showEnabled
import com.fenverex.timr.extensions.view.consumeInsets
import com.fenverex.timr.extensions.view.setPhoneEmailLinkMovementMethodClickableParent
import com.fenverex.timr.mapper.TaskMapper
import com.fenverex.timr.service.AnalyticsService
import com.fenverex.timr.ui.customfields.CustomFieldsAdapter
import com.fenverex.timr.ui.editing.projecttime.EditProjectTimeActivity
import com.fenverex.timr.ui.recording.add.ProjectTimeAddActivity
import com.fenverex.timr.ui.reporting.detail.ProjectTimeReportDetailViewModel.ViewState
import com.fenverex.timr.ui.reporting.list.RecordingValidationAdapter
import com.fenverex.timr.ui.reporting.list.RecordingValidationsAdapterMode
import com.fenverex.timr.ui.taskdetail.TaskDetailActivity
import com.fenverex.timr.ui.validations.ShowValidationBottomSheetFragment
import com.fenverex.timr.ui.viewelements.DividerItemDecorationBetween
import com.fenverex.timr.util.ColorHelper
import com.fenverex.timr.util.TimeHelper
import com.fenverex.timr.util.getSerializableExtra
import java.time.LocalDate
import javax.inject.Inject

class ProjectTimeReportDetailActivity : DaggerTimrBaseActivity() {

    @Inject
    lateinit var colorHelper: ColorHelper

    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    /**
     * Created lazily on first access through the injected factory, so it can only be used once
     * injection has filled viewModelFactory.
     */
    private val viewModel: ProjectTimeReportDetailViewModel by viewModels { viewModelFactory }

    @Inject
    lateinit var taskMapper: TaskMapper

    @Inject
    lateinit var analyticsService: AnalyticsService

    private lateinit var binding: ActivityProjectTimeReportDetailBinding
    /**
     * Set after a successful edit result or a confirmed delete; finish reads it to decide whether
     * to return a result at all.
     */
    private var recordChanged: Boolean = false
    /**
     * Set when the validation results shown here differ from those the caller passed in, either
     * through the bottom sheet or through an edited record.
     */
    private var validationChanged: Boolean = false
    /**
     * Taken from the launching intent in onCreate and replaced wholesale when the edit screen
     * returns an updated copy; the menu, the handlers and initViews all read this field.
     */
    private lateinit var projectTime: ProjectTime
    /**
     * True from the moment a delete is confirmed until an error arrives; it decides whether a
     * Success state closes the screen and whether finish omits the record from the result.
     */
    private var shouldConsumeDeleteEvent: Boolean = false
    /**
     * Local, mutable copy of the record's validation results, so single entries can be replaced or
     * removed without touching projectTime.
     */
    private val validationResults = arrayListOf<RecordingValidationResult>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restored so that a delete confirmed before the activity was recreated still closes the
        // screen when the view model later reports Success.
        shouldConsumeDeleteEvent = savedInstanceState?.getBoolean("shouldConsumeDeleteEvent") ?: false

        window.decorView.consumeInsets()

        binding = ActivityProjectTimeReportDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        binding.validationsRecyclerView.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            // validationsAdapter is declared further down, but as a property initializer it is
            // already built during construction, before onCreate runs.
            adapter = validationsAdapter
            addItemDecoration(DividerItemDecorationBetween(this@ProjectTimeReportDetailActivity))
        }

        // getIntent is the code path that supplies this extra; launching the activity without it
        // crashes here.
        projectTime = getSerializableExtra(
            intent,
            "projectTime",
            ProjectTime::class.java
        ) ?: throw IllegalArgumentException("EXTRA_PROJECT_TIME was not passed to the activity")

        // A null list from the server leaves validationResults empty, which later hides the
        // validations list.
        projectTime.validationResults?.let { results ->
            validationResults.addAll(results)
        }

        // Must run after projectTime and validationResults are filled, because it renders both.
        initViews()

        viewModel.viewState.observe(this) { viewState ->
            if (viewState != null) {
                // Forces onPrepareOptionsMenu to run again, so the action items are hidden while
                // Loading and come back afterwards.
                invalidateOptionsMenu()

                // For example, Loading gives isGone = false and shows the spinner; Error or
                // Success gives isGone = true.
                binding.progressIndicator.isGone = viewState != ViewState.Loading

                when (viewState) {
                    is ViewState.Error -> {
                        // Cleared so that a failed delete does not make a later Success close the
                        // screen or drop the record from the result.
                        shouldConsumeDeleteEvent = false
                        MaterialAlertDialogBuilder(this)
                            .setTitle(viewState.error.getLocalizedTitle(this))
                            .setMessage(viewState.error.getLocalizedMessage(this))
                            .setPositiveButton(android.R.string.ok, null)
                            .show()
                    }

                    ViewState.Loading -> {
                        // no action required
                    }

                    ViewState.Success -> {
                        // Success only closes the screen after a confirmed delete; recordChanged
                        // makes finish return RESULT_OK, and because the flag is still true,
                        // updatedProjectTime goes back as null.
                        if (shouldConsumeDeleteEvent) {
                            recordChanged = true
                            finish()
                        }
                    }
                }
            }
        }

        // Receives changes from the validation bottom sheet, bound to this activity's lifecycle.
        supportFragmentManager.setFragmentResultListener(
            "result_validation_changed",
            this
        ) { _, bundle ->
            val updatedResult =
                BundleCompat.getSerializable(bundle, "updated_recording_validation_result", RecordingValidationResult::class.java)
            val deletedResultId = bundle.getString("deleted_recording_validation_result_id")
            // An updated result replaces the entry with the same validationId and leaves the list
            // unchanged if no entry matches; a deleted id removes its entry. validationChanged is
            // set even when the bundle carries neither.
            if (updatedResult != null) {
                validationResults.replaceAll {
                    if (it.validationId == updatedResult.validationId) updatedResult else it
                }
                showValidationResults(validationResults)
            } else if (deletedResultId != null) {
                validationResults.removeIf { it.validationId == deletedResultId }
                showValidationResults(validationResults)
            }
            validationChanged = true
        }

        binding.notes.setPhoneEmailLinkMovementMethodClickableParent()
    }

    /**
     * Enables or disables the actions from the record's data. For example, a record starting on a
     * date before the task's locked-until date shows delete and edit disabled, while duplicate is
     * left as inflated unless recording itself is not allowed.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_record_detail, menu)

        val task = projectTime.task
        val projectTimeStartZonedDateTime = projectTime.getStartZonedDateTime()
        val startDate = projectTimeStartZonedDateTime.toLocalDate()

        if (task.isBeforeLockedUntil(startDate) || !viewModel.isProjectTimeRecordingAllowed) {
            menu.findItem(R.id.action_delete)?.showDisabled()
            menu.findItem(R.id.action_edit)?.showDisabled()
        } else {
            menu.findItem(R.id.action_delete)?.showEnabled()
            menu.findItem(R.id.action_edit)?.showEnabled()
            menu.findItem(R.id.action_duplicate)?.showEnabled()
        }

        // Applied after the branch above, so a missing recording permission disables duplicate in
        // either case.
        if (viewModel.isProjectTimeRecordingAllowed.not()) {
            menu.findItem(R.id.action_duplicate)?.showDisabled()
        }
        return true
    }

    /**
     * Controls visibility, separately from the enabled state set above. While Loading, all three
     * actions are hidden; otherwise delete and duplicate follow editProjectTimeAllowed and edit
     * stays visible.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        val viewState = viewModel.viewState.value
        if (viewState == ViewState.Loading) {
            menu.findItem(R.id.action_delete).isVisible = false
            menu.findItem(R.id.action_edit).isVisible = false
            menu.findItem(R.id.action_duplicate).isVisible = false
        } else {
            menu.findItem(R.id.action_delete).isVisible = viewModel.editProjectTimeAllowed
            menu.findItem(R.id.action_edit).isVisible = true
            menu.findItem(R.id.action_duplicate).isVisible = viewModel.editProjectTimeAllowed
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Each action checks its conditions in a fixed order and shows the dialog for the first
        // one that fails, so an offline device sees the network dialog even when the record is
        // also locked.
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }

            R.id.action_delete -> {
                // The delete checks run in this order: network, status CHANGEABLE, start date not
                // before the task's locked-until date, recording allowed; only then is the user
                // asked to confirm.
                if (isOnline().not()) {
                    MaterialAlertDialogBuilder(this)
                        .setTitle(R.string.error_headline_missing_network_connection)
                        .setMessage(R.string.error_missing_network_general)
                        .setPositiveButton(android.R.string.ok, null)
                        .show()
                } else if (projectTime.status != ProjectTimeStatus.CHANGEABLE) {
                    MaterialAlertDialogBuilder(this)
                        .setTitle(R.string.delete_project_time_not_allowed_title)
                        .setMessage(
                            getString(
                                R.string.delete_record_not_possible_message,
                                (projectTime.status?.getDisplayName(this, true))
                            )
                        )
                        .setPositiveButton(android.R.string.ok, null)
                        .show()
                } else if (projectTime.task.isBeforeLockedUntil(projectTime.getStartZonedDateTime().toLocalDate())) {
                    MaterialAlertDialogBuilder(this)
                        .setTitle(R.string.delete_project_time_not_allowed_title)
                        .setMessage(getString(R.string.error_edit_project_time_before_locked_until_not_possible))
                        .setPositiveButton(android.R.string.ok, null)
                        .show()
                } else if (viewModel.isProjectTimeRecordingAllowed.not()) {
                    showProjectTimeRecordingNotAllowedDialog()
                } else {
                    MaterialAlertDialogBuilder(this)
                        .setTitle(R.string.delete_project_time_confirmation)
                        .setPositiveButton(R.string.delete) { _, _ ->
                            shouldConsumeDeleteEvent = true
                            // The flag is set before the call, so the Success produced by this
                            // delete closes the screen; the caller's eventSource is passed on
                            // unchanged.
                            val originEventSource = intent.getStringExtra("eventSource")
                            viewModel.deleteProjectTime(projectTime.recordId, originEventSource)
                        }
                        .setNegativeButton(R.string.cancel, null)
                        .show()
                }

                true
            }

            R.id.action_duplicate -> {
                if (isOnline().not()) {
                    MaterialAlertDialogBuilder(this)
                        .setTitle(R.string.error_headline_missing_network_connection)
                        .setMessage(R.string.error_missing_network_general)
                        .setPositiveButton(android.R.string.ok, null)
                        .show()
                } else if (viewModel.noBookableTasksAvailable(LocalDate.now())) {
                    MaterialAlertDialogBuilder(this)
                        .setTitle(R.string.dialog_title_error)
                        .setMessage(R.string.no_task_available)
                        .setPositiveButton(android.R.string.ok, null)
                        .show()
                } else if (viewModel.isProjectTimeRecordingAllowed.not()) {
                    showProjectTimeRecordingNotAllowedDialog()
                } else {
                    // Opens the add screen prefilled with this record's times, task, billable
                    // flag, break and description; no result is expected back, so this screen
                    // stays as it is.
                    startActivity(
                        ProjectTimeAddActivity.getIntentPrefilled(
                            this,
                            projectTime.getStartTime(),
                            projectTime.getEndTime(),
                            taskMapper.map(projectTime.task),
                            projectTime.billable,
                            projectTime.breakTimeTotal,
                            projectTime.description,
                            intent.getStringExtra("eventSource")
                        )
                    )
                }
                true
            }

            R.id.action_edit -> {
                if (isOnline().not()) {
                    MaterialAlertDialogBuilder(this)
                        .setTitle(R.string.error_headline_missing_network_connection)
                        .setMessage(R.string.error_missing_network_general)
                        .setPositiveButton(android.R.string.ok, null)
                        .show()
                } else if (projectTime.status != ProjectTimeStatus.CHANGEABLE) {
                    MaterialAlertDialogBuilder(this)
                        .setTitle(R.string.edit_record_not_possible_title)
                        .setMessage(
                            getString(
                                R.string.edit_record_not_possible_message,
                                (projectTime.status?.getDisplayName(this, true))
                            )
                        )
                        .setPositiveButton(android.R.string.ok, null)
                        .show()
                } else if (projectTime.task.isBeforeLockedUntil(projectTime.getStartZonedDateTime().toLocalDate())) {
                    MaterialAlertDialogBuilder(this)
                        .setTitle(R.string.edit_record_not_possible_title)
                        .setMessage(getString(R.string.error_edit_project_time_before_locked_until_not_possible))
                        .setPositiveButton(android.R.string.ok, null)
                        .show()
                } else if (viewModel.isProjectTimeRecordingAllowed.not()) {
                    showProjectTimeRecordingNotAllowedDialog()
                } else {
                    val originEventSource = intent.getStringExtra("eventSource")
                    // The request code here is the one onActivityResult matches to accept the
                    // updated record.
                    EditProjectTimeActivity.startForResult(
                        this,
                        projectTime,
                        originEventSource,
                        1337
                    )
                }
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Keeps the pending-delete flag across recreation; onCreate reads it under the same key.
        outState.putBoolean("shouldConsumeDeleteEvent", shouldConsumeDeleteEvent)
    }

    override fun finish() {
        // With nothing changed, no result is set and the caller receives the default
        // RESULT_CANCELED.
        if (recordChanged || validationChanged) {
            val returnIntent = Intent()
            returnIntent.putExtra(
                "extraRecordChanged",
                recordChanged
            )
            // Null after a delete, so the caller can tell removal apart from an update.
            returnIntent.putExtra(
                "updatedProjectTime",
                projectTime.takeIf { !shouldConsumeDeleteEvent }
            )
            returnIntent.putExtra(
                "extraValidationChanged",
                validationChanged
            )
            setResult(RESULT_OK, returnIntent)
        }
        super.finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // Only a RESULT_OK with an updated record is accepted; a missing extra throws instead
            // of keeping stale data.
            1337 -> if (resultCode == RESULT_OK) {
                projectTime = getSerializableExtra(
                    data,
                    "updatedProjectTime",
                    ProjectTime::class.java
                )
                    ?: throw IllegalArgumentException("EXTRA_UPDATED_PROJECT_TIME was not present in the result intent")
                // The old and new validation lists are compared before the local list is
                // overwritten, since the comparison needs the old contents.
                if (!validationResults.equalIdsIgnoreOrder(projectTime.validationResults)) {
                    validationChanged = true
                }
                validationResults.clear()
                validationResults.addAll(projectTime.validationResults ?: emptyList())
                // Renders the new record; initViews is written to run more than once.
                initViews()
                // Marks the record as changed so that finish returns it to the caller.
                recordChanged = true
            }

            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Uses SIMPLE mode and forwards taps to onValidationClicked; the list itself is filled by
     * showValidationResults.
     */
    private val validationsAdapter =
        RecordingValidationAdapter(
            RecordingValidationsAdapterMode.SIMPLE,
            ::onValidationClicked
        )

    /**
     * Logs the tap with the source "projectTimeDetail", then opens the bottom sheet with the
     * record's user id and record id; changes reported under "result_validation_changed" are
     * handled by the listener registered in onCreate.
     */
    private fun onValidationClicked(validation: RecordingValidationResult) {
        analyticsService.logValidationClicked(validation.messageCode, "projectTimeDetail")
        ShowValidationBottomSheetFragment.newInstance(
            validation,
            projectTime.user?.userId,
            projectTime.recordId
        ).show(
            supportFragmentManager,
            "show_validation_bottom_sheet_dialog_fragment"
        )
    }

    /**
     * Writes every field of the current projectTime into the views; it runs from onCreate and
     * again after an edit, so each branch sets visibility both ways.
     */
    private fun initViews() {
        binding.user.text = projectTime.user?.fullname
        binding.start.text = TimeHelper.formatDateTime(projectTime.getStartTime(), this)
        // A record without an end time gets a null text and shows an empty field.
        binding.end.text = projectTime.getEndTime()?.let {
            TimeHelper.formatDateTime(it, this)
        }

        // A missing rounded net duration is shown as a duration of 0.
        binding.duration.text = TimeHelper.formatDuration(projectTime.durationNetRounded ?: 0)
        // A null status falls through to else and leaves the status text empty.
        binding.recordingStatus.text = when (projectTime.status) {
            ProjectTimeStatus.CHANGEABLE -> getString(R.string.changeable)
            ProjectTimeStatus.LOCKED -> getString(R.string.locked)
            ProjectTimeStatus.APPROVED -> getString(R.string.approved)
            ProjectTimeStatus.CLEARED -> getString(R.string.cleared)
            ProjectTimeStatus.CLOSED -> getString(R.string.closed)
            ProjectTimeStatus.ARCHIVED -> getString(R.string.archived)
            else -> null
        }
        binding.changed.text =
            (if (projectTime.changed) getString(R.string.yes) else getString(R.string.no))
        binding.billable.text =
            (if (projectTime.billable) getString(R.string.yes) else getString(R.string.no))
        // breakTimeTotal is in minutes
        binding.pause.text = TimeHelper.formatDuration(projectTime.breakTimeTotal * 60000L)
        binding.notes.text = projectTime.description
        binding.task.text = projectTime.task.name
        // VISIBLE is set explicitly as well, because an earlier render may have hidden the row and
        // the edited task can now have a path.
        if (projectTime.task.path.isBlank()) {
            binding.path.visibility = View.GONE
        } else {
            binding.path.visibility = View.VISIBLE
            binding.path.text = projectTime.task.path
        }
        binding.notes.text = projectTime.description

        val customFieldDefinitions = viewModel.getCustomFieldDefinitions()
        // With no field definitions, the whole custom-field section is hidden, whatever values the
        // record holds.
        if (customFieldDefinitions.isNotEmpty()) {
            binding.customFieldHeader.visibility = View.VISIBLE
            binding.customFieldsContainer.visibility = View.VISIBLE
            val customFields = projectTime.customFields
            // A new adapter is built on each render, so edited custom field values are shown.
            val adapter = CustomFieldsAdapter(
                customFieldDefinitions, customFields
            )
            binding.recyclerViewCustomFields.adapter = adapter
            // Adds the divider only once, because this runs again after each edit and decorations
            // would otherwise stack.
            if (binding.recyclerViewCustomFields.itemDecorationCount == 0) {
                binding.recyclerViewCustomFields.addItemDecoration(DividerItemDecorationBetween(this))
            }
            binding.recyclerViewCustomFields.layoutManager = LinearLayoutManager(this)
        } else {
            binding.customFieldHeader.visibility = View.GONE
            binding.customFieldsContainer.visibility = View.GONE
        }

        // The listener is replaced on each render; it prefers the task as stored in the database
        // and falls back to the task embedded in the record when no stored copy is found.
        binding.buttonInfo.setOnClickListener {
            val taskFromDb = viewModel.getDatabaseTask(projectTime.task)
            if (taskFromDb != null) {
                startActivity(TaskDetailActivity.getIntent(this, taskFromDb))
            } else {
                startActivity(
                    TaskDetailActivity.getIntent(
                        this,
                        projectTime.task
                    )
                )
            }
        }

        // Renders from the local list rather than projectTime, so bottom-sheet changes made
        // earlier are kept.
        showValidationResults(validationResults)
    }

    private fun showProjectTimeRecordingNotAllowedDialog() {
        MaterialAlertDialogBuilder(this)
            .setTitle(R.string.dialog_edit_via_app_project_time_not_allowed_title)
            .setMessage(R.string.dialog_edit_via_app_project_time_not_allowed_message)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    /**
     * An empty list only hides the view; the adapter keeps its previous data until the next
     * non-empty call.
     */
    private fun showValidationResults(validationResults: List<RecordingValidationResult>) {
        if (validationResults.isEmpty()) {
            binding.validationsRecyclerView.visibility = View.GONE
        } else {
            binding.validationsRecyclerView.visibility = View.VISIBLE
            // Sorted on each call, so the caller's list order does not matter.
            validationsAdapter.setData(validationResults.sortedBySeverityAndName)
        }
    }

    companion object {
        /**
         * Uses the same extra keys that onCreate and the action handlers read back; eventSource
         * may be null and is passed on as it is.
         */
        fun getIntent(
            context: Context,
            projectTime: ProjectTime,
            eventSource: String?
        ): Intent {
            return Intent(context, ProjectTimeReportDetailActivity::class.java).apply {
                putExtra("projectTime", projectTime)
                putExtra("eventSource", eventSource)
            }
        }
    }
}
