/*
 * Shows one task's details and lets the user start or switch project-time recording for it from
 * that screen. The task arrives as a parcelable TaskDetail extra built by getIntent. onCreate
 * fills the mostly static sections once (map, address, description, custom fields, budget, dates,
 * lock date) and wires the buttons, while onResume and a minute tick refresh the recording area.
 * Location broadcasts set currentLocation and locationForGeofence, and both are copied into the
 * RecordingAction passed to startRecording or switchRecording. Those call the view model; on error
 * the matching handleError shows a dialog, parks the action in a LocationRequiredDialogFragment
 * that updateLocation later retries, or re-runs the switch with an adjusted action.
 */
package com.fenverex.timr.ui.taskdetail

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.Location
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.net.toUri
import androidx.core.view.isVisible
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.maps.model.Duration
import com.google.maps.model.TravelMode
import com.fenverex.timr.R
import com.fenverex.timr.activity.DaggerTimrBaseActivity
import com.fenverex.timr.api.model.ProjectTimeCriteria
import com.fenverex.timr.api.model.TaskIdWrapper
import com.fenverex.timr.data.dao.WorkingTimeDao
import com.fenverex.timr.data.model.LocationRequirement
import com.fenverex.timr.data.model.ProjectTime
import com.fenverex.timr.data.model.Task
import com.fenverex.timr.databinding.ActivityTaskDetailBinding
import com.fenverex.timr.dependencyinjection.ViewModelFactory
import com.fenverex.timr.extensions.calcBoundsFromRadius
import com.fenverex.timr.extensions.formatStartTime
import com.fenverex.timr.extensions.getFormattedDuration
import com.fenverex.timr.extensions.dateAtNoon
import com.fenverex.timr.extensions.zonedDateTime
import com.fenverex.timr.extensions.resolveColor
import com.fenverex.timr.extensions.view.applyBottomInset
import com.fenverex.timr.extensions.view.applyTopInsets
import com.fenverex.timr.extensions.view.consumeInsets
import com.fenverex.timr.fragment.AccountInfoDialogFragment
import com.fenverex.timr.location.LocationListener
import com.fenverex.timr.location.LocationPermissionRequestModule
import com.fenverex.timr.location.LocationRequiredDialogFragment
import com.fenverex.timr.location.RecordingAction
import com.fenverex.timr.receiver.LocationReceiver
import com.fenverex.timr.service.AnalyticsService
import com.fenverex.timr.service.PermissionService
import com.fenverex.timr.service.ProjectTimeService
import com.fenverex.timr.service.ProjectTimeStartError
import com.fenverex.timr.service.ProjectTimeSwitchError
import com.fenverex.timr.service.RecordResult
import com.fenverex.timr.service.SharingService
import com.fenverex.timr.service.TimeValidationService
import com.fenverex.timr.ui.ConfirmAnimationView
import com.fenverex.timr.ui.combinedrecording.RecordingTime
import com.fenverex.timr.ui.recording.workingandprojecttime.WorkingAndProjectTimeActivity
import com.fenverex.timr.ui.reporting.list.StaticReportActivity
import com.fenverex.timr.ui.taskbudget.TaskBudgetViewModel
import com.fenverex.timr.util.ColorHelper
import com.fenverex.timr.util.DurationAutoCorrectDialogBuilder
import com.fenverex.timr.util.MapIconGenerator
import com.fenverex.timr.util.Preferences
import com.fenverex.timr.util.TimeHelper
import com.fenverex.timr.util.TimrErrorDialogBuilder
import com.fenverex.timr.util.TimrUtils
import com.fenverex.timr.util.getParcelableExtra
import java.time.LocalDate
import java.time.ZonedDateTime
import java.util.Calendar
import javax.inject.Inject
import kotlin.math.abs
import org.slf4j.LoggerFactory

/**
 * One logger for the whole file, shared by the receivers, the permission callback, the maps
 * fallbacks and both error handlers.
 */
private val logger = LoggerFactory.getLogger(TaskDetailActivity::class.java)

class TaskDetailActivity : DaggerTimrBaseActivity() {

    @Inject
    lateinit var analyticsService: AnalyticsService

    @Inject
    lateinit var colorHelper: ColorHelper

    @Inject
    lateinit var locationListener: LocationListener

    @Inject
    lateinit var locationPermissionRequestModule: LocationPermissionRequestModule

    @Inject
    lateinit var localBroadcastManager: LocalBroadcastManager

    @Inject
    lateinit var permissionService: PermissionService

    @Inject
    lateinit var preferences: Preferences

    @Inject
    lateinit var projectTimeService: ProjectTimeService

    @Inject
    lateinit var timeValidationService: TimeValidationService

    @Inject
    lateinit var sharingService: SharingService

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var workingTimeDao: WorkingTimeDao

    // Both view models come from the same injected factory. The lambda is only evaluated on first
    // access, so declaring them before viewModelFactory is injected is fine as long as nothing
    // touches them before onCreate.
    private val viewModel: TaskDetailViewModel by viewModels { viewModelFactory }
    private val taskBudgetViewModel: TaskBudgetViewModel by viewModels { viewModelFactory }

    private lateinit var binding: ActivityTaskDetailBinding

    // Copied from preferences in onCreate. It decides whether settings are tested, whether
    // permission is requested in onResume, whether the location receiver is registered, and which
    // requirement the location dialog is created with.
    private lateinit var locationRequirement: LocationRequirement

    // Last location for which locationRequirement.accuracyIsValid returned null; sent as the start
    // or switch location. It stays null until such a fix arrives and keeps its old value when a
    // later fix fails the check.
    private var currentLocation: Location? = null
    // Last location received regardless of the accuracy check, sent separately for geofence
    // checks. A fix that fails the check still updates this field while currentLocation stays
    // unchanged.
    private var locationForGeofence: Location? = null

    // Assigned in onCreate because activity result launchers have to be registered before the
    // activity reaches STARTED; used by onResume and by the launcher's own denial callback.
    private lateinit var requestLocationPermissionLauncher: ActivityResultLauncher<String>

    // Registered with the local broadcast manager for the "LOCATION_CHANGED" action in onResume
    // and removed in onPause; every fix it receives goes through updateLocation.
    private val locationReceiver = LocationReceiver { location ->
        logger.debug("location received: $location")
        updateLocation(location)
    }

    // Registered for ACTION_TIME_TICK, which the system sends once a minute. Each tick refreshes
    // the hint texts and the running duration, then asks the budget view model to recompute with
    // the same fixed arguments used at startup in onCreate.
    private val timeTickReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            updateLayoutOnTimeTick()
            taskBudgetViewModel.updateWithDuration(0L, false, 0L, true)
        }
    }

    // Set once in onCreate from the intent extra. Every later method reads it, so none of them may
    // run before onCreate has assigned it.
    private lateinit var taskDetail: TaskDetail

    companion object {

        /**
         * Builds the launch intent from a stored task; the TaskDetail is written under
         * EXTRA_TASK_DETAIL, the key onCreate reads back.
         */
        @JvmStatic
        fun getIntent(context: Context, task: Task): Intent {
            return Intent(context, TaskDetailActivity::class.java).also {
                it.putExtra(EXTRA_TASK_DETAIL, TaskDetail(task))
            }
        }

        /**
         * Same as the overload above but for the API task model; both overloads end in a
         * TaskDetail, so the activity handles either source the same way.
         */
        @JvmStatic
        fun getIntent(context: Context, task: com.fenverex.timr.api.model.Task): Intent {
            return Intent(context, TaskDetailActivity::class.java).also {
                it.putExtra(EXTRA_TASK_DETAIL, TaskDetail(task))
            }
        }
    }

    // The lint suppression covers the click and marker listeners that are set on the GoogleMap
    // further down.
    @SuppressLint("PotentialBehaviorOverride")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTaskDetailBinding.inflate(layoutInflater)
        binding.toolbar.applyTopInsets()
        binding.taskDetailLayout.applyBottomInset()
        binding.successMessageOverlay.root.consumeInsets()
        setContentView(binding.root)
        // MapView needs the activity lifecycle forwarded by hand. It gets the whole saved-state
        // bundle here, the same bundle onSaveInstanceState writes the map state into.
        val mapViewBundle = savedInstanceState
        binding.mapView.onCreate(mapViewBundle)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Without the extra the activity cannot show anything, so the start fails with
        // IllegalArgumentException instead of rendering an empty screen.
        taskDetail = getParcelableExtra(intent, EXTRA_TASK_DETAIL, TaskDetail::class.java)
            ?: throw IllegalArgumentException("Task has to be passed as intent extra to TaskDetailActivity")

        // Non-lateinit local copy, captured by the lambdas below instead of the field.
        val taskDetail = this.taskDetail

        val locationRequirementProjectTime = preferences.getLocationRequirementProjectTime()
        locationRequirement = locationRequirementProjectTime

        // Test if location settings are enabled
        if (!locationRequirementProjectTime.isOptional()) {
            locationListener.testLocationSettings(this)
        }

        // On grant, location updates are registered with the listener. On denial the module's
        // denial flag is set first, and only then is the module asked whether a request is
        // necessary; onPause clears the flag again.
        requestLocationPermissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { result ->
            if (result) {
                logger.debug("permission granted")
                locationListener.registerLocationUpdates()
            } else {
                locationPermissionRequestModule.setPermissionWasDenied(true)
                if (!locationPermissionRequestModule.isRequestLocationPermissionNecessary(
                        locationRequirement
                    )
                ) {
                    locationPermissionRequestModule.requestLocationPermission(
                        this,
                        requestLocationPermissionLauncher,
                        null
                    )
                }
                logger.debug("permission denied")
            }
        }

        binding.textName.text = taskDetail.name

        // A blank path hides the path line rather than leaving an empty row in the header.
        if (taskDetail.path.isBlank()) {
            binding.textPath.visibility = View.GONE
        } else {
            binding.textPath.text = taskDetail.path
        }

        // The geofence hint and its divider follow the task's restriction flag, but they are
        // hidden again below when Play services are missing.
        if (this.taskDetail.locationRestrictionEnabled) {
            binding.textGeofenceRestriction.visibility = View.VISIBLE
            binding.dividerGeofenceRestrictionText.visibility = View.VISIBLE
        } else {
            binding.textGeofenceRestriction.visibility = View.GONE
            binding.dividerGeofenceRestrictionText.visibility = View.GONE
        }

        val location = taskDetail.location

        // Map work needs both a task location and working Google Play services. Without a location
        // the whole location section is hidden; without Play services only the map and the
        // geofence hint go.
        if (location != null) {
            val googleApiAvailability = GoogleApiAvailability.getInstance()
            if (googleApiAvailability.isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS) {
                // getMapAsync hands the map over later on the main thread, so the marker,
                // listeners and camera are all set up inside this callback.
                binding.mapView.getMapAsync { googleMap ->
                    val taskMarkerIcon =
                        MapIconGenerator(this).getTaskMarkerIcon(highlighted = false)
                    googleMap.uiSettings.isZoomControlsEnabled = false
                    googleMap.uiSettings.isMyLocationButtonEnabled = true
                    val latLng = LatLng(location.latitude, location.longitude)
                    val marker = MarkerOptions()
                        .icon(taskMarkerIcon)
                        .position(latLng)
                    googleMap.addMarker(marker)

                    // A tap on the map or on the marker opens an external maps app through
                    // startGeneralMapsActivity. The marker listener returns true, which consumes
                    // the event and stops the map's default marker handling (centering and info
                    // window).
                    googleMap.setOnMapClickListener {
                        startGeneralMapsActivity(taskDetail)
                        analyticsService.logEvent("taskdetail_map_clicked")
                    }
                    googleMap.setOnMarkerClickListener {
                        startGeneralMapsActivity(taskDetail)
                        analyticsService.logEvent("taskdetail_map_clicked")
                        true
                    }

                    // With a restriction the camera first jumps to zoom 15 and, if a radius is
                    // set, a circle marks the allowed area. Without a restriction the camera goes
                    // straight to zoom 16.5 and no circle is drawn.
                    if (taskDetail.locationRestrictionEnabled) {
                        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15f))
                        val locationRestrictionRadius = taskDetail.locationRestrictionRadius
                        if (locationRestrictionRadius != null) {
                            // The radius is converted to a whole number before use, so any
                            // fractional part is dropped. The circle takes it in meters, and
                            // calcBoundsFromRadius gets the same truncated value.
                            val radius = locationRestrictionRadius.toInt()
                            val circle = CircleOptions()
                                .center(latLng)
                                .radius(radius.toDouble())
                                .strokeColor(
                                    resolveColor(R.attr.colorControlNormal)
                                )
                                .fillColor(
                                    ColorUtils.setAlphaComponent(resolveColor(R.attr.colorPrimary), 32)
                                )
                            googleMap.addCircle(circle)

                            // Each time the camera comes to rest, it animates to bounds computed
                            // from the radius with 50 px padding, so the whole circle fits the
                            // view. The listener stays attached, so it also fires after each of
                            // these animations ends.
                            googleMap.setOnCameraIdleListener {
                                val boundsFromRadius = location.calcBoundsFromRadius(radius)
                                googleMap.animateCamera(
                                    CameraUpdateFactory.newLatLngBounds(
                                        boundsFromRadius,
                                        50
                                    )
                                )
                            }
                        }
                    } else {
                        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16.5f))
                    }
                }
            } else {
                binding.mapView.visibility = View.GONE
                binding.textGeofenceRestriction.visibility = View.GONE
                binding.dividerGeofenceRestrictionText.visibility = View.GONE
            }
        } else {
            binding.sectionLocation.visibility = View.GONE
        }

        binding.textAddressStreet.text = taskDetail.address

        // The zip code is only prefixed when it has text. For example zip "1234" and city
        // "Springfield" give "1234 Springfield", while a null or blank zip gives just the city.
        binding.textAddressZipCity.text =
            if (taskDetail.zipCode.isNullOrBlank()) {
                taskDetail.city
            } else {
                "${taskDetail.zipCode} ${taskDetail.city}"
            }
        binding.textAddressCountry.text = taskDetail.country
        // The travel mode comes from the last successful route preview, turned into the lowercase
        // form the directions URL takes. For example DRIVING becomes "driving". If no Success
        // state exists, it falls back to "driving".
        binding.buttonRoute.setOnClickListener {
            val travelMode =
                (viewModel.routeLiveData.value as? TaskDetailViewModel.ViewState.Success)
                    ?.travelMode
                    ?.name
                    ?.lowercase()
                    ?: "driving"
            // Directions URL whose destination is the task's latitude and longitude, with the
            // travel mode chosen above.
            val routeIntentString =
                "https://www.google.com/maps/dir/?api=1&destination=${taskDetail.latitude}," +
                    "${taskDetail.longitude}&travelmode=$travelMode"
            // The intent is pinned to the maps app package, so if that app is not installed
            // startActivity throws ActivityNotFoundException and the fallback below runs.
            val intent =
                Intent(
                    Intent.ACTION_VIEW,
                    "$routeIntentString".toUri()
                ).setPackage("com.google.android.apps.maps")

            try {
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                // The fallback is a plain geo intent that any maps app can handle. Only if that
                // also fails is the exception recorded, logged and shown as an error dialog.
                try {
                    startActivity(getGeneralMapsIntent(taskDetail))
                } catch (e: ActivityNotFoundException) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                    logger.error("Could not show location of the task {}", taskDetail, e)
                    MaterialAlertDialogBuilder(this)
                        .setTitle(R.string.dialog_title_error)
                        .setMessage(R.string.no_maps_app_installed)
                        .setPositiveButton(android.R.string.ok, null)
                        .show()
                }
            }

            // Logged after either the route, the fallback or the error dialog, so every tap counts
            // once.
            analyticsService.logEvent("taskdetail_route_clicked")
        }

        val descriptionText = taskDetail.description
        // A null or blank description hides the whole description section.
        if (descriptionText != null && !descriptionText.isBlank()) {
            binding.textDescription.text = taskDetail.description
        } else {
            binding.sectionDescription.visibility = View.GONE
        }

        // Timr options come from preferences and may be null, which hides all custom fields. The
        // section is shown only if at least one row has both its label from the options and its
        // value from the task.
        val options = preferences.timrOptions
        // The section is only shown if at least one custom field has a label and a value
        if (options != null && (
                !(options.taskCustomFieldLabel1.isNullOrEmpty() || taskDetail.customField1.isNullOrEmpty()) ||
                    !(options.taskCustomFieldLabel2.isNullOrEmpty() || taskDetail.customField2.isNullOrEmpty()) ||
                    !(options.taskCustomFieldLabel3.isNullOrEmpty() || taskDetail.customField3.isNullOrEmpty())
                )
        ) {
            val cfLabel1: String? = options.taskCustomFieldLabel1
            val cfValue1: String? = taskDetail.customField1
            // Each row is judged on its own. For example, label set and value null hides row 1,
            // while rows 2 and 3 can still show.
            if (!(cfLabel1.isNullOrEmpty() || cfValue1.isNullOrEmpty())) {
                binding.customField1Label.text = cfLabel1
                binding.customField1Value.text = cfValue1
            } else {
                binding.customField1.visibility = View.GONE
                binding.dividerCustomField1.visibility = View.GONE
            }

            val cfLabel2: String? = options.taskCustomFieldLabel2
            val cfValue2: String? = taskDetail.customField2
            if (!(cfLabel2.isNullOrEmpty() || cfValue2.isNullOrEmpty())) {
                binding.customField2Label.text = cfLabel2
                binding.customField2Value.text = cfValue2
            } else {
                binding.customField2.visibility = View.GONE
                binding.dividerCustomField2.visibility = View.GONE
            }

            val cfLabel3: String? = options.taskCustomFieldLabel3
            val cfValue3: String? = taskDetail.customField3
            if (!(cfLabel3.isNullOrEmpty() || cfValue3.isNullOrEmpty())) {
                binding.customField3Label.text = cfLabel3
                binding.customField3Value.text = cfValue3
            } else {
                binding.customField3.visibility = View.GONE
            }
        } else {
            binding.sectionCustomFields.visibility = View.GONE
        }

        // Only tasks with a budget show the budget view. The observer is attached before
        // updateTask so the status it produces reaches the view, and null states are skipped.
        if (taskDetail.isBudgetSpecified) {
            taskBudgetViewModel.taskBudgetStatus.observe(this) { state ->
                if (state != null) {
                    binding.taskBudgetView.updateValues(state)
                }
            }
            taskBudgetViewModel.updateTask(
                taskDetail.taskId,
                taskDetail.isBudgetSpecified,
                0L,
                false,
                0L,
                true
            )
        } else {
            binding.taskBudgetView.visibility = View.GONE
            binding.dividerTaskBudget.visibility = View.GONE
        }

        // Bookable and billable are shown as localized yes or no.
        binding.textBookable.text = getString(if (taskDetail.isBookable) R.string.yes else R.string.no)
        binding.textBillable.text = getString(if (taskDetail.isBillable) R.string.yes else R.string.no)

        // Four layouts: both dates, only a start, only an end, or neither. The dates are strings
        // parsed with LocalDate.parse, which expects ISO yyyy-MM-dd and throws
        // DateTimeParseException on any other format.
        val startDate = taskDetail.start
        val endDate = taskDetail.end
        if (startDate != null && endDate != null) {
            binding.sectionStartDate.visibility = View.VISIBLE
            binding.textStartDate.text = TimeHelper.formatLocalDateStringWithDate(LocalDate.parse(startDate), this)
            // When start and end are the same day, only one row is kept and it is labelled
            // "available on"; otherwise the rows read "available from" and "available until".
            if (LocalDate.parse(startDate) == LocalDate.parse(endDate)) {
                binding.sectionEndDate.visibility = View.GONE
                binding.dividerStartDate.visibility = View.GONE
                binding.textStartDateLabel.text = getString(R.string.task_handling_detail_available_on)
            } else {
                binding.sectionEndDate.visibility = View.VISIBLE
                binding.dividerStartDate.visibility = View.VISIBLE
                binding.textStartDateLabel.text = getString(R.string.task_handling_detail_available_from)
                binding.textEndDateLabel.text = getString(R.string.task_handling_detail_available_until)
                binding.textEndDate.text = TimeHelper.formatLocalDateStringWithDate(LocalDate.parse(endDate), this)
            }
        } else if (startDate != null && endDate == null) {
            binding.sectionStartDate.visibility = View.VISIBLE
            binding.sectionEndDate.visibility = View.GONE
            binding.dividerStartDate.visibility = View.GONE
            binding.textStartDate.text = TimeHelper.formatLocalDateStringWithDate(LocalDate.parse(startDate), this)
            binding.textStartDateLabel.text = getString(R.string.task_handling_detail_available_since)
        } else if (startDate == null && endDate != null) {
            binding.sectionStartDate.visibility = View.GONE
            binding.sectionEndDate.visibility = View.VISIBLE
            binding.dividerStartDate.visibility = View.GONE
            binding.textEndDate.text = TimeHelper.formatLocalDateStringWithDate(LocalDate.parse(endDate), this)
            binding.textEndDateLabel.text = getString(R.string.task_handling_detail_available_until)
        } else {
            binding.sectionStartDate.visibility = View.GONE
            binding.sectionEndDate.visibility = View.GONE
            binding.dividerStartDate.visibility = View.GONE
            binding.dividerStartEndDate.visibility = View.GONE
        }

        // The lock date is parsed the same way; without one its section is hidden.
        val lockedUntil = taskDetail.lockDate
        if (lockedUntil != null) {
            binding.textLockedUntil.text = TimeHelper.formatLocalDateStringWithDate(LocalDate.parse(lockedUntil), this)
        } else {
            binding.sectionLockedUntil.visibility = View.GONE
        }

        // The report covers the last three months up to today, with both ends set to noon by
        // dateAtNoon, and is filtered to this task's id.
        binding.buttonShowReporting.setOnClickListener {
            val startDate = LocalDate.now().minusMonths(3).dateAtNoon
            val endDate = LocalDate.now().dateAtNoon
            val taskIdWrapper = TaskIdWrapper(taskDetail.taskId)
            val projectTimeCriteria = ProjectTimeCriteria(
                startTime = startDate,
                endTime = endDate,
                task = taskIdWrapper
            )
            StaticReportActivity.start(
                this,
                projectTimeCriteria,
                eventSource = "task_detail",
                title = getString(R.string.project_time)
            )
            analyticsService.logEvent("taskdetail_report_clicked")
        }

        // The star icon follows the favorite LiveData; null values leave the icon as it is.
        viewModel.favoriteLiveData.observe(this) { isFavorite ->
            if (isFavorite != null) {
                val favoriteButtonDrawable = if (isFavorite) {
                    R.drawable.ic_star_filled_24
                } else {
                    R.drawable.ic_star_outline_24
                }
                binding.buttonFavorite.setImageResource(favoriteButtonDrawable)
            }
        }
        // The click reads the current LiveData value. Null and false both count as not favorite,
        // so a click before the first value arrives adds the task.
        binding.buttonFavorite.setOnClickListener {
            if (viewModel.favoriteLiveData.value == true) {
                viewModel.removeTaskFromFavorites()
            } else {
                viewModel.addTaskToFavorites()
            }
        }

        // Route preview: Loading shows only the spinner, and Success shows text such as "25
        // minutes" followed by the localized mode. UnknownTravelTime hides both, and a null state
        // changes nothing.
        viewModel.routeLiveData.observe(this) { state ->
            when (state) {
                is TaskDetailViewModel.ViewState.Loading -> {
                    binding.textRoutePreview.isVisible = false
                    binding.progressBarRoute.isVisible = true
                }
                is TaskDetailViewModel.ViewState.Success -> {
                    binding.textRoutePreview.isVisible = true
                    binding.progressBarRoute.isVisible = false
                    binding.textRoutePreview.text = "${getTravelTimeFormattedDuration(
                        state.duration
                    )} ${getLocalizedDescription(state.travelMode)}"
                }
                is TaskDetailViewModel.ViewState.UnknownTravelTime -> {
                    binding.textRoutePreview.isVisible = false
                    binding.progressBarRoute.isVisible = false
                }
                null -> {
                    // Nothing to do here
                }
            }
        }

        // Checks run in order: bookable, then permission, then start versus switch chosen by
        // viewModel.isRecordingStopped(). A failing check shows its dialog and returns without
        // calling the view model.
        binding.buttonProjectTimeAction.setOnClickListener {
            if (!taskDetail.isBookable) {
                MaterialAlertDialogBuilder(this)
                    .setTitle(R.string.dialog_title_error)
                    .setMessage(R.string.task_is_not_bookable)
                    .setPositiveButton(android.R.string.ok, null)
                    .show()
                return@setOnClickListener
            }

            if (!permissionService.recordProjectTimeAllowed) {
                val title = getString(R.string.dialog_tracking_project_time_not_allowed_title)
                val message = getString(R.string.dialog_tracking_project_time_not_allowed_message)

                AccountInfoDialogFragment(title, message).show(supportFragmentManager, "dialog")

                return@setOnClickListener
            }

            // Record
            if (viewModel.isRecordingStopped()) {
                val task =
                    taskDetail.task
                if (task == null) {
                    TimrErrorDialogBuilder(this)
                        .getStandardErrorDialog(ProjectTimeStartError.NoTaskSelected)
                        .show()

                    return@setOnClickListener
                }
                // The start time is taken at the tap. Both locations are whatever updateLocation
                // last stored, possibly null. The view model's result decides whether they are
                // enough, and location errors come back through handleError.
                val startTime = ZonedDateTime.now()
                val recordingTime = RecordingTime(startTime, false)
                val action =
                    RecordingAction.StartProjectTime(
                        startTime = recordingTime,
                        startLocation = currentLocation,
                        locationForGeofence = locationForGeofence,
                        task = task
                    )
                startRecording(action)
            } else {
                // switch
                val switchTime = ZonedDateTime.now()
                val recordingTime = RecordingTime(switchTime, false)
                val task =
                    taskDetail.task
                val action =
                    RecordingAction.SwitchProjectTime(
                        switchTime = recordingTime,
                        switchLocation = currentLocation,
                        locationForGeofence = locationForGeofence,
                        switchToTask = task,
                        ignoreDurationWarning = false,
                        listOf()
                    )
                switchRecording(action)
            }
        }

        // The view model receives the task only after every observer above is attached.
        viewModel.init(taskDetail)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_task_detail, menu)
        return true
    }

    // The MapView lifecycle calls in onDestroy, onLowMemory, onPause, onResume, onStart and onStop
    // only forward the activity's own callbacks; leaving one out breaks the map view.
    override fun onDestroy() {
        super.onDestroy()
        binding.mapView.onDestroy()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        binding.mapView.onLowMemory()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
            // Sharing uses the task id and its breadcrumbs; the home button just closes the
            // screen.
            R.id.menu_share -> {
                sharingService.shareTaskLink(
                    this,
                    taskDetail.taskId,
                    taskDetail.breadCrumbs
                )
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        binding.mapView.onPause()

        // Clears the denial flag that the permission callback sets, so a denial is only remembered
        // while the activity stays in the foreground.
        locationPermissionRequestModule.setPermissionWasDenied(false)

        // Both receivers are removed here to pair with their registration in onResume.
        localBroadcastManager.unregisterReceiver(locationReceiver)
        unregisterReceiver(timeTickReceiver)
    }

    override fun onResume() {
        super.onResume()
        binding.mapView.onResume()

        // Permission is requested on every resume when the module says it is needed for the
        // current requirement.
        if (locationPermissionRequestModule.isRequestLocationPermissionNecessary(locationRequirement)) {
            locationPermissionRequestModule.requestLocationPermission(
                this,
                requestLocationPermissionLauncher,
                null
            )
        }

        // The running project time is read fresh on every resume, so the recording area always
        // reflects the current state when the screen returns.
        updateProjectTimeActionLayout()

        // Location is only listened for when the requirement is not OFF or the task has a geofence
        // restriction; otherwise both location fields keep whatever they held before.
        if (locationRequirement != LocationRequirement.OFF || taskDetail.locationRestrictionEnabled) {
            logger.info("register receiver: locationReceiver")
            localBroadcastManager.registerReceiver(
                locationReceiver,
                IntentFilter("LOCATION_CHANGED")
            )

            // Seeds the location without waiting for the next broadcast: the listener's best
            // location first, else the last broadcast one. If both are null the fields stay as
            // they are.
            val location = locationListener.bestLocation(locationRequirement)
            if (location != null) {
                updateLocation(location)
            } else {
                val lastBroadcastedLocation = locationListener.lastBroadcastedLocation
                if (lastBroadcastedLocation != null) {
                    updateLocation(lastBroadcastedLocation)
                }
            }
        }

        // Registered on each resume and removed on each pause, so minute ticks only update the
        // screen while it is in the foreground.
        ContextCompat.registerReceiver(
            this,
            timeTickReceiver,
            IntentFilter(Intent.ACTION_TIME_TICK),
            ContextCompat.RECEIVER_EXPORTED
        )
    }

    // The map state is written into the activity's own bundle, which onCreate later passes back to
    // mapView.onCreate.
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val mapViewBundle = outState
        binding.mapView.onSaveInstanceState(mapViewBundle)
    }

    override fun onStart() {
        super.onStart()
        binding.mapView.onStart()
    }

    override fun onStop() {
        super.onStop()
        binding.mapView.onStop()
    }

    // Uses a geo URI with 0,0 as center and a query of the task coordinates followed by the task
    // name in parentheses, the usual form for asking a maps app to drop a labelled pin.
    private fun getGeneralMapsIntent(taskDetail: TaskDetail): Intent {
        val gmmIntentUri =
            ("geo:0,0?q=${taskDetail.latitude},${taskDetail.longitude}" +
                "(${taskDetail.name})").toUri()
        return Intent(Intent.ACTION_VIEW, gmmIntentUri)
    }

    // Only walking and driving have labels. Any other mode gives an empty string, so the route
    // preview then shows just the duration and a trailing space.
    private fun getLocalizedDescription(travelMode: TravelMode): String {
        return when (travelMode) {
            TravelMode.WALKING -> getString(R.string.directions_type_walking)
            TravelMode.DRIVING -> getString(R.string.directions_type_driving)
            else -> ""
        }
    }

    // 5400 seconds gives hours 1 and minutes 30, so the hours and minutes strings are joined by
    // the separator resource. 1800 seconds gives hours 0 and only the minutes string. Leftover
    // seconds are dropped, so 59 seconds reads as 0 minutes, and abs keeps the counts from going
    // negative.
    private fun getTravelTimeFormattedDuration(duration: Duration): String {
        val hours = abs((duration.inSeconds / 3600)).toInt()
        val minutes = abs(((duration.inSeconds / 60) % 60)).toInt()

        var travelTimeString = resources.getQuantityString(R.plurals.plural_duration_minutes, minutes, minutes)

        if (hours > 0) {
            val hoursString = resources.getQuantityString(R.plurals.plural_duration_hours, hours, hours)
            travelTimeString = getString(
                R.string.duration_hours_minutes_separator,
                hoursString,
                travelTimeString
            )
        }

        return travelTimeString
    }

    /**
     * Updates the layout of the Task Detail when a new Minute starts.
     */
    private fun updateLayoutOnTimeTick() {
        // Called from the minute tick. It only refreshes the hint texts and the running duration,
        // leaving the wider visibility changes to updateProjectTimeActionLayout.
        val now = Calendar.getInstance()
        val currentTimeView = TimeHelper.formatTimeString(now, this)

        val runningProjectTime = projectTimeService.getRunningProjectTime()
        val taskIsOutsideTimeSpan = taskDetail.taskIsNotAvailable

        if (runningProjectTime == null) {
            updateTaskInfoTextForStart(taskIsOutsideTimeSpan, currentTimeView)
        } else {
            updateTaskInfoTextForSwitch(
                taskIsOutsideTimeSpan,
                runningProjectTime,
                currentTimeView
            )
            binding.recordDuration.text =
                getString(R.string.vacation_time_hour_based, runningProjectTime.getFormattedDuration())
        }
    }

    // locationForGeofence is always replaced, while currentLocation only changes when
    // accuracyIsValid returns null. If the location dialog is open, the fix is also sent to it.
    private fun updateLocation(location: Location) {
        locationForGeofence = location
        if (locationRequirement.accuracyIsValid(location) == null) {
            currentLocation = location
        }

        // The tag has to match the one both handleError methods use when they show this dialog;
        // otherwise no pending action would be found here.
        val locationRequiredDialogFragment =
            supportFragmentManager.findFragmentByTag("LocationRequiredDialogFragmentTag")
                as LocationRequiredDialogFragment?

        if (locationRequiredDialogFragment != null) {
            // continue with record action
            locationRequiredDialogFragment.updateLocation(location)
            // The retry uses the dialog's own requirement. Once the fix passes it, the stored
            // action runs again with the current time and this location. Only start and switch
            // actions are expected, and any other kind throws UnsupportedOperationException.
            if (locationRequiredDialogFragment
                .locationRequirement.accuracyIsValid(location) == null
            ) {
                when (val dialogAction = locationRequiredDialogFragment.recordingAction) {
                    is RecordingAction.StartProjectTime -> {
                        val startTime = ZonedDateTime.now()
                        val action = dialogAction.withTimeAndLocation(startTime, location)
                        startRecording(action)
                    }
                    is RecordingAction.SwitchProjectTime -> {
                        val switchTime = ZonedDateTime.now()
                        val action = dialogAction.withTimeAndLocation(switchTime, location)
                        switchRecording(action)
                    }
                    else -> {
                        throw UnsupportedOperationException(
                            "LocationRequiredDialogFragment action not supported: " +
                                locationRequiredDialogFragment.recordingAction
                        )
                    }
                }
                // The dialog is cancelled after the retry, whatever its result, so any new error
                // dialog the retry opens stands on its own.
                locationRequiredDialogFragment.cancel()
            }
        }
    }

    // Rebuilds the whole recording area from the running project time. It is called on resume and
    // after each successful start or switch.
    private fun updateProjectTimeActionLayout() {
        val now = Calendar.getInstance()
        val currentTimeView = TimeHelper.formatTimeString(now, this)
        val runningProjectTime = projectTimeService.getRunningProjectTime()

        val taskIsOutsideTimeSpan = taskDetail.taskIsNotAvailable

        // With nothing running, the running card and headline are hidden and the type indicator is
        // INVISIBLE, so it keeps its space. The button reads start, and the recording layout shows
        // only for a bookable task inside its time span.
        if (runningProjectTime == null) {
            with(binding) {
                runningLayout.visibility = View.GONE
                headlineCurrentProjectTime.visibility = View.GONE
                typeIndicatorView.visibility = View.INVISIBLE
                buttonProjectTimeAction.text = getString(R.string.task_detail_start_project_time)
                projectTimeActionContainer.visibility = View.VISIBLE
                recordingLayout.isVisible = taskDetail.isBookable && !taskIsOutsideTimeSpan
            }

            updateTaskInfoTextForStart(taskIsOutsideTimeSpan, currentTimeView)
        } else {
            binding.runningLayout.visibility = View.VISIBLE
            binding.recordingLayout.visibility = View.VISIBLE
            binding.typeIndicatorView.visibility = View.VISIBLE
            binding.headlineCurrentProjectTime.visibility = View.VISIBLE
            binding.buttonProjectTimeAction.text = getString(R.string.task_detail_switch_project_time)
            binding.projectTimeActionContainer.isVisible =
                taskDetail.isBookable && !taskIsOutsideTimeSpan
            binding.taskNameRunning.text = runningProjectTime.task.name
            // A running task without a path hides the path line, the same rule as the header
            // above.
            if (runningProjectTime.task.path.isNullOrEmpty()) {
                binding.taskPathRunning.visibility = View.GONE
            } else {
                binding.taskPathRunning.visibility = View.VISIBLE
                binding.taskPathRunning.text = runningProjectTime.task.path
            }
            binding.recordDuration.text =
                getString(R.string.vacation_time_hour_based, runningProjectTime.getFormattedDuration())
            binding.startTime.text = runningProjectTime.formatStartTime(this)
            // The indicator color depends on whether the running time is billable.
            binding.typeIndicatorView.setBackgroundColor(
                colorHelper.getColorForBillable(runningProjectTime.isBillable)
            )
            updateTaskInfoTextForSwitch(
                taskIsOutsideTimeSpan,
                runningProjectTime,
                currentTimeView
            )
            binding.imageRecordingStatus.setImageResource(R.drawable.ic_recording_circle_24)
            binding.imageRecordingStatusBackground.setImageResource(R.drawable.ic_recording_circle_24)
            // Both status circles get the same drawable; the inner one pulses and the outer one
            // pulses while fading.
            pulseAnimation(binding.imageRecordingStatus, binding.imageRecordingStatusBackground)
        }
    }

    // An animation starts only when the view has none attached, so repeated layout refreshes do
    // not restart the pulse midway.
    private fun pulseAnimation(
        innerCircle: ImageView,
        outerCircle: ImageView
    ) {
        if (innerCircle.animation == null) {
            innerCircle.startAnimation(AnimationUtils.loadAnimation(this, R.anim.pulse))
        }

        if (outerCircle.animation == null) {
            outerCircle.startAnimation(AnimationUtils.loadAnimation(this, R.anim.pulse_fadeout))
        }
    }

    // Opens the generic geo intent. If no app can handle it, the exception is recorded in
    // Crashlytics, logged, and a warning dialog is shown.
    private fun startGeneralMapsActivity(taskDetail: TaskDetail) {
        try {
            startActivity(getGeneralMapsIntent(taskDetail))
        } catch (e: ActivityNotFoundException) {
            FirebaseCrashlytics.getInstance().recordException(e)
            logger.error("Could not show location of the task {}", taskDetail, e)
            MaterialAlertDialogBuilder(this)
                .setTitle(R.string.dialog_title_warning)
                .setMessage(R.string.no_maps_app_installed)
                .setPositiveButton(android.R.string.ok, null)
                .show()
        }
    }

    // Assigning the when to a value makes the compiler require every ProjectTimeStartError case,
    // so a new error type fails to compile until it is handled here.
    private fun handleError(error: ProjectTimeStartError, recordingAction: RecordingAction.StartProjectTime) {
        val exhaustive: Any? = when (error) {
            ProjectTimeStartError.LocationAccuracyTooLow,
            ProjectTimeStartError.LocationTooOld,
            ProjectTimeStartError.NoLocation -> {
                // Location errors: with Play services the dialog opens holding the pending action
                // and requirement, and updateLocation re-runs the action once a fix passes.
                // Without Play services a separate dialog from TimrUtils is shown and nothing is
                // retried.
                if (GoogleApiAvailability
                    .getInstance()
                    .isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS
                ) {
                    LocationRequiredDialogFragment.newInstance(
                        recordingAction,
                        locationRequirement
                    ).show(
                        supportFragmentManager,
                        "LocationRequiredDialogFragmentTag"
                    )
                    logger.info(
                        "Cancel Start: Current location " +
                            "not sufficient for location requirement"
                    )
                } else {
                    TimrUtils.getLocationRequiredButNoGooglePlayServicesDialog(this).show()
                    logger.info(
                        "Cancel start: Location required but " +
                            "no google play services available"
                    )
                }
            }
            ProjectTimeStartError.AlreadyRunning -> {
                TimrErrorDialogBuilder(this)
                    .getRecordUpdatedInBackgroundDialog(this, error)
                    .show()
            }
            ProjectTimeStartError.TaskNotInGeofence,
            is ProjectTimeStartError.CustomFieldInputInvalid,
            is ProjectTimeStartError.CustomFieldInputTooLong,
            ProjectTimeStartError.TimeValidationStateManipulated,
            ProjectTimeStartError.TimeValidationStateNotDetermined,
            ProjectTimeStartError.RecordingNotAllowed,
            ProjectTimeStartError.WorkingTimeIsNoAttendanceTime,
            ProjectTimeStartError.StartAfterTaskEndDate,
            ProjectTimeStartError.StartBeforeTaskStartDate,
            ProjectTimeStartError.StartBeforeLockedUntilDate,
            ProjectTimeStartError.DescriptionTooLong,
            ProjectTimeStartError.NoTaskSelected,
            ProjectTimeStartError.TaskIsNotBookable -> {
                TimrErrorDialogBuilder(this)
                    .getStandardErrorDialog(error)
                    .show()
            }
            // Mode violations show the standard error when combined recording is enabled;
            // otherwise the working-and-project-time screen is opened for this task instead.
            ProjectTimeStartError.CombinedModeViolation,
            ProjectTimeStartError.StrictModeViolation -> {
                if (permissionService.showCombinedRecording) {
                    TimrErrorDialogBuilder(this)
                        .getStandardErrorDialog(error)
                        .show()
                } else {
                    val intent = WorkingAndProjectTimeActivity.getIntent(
                        this,
                        taskDetail.task
                    )
                    startActivity(intent)
                }
            }
        }
    }

    // Same pattern as the start handler, and again forced to be exhaustive over
    // ProjectTimeSwitchError. A few errors here offer to re-run the switch with an adjusted copy
    // of the action.
    private fun handleError(error: ProjectTimeSwitchError, recordingAction: RecordingAction.SwitchProjectTime) {
        val exhaustive: Any? = when (error) {
            ProjectTimeSwitchError.LocationAccuracyTooLow,
            ProjectTimeSwitchError.LocationTooOld,
            ProjectTimeSwitchError.NoLocation -> {
                if (GoogleApiAvailability
                    .getInstance()
                    .isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS
                ) {
                    LocationRequiredDialogFragment.newInstance(
                        recordingAction,
                        locationRequirement
                    ).show(
                        supportFragmentManager,
                        "LocationRequiredDialogFragmentTag"
                    )
                    logger.info(
                        "Cancel stop: Current location " +
                            "not sufficient for location requirement"
                    )
                } else {
                    TimrUtils.getLocationRequiredButNoGooglePlayServicesDialog(this).show()
                    logger.info(
                        "Cancel stop: Location required but no " +
                            "google play services available"
                    )
                }
            }
            // A stop outside the geofence can be confirmed; confirming re-runs the switch with the
            // geofence check marked via withStoppedOutsideGeofenceValidation.
            ProjectTimeSwitchError.TaskNotInGeofenceStop -> {
                TimrErrorDialogBuilder(this)
                    .getStopOutsideGeofenceDialog { dialog, which ->
                        switchRecording(recordingAction.withStoppedOutsideGeofenceValidation())
                    }.show()
            }
            // Duration too long: "save" re-runs the switch ignoring the warning, and "ignore" only
            // dismisses. "Auto-correct" re-runs with the end time set to the running time's start
            // time when known, else with the unchanged action.
            ProjectTimeSwitchError.DurationTooLong -> {
                DurationAutoCorrectDialogBuilder(this, error)
                    .setSaveCallback { dialog ->
                        dialog.dismiss()
                        switchRecording(recordingAction.withIgnoreProjectTimeDurationWarning())
                    }
                    .setIgnoreCallback { dialog ->
                        dialog.dismiss()
                    }
                    .setAutoCorrectCallback { dialog ->
                        dialog.dismiss()
                        val originalEndDate = projectTimeService
                            .getRunningProjectTime()?.startTime?.let {
                                it.zonedDateTime
                            }
                        switchRecording(
                            originalEndDate?.let { recordingAction.withAutoCorrectedProjectTimeEndTime(it) }
                                ?: recordingAction
                        )
                    }
                    .show()
            }
            ProjectTimeSwitchError.NotRunning,
            ProjectTimeSwitchError.RecordingUpdated -> {
                TimrErrorDialogBuilder(this)
                    .getRecordUpdatedInBackgroundDialog(this, error)
                    .show()
            }
            ProjectTimeSwitchError.TaskNotInGeofenceStart,
            ProjectTimeSwitchError.BreakTimeLongerThanRecordingTime,
            is ProjectTimeSwitchError.CustomFieldInputInvalid,
            is ProjectTimeSwitchError.CustomFieldIsMandatory,
            is ProjectTimeSwitchError.CustomFieldInputTooLong,
            ProjectTimeSwitchError.DateTimeChangeableNotAllowedTimeInFuture,
            ProjectTimeSwitchError.DateTimeChangeableNotAllowedTimeOutsideDayRange,
            ProjectTimeSwitchError.DescriptionIsRequired,
            ProjectTimeSwitchError.DescriptionTooLong,
            ProjectTimeSwitchError.EndTimeBeforeStartTime,
            ProjectTimeSwitchError.NoTaskSelected,
            ProjectTimeSwitchError.TaskIsNotBookable,
            ProjectTimeSwitchError.TimeValidationStateNotDetermined,
            ProjectTimeSwitchError.RecordingNotAllowed,
            ProjectTimeSwitchError.CombinedModeViolation,
            ProjectTimeSwitchError.StrictModeViolation,
            ProjectTimeSwitchError.StartAfterTaskEndDate,
            ProjectTimeSwitchError.StartBeforeTaskStartDate,
            ProjectTimeSwitchError.StartBeforeLockedUntilDate,
            ProjectTimeSwitchError.TimeValidationStateManipulated,
            ProjectTimeSwitchError.TaskLocationChangingTaskNotAllowed,
            ProjectTimeSwitchError.WorkingTimeIsNoAttendanceTime -> {
                TimrErrorDialogBuilder(this)
                    .getStandardErrorDialog(error)
                    .show()
            }
        }
    }

    // Passes the action's fields to the view model. On success the layout is rebuilt before the
    // overlay appears. On error the same action goes to handleError so it can be retried later.
    private fun startRecording(recordingAction: RecordingAction.StartProjectTime) {
        val runRecordingResult = viewModel.startRecording(
            startTime = recordingAction.startTime,
            location = recordingAction.startLocation,
            locationForGeofence = recordingAction.locationForGeofence,
            task = recordingAction.task
        )

        when (runRecordingResult) {
            is RecordResult.Error -> {
                handleError(runRecordingResult.error, recordingAction)
            }
            is RecordResult.Success -> {
                updateProjectTimeActionLayout()
                displaySuccessMessage(runRecordingResult.record)
            }
        }
    }

    // On success the overlay shows the newly started recording, and then its headline is set to
    // "switched". That overrides the text displaySuccessMessage picked from the record's end time.
    private fun switchRecording(recordingAction: RecordingAction.SwitchProjectTime) {
        val switchRecordingResult = viewModel.switchRecording(
            switchTime = recordingAction.switchTime,
            location = recordingAction.switchLocation,
            locationForGeofence = recordingAction.locationForGeofence,
            switchToTask = recordingAction.switchToTask,
            ignoreDurationWarning = recordingAction.ignoreDurationWarning,
            projectTimeValidationCategories = recordingAction.projectTimeValidationCategories
        )

        when (switchRecordingResult) {
            is RecordResult.Error -> {
                handleError(switchRecordingResult.error, recordingAction)
            }
            is RecordResult.Success -> {
                updateProjectTimeActionLayout()

                val projectTime = switchRecordingResult
                    .record
                    .startedRecording
                displaySuccessMessage(projectTime)
                binding.successMessageOverlay.successMessageTextView.text =
                    getString(R.string.project_time_switched)
            }
        }
    }

    // Hides the details and the action bar, hides the keyboard if a view has focus, and fills the
    // full-screen overlay. The "add another" group is always hidden on this screen.
    private fun displaySuccessMessage(projectTime: ProjectTime) {
        binding.taskDetailLayout.visibility = View.GONE
        supportActionBar?.hide()

        val view = this.currentFocus
        if (view != null) {
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }

        binding.successMessageOverlay.addAnotherRecordingGroup.visibility = View.GONE

        // A record without an end time counts as started; one with an end time counts as switched.
        val successTextId =
            if (projectTime.endTime == null) {
                R.string.project_time_started
            } else {
                R.string.project_time_switched
            }
        binding.successMessageOverlay.successMessageTextView.text = getString(successTextId)
        val projectTimeStart = projectTime.startTime
        val projectTimeEnd = projectTime.endTime

        // With start and end known, the duration is formatted including the manual break time.
        // With only a start, the start time is shown instead, and with neither the text is empty.
        val durationFormatted =
            if (projectTimeStart != null && projectTimeEnd != null) {
                TimeHelper.formatDuration(projectTimeStart, projectTimeEnd, projectTime.breakTimeManual)
            } else if (projectTimeStart != null) {
                projectTime.formatStartTime(this)
            } else {
                ""
            }

        val currentDate =
            projectTimeStart?.let {
                TimeHelper.formatDate(this, it)
            } ?: ""

        binding.successMessageOverlay.successMessageDetailTextView.text =
            getString(
                R.string.project_time_action_success_message,
                durationFormatted,
                projectTime.task.name,
                currentDate
            )

        // Tapping the overlay hides it and brings back the details and the action bar. The
        // listener is set again on each success, replacing the earlier one.
        binding.successMessageOverlay.root.setOnClickListener {
            binding.successMessageOverlay.root.visibility = View.GONE
            supportActionBar?.show()
            binding.taskDetailLayout.visibility = View.VISIBLE
        }

        // The confirm animation takes the billable color of the recorded time.
        binding.successMessageOverlay.root
            .findViewById<ConfirmAnimationView>(R.id.success_animation)
            .setColor(colorHelper.getColorForBillable(projectTime.isBillable))
        binding.successMessageOverlay.root.visibility = View.VISIBLE
    }

    // If the task is outside its time span or not bookable, the button, recording layout and hint
    // are hidden and a reason is shown instead. The time-span reason wins when both apply.
    private fun updateTaskInfoTextForStart(taskIsOutsideTimeSpan: Boolean, currentTime: String) {
        if (taskIsOutsideTimeSpan || !taskDetail.isBookable) {
            binding.buttonProjectTimeAction.visibility = View.GONE
            binding.recordingLayout.visibility = View.GONE
            binding.recordingHint.visibility = View.GONE
            binding.textStartTaskNotAvailable.visibility = View.VISIBLE
            if (taskIsOutsideTimeSpan) {
                binding.textStartTaskNotAvailable.text =
                    getString(R.string.task_detail_hint_outside_of_time_span)
            } else if (!taskDetail.isBookable) {
                binding.textStartTaskNotAvailable.text =
                    getString(R.string.task_detail_hint_non_bookable_start)
            }
        } else {
            binding.buttonProjectTimeAction.visibility = View.VISIBLE
            binding.recordingLayout.visibility = View.VISIBLE
            binding.recordingHint.visibility = View.VISIBLE
            binding.textStartTaskNotAvailable.visibility = View.GONE
            binding.recordingHint.text =
                getString(R.string.task_detail_hint_start, taskDetail.name, currentTime)
        }
    }

    // Unlike the start variant, this leaves the button and recording layout alone. The hint gets
    // the running and the new task names, with the current time passed twice as format arguments.
    private fun updateTaskInfoTextForSwitch(
        taskIsOutsideTimeSpan: Boolean,
        runningProjectTime: ProjectTime,
        currentTime: String
    ) {
        if (taskIsOutsideTimeSpan || !taskDetail.isBookable) {
            binding.recordingHint.visibility = View.GONE
            binding.textStartTaskNotAvailable.visibility = View.VISIBLE
            if (taskIsOutsideTimeSpan) {
                binding.textStartTaskNotAvailable.text =
                    getString(R.string.task_detail_hint_outside_of_time_span)
            } else if (!taskDetail.isBookable) {
                binding.textStartTaskNotAvailable.text =
                    getString(R.string.task_detail_hint_non_bookable_switch)
            }
        } else {
            binding.recordingHint.visibility = View.VISIBLE
            binding.textStartTaskNotAvailable.visibility = View.GONE
            binding.recordingHint.text = getString(
                R.string.task_detail_hint_switch,
                runningProjectTime.task.name,
                currentTime,
                taskDetail.name,
                currentTime
            )
        }
    }
}

/**
 * The key shared by both getIntent overloads and by onCreate, which reads the TaskDetail back.
 */
private const val EXTRA_TASK_DETAIL = "extraTaskDetail"
