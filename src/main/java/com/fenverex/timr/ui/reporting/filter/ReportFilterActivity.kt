/*
 * Lets the user edit a report filter for one of three report kinds and hands the edited filter
 * back to the caller as the activity result. onCreate reads the filter, report type and
 * user-selection flag from the launching intent and passes them to the view model. setupView then
 * binds the shared controls (users, timespan toggle, date buttons) and calls a per-type setup
 * method that wires the status, task, working time type, car and billable or business controls.
 * Child selection screens return through result launchers that push values into the view model,
 * and LiveData observers redraw the labels from there. The apply menu action collects the widget
 * state, lets the view model build the final ReportFilterInfo, logs analytics and returns the
 * filter, while reset sets a result at once without finishing.
 */
package com.fenverex.timr.ui.reporting.filter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ArrayAdapter
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.IntentCompat
import androidx.lifecycle.ViewModelProvider
import com.fenverex.timr.R
import com.fenverex.timr.activity.DaggerTimrBaseActivity
import com.fenverex.timr.api.model.DriveLogStatus
import com.fenverex.timr.api.model.ProjectTimeStatus
import com.fenverex.timr.api.model.WorkingTimeStatus
import com.fenverex.timr.data.model.Car
import com.fenverex.timr.data.model.Task
import com.fenverex.timr.data.model.WorkingTimeType
import com.fenverex.timr.databinding.ActivityReportFilterBinding
import com.fenverex.timr.extensions.getDisplayName
import com.fenverex.timr.extensions.getDrawableForLocation
import com.fenverex.timr.extensions.toCalendarStartOfDay
import com.fenverex.timr.extensions.view.consumeInsets
import com.fenverex.timr.service.AnalyticsService
import com.fenverex.timr.service.UserService
import com.fenverex.timr.ui.selection.MultiSelectionActivity
import com.fenverex.timr.ui.taskselection.TaskAdapterMode
import com.fenverex.timr.ui.taskselection.TaskSelectionActivity
import com.fenverex.timr.ui.workingtimetypeselection.WorkingTimeTypeSelectionActivity
import com.fenverex.timr.util.CarAdapter
import com.fenverex.timr.util.getParcelableExtra
import com.fenverex.timr.util.Preferences
import com.fenverex.timr.util.TimeHelper
import java.io.Serializable
import java.util.Date
import javax.inject.Inject
import android.widget.Spinner
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * File-level logger used for the info messages written on setup, reset and apply.
 */
private val logger: Logger = LoggerFactory.getLogger(ReportFilterActivity::class.java)

/**
 * Reads a three-position spinner as a nullable Boolean: position 1 gives true and position 2 gives
 * false. Position 0 and any other position, including -1 when nothing is selected, give null.
 */
private val Spinner.ternaryBooleanValue: Boolean?
    get() = when (selectedItemPosition) {
        1 -> true
        2 -> false
        else -> {
            null
        }
    }

/**
 * Inverse of ternaryBooleanValue (null to 0, true to 1, false to 2), so a value written here and
 * read back on apply comes out unchanged.
 */
private fun Spinner.setSelectionFromBoolean(selectedValue: Boolean?) {
    setSelection(
        when (selectedValue) {
            null -> 0
            true -> 1
            false -> 2
        },
    )
}

class ReportFilterActivity : DaggerTimrBaseActivity() {

    @Inject
    lateinit var userService: UserService

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var preferences: Preferences

    @Inject
    lateinit var analyticsService: AnalyticsService

    /**
     * Created lazily on first access using the injected factory, so it must not be read before
     * injection has filled the lateinit viewModelFactory, or an
     * UninitializedPropertyAccessException is thrown.
     */
    private val viewModel: ReportFilterViewModel by viewModels { viewModelFactory }
    /**
     * Assigned in onCreate; every setup method and listener reads it, so none of them may run
     * before inflation.
     */
    lateinit var binding: ActivityReportFilterBinding

    companion object {
        /**
         * The same key carries the filter into the activity and the edited filter back out in the
         * result intent, so callers read the result under this name.
         */
        private const val EXTRA_REPORT_FILTER_INFO = "reportFilterInfo"
        private const val EXTRA_FILTER_TYPE = "reportType"
        private const val EXTRA_IS_USER_SELECTION_ENABLED = "userSelectionEnabled"

        /**
         * Builds the launch intent. onCreate reads the report type back with getParcelableExtra,
         * so it must arrive as a Parcelable extra, or onCreate throws.
         */
        fun getIntent(context: Context, reportType: ReportType, reportFilterInfo: ReportFilterInfo, isUserSelectionEnabled: Boolean): Intent {
            return Intent(context, ReportFilterActivity::class.java).apply {
                putExtra(EXTRA_FILTER_TYPE, reportType)
                putExtra(EXTRA_REPORT_FILTER_INFO, reportFilterInfo)
                putExtra(EXTRA_IS_USER_SELECTION_ENABLED, isUserSelectionEnabled)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityReportFilterBinding.inflate(layoutInflater)
        window.decorView.consumeInsets()
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.ic_close_black_24dp)
        }

        // Both the filter and the report type are required; if either is missing, an
        // IllegalArgumentException ends the activity during creation.
        val reportFilterInfo = IntentCompat.getParcelableExtra(intent, EXTRA_REPORT_FILTER_INFO, ReportFilterInfo::class.java)
            ?: throw IllegalArgumentException("EXTRA_REPORT_FILTER_INFO was not passed to the activity")
        val reportType = IntentCompat.getParcelableExtra(intent, EXTRA_FILTER_TYPE, ReportType::class.java)
            ?: throw IllegalArgumentException("EXTRA_FILTER_TYPE was not passed to the activity")
        // A missing flag defaults to false, which makes setupView disable the user spinner.
        val isUserSelectionEnabled = intent.getBooleanExtra(EXTRA_IS_USER_SELECTION_ENABLED, false)
        // Must run before setupView, because setupView reads reportType and reportFilterInfo from
        // the view model.
        viewModel.initViewModel(reportFilterInfo, isUserSelectionEnabled, reportType)
        setupView()

        binding.buttonDateFrom.hideTimeButton()
        binding.buttonDateTo.hideTimeButton()

        // Reset stores the reset filter as an OK result but does not finish. If the user then
        // leaves with the up button, the caller still receives the reset filter. A later apply
        // replaces this result.
        binding.resetFilter.setOnClickListener {
            logger.info("reset filter")
            viewModel.resetFilter()

            val data = Intent()
            data.putExtra(EXTRA_REPORT_FILTER_INFO, viewModel.reportFilterInfo)
            setResult(Activity.RESULT_OK, data)

            // refresh the UI to reflect the reset filter
            setupView()
        }
    }

    /**
     * Launchers are registered as property initializers, during construction, because
     * registerForActivityResult must be called before the activity is started. A cancelled result
     * or null data leaves the selection unchanged. An OK result without the "workingTimeTypeId"
     * extra throws.
     */
    private val workingTimeTypeSelectionActivityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                result.data?.let { intent ->
                    val workingTimeType = getParcelableExtra(
                        intent,
                        "workingTimeTypeId",
                        WorkingTimeType::class.java
                    ) ?: throw java.lang.IllegalArgumentException("EXTRA_WORKING_TIME_TYPE was not present in the result")

                    viewModel.setSelectedWorkingTimeType(workingTimeType)
                }
            }
        }

    /**
     * Same pattern for tasks: an OK result must carry the Task under "taskId", or the callback
     * throws.
     */
    private val taskSelectionActivityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                result.data?.let { intent ->
                    val task = getParcelableExtra(
                        intent,
                        "taskId",
                        Task::class.java
                    ) ?: throw java.lang.IllegalArgumentException("EXTRA_TASK was not present in the result")

                    viewModel.setSelectedTask(task)
                }
            }
        }

    /**
     * MultiSelectionActivity returns the chosen keys, and getIntent below offers each status keyed
     * by its ordinal. An index in entries therefore equals the ordinal. For example, a returned
     * [2, 0] selects the entries at positions 0 and 2, in enum order, whatever order the list came
     * back in.
     */
    private val workingTimeStatusSelectionActivityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                result.data?.let { intent ->
                    val selectedItems = intent.getIntegerArrayListExtra("selectedStatus")
                        ?: throw java.lang.IllegalArgumentException("EXTRA_SELECTED_ITEMS was not present in the result")

                    val selectedStatus = WorkingTimeStatus.entries.filterIndexed { index, _ ->
                        selectedItems.contains(index)
                    }
                    viewModel.setSelectedWorkingTimeStatus(selectedStatus)
                }
            }
        }

    /**
     * Same ordinal-to-entry mapping as the working time status launcher, applied to
     * ProjectTimeStatus.
     */
    private val projectTimeStatusSelectionActivityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                result.data?.let { intent ->
                    val selectedItems = intent.getIntegerArrayListExtra("selectedStatus")
                        ?: throw java.lang.IllegalArgumentException("EXTRA_SELECTED_ITEMS was not present in the result")

                    val selectedStatus = ProjectTimeStatus.entries.filterIndexed { index, _ ->
                        selectedItems.contains(index)
                    }
                    viewModel.setSelectedProjectTimeStatus(selectedStatus)
                }
            }
        }

    /**
     * Same ordinal-to-entry mapping again, applied to DriveLogStatus.
     */
    private val driveLogTimeStatusSelectionActivityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                result.data?.let { intent ->
                    val selectedItems = intent.getIntegerArrayListExtra("selectedStatus")
                        ?: throw java.lang.IllegalArgumentException("EXTRA_SELECTED_ITEMS was not present in the result")

                    val selectedStatus = DriveLogStatus.entries.filterIndexed { index, _ ->
                        selectedItems.contains(index)
                    }
                    viewModel.setSelectedDriveLogStatus(selectedStatus)
                }
            }
        }

    /**
     * Hides the car spinner and shows the working time type picker. The status and type controls
     * are wired to the view model's working-time LiveData.
     */
    private fun setupWorkingTimeView() {
        logger.info("setup WorkingTime Filter view")
        supportActionBar?.title = getString(R.string.title_report_working_time_filter)

        binding.spinnerItems.visibility = View.GONE
        binding.workingTimeTypeContainer.visibility = View.VISIBLE
        // Opens the multi-selection screen with every status keyed by ordinal and preselects the
        // current selection. If the LiveData holds nothing yet, nothing is preselected.
        binding.selectedStatusText.setOnClickListener {
            val intent = MultiSelectionActivity.getIntent(
                context = this@ReportFilterActivity,
                title = getString(R.string.status),
                availableItems = WorkingTimeStatus.entries.associate { it.ordinal to it.getDisplayName(this@ReportFilterActivity, false) },
                selected = viewModel.selectedWorkingTimeStatusLiveData.value?.map { it.ordinal } ?: emptyList()
            )

            workingTimeStatusSelectionActivityLauncher.launch(intent)
        }
        binding.clearSelectedStatusButton.setOnClickListener {
            viewModel.setSelectedWorkingTimeStatus(emptyList())
        }
        // removeObservers drops every observer this activity owns on this LiveData. Without it,
        // each reset would add another observer that redraws the same views.
        viewModel.selectedWorkingTimeStatusLiveData.removeObservers(this)
        viewModel.selectedWorkingTimeStatusLiveData.observe(this) { selectedItems ->
            if (selectedItems.isNotEmpty() && selectedItems.size != WorkingTimeStatus.entries.size) {
                binding.selectedStatusText.text = selectedItems.joinToString { it.getDisplayName(this, false) }
                binding.clearSelectedStatusButton.visibility = View.VISIBLE
                binding.selectedStatusText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            } else {
                binding.selectedStatusText.text = getString(R.string.all)
                binding.clearSelectedStatusButton.visibility = View.GONE
                binding.selectedStatusText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_drop_down_24, 0)
            }
        }

        // The selected type is drawn with a list-row layout, so its checkmark, divider and
        // background are removed here.
        binding.selectedWorkingTimeTypeLayout.imageViewCheckmark.visibility = View.GONE
        binding.selectedWorkingTimeTypeLayout.divider.visibility = View.GONE
        binding.selectedWorkingTimeTypeLayout.root.setBackgroundResource(R.color.transparent)

        viewModel.selectedWorkingTimeTypeLiveData.removeObservers(this)
        // A null value leaves the views as they are. An id of 0 is the "no specific type" marker
        // that the clear button below creates, and it switches the display to the "all" text.
        viewModel.selectedWorkingTimeTypeLiveData.observe(this) { selectedWorkingTimeType ->
            if (selectedWorkingTimeType != null) {
                if (selectedWorkingTimeType.id == 0L) {
                    binding.clearSelectedWorkingTimeTypeButton.visibility = View.GONE
                    binding.selectedWorkingTimeTypeLayout.root.visibility = View.GONE
                    binding.allWorkingTimeTypeText.visibility = View.VISIBLE
                } else {
                    binding.allWorkingTimeTypeText.visibility = View.GONE
                    binding.clearSelectedWorkingTimeTypeButton.visibility = View.VISIBLE
                    binding.selectedWorkingTimeTypeLayout.root.visibility = View.VISIBLE
                    binding.selectedWorkingTimeTypeLayout.root.setPadding(0, 0, 0, 0)
                    binding.selectedWorkingTimeTypeLayout.root.minHeight = 0
                    binding.selectedWorkingTimeTypeLayout.textViewName.text = selectedWorkingTimeType.name
                    // A null or blank description hides the description line, so no empty line is
                    // left under the name.
                    if (!selectedWorkingTimeType.description.isNullOrBlank()) {
                        binding.selectedWorkingTimeTypeLayout.textViewDescription.visibility = View.VISIBLE
                        binding.selectedWorkingTimeTypeLayout.textViewDescription.text = selectedWorkingTimeType.description
                    } else {
                        binding.selectedWorkingTimeTypeLayout.textViewDescription.visibility = View.GONE
                    }
                }
            }
        }
        binding.textTitleSpinnerItems.text = getString(R.string.working_time_type)
        // The selection screen gets the view model's type list and the current selection, which
        // may be the id 0 marker.
        binding.workingTimeTypeContainer.setOnClickListener {
            val title = getString(R.string.working_time_type)
            val intent = WorkingTimeTypeSelectionActivity.getIntent(
                context = this@ReportFilterActivity,
                title = title,
                workingTimeTypes = viewModel.workingTimeTypes,
                selectedWorkingTimeType = viewModel.selectedWorkingTimeTypeLiveData.value
            )

            workingTimeTypeSelectionActivityLauncher.launch(intent)
        }
        // Clearing stores a WorkingTimeType whose id is 0 rather than null, so the observer above
        // switches back to the "all" text.
        binding.clearSelectedWorkingTimeTypeButton.setOnClickListener {
            val workingTimeType = WorkingTimeType()
            workingTimeType.id = 0
            viewModel.setSelectedWorkingTimeType(workingTimeType)
        }
        // The billable or business spinner is not offered for working time reports.
        binding.groupBillableOrBusiness.visibility = View.GONE
    }

    /**
     * Hides the car spinner and shows the task picker, the status selection and a billable
     * spinner, each bound to the project-time LiveData.
     */
    private fun setupProjectTimeView() {
        logger.info("setup ProjectTime Filter view")
        supportActionBar?.title = getString(R.string.title_report_project_time_filter)

        binding.spinnerItems.visibility = View.GONE
        binding.taskContainer.visibility = View.VISIBLE
        binding.selectedTaskLayout.taskInfoIcon.visibility = View.GONE
        binding.selectedTaskLayout.root.setBackgroundResource(R.color.transparent)
        binding.selectedStatusText.setOnClickListener {
            val intent = MultiSelectionActivity.getIntent(
                context = this@ReportFilterActivity,
                title = getString(R.string.status),
                availableItems = ProjectTimeStatus.entries.associate { it.ordinal to it.getDisplayName(this@ReportFilterActivity, false) },
                selected = viewModel.selectedProjectTimeStatusLiveData.value?.map { it.ordinal } ?: emptyList()
            )

            projectTimeStatusSelectionActivityLauncher.launch(intent)
        }
        binding.clearSelectedStatusButton.setOnClickListener {
            viewModel.setSelectedProjectTimeStatus(emptyList())
        }
        viewModel.selectedProjectTimeStatusLiveData.removeObservers(this)
        viewModel.selectedProjectTimeStatusLiveData.observe(this) { selectedItems ->
            if (selectedItems.isNotEmpty() && selectedItems.size != ProjectTimeStatus.entries.size) {
                binding.selectedStatusText.text = selectedItems.joinToString { it.getDisplayName(this, false) }
                binding.clearSelectedStatusButton.visibility = View.VISIBLE
                binding.selectedStatusText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            } else {
                binding.selectedStatusText.text = getString(R.string.all)
                binding.clearSelectedStatusButton.visibility = View.GONE
                binding.selectedStatusText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_drop_down_24, 0)
            }
        }
        // Removed first for the same reason as the status observer: setupView runs again after
        // reset.
        viewModel.selectedTaskLiveData.removeObservers(this)
        viewModel.selectedTaskLiveData.observe(this) { selectedTask ->
            if (selectedTask != null) {
                // An id of 0 is the "all tasks" marker set by the clear button. It hides the task
                // row, the clear button and the description.
                if (selectedTask.id == 0L) {
                    binding.clearSelectedTaskButton.visibility = View.GONE
                    binding.selectedTaskLayout.root.visibility = View.GONE
                    binding.taskDescription.root.visibility = View.GONE
                    binding.allTasksText.visibility = View.VISIBLE
                } else {
                    binding.allTasksText.visibility = View.GONE
                    binding.clearSelectedTaskButton.visibility = View.VISIBLE
                    binding.selectedTaskLayout.root.visibility = View.VISIBLE
                    binding.selectedTaskLayout.root.setPadding(0, 0, 0, 0)
                    binding.selectedTaskLayout.root.minHeight = 0
                    binding.selectedTaskLayout.textName.text = selectedTask.name
                    // The breadcrumb path and the description are each shown only when not null or
                    // blank.
                    if (!selectedTask.path.isNullOrBlank()) {
                        binding.selectedTaskLayout.textBreadcrumbs.visibility = View.VISIBLE
                        binding.selectedTaskLayout.textBreadcrumbs.setText(selectedTask.path)
                    } else {
                        binding.selectedTaskLayout.textBreadcrumbs.visibility = View.GONE
                    }

                    if (!selectedTask.description.isNullOrBlank()) {
                        binding.taskDescription.root.visibility = View.VISIBLE
                        binding.taskDescription.root.setText(selectedTask.description)
                    } else {
                        binding.taskDescription.root.visibility = View.GONE
                    }
                }

                // The location drawable is set for every non-null task, including the id 0 marker,
                // and placed at the end of the name text.
                val locationDrawable = selectedTask.getDrawableForLocation(this, null, TaskAdapterMode.GEOFENCE_DOES_NOT_MATTER)
                binding.selectedTaskLayout.textName.setCompoundDrawablesWithIntrinsicBounds(null, null, locationDrawable, null)
            }
        }
        binding.taskContainer.setOnClickListener {
            // For the id 0 marker no task id is passed, so the selection screen opens without a
            // preselected task. Otherwise the task's taskId is passed, not its id field.
            val intent = TaskSelectionActivity.getIntentForTaskSelectionFilter(context = this@ReportFilterActivity, taskId = viewModel.selectedTaskLiveData.value?.let { if (it.id != 0L) it.taskId else null })
            taskSelectionActivityLauncher.launch(intent)
        }
        // Clearing stores a Task whose id is 0, which the observer above treats as "all tasks".
        binding.clearSelectedTaskButton.setOnClickListener {
            val task = Task()
            task.id = 0
            viewModel.setSelectedTask(task)
        }
        binding.textTitleSpinnerItems.text = getString(R.string.task)
        binding.textBillableOrBusiness.text = getString(R.string.include_billable)
        binding.groupBillableOrBusiness.visibility = View.VISIBLE
        // Uses the same all_yes_no array as the drive log view, so its positions match the mapping
        // in setSelectionFromBoolean and ternaryBooleanValue.
        binding.spinnerBillableOrBusiness.adapter = ArrayAdapter.createFromResource(this, R.array.all_yes_no, R.layout.item_spinner)
        binding.spinnerBillableOrBusiness.setSelectionFromBoolean(viewModel.reportFilterInfo.isBillable)
    }

    /**
     * Fills the car spinner and binds the drive log status selection and the business entries
     * spinner.
     */
    private fun setupDriveLogView() {
        logger.info("setup DriveLog Filter view")
        supportActionBar?.title = getString(R.string.title_report_drive_log_filter)

        val adapter = CarAdapter(this, viewModel.cars)
        binding.spinnerItems.adapter = adapter
        // A probe Car with only carId set is used to find the stored car's position in the
        // adapter. When getItemPosition returns -1, the spinner keeps its default selection.
        val car = Car()
        car.carId = viewModel.getSelectedItemId()
        val itemPosition = adapter.getItemPosition(car)
        if (itemPosition != -1) {
            binding.spinnerItems.setSelection(itemPosition)
        }
        binding.textTitleSpinnerItems.text = getString(R.string.car)
        binding.selectedStatusText.setOnClickListener {
            val intent = MultiSelectionActivity.getIntent(
                context = this@ReportFilterActivity,
                title = getString(R.string.status),
                availableItems = DriveLogStatus.entries.associate { it.ordinal to it.getDisplayName(this@ReportFilterActivity, false) },
                selected = viewModel.selectedDriveLogStatusLiveData.value?.map { it.ordinal } ?: emptyList()
            )

            driveLogTimeStatusSelectionActivityLauncher.launch(intent)
        }
        binding.clearSelectedStatusButton.setOnClickListener {
            viewModel.setSelectedDriveLogStatus(emptyList())
        }
        viewModel.selectedDriveLogStatusLiveData.removeObservers(this)
        // Same label rule as the other status observers, using the number of DriveLogStatus
        // entries.
        viewModel.selectedDriveLogStatusLiveData.observe(this) { selectedItems ->
            if (selectedItems.isNotEmpty() && selectedItems.size != DriveLogStatus.entries.size) {
                binding.selectedStatusText.text = selectedItems.joinToString { it.getDisplayName(this, false) }
                binding.clearSelectedStatusButton.visibility = View.VISIBLE
                binding.selectedStatusText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            } else {
                binding.selectedStatusText.text = getString(R.string.all)
                binding.clearSelectedStatusButton.visibility = View.GONE
                binding.selectedStatusText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_drop_down_24, 0)
            }
        }
        binding.textBillableOrBusiness.text = getString(R.string.business_entries)
        binding.groupBillableOrBusiness.visibility = View.VISIBLE
        binding.spinnerBillableOrBusiness.adapter = ArrayAdapter.createFromResource(this, R.array.all_yes_no, R.layout.item_spinner)
        // The stored isBusiness value preselects the spinner, and apply reads it back through
        // ternaryBooleanValue.
        binding.spinnerBillableOrBusiness.setSelectionFromBoolean(viewModel.reportFilterInfo.isBusiness)
    }

    /**
     * Binds the controls shared by all report types from the view model's current filter, then
     * dispatches to the type-specific setup. It runs on create and again after reset.
     */
    private fun setupView() {
        val reportType = viewModel.reportType
        val reportFilterInfo = viewModel.reportFilterInfo
        logger.info("setup view, current report type: $reportType, current report filter info: $reportFilterInfo")

        // The flag is read from the intent here, not from the view model. A disabled spinner also
        // loses its background.
        if (intent.getBooleanExtra(EXTRA_IS_USER_SELECTION_ENABLED, false)) {
            binding.spinnerUsers.isEnabled = true
        } else {
            binding.spinnerUsers.background = null
            binding.spinnerUsers.isEnabled = false
        }

        // Passes the user names, the "all" label, the currently selected users and the current
        // user's name. The current user's name is null if getCurrentUser returns null.
        binding.spinnerUsers.setUsers(
            viewModel.reportUsers.map { it.fullname },
            getString(R.string.all),
            viewModel.getSelectedReportUsers(),
            userService.getCurrentUser()?.fullname
        )

        // Clearing before adding keeps repeated setupView calls from stacking several listeners
        // that would each recompute the dates.
        binding.toggleGroupTimespan.clearOnButtonCheckedListeners()
        // Only check events are handled. "Freely" shows the date buttons and leaves their dates
        // alone, because its Pair(null, null) skips both setDate calls. Every preset period hides
        // the buttons and fills them from TimeHelper, using the preferred first day of the week.
        binding.toggleGroupTimespan.addOnButtonCheckedListener { _, checkedId, isChecked ->
            if (isChecked) {
                if (checkedId == R.id.freely) {
                    binding.dateTimeButtons.visibility = View.VISIBLE
                } else {
                    binding.dateTimeButtons.visibility = View.GONE
                }
                val (startDate, endDate) = when (checkedId) {
                    R.id.day -> TimeHelper.getReportDateStartEnd(preferences.getFirstDayOfWeek(), TimeHelper.ReportPeriod.DAY)
                    R.id.week -> TimeHelper.getReportDateStartEnd(preferences.getFirstDayOfWeek(), TimeHelper.ReportPeriod.WEEK)
                    R.id.month -> TimeHelper.getReportDateStartEnd(preferences.getFirstDayOfWeek(), TimeHelper.ReportPeriod.MONTH)
                    R.id.year -> TimeHelper.getReportDateStartEnd(preferences.getFirstDayOfWeek(), TimeHelper.ReportPeriod.YEAR)
                    else -> { Pair(null, null) }
                }

                startDate?.let { binding.buttonDateFrom.setDate(it, false) }
                endDate?.let { binding.buttonDateTo.setDate(it, false) }
            }
        }

        // The listener above is registered first, so checking a preset button here fills in its
        // dates through it whenever the button's checked state changes.
        when (viewModel.reportFilterInfo.timespan) {
            TimeSpan.DAY -> binding.toggleGroupTimespan.check(R.id.day)
            TimeSpan.WEEK -> binding.toggleGroupTimespan.check(R.id.week)
            TimeSpan.MONTH -> binding.toggleGroupTimespan.check(R.id.month)
            TimeSpan.YEAR -> binding.toggleGroupTimespan.check(R.id.year)
            TimeSpan.FREE -> {
                binding.toggleGroupTimespan.check(R.id.freely)
                // For a free timespan the stored dates go through toCalendarStartOfDay before
                // being set. A null date leaves its button unchanged.
                viewModel.reportFilterInfo.startDate?.let {
                    binding.buttonDateFrom.setDate(it.toCalendarStartOfDay, false)
                }
                viewModel.reportFilterInfo.endDate?.let {
                    binding.buttonDateTo.setDate(it.toCalendarStartOfDay, false)
                }
            }
        }

        // Exhaustive over ReportType, so adding a report type requires a new branch here and in
        // the analytics label mapping below.
        when (viewModel.reportType) {
            ReportType.WORKING_TIME -> setupWorkingTimeView()
            ReportType.PROJECT_TIME -> setupProjectTimeView()
            ReportType.DRIVE_LOG -> setupDriveLogView()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_report_filter, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Leaves through the back dispatcher without calling setResult. The caller gets
            // whatever reset set earlier, or the default cancelled result.
            android.R.id.home -> {
                // leave without applying the filter
                logger.info("back pressed in ReportFilterActivity: filter not applied")
                onBackPressedDispatcher.onBackPressed()
                true
            }
            R.id.menu_apply -> {
                // update the filter and return it to the caller as the activity result
                val filterType = when (viewModel.reportType) {
                    ReportType.WORKING_TIME -> "wt_report_filter"
                    ReportType.PROJECT_TIME -> "pt_report_filter"
                    ReportType.DRIVE_LOG -> "dl_report_filter"
                }

                val users: BooleanArray = binding.spinnerUsers.getSelected()
                // The cast throws ClassCastException if the spinner's item is not Serializable. It
                // yields null when the spinner has no selected item, as can happen in the views
                // that never set its adapter.
                val selectedItem: Serializable? = binding.spinnerItems.selectedItem as Serializable?
                val checkedButtonId: Int = binding.toggleGroupTimespan.checkedButtonId
                // Both dates are read for every timespan. updateFilter receives the checked button
                // id alongside them.
                val startDate: Date = binding.buttonDateFrom.calendar.time
                val endDate: Date = binding.buttonDateTo.calendar.time

                // Builds the final filter from the widget state. This object, not
                // viewModel.reportFilterInfo, is what gets logged, stored and returned.
                val reportFilterInfo = viewModel.updateFilter(
                    users,
                    selectedItem,
                    checkedButtonId,
                    startDate,
                    endDate,
                    binding.spinnerBillableOrBusiness.ternaryBooleanValue
                )

                // Analytics is logged only when timrOptions is present in preferences.
                preferences.timrOptions?.let {
                    analyticsService.logReportFilter(
                        filterType,
                        it.teamLeader,
                        it.admin,
                        binding.spinnerUsers.getChildCount(),
                        // only the current user is selected
                        reportFilterInfo.reportUserIds.size == 1 && reportFilterInfo.reportUserIds[0] == preferences.currentUserId,
                        reportFilterInfo.timespan
                    )
                }
                logger.info("apply filter: $reportFilterInfo")

                // The filter is written to preferences only when user selection was enabled for
                // this screen.
                if (viewModel.isUserSelectionEnabled) {
                    preferences.reportFilterInfo = reportFilterInfo
                }

                // Returns the filter under the same key it arrived with and closes the screen.
                val data = Intent()
                data.putExtra(EXTRA_REPORT_FILTER_INFO, reportFilterInfo)
                setResult(Activity.RESULT_OK, data)
                finish()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }
}
