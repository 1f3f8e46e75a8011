/*
 * Edits one drive log received through the launching Intent. onCreate fills the form (categories,
 * car, mileages, dates, route, purpose, visited, custom fields) from the log and wires up the
 * pickers and scanner buttons; the save action reads the form back in saveDriveLog and passes it
 * to EditDriveLogViewModel. The view model's viewState decides what happens next: Loading shows
 * progress and hides save, Success returns the updated log and finishes, and validation warnings
 * open dialogs that may set a flag on the ValidationIgnoreState and save again. Scanner and venue
 * results arrive in onActivityResult and are appended to the text fields.
 */
package com.fenverex.timr.ui.editing.drivelog

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.IntentCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DefaultItemAnimator
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.fenverex.timr.R
import com.fenverex.timr.activity.DaggerTimrBaseActivity
import com.fenverex.timr.api.model.DriveLog
import com.fenverex.timr.data.model.CustomField
import com.fenverex.timr.data.model.DateTimeChangeable
import com.fenverex.timr.data.model.DriveLogCategory
import com.fenverex.timr.data.model.Venue
import com.fenverex.timr.databinding.ActivityDrivelogEditBinding
import com.fenverex.timr.dependencyinjection.ViewModelFactory
import com.fenverex.timr.extensions.getLocalizedMessage
import com.fenverex.timr.extensions.getLocalizedTitle
import com.fenverex.timr.extensions.getEndTime
import com.fenverex.timr.extensions.getStartTime
import com.fenverex.timr.extensions.view.consumeInsets
import com.fenverex.timr.extensions.view.setAppearance
import com.fenverex.timr.service.AnalyticsService
import com.fenverex.timr.service.DateTimeChangeableResult
import com.fenverex.timr.service.DriveLogEditError
import com.fenverex.timr.service.PermissionService
import com.fenverex.timr.ui.DriveLogCategoryAdapter
import com.fenverex.timr.ui.ScannerActivity
import com.fenverex.timr.ui.TimrDateTimeButton
import com.fenverex.timr.ui.editing.drivelog.EditDriveLogViewModel.ValidationIgnoreState
import com.fenverex.timr.ui.editing.drivelog.EditDriveLogViewModel.ViewState
import com.fenverex.timr.ui.venues.list.VenuesListActivity
import com.fenverex.timr.ui.viewelements.DigitsPicker
import com.fenverex.timr.util.ColorHelper
import com.fenverex.timr.util.DurationAutoCorrectDialogBuilder
import com.fenverex.timr.util.MileageDeltaWarningDialogBuilder
import com.fenverex.timr.util.Preferences
import com.fenverex.timr.util.TimrErrorDialogBuilder
import com.fenverex.timr.util.TimrUtils
import java.util.Calendar
import javax.inject.Inject
import org.slf4j.LoggerFactory

private val logger = LoggerFactory.getLogger(EditDriveLogActivity::class.java)

class EditDriveLogActivity : DaggerTimrBaseActivity() {

    // The delegate is lazy, so viewModelFactory is only read when viewModel is first touched in
    // onCreate, and the injected factory must be set by then.
    private val viewModel: EditDriveLogViewModel by viewModels { viewModelFactory }
    private lateinit var binding: ActivityDrivelogEditBinding
    private lateinit var driveLogCategoryAdapter: DriveLogCategoryAdapter
    // True from a save tap until a Success state has been handled.
    private var shouldConsumeSaveEvent = false

    @Inject
    lateinit var preferences: Preferences

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var permissionService: PermissionService

    @Inject
    lateinit var analyticsService: AnalyticsService

    @Inject
    lateinit var colorHelper: ColorHelper

    // The request codes tell onActivityResult which screen returned. The four scan codes also tell
    // handleScanResult which field receives the text.
    companion object {
        private const val EXTRA_DRIVE_LOG = "driveLog"
        private const val EXTRA_EVENT_SOURCE = "eventSource"
        /**
         * Read back from the scanner's result to find the custom field that started the scan; it
         * defaults to -1 when absent.
         */
        private const val EXTRA_CUSTOM_FIELD_NUMBER = "extraCustomFieldNumber"
        private const val REQUEST_ADD_STOPOVER = 1336
        private const val REQUEST_SCAN_TEXT_PURPOSE = 1337
        private const val REQUEST_SCAN_TEXT_VISITED = 1338
        private const val REQUEST_SCAN_TEXT_ROUTE = 1339
        private const val REQUEST_SCAN_TEXT_CUSTOM_FIELD = 1340

        /**
         * The caller's requestCode identifies this result. On success, the result Intent carries
         * the edited log under "updatedDriveLog", and eventSource is passed on unchanged to the
         * view model with every save.
         */
        fun startForResult(activity: Activity, driveLog: DriveLog, eventSource: String?, requestCode: Int) {
            val intent = Intent(activity, EditDriveLogActivity::class.java)
            intent.putExtra(EXTRA_DRIVE_LOG, driveLog)
            intent.putExtra(EXTRA_EVENT_SOURCE, eventSource)
            activity.startActivityForResult(intent, requestCode)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityDrivelogEditBinding.inflate(layoutInflater)
        window.decorView.consumeInsets()
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val driveLog = IntentCompat.getParcelableExtra(intent, EXTRA_DRIVE_LOG, DriveLog::class.java)
        // Without a DriveLog extra, requireNotNull throws IllegalArgumentException, so this screen
        // cannot open without a log.
        requireNotNull(driveLog) { "No valid DriveLog passed to Activity" }

        // This is the first view model call, made before categories and custom field definitions
        // are requested below.
        viewModel.initialize(driveLog)
        driveLogCategoryAdapter = DriveLogCategoryAdapter(::onCategoryItemClicked)
        binding.recyclerViewCategories.setFocusable(false)
        binding.recyclerViewCategories.itemAnimator = DefaultItemAnimator()
        binding.recyclerViewCategories.setHasFixedSize(true)
        binding.recyclerViewCategories.adapter = driveLogCategoryAdapter

        val allSlopeCategories = viewModel.getCategories()
        // The log's current category id, or null when it has none, is handed to the adapter as the
        // initial selection; saveDriveLog later reads the selection back from the same adapter.
        driveLogCategoryAdapter.updateCategories(allSlopeCategories, driveLog.category?.categoryId)

        binding.textCar.text = driveLog.car.name
        // Mileages live as plain digit text. The picker reads the current text and writes the
        // picked number back, so saveDriveLog can parse both with toLong.
        binding.textStartMileage.text = driveLog.startMileage.toString()
        binding.textStartMileage.setOnClickListener {
            showMileagePicker(binding.textStartMileage.text.toString()) { mileage ->
                binding.textStartMileage.setText(mileage)
            }
        }
        binding.textEndMileage.text = driveLog.endMileage.toString()
        binding.textEndMileage.setOnClickListener {
            showMileagePicker(binding.textEndMileage.text.toString()) { mileage ->
                binding.textEndMileage.setText(mileage)
            }
        }
        // Start and end dates come from the log. Whether either button reports isDateChanged later
        // sets the dateChanged flag sent with the save.
        binding.buttonStartDate.setDate(driveLog.getStartTime(), false)
        binding.buttonEndDate.setDate(driveLog.getEndTime(), false)

        // Only NOT_ALLOWED locks both date buttons. Other settings leave them editable and are
        // checked through validateDateTimeChangeable instead.
        if (permissionService.driveLogDateTimeChangeable == DateTimeChangeable.NOT_ALLOWED) {
            binding.buttonStartDate.setEditAllowed(false)
            binding.buttonEndDate.setEditAllowed(false)
        }

        binding.editTextRoute.setText(driveLog.route, TextView.BufferType.EDITABLE)
        binding.editTextPurpose.setText(driveLog.purpose, TextView.BufferType.EDITABLE)
        binding.layoutVisited.editTextVisited.setText(driveLog.visited, TextView.BufferType.EDITABLE)

        val customFieldDefinitions = viewModel.getCustomFieldDefinitions()
        if (customFieldDefinitions.isNotEmpty()) {
            // New data-model CustomField objects are built from the log's fields, carrying over
            // each number and value, and are paired with the definitions that decide which inputs
            // appear.
            binding.customFieldContainer.initializeContainer(
                driveLog.customFields.map { CustomField(it.fieldNumber).also { customField -> customField.value = it.value } },
                customFieldDefinitions
            )
        } else {
            binding.customFieldContainer.visibility = View.GONE
        }

        val viewStateObserver = Observer<ViewState> { state ->
            if (state != null) {
                // Calls onPrepareOptionsMenu again, so the save action hides while Loading and
                // reappears for any other state.
                invalidateOptionsMenu()
                binding.progressIndicator.visibility = when (state) {
                    is ViewState.Loading -> View.VISIBLE
                    else -> View.GONE
                }
                when (state) {
                    is ViewState.Loading -> {
                        // Intentional do nothing until success or error
                    }
                    is ViewState.Success -> {
                        val intent = Intent()
                        // The key "updatedDriveLog" is what the caller reads on RESULT_OK; finish
                        // closes the screen right after.
                        intent.putExtra("updatedDriveLog", state.updatedDriveLog)
                        setResult(RESULT_OK, intent)
                        finish()
                        shouldConsumeSaveEvent = false
                    }
                    is ViewState.BackendError -> MaterialAlertDialogBuilder(this)
                        .setTitle(state.error.getLocalizedTitle(this))
                        .setMessage(state.error.getLocalizedMessage(this))
                        .setPositiveButton(android.R.string.ok, null)
                        .show()
                    is ViewState.ValidationError -> {
                        // Three warnings can be overridden: DurationTooLong, MileageEqual and
                        // MileageDeltaExceeded. Each sets its flag on the same
                        // ValidationIgnoreState object and saves again, so earlier acceptances
                        // carry over. For example, accepting a long duration sets
                        // ignoreDurationWarning; if the resave then reports MileageEqual,
                        // continuing adds ignoreMileagesEqual while the duration flag stays set.
                        when (state.validationError) {
                            DriveLogEditError.DurationTooLong -> {
                                DurationAutoCorrectDialogBuilder(this, state.validationError)
                                    .setIgnoreCallback {
                                        it.dismiss()
                                    }
                                    .setSaveCallback {
                                        it.dismiss()
                                        state.validationIgnoreState.ignoreDurationWarning = true
                                        saveDriveLog(state.validationIgnoreState)
                                    }
                                    .setAutoCorrectCallback {
                                        // Auto-correct moves the end date onto the start day, then
                                        // saves with the state unchanged, so the duration is
                                        // validated again rather than skipped.
                                        it.dismiss()
                                        correctDuration()
                                        saveDriveLog(state.validationIgnoreState)
                                    }
                                    .show()
                            }
                            DriveLogEditError.MileageEqual -> {
                                MileageDeltaWarningDialogBuilder(this, state.validationError)
                                    .setContinueCallback(getString(R.string.drive_log_edit_mileage_equal)) {
                                        it.dismiss()
                                        state.validationIgnoreState.ignoreMileagesEqual = true
                                        saveDriveLog(state.validationIgnoreState)
                                    }
                                    .setCancelCallback {
                                        it.dismiss()
                                    }
                                    .show()
                            }
                            DriveLogEditError.MileageDeltaExceeded -> {
                                MileageDeltaWarningDialogBuilder(this, state.validationError)
                                    .setContinueCallback(getString(R.string.drive_log_edit_mileage_equal)) {
                                        it.dismiss()
                                        state.validationIgnoreState.ignoreMileageDeltaExceeded = true
                                        saveDriveLog(state.validationIgnoreState)
                                    }
                                    .setCancelCallback {
                                        it.dismiss()
                                    }
                                    .show()
                            }
                            is DriveLogEditError.CustomFieldInputInvalid,
                            is DriveLogEditError.CustomFieldInputTooLong,
                            is DriveLogEditError.CustomFieldIsMandatory,
                            DriveLogEditError.DateTimeChangeableNotAllowed,
                            DriveLogEditError.DateTimeChangeableNotAllowedTimeInFuture,
                            DriveLogEditError.DateTimeChangeableNotAllowedTimeOutsideDayRange,
                            DriveLogEditError.RecordingNotAllowed,
                            DriveLogEditError.EndTimeBeforeStartTime,
                            DriveLogEditError.EndMileageLowerThanStartMileage,
                            DriveLogEditError.NoCategorySelected,
                            DriveLogEditError.NoCarSelected,
                            DriveLogEditError.PurposeRequired,
                            DriveLogEditError.TimeValidationStateManipulated,
                            DriveLogEditError.TimeValidationStateNotDetermined -> {
                                // These errors cannot be overridden here. The user must edit the
                                // form and tap save, which starts again with a fresh
                                // ValidationIgnoreState.
                                TimrErrorDialogBuilder(this)
                                    .getStandardErrorDialog(state.validationError).show()
                            }
                        }
                    }
                }
            }
        }
        // Passing the activity as lifecycle owner means states are delivered only while the screen
        // is started.
        viewModel.viewState.observe(this, viewStateObserver)

        val dateTimeChangeableValidationStateObserver = Observer<DateTimeChangeableResult> { result ->
            if (result != null) {
                binding.dateTimeChangeableWarning.setAppearance(result)
                // The divider copies the warning's visibility, so this must run after
                // setAppearance has decided whether the warning shows.
                binding.dividerAboveWarning.visibility = binding.dateTimeChangeableWarning.root.visibility
            }
        }
        viewModel.dateTimeChangeableValidationState.observe(this, dateTimeChangeableValidationStateObserver)

        // Each scanner icon is visible only while its text field has focus.
        binding.editTextPurpose.setOnFocusChangeListener { _, hasFocus ->
            binding.imageViewQrScannerPurpose.visibility = if (hasFocus) View.VISIBLE else View.GONE
        }

        binding.editTextRoute.setOnFocusChangeListener { _, hasFocus ->
            binding.imageViewQrScannerRoute.visibility = if (hasFocus) View.VISIBLE else View.GONE
        }

        binding.layoutVisited.editTextVisited.setOnFocusChangeListener { _, hasFocus ->
            binding.layoutVisited.imageViewQrScannerVisited.visibility = if (hasFocus) View.VISIBLE else View.GONE
        }

        binding.imageViewQrScannerPurpose.setOnClickListener {
            // The scanner screen gets the field's label as its title, and the request code later
            // routes the scanned text back to this field.
            val scanTextIntent = ScannerActivity.getIntent(this@EditDriveLogActivity, getString(R.string.purpose))
            startActivityForResult(scanTextIntent, REQUEST_SCAN_TEXT_PURPOSE)
        }

        binding.imageViewQrScannerRoute.setOnClickListener {
            val scanTextIntent = ScannerActivity.getIntent(this@EditDriveLogActivity, getString(R.string.route))
            startActivityForResult(scanTextIntent, REQUEST_SCAN_TEXT_ROUTE)
        }

        binding.layoutVisited.imageViewQrScannerVisited.setOnClickListener {
            val scanTextIntent = ScannerActivity.getIntent(this@EditDriveLogActivity, getString(R.string.visited))
            startActivityForResult(scanTextIntent, REQUEST_SCAN_TEXT_VISITED)
        }

        binding.buttonAddStopover.setOnClickListener {
            val addStopoverIntent = Intent(this, VenuesListActivity::class.java)
            startActivityForResult(addStopoverIntent, REQUEST_ADD_STOPOVER)

            analyticsService.logAddStopoverClicked(eventSource = "drive_log_edit")
        }

        // Each string custom field passes its own number to the scanner, and onActivityResult
        // reads that number back to find which field to fill.
        binding.customFieldContainer.getCustomFieldStringViews().forEach { customField ->
            customField.setQrCodeScannerClickListener {
                val scanTextIntent = ScannerActivity.getIntent(this@EditDriveLogActivity, customField.fieldName, customField.fieldNumber)
                startActivityForResult(scanTextIntent, REQUEST_SCAN_TEXT_CUSTOM_FIELD)
            }
        }
    }

    // Maps a scan request code to its target field. Custom fields append the text themselves and
    // return early, while the three fixed fields go through the shared append helper with their
    // screen name. If no custom field has the number (for example the default -1), nothing is
    // appended, but the scan is still counted and logged.
    private fun handleScanResult(requestCode: Int, scannedText: String, customFieldNumber: Int) {
        var screenName = ""
        val textView = when (requestCode) {
            REQUEST_SCAN_TEXT_PURPOSE -> {
                screenName = "purpose"
                binding.editTextPurpose
            }
            REQUEST_SCAN_TEXT_ROUTE -> {
                screenName = "route"
                binding.editTextRoute
            }
            REQUEST_SCAN_TEXT_VISITED -> {
                screenName = "visited"
                binding.layoutVisited.editTextVisited
            }
            REQUEST_SCAN_TEXT_CUSTOM_FIELD -> {
                val customField = binding.customFieldContainer.getCustomFieldStringViews().firstOrNull { it.fieldNumber == customFieldNumber }

                customField?.appendText(scannedText)
                analyticsService.qrCodeTextScanned(screenName = "EditDriveLog", target = "customField")
                logger.info("Text for custom field scanned")
                // Only the debug line contains the scanned text; the info line just records that a
                // scan happened.
                logger.debug("Text for custom field scanned: $scannedText")
                return
            }
            else -> throw IllegalArgumentException("Unknown request code: $requestCode")
        }

        TimrUtils.appendScanResult(textView, scannedText, analyticsService, "EditDriveLog", screenName)
    }

    // Reads every form value at the moment of the call, so edits made before it, such as
    // correctDuration, are included. Text fields are trimmed, and the mileage texts must hold
    // digits only for toLong to succeed. The first save from the menu passes a fresh
    // ValidationIgnoreState, while dialog resaves pass the one returned with the warning.
    private fun saveDriveLog(validationIgnoreState: ValidationIgnoreState) {
        val driveLogCategory = driveLogCategoryAdapter.selectedCategory

        val startTime = binding.buttonStartDate.calendar
        val endTime = binding.buttonEndDate.calendar
        val startMileage = binding.textStartMileage.text.toString().toLong()
        val endMileage = binding.textEndMileage.text.toString().toLong()
        val route = binding.editTextRoute.text.toString().trim()
        val visited = binding.layoutVisited.editTextVisited.text.toString().trim()
        val purpose = binding.editTextPurpose.text.toString().trim()
        val customFieldValues = binding.customFieldContainer.getCustomFieldValues()
        // True if either date button reports a change since it was filled.
        val dateTimeChanged = binding.buttonStartDate.isDateChanged() || binding.buttonEndDate.isDateChanged()

        viewModel.saveDriveLog(
            driveLogCategory,
            startTime,
            endTime,
            startMileage,
            endMileage,
            route,
            visited,
            purpose,
            customFieldValues,
            dateChanged = dateTimeChanged,
            validationIgnoreState = validationIgnoreState,
            eventSource = intent.getStringExtra(EXTRA_EVENT_SOURCE)
        )
    }

    // Opens a six-digit picker seeded with the current mileage text parsed as an Int. The callback
    // runs only on OK; cancel leaves the text as it was.
    private fun showMileagePicker(initialDistance: String, mileagePicked: (String) -> Unit) {
        val digitsPicker = DigitsPicker(this)
        digitsPicker.setDigitCount(6)
        digitsPicker.setNumber(initialDistance.toInt())

        MaterialAlertDialogBuilder(this)
            .setTitle(R.string.dialog_change_mileage_title)
            .setView(digitsPicker)
            .setNegativeButton(android.R.string.cancel, null)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                val distance = digitsPicker.getNumber()

                mileagePicked(distance.toString())
            }
            .show()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_edit, menu)

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_save -> {
                logger.debug("save clicked")
                shouldConsumeSaveEvent = true
                // Each save from the menu starts with a new ValidationIgnoreState, so warnings
                // accepted in an earlier attempt are checked again.
                saveDriveLog(ValidationIgnoreState())
                true
            }
            android.R.id.home -> {
                // No result is set on this path, so the caller receives RESULT_CANCELED.
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        val saveActionMenuItem = menu.findItem(R.id.action_save)
        // Hiding save while Loading prevents a second save from being started before the first
        // finishes.
        saveActionMenuItem.isVisible = viewModel.viewState.value != ViewState.Loading

        return true
    }

    override fun onResume() {
        super.onResume()
        // The date listener is attached only between onResume and onPause, so dates set in
        // onCreate are in place before it is registered.
        binding.buttonStartDate.addOnDateChangedListener(onDateChangedListener)
        binding.buttonEndDate.addOnDateChangedListener(onDateChangedListener)
    }

    override fun onPause() {
        super.onPause()
        binding.buttonStartDate.removeDateChangedListener(onDateChangedListener)
        binding.buttonEndDate.removeDateChangedListener(onDateChangedListener)
    }

    // Copies year, month and day from the start date onto the end date and keeps the end's time of
    // day. For example, start 3 March 08:00 with end 5 March 17:00 gives an end of 3 March 17:00.
    private fun correctDuration() {
        logger.debug("correctDuration")
        val startCalendar = binding.buttonStartDate.calendar
        val endCalendar = binding.buttonEndDate.calendar
        endCalendar[Calendar.YEAR] = startCalendar[Calendar.YEAR]
        endCalendar[Calendar.MONTH] = startCalendar[Calendar.MONTH]
        endCalendar[Calendar.DAY_OF_MONTH] = startCalendar[Calendar.DAY_OF_MONTH]

        binding.buttonEndDate.setDate(endCalendar, true)
    }

    private fun onCategoryItemClicked(driveLogCategory: DriveLogCategory) {
        // Only the adapter's selection changes here; saveDriveLog reads it back through
        // selectedCategory.
        driveLogCategoryAdapter.selectedCategoryId = driveLogCategory.categoryId
    }

    // Only RESULT_OK results with data are used; cancelled or empty results leave the form
    // unchanged.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            REQUEST_ADD_STOPOVER -> {
                if (data != null && resultCode == Activity.RESULT_OK) {
                    // A successful venue result must carry a "venue" extra, otherwise
                    // requireNotNull throws.
                    val venue = requireNotNull(IntentCompat.getParcelableExtra(data, "venue", Venue::class.java)) {
                        "EXTRA_VENUE is not present in ActivityResult"
                    }
                    // A venue name is appended to existing visited text with " >> " as separator,
                    // or fills an empty field. For example, "Office" plus venue "Depot" gives
                    // "Office >> Depot". Route info is handled the same way below.
                    if (!venue.name.isNullOrBlank()) {
                        val currentVisitedText = binding.layoutVisited.editTextVisited.text
                        if (!currentVisitedText.isNullOrEmpty()) {
                            binding.layoutVisited.editTextVisited.append(" >> ${venue.name}")
                        } else {
                            binding.layoutVisited.editTextVisited.setText(venue.name)
                        }
                    }
                    if (!venue.routeInfo.isBlank()) {
                        val currentRouteText = binding.editTextRoute.text
                        if (!currentRouteText.isNullOrEmpty()) {
                            binding.editTextRoute.append(" >> ${venue.routeInfo}")
                        } else {
                            binding.editTextRoute.setText(venue.routeInfo)
                        }
                    }
                }
            }
            REQUEST_SCAN_TEXT_PURPOSE, REQUEST_SCAN_TEXT_ROUTE, REQUEST_SCAN_TEXT_VISITED, REQUEST_SCAN_TEXT_CUSTOM_FIELD -> {
                if (data != null && resultCode == Activity.RESULT_OK) {
                    val scannedText = data.getStringExtra("scannedCode")
                    val customFieldNumber = data.getIntExtra(EXTRA_CUSTOM_FIELD_NUMBER, -1)
                    // A missing "scannedCode" becomes an empty string, and a missing field number
                    // becomes -1.
                    handleScanResult(requestCode, scannedText ?: "", customFieldNumber)
                }
            }
            else -> {
                // No relevant data from ActivityResult
                super.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    // Whenever either date button changes, both calendars are validated together; the result comes
    // back through the dateTimeChangeableValidationState observer, which updates the warning.
    private val onDateChangedListener = TimrDateTimeButton.OnDateChangedListener { _, _ ->
        viewModel.validateDateTimeChangeable(binding.buttonStartDate.calendar, binding.buttonEndDate.calendar)
    }
}
