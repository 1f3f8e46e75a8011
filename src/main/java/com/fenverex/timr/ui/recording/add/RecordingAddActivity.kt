/*
 * Shows a chooser for adding working time, absence, project time, a task or a drive log, and sends
 * each choice either to its add screen or to an explanatory dialog. Each click handler logs an
 * analytics event first and then runs its checks in a fixed order: the account-level permission
 * from the view model, then the mobile-recording option from Preferences, then whether the needed
 * data exists. The first failing check shows its dialog and ends the handler. Which cards, rows
 * and dividers are visible is decided only once, in onCreate, from the view model's add flags, so
 * later permission changes show only after the screen is recreated.
 */
package com.fenverex.timr.ui.recording.add

import android.os.Bundle
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.fenverex.timr.R
import com.fenverex.timr.activity.DaggerTimrBaseActivity
import com.fenverex.timr.data.model.WorkingTimeTypeCategory
import com.fenverex.timr.databinding.ActivityRecordingAddBinding
import com.fenverex.timr.extensions.view.consumeInsets
import com.fenverex.timr.fragment.AccountInfoDialogFragment
import com.fenverex.timr.service.AnalyticsService
import com.fenverex.timr.ui.addtask.AddTaskActivity
import com.fenverex.timr.ui.recording.workingtime.WorkingTimeAddActivity
import com.fenverex.timr.util.Preferences
import javax.inject.Inject

class RecordingAddActivity : DaggerTimrBaseActivity() {
    @Inject
    lateinit var analyticsService: AnalyticsService
    @Inject
    lateinit var preferences: Preferences

    @Inject
    lateinit var localBroadcastManager: LocalBroadcastManager

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var binding: ActivityRecordingAddBinding
    /**
     * Created lazily through the injected factory on first read, which happens in the visibility
     * block at the end of onCreate. viewModelFactory must be injected by then, or the lateinit
     * access throws.
     */
    private val viewModel: RecordingAddViewModel by viewModels { viewModelFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityRecordingAddBinding.inflate(layoutInflater)

        window.decorView.consumeInsets()
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)


        // Click handlers are only registered here; none of them reads the view model until the
        // user taps.
        binding.containerAddWorkingTime.setOnClickListener {
            analyticsService.logEvent("add_working_time")
            // The account-level gate comes before the per-category gate, so an account without
            // working time recording gets the unsupported-feature dialog rather than the
            // no-category error.
            if (!viewModel.workingTimeAllowed) {
                showFeatureNotSupportedDialog()
                return@setOnClickListener
            }

            if (!viewModel.addWorkingTimeAllowed) {
                // there is not working time category enabled
                if (preferences.timrOptions?.workingTimeRecordingMobileAllowed == false) {
                    // Only an explicit false option leads here. When timrOptions is null the ?.
                    // call yields null, null == false is false, and the generic error with the
                    // timr URL is shown instead.
                    MaterialAlertDialogBuilder(this@RecordingAddActivity)
                        .setTitle(R.string.dialog_tracking_working_time_not_allowed_title)
                        .setMessage(R.string.dialog_tracking_working_time_not_allowed_message)
                        .setPositiveButton(android.R.string.ok, null)
                        .show()
                } else {
                    MaterialAlertDialogBuilder(this@RecordingAddActivity)
                        .setTitle(R.string.dialog_title_error)
                        .setMessage(
                            getString(
                                R.string.no_working_time_type_available,
                                viewModel.timrUrl
                            )
                        )
                        .setPositiveButton(android.R.string.ok, null)
                        .show()
                }
                return@setOnClickListener
            }

            val dialogTitle = getString(R.string.add_working_time)
            // Only the attendance category is passed here, while the absence row passes every
            // absence category. The same "recording_add_screen" string is used by every launch in
            // this screen except the task one.
            WorkingTimeAddActivity.start(
                this@RecordingAddActivity,
                dialogTitle,
                listOf(WorkingTimeTypeCategory.ATTENDANCE_TIME),
                "recording_add_screen"
            )
        }

        binding.containerAddVacationOrAbsence.setOnClickListener {
            analyticsService.logEvent("add_vacation")

            if (!viewModel.workingTimeAllowed) {
                showFeatureNotSupportedDialog()
                return@setOnClickListener
            }

            // Unlike working time, no mobile-recording option is consulted here. Past the account
            // gate, the only test is whether any absence category may be added or requested.
            if (viewModel.addVacationOrAbsenceAllowed) {
                val dialogTitle = getString(R.string.add_absence_time)
                WorkingTimeAddActivity.start(
                    this@RecordingAddActivity,
                    dialogTitle,
                    WorkingTimeTypeCategory.absenceCategories,
                    "recording_add_screen"
                )
            } else {
                MaterialAlertDialogBuilder(this@RecordingAddActivity)
                    .setTitle(R.string.dialog_title_error)
                    .setMessage(
                        getString(
                            R.string.no_vacation_types_available,
                            viewModel.timrUrl
                        )
                    )
                    .setPositiveButton(android.R.string.ok, null)
                    .show()

            }
        }

        binding.containerAddProjectTime.setOnClickListener {
            analyticsService.logEvent("add_project_time")
            if (!viewModel.projectTimeAllowed) {
                showFeatureNotSupportedDialog()
                return@setOnClickListener
            }
            // As with working time, a null timrOptions does not block; only an explicit false
            // shows the not-allowed dialog.
            if (preferences.timrOptions?.projectTimeRecordingMobileAllowed == false) {
                MaterialAlertDialogBuilder(this@RecordingAddActivity)
                    .setTitle(R.string.dialog_tracking_project_time_not_allowed_title)
                    .setMessage(R.string.dialog_tracking_project_time_not_allowed_message)
                    .setPositiveButton(android.R.string.ok, null)
                    .show()
                return@setOnClickListener
            }

            // The task DAO is queried for root tasks of today's date on each tap. With an empty
            // result the error dialog shows and the project time screen is not started.
            if (!viewModel.areTasksAvailable()) {
                MaterialAlertDialogBuilder(this@RecordingAddActivity).apply {
                    setTitle(R.string.dialog_title_error)
                    setMessage(R.string.no_task_available)
                    setPositiveButton(android.R.string.ok, null)
                    show()
                }
                return@setOnClickListener
            }
            startActivity(
                ProjectTimeAddActivity.getIntent(
                    this,
                    "recording_add_screen"
                )
            )
        }

        // There is no permission, option or data check: a tap always logs and opens the task
        // screen, and the row is simply hidden when addTaskAllowed is false.
        binding.containerAddTask.setOnClickListener {
            analyticsService.logEvent("add_task")
            // The source string here is "addScreen", not the "recording_add_screen" used by the
            // other launches.
            val intent = AddTaskActivity.getIntent(this, "addScreen", null, null, false)
            startActivity(intent)
        }

        binding.containerAddDrivelog.setOnClickListener {
            analyticsService.logEvent("add_drive_log")
            if (!viewModel.driveLogAllowed) {
                showFeatureNotSupportedDialog()
                return@setOnClickListener
            }
            // This follows the same null rule as the project time option: only an explicit false
            // blocks.
            if (preferences.timrOptions?.driveLogRecordingMobileAllowed == false) {
                MaterialAlertDialogBuilder(this@RecordingAddActivity)
                    .setTitle(R.string.dialog_tracking_drive_log_not_allowed_title)
                    .setMessage(R.string.dialog_tracking_drive_log_not_allowed_message)
                    .setPositiveButton(android.R.string.ok, null)
                    .show()
                return@setOnClickListener
            }
            // All cars are loaded just to test for emptiness. The error message embeds the timr
            // URL, as the working time and absence errors do.
            if (!viewModel.areCarsAvailable()) {
                MaterialAlertDialogBuilder(this@RecordingAddActivity).apply {
                    setTitle(R.string.dialog_title_error)
                    setMessage(getString(R.string.no_car_available, viewModel.timrUrl))
                    setPositiveButton(android.R.string.ok, null)
                    show()
                }
                return@setOnClickListener
            }

            startActivity(DriveLogAddActivity.getIntent(this, "recording_add_screen"))
        }

        // The card is shown if either row may be used, and each row shows on its own flag. For
        // example, with working time allowed and absence not allowed, the card, header and working
        // time row show, while the absence row and the divider stay hidden.
        if (viewModel.addWorkingTimeAllowed || viewModel.addVacationOrAbsenceAllowed) {
            binding.cardViewAddWorkingTime.isVisible = true
            binding.workingTimeHeaderGroup.isVisible = true
            binding.containerAddWorkingTime.isVisible = viewModel.addWorkingTimeAllowed
            binding.containerAddVacationOrAbsence.isVisible = viewModel.addVacationOrAbsenceAllowed

            // The divider separates two visible rows, so it shows only when both are visible.
            binding.dividerAboveVacation.isVisible =
                viewModel.addWorkingTimeAllowed && viewModel.addVacationOrAbsenceAllowed

        } else {
            // hide card view when neither adding working times nor vacation/absence is allowed
            binding.cardViewAddWorkingTime.isVisible = false
            binding.workingTimeHeaderGroup.isVisible = false
        }

        // project containers
        if (viewModel.addProjectTimeAllowed || viewModel.addTaskAllowed) {
            binding.cardViewAddProjectTime.isVisible = true
            binding.projectTimeHeaderGroup.isVisible = true
            binding.containerAddProjectTime.isVisible = viewModel.addProjectTimeAllowed
            binding.containerAddTask.isVisible = viewModel.addTaskAllowed

            // The same rule applies to this divider, which shows only when both project time and
            // task rows are visible.
            binding.dividerBetweenProjectTime.isVisible =
                viewModel.addProjectTimeAllowed && viewModel.addTaskAllowed
        } else {
            // hide card view when neither adding project times nor tasks is allowed
            binding.cardViewAddProjectTime.isVisible = false
            binding.projectTimeHeaderGroup.isVisible = false
        }

        // drive log container
        binding.driveLogGroup.isVisible = viewModel.addDriveLogAllowed
    }

    /**
     * Admins get the extra link argument in the dialog; other users get a message without it. Both
     * variants use the same title and fragment tag.
     */
    private fun showFeatureNotSupportedDialog() {
        if (viewModel.isAdmin) {
            val title = getString(R.string.dialog_account_function_not_supported_title)
            val message = getString(R.string.dialog_account_function_not_supported_admin_message)
            val link = getString(R.string.dialog_account_function_not_supported_link)
            AccountInfoDialogFragment(title, message, link)
                .show(supportFragmentManager, "dialog")
        } else {
            val title = getString(R.string.dialog_account_function_not_supported_title)
            val message = getString(R.string.dialog_account_function_not_supported_user_message)
            AccountInfoDialogFragment(title, message)
                .show(supportFragmentManager, "dialog")
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            // The toolbar up arrow behaves like back, and returning true marks the item as
            // handled.
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
}
