/*
 * Shows a running drive log so the user can edit it, stop it or delete it. onCreate restores the
 * record from saved state or asks the drive log service for it, and onViewCreated fills the form
 * once. onResume registers receivers for UI update and location broadcasts, and onPause removes
 * them again. The primary button builds a StopDriveLog action and hands it to stopRecording. Each
 * warning error opens a dialog whose continue path calls stopRecording again with one more ignore
 * flag set. Back press saves edits through updateDriveLog and the delete menu goes through
 * deleteRecording; both finish the activity on success.
 */
package com.fenverex.timr.ui.recording.drivelog;

import static android.app.Activity.RESULT_OK;
import static com.fenverex.timr.extensions.ButtonExKt.setFilledButtonLocationRequirementFulfilled;
import static com.fenverex.timr.extensions.DateTimeExKt.getZonedDateTime;
import static com.fenverex.timr.util.TimrUtils.isNullOrWhitespace;
import static java.time.ZonedDateTime.now;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.IntentCompat;
import androidx.core.os.BundleCompat;
import androidx.core.view.MenuProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.TextInputEditText;
import com.fenverex.timr.R;
import com.fenverex.timr.data.DatabaseManager;
import com.fenverex.timr.data.dao.CarDao;
import com.fenverex.timr.data.dao.DriveLogCategoryDao;
import com.fenverex.timr.data.dao.ProjectTimeDao;
import com.fenverex.timr.data.model.Car;
import com.fenverex.timr.data.model.DateTimeChangeable;
import com.fenverex.timr.data.model.DriveLog;
import com.fenverex.timr.data.model.DriveLogCategory;
import com.fenverex.timr.data.model.LocationRequirement;
import com.fenverex.timr.data.model.ProjectTime;
import com.fenverex.timr.data.model.Venue;
import com.fenverex.timr.databinding.FragmentDriveLogRunningBinding;
import com.fenverex.timr.extensions.DateTimeExKt;
import com.fenverex.timr.extensions.view.LayoutDateTimeChangeableWarningBindingExKt;
import com.fenverex.timr.extensions.view.ViewExKt;
import com.fenverex.timr.fragment.DaggerTimrBaseFragment;
import com.fenverex.timr.location.LocationListener;
import com.fenverex.timr.location.LocationPermissionRequestModule;
import com.fenverex.timr.location.LocationRequiredDialogFragment;
import com.fenverex.timr.location.RecordingAction;
import com.fenverex.timr.receiver.LocationReceiver;
import com.fenverex.timr.receiver.UIUpdateReceiver;
import com.fenverex.timr.service.AnalyticsService;
import com.fenverex.timr.service.AnalyticsService.RecordChangedInBackground;
import com.fenverex.timr.service.DateTimeChangeableResult;
import com.fenverex.timr.service.DriveLogDeleteError;
import com.fenverex.timr.service.DriveLogService;
import com.fenverex.timr.service.DriveLogStopError;
import com.fenverex.timr.service.DriveLogUpdateError;
import com.fenverex.timr.service.PermissionService;
import com.fenverex.timr.service.RecordResult;
import com.fenverex.timr.service.RecordService.RunningRecordingChangedState;
import com.fenverex.timr.service.RecordingDateTimes;
import com.fenverex.timr.service.RecordingErrors;
import com.fenverex.timr.service.TimeValidationService;
import com.fenverex.timr.service.TimeValidationState;
import com.fenverex.timr.ui.DriveLogCategoryAdapter;
import com.fenverex.timr.ui.ScannerActivity;
import com.fenverex.timr.ui.TimrDateTimeButton;
import com.fenverex.timr.ui.combinedrecording.RecordingTime;
import com.fenverex.timr.ui.customfields.CustomFieldStringView;
import com.fenverex.timr.ui.permission.PermissionRationaleActivity;
import com.fenverex.timr.ui.permission.PermissionRationaleActivity.PermissionType;
import com.fenverex.timr.ui.venues.list.LaunchType;
import com.fenverex.timr.ui.venues.list.VenuesListActivity;
import com.fenverex.timr.ui.viewelements.MileagePickerDialogFragment;
import com.fenverex.timr.util.CarAdapter;
import com.fenverex.timr.util.ColorHelper;
import com.fenverex.timr.util.DurationAutoCorrectDialogBuilder;
import com.fenverex.timr.util.MileageDeltaWarningDialogBuilder;
import com.fenverex.timr.util.Preferences;
import com.fenverex.timr.util.StartMileageFarMoreThanEndMileageDialogBuilder;
import com.fenverex.timr.util.TimrErrorDialogBuilder;
import com.fenverex.timr.util.TimrUtils;

import java.util.ArrayList;
import java.util.Calendar;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Implements the mileage picker callback so the pickers opened for start and end mileage can write
 * the chosen value back through onMileagePicked.
 */
public class DriveLogRunningFragment extends DaggerTimrBaseFragment implements MileagePickerDialogFragment.OnMileagePickedCallback {

    private static final Logger logger = LoggerFactory.getLogger(DriveLogRunningFragment.class);

    @Inject
    protected AnalyticsService analyticsService;

    @Inject
    protected CarDao carDao;

    @Inject
    protected ColorHelper colorHelper;

    @Inject
    protected DatabaseManager databaseManager;

    @Inject
    protected DriveLogCategoryDao driveLogCategoryDao;

    @Inject
    protected DriveLogService driveLogService;

    @Inject
    protected LocalBroadcastManager localBroadcastManager;

    @Inject
    protected LocationListener locationListener;

    @Inject
    protected LocationPermissionRequestModule locationPermissionRequestModule;

    @Inject
    protected PermissionService permissionService;

    @Inject
    protected Preferences preferences;

    @Inject
    protected ProjectTimeDao projectTimeDao;

    @Inject
    protected TimeValidationService timeValidationService;

    /**
     * The record this screen edits. It stays null when onCreate finds no running drive log, in
     * which case checkIfRecordingChanged returns at once and the form is never filled. Its current
     * value is written to the saved state under "runningDrivelog".
     */
    protected DriveLog runningDriveLog;

    /**
     * Read from preferences once in onCreate. It decides whether the location receiver is
     * registered, whether the primary button starts disabled, and which fixes updateLocation
     * keeps.
     */
    private LocationRequirement locationRequirement;

    private DriveLogCategoryAdapter driveLogCategoryAdapter;
    private CarAdapter carAdapter;
    private ActivityResultLauncher<String> requestLocationPermissionLauncher;
    private ActivityResultLauncher<Intent> permissionRationaleLauncher;

    /**
     * Last fix that passed the requirement's accuracy check, or null until one arrives. Every stop
     * attempt receives it, and it survives recreation through the saved state bundle.
     */
    private Location location;
    /**
     * Set in onCreateView and cleared in onDestroyView so the fragment does not hold the view
     * hierarchy after its view is gone.
     */
    private FragmentDriveLogRunningBinding binding;

    public DriveLogRunningFragment() {
        super();
    }

    /**
     * Reacts to "UiUpdate" broadcasts by comparing the form with the stored record again.
     * checkIfRecordingChanged unregisters this receiver first and registers it again only when the
     * screen stays usable.
     */
    private final UIUpdateReceiver uiUpdateReceiver = new UIUpdateReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            logger.debug("UI update received");
            checkIfRecordingChanged();
        }
    };

    /**
     * Forwards each LOCATION_CHANGED broadcast to updateLocation. The lambda returns null because
     * the receiver's callback type expects a return value.
     */
    private final LocationReceiver locationReceiver = new LocationReceiver(location -> {
        updateLocation(location);
        return null;
    });

    /**
     * Any start or end date change re-evaluates the date-time warning banner. Only the date
     * buttons' current calendars are read; the lambda's arguments are ignored.
     */
    private final TimrDateTimeButton.OnDateChangedListener onDateChangedListener =
            (timeZoneId, calendar) -> updateDateTimeChangeableWarningLayout();

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // The request codes match the ones passed to startActivityForResult in onViewCreated: 1336
        // comes back from the venue list, and 1337 to 1340 come back from the scanner for one
        // target field each.
        switch (requestCode) {
            case 1336: //Venue list item clicked
                if (data != null && resultCode == RESULT_OK) {
                    // The venue's name is appended to the visited text and its route info to the
                    // route text; a blank value leaves that field untouched.
                    Venue result = IntentCompat.getSerializableExtra(data, "venue", Venue.class);

                    if (!isNullOrWhitespace(result.getName())) {
                        binding.routeAutofill.appendVisited(result.getName());
                    }

                    if (!isNullOrWhitespace(result.getRouteInfo())) {
                        binding.routeAutofill.appendRoute(result.getRouteInfo());
                    }

                    // The launch type put into the request intent is read back here. Only a
                    // destination pick hides the end position tag; a stopover keeps it.
                    LaunchType launchType = IntentCompat.getSerializableExtra(data, "launch_type", LaunchType.class);
                    if (launchType == LaunchType.DESTINATION) {
                        binding.routeAutofill.hideEndPositionTag();
                    }
                }
                break;
            case 1337: //Purpose QR Result
            case 1338: //Visited QR Result
            case 1339: //Route QR Result
            case 1340: //Custom Field Text QR Result
                if (data != null && resultCode == RESULT_OK) {
                    String scannedCode = data.getStringExtra("scannedCode");
                    // The custom field number is -1 when the extra is absent. handleScanResult
                    // reads it only for request code 1340.
                    int extraCustomFieldNumber = data.getIntExtra("extraCustomFieldNumber", -1);
                    handleScanResult(requestCode, scannedCode, extraCustomFieldNumber);
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Routes a scanned text into the field that launched the scanner. For custom fields, the first
     * string view whose field number matches receives the text; if none matches, nothing is
     * appended but the scan is still logged. The other codes append through
     * TimrUtils.appendScanResult, which also receives the analytics service, screen name and field
     * label.
     */
    private void handleScanResult(int requestCode, String scannedCode, int extraCustomFieldNumber) {
        EditText textToEdit;
        if (requestCode == 1340) {
            binding.customfieldsContainer.getCustomFieldStringViews().stream().filter(customFieldStringView -> customFieldStringView.getFieldNumber() == extraCustomFieldNumber).findFirst().ifPresent(customFieldStringView -> customFieldStringView.appendText(scannedCode));

            analyticsService.qrCodeTextScanned("DriveLogRunning", "customField");
            logger.info("Text for custom field scanned");
            // The info line leaves out the scanned text; only the debug line records it.
            logger.debug("Text for custom field scanned: {}", scannedCode);
            return;
        } else if (requestCode == 1337) {
            textToEdit = binding.editTextPurpose;
            TimrUtils.appendScanResult(textToEdit, scannedCode, analyticsService, "DriveLogRunning", "purpose");
        } else if (requestCode == 1338) {
            textToEdit = binding.routeAutofill.getVisitedEditText();
            TimrUtils.appendScanResult(textToEdit, scannedCode, analyticsService, "DriveLogRunning", "visited");
        } else if (requestCode == 1339) {
            textToEdit = binding.routeAutofill.getRouteEditText();
            TimrUtils.appendScanResult(textToEdit, scannedCode, analyticsService, "DriveLogRunning", "route");
        } else {
            throw new IllegalArgumentException("Unknown request code: " + requestCode);
        }
    }

    /**
     * Resolves runningDriveLog before the adapters are built, because the preselected category is
     * read from it.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the record comes from the bundle, not from the service. The next
        // onResume then compares it with the stored record through checkIfRecordingChanged.
        if (savedInstanceState != null) {
            runningDriveLog = BundleCompat.getSerializable(savedInstanceState, "runningDrivelog", DriveLog.class);
            location = BundleCompat.getParcelable(savedInstanceState, "location", Location.class);
        } else {
            DriveLog localRunningDriveLog = driveLogService.getRunningDriveLog();
            if (localRunningDriveLog != null) {
                runningDriveLog = localRunningDriveLog;
            } else {
                // With no running drive log the user gets the "not running anymore" dialog. The
                // fragment keeps going with a null record, so later steps must handle null.
                logger.error("no running DriveLog found");
                new TimrErrorDialogBuilder(requireContext())
                    .getRecordUpdatedInBackgroundDialog(requireActivity(), RecordingErrors.RecordingNotRunningAnymore.INSTANCE)
                    .show();
            }
        }

        // Tapping a category only moves the selection. The lambda returns null to satisfy the
        // callback's return type.
        driveLogCategoryAdapter = new DriveLogCategoryAdapter(driveLogCategory -> {
            driveLogCategoryAdapter.setSelectedCategoryId(driveLogCategory.getCategoryId());
            return null;
        });
        // Built from every stored car. The spinner receives this adapter in onViewCreated, and
        // updateUI finds the record's car position through it.
        carAdapter = new CarAdapter(getActivity(), carDao.queryForAll());

        locationRequirement = preferences.getLocationRequirementDriveLog();
        // The category list is loaded before the selection is applied, so setSelectedCategoryId
        // can find the running log's category among the items.
        driveLogCategoryAdapter.updateCategories(driveLogCategoryDao.getDriveLogCategories(), null);

        DriveLogCategory driveLogCategory = runningDriveLog != null ? runningDriveLog.getCategory() : null;
        if (driveLogCategory != null) {
            driveLogCategoryAdapter.setSelectedCategoryId(driveLogCategory.getCategoryId());
        }

        // Both launchers are registered in onCreate because the Activity Result API rejects
        // registration once the fragment is started. A grant starts location updates and refreshes
        // the route suggestions. A denial is remembered by the permission module.
        requestLocationPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), granted -> {
            if (Boolean.TRUE.equals(granted)) {
                logger.debug("permission granted");
                locationListener.registerLocationUpdates();

                // AutoSuggestLocation check for updated location
                binding.routeAutofill.updateLocation();

            } else {
                locationPermissionRequestModule.setPermissionWasDenied(true);
                logger.debug("permission denied");
            }
        });

        // The rationale counts as shown whatever the user chose. Only an OK result goes on to the
        // system prompt, which is requested without showing a second rationale.
        permissionRationaleLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            preferences.setLocationPermissionRequestForAddressResolutionShown(true);

            if (result.getResultCode() == RESULT_OK) {
                locationPermissionRequestModule.requestLocationPermissionWithoutRationale(requestLocationPermissionLauncher);
            }
        });

        // Asks for location purely to resolve addresses. This happens only when the requirement
        // itself needs no permission request, the permission is missing, and this rationale was
        // never shown. After one showing the preference flag is true, so the rationale does not
        // come back.
        if (!locationPermissionRequestModule.isRequestLocationPermissionNecessary(locationRequirement) &&
            !locationListener.checkLocationPermission() &&
            !preferences.getLocationPermissionRequestForAddressResolutionShown()) {
            permissionRationaleLauncher.launch(
                PermissionRationaleActivity.Companion.getIntent(
                    requireContext(),
                    PermissionType.LOCATION,
                    getString(R.string.location_permission_address_resolver_message)
                )
            );
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The bottom inset is consumed by the button bar so the buttons stay clear of the system
        // navigation area.
        binding = FragmentDriveLogRunningBinding.inflate(inflater, container, false);
        ViewExKt.consumeBottomInset(binding.buttonBar);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    /**
     * The view id passed to newInstance tells which field the picker belongs to; any other id is
     * ignored.
     */
    @Override
    public void onMileagePicked(int viewId, int mileage) {
        if (viewId == R.id.text_view_start_mileage) {
            binding.textViewStartMileage.setText(Integer.toString(mileage));
        } else if (viewId == R.id.text_view_end_mileage) {
            binding.textViewEndMileage.setText(Integer.toString(mileage));
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Undoes onResume. The end date button receives time ticks only while the screen is
        // resumed.
        getApplication().unregisterFromTimeTick(binding.buttonContainerEndDate);
        localBroadcastManager.unregisterReceiver(uiUpdateReceiver);
        // LocalBroadcastManager ignores receivers that are not registered. This call is therefore
        // harmless when the requirement is OFF and onResume never registered the location
        // receiver.
        localBroadcastManager.unregisterReceiver(locationReceiver);

        binding.buttonContainerStartDate.removeDateChangedListener(onDateChangedListener);
        binding.buttonContainerEndDate.removeDateChangedListener(onDateChangedListener);
    }

    @Override
    public void onResume() {
        super.onResume();

        getApplication().registerForTimeTick(binding.buttonContainerEndDate);
        // The receiver is registered before checkIfRecordingChanged, which immediately unregisters
        // it and registers it again only for states where editing can continue.
        localBroadcastManager.registerReceiver(uiUpdateReceiver, new IntentFilter("UiUpdate"));

        checkIfRecordingChanged();

        // Whether the requirement needs a permission request, and how the request is made, are
        // left to the permission module.
        if (locationPermissionRequestModule.isRequestLocationPermissionNecessary(locationRequirement)) {
            locationPermissionRequestModule.requestLocationPermission(requireActivity(), requestLocationPermissionLauncher, locationRequirement);
        }

        // AutoSuggestLocation check for last location
        binding.routeAutofill.setLocationListener(locationListener);
        binding.routeAutofill.updateLocation();

        // The insert-task button is shown only while a project time runs, and its label carries
        // that task's name.
        final ProjectTime runningProjectTime = projectTimeDao.getRunningProjectTime();
        if (runningProjectTime != null) {
            binding.insertTaskButton.setVisibility(View.VISIBLE);
            binding.insertTaskButton.setText(getResources().getString(R.string.drive_log_task_add, runningProjectTime.getTask().getName()));
        } else {
            binding.insertTaskButton.setVisibility(View.GONE);
        }

        // With a location requirement set, the receiver listens for new fixes. The best known fix
        // is applied right away so the primary button reflects the requirement without waiting for
        // a broadcast.
        if (locationRequirement != LocationRequirement.OFF) {
            localBroadcastManager.registerReceiver(locationReceiver, new IntentFilter("LOCATION_CHANGED"));
            Location lastLocation = locationListener.bestLocation(locationRequirement);
            if (lastLocation != null) {
                updateLocation(lastLocation);
            }
        }

        // Registered last and removed in onPause, so date changes made while paused cause no
        // warning updates.
        binding.buttonContainerStartDate.addOnDateChangedListener(onDateChangedListener);
        binding.buttonContainerEndDate.addOnDateChangedListener(onDateChangedListener);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the record and the accepted fix so a recreated fragment skips the service lookup
        // in onCreate.
        outState.putSerializable("runningDrivelog", runningDriveLog);
        outState.putParcelable("location", location);
    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // For a mandatory requirement the primary button starts out marked as unfulfilled. It
        // changes only when updateLocation receives a fix that meets the requirement.
        if (!locationRequirement.isOptional()) {
            locationListener.testLocationSettings(requireActivity());

            //set default button color and disability until current satisfaction is known
            setFilledButtonLocationRequirementFulfilled(binding.buttonPrimaryAction, false);
        }

        binding.spinnerItems.setAdapter(carAdapter);
        // The car cannot be changed on this screen, but the spinner's selected item still supplies
        // the car to every service call.
        binding.spinnerItems.setEnabled(false);

        if (savedInstanceState == null && runningDriveLog != null) {
            // Update UI only on the first creation of the Fragment
            updateUI(runningDriveLog);
        }

        // Back press saves the edits instead of discarding them. updateDriveLog finishes the
        // activity only on success; on error a dialog is shown and the screen stays open. The
        // callback is tied to the view lifecycle, so it goes away with the view.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
              updateDriveLog();
            }
        });

        requireActivity().addMenuProvider(new MenuProvider() {
            @Override
            public void onCreateMenu(@NonNull Menu menu, @NonNull MenuInflater menuInflater) {
                menuInflater.inflate(R.menu.menu_recording_running, menu);
            }

            @Override
            public boolean onMenuItemSelected(@NonNull MenuItem menuItem) {
                // Delete first asks for confirmation; only the positive button reaches
                // deleteRecording.
                if (menuItem.getItemId() == R.id.menu_delete) {
                    new MaterialAlertDialogBuilder(requireActivity())
                        .setTitle(R.string.dialog_confirm_delete_title)
                        .setMessage(R.string.dialog_confirm_delete_message)
                        .setPositiveButton(getString(R.string.delete), (dialog1, which) -> deleteRecording())
                        .setNegativeButton(android.R.string.cancel, null)
                        .create()
                        .show();

                    return true;
                } else {
                    return false;
                }
            }
        }, getViewLifecycleOwner());

        setPermissionsForTimrOptions();

        // AutoSuggestLocation listener for location updates
        binding.routeAutofill.setLocationListener(locationListener);

        binding.recyclerViewCategories.setFocusable(false);
        binding.recyclerViewCategories.setItemAnimator(new DefaultItemAnimator());
        binding.recyclerViewCategories.setHasFixedSize(true);
        binding.recyclerViewCategories.setAdapter(driveLogCategoryAdapter);
        // Scrolls the list so the preselected category is visible.
        binding.recyclerViewCategories.scrollToPosition(driveLogCategoryAdapter.getSelectedItemPosition());

        // When a tag of the AutoSuggestLocation is clicked and then removed the following callback will be triggered
        binding.routeAutofill.setOnStartTagClearedCallback(() -> analyticsService.logSuggestedRouteTagRemoved("start"));
        binding.routeAutofill.setOnEndTagClearedCallback(() -> analyticsService.logSuggestedRouteTagRemoved("end"));

        // The purpose scanner icon is visible only while the purpose field has focus.
        binding.editTextPurpose.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                binding.imageViewQrScannerPurpose.setVisibility(View.VISIBLE);
            } else {
                binding.imageViewQrScannerPurpose.setVisibility(View.GONE);
            }
        });

        binding.imageViewQrScannerPurpose.setOnClickListener(view1 -> {
            Intent intent = ScannerActivity.getIntent(requireContext(), getString(R.string.purpose), null);
            startActivityForResult(intent, 1337);
        });

        binding.routeAutofill.setOnVisitedScanClickListener(view1 -> {
            Intent intent = ScannerActivity.getIntent(requireContext(), getString(R.string.visited), null);
            startActivityForResult(intent, 1338);
        });

        binding.routeAutofill.setOnRouteScanClickListener(view1 -> {
            Intent intent = ScannerActivity.getIntent(requireContext(), getString(R.string.route), null);
            startActivityForResult(intent, 1339);
        });

        // Each custom string view gets its own listener that captures the view. Its field number
        // travels through the scanner and comes back as extraCustomFieldNumber, which tells
        // handleScanResult where to append.
        for (CustomFieldStringView customFieldStringView : binding.customfieldsContainer.getCustomFieldStringViews()) {
            customFieldStringView.setQrCodeScannerClickListener(view1 -> {
                Intent intent = ScannerActivity.getIntent(requireContext(), customFieldStringView.getFieldName(), customFieldStringView.getFieldNumber());
                startActivityForResult(intent, 1340);
            });
        }

        // Stopover and destination share request code 1336. They are told apart by the launch_type
        // extra that the venue list returns.
        binding.routeAutofill.setOnAddStopoverClickListener(view1 -> {
            Intent intent = new Intent(requireActivity(), VenuesListActivity.class);
            intent.putExtra("launch_type", LaunchType.STOPOVER);
            startActivityForResult(intent, 1336);
            analyticsService.logAddStopoverClicked("drive_log_running");
        });

        binding.routeAutofill.setOnAddDestinationClickListener(view1 -> {
            Intent intent = new Intent(requireActivity(), VenuesListActivity.class);
            intent.putExtra("launch_type", LaunchType.DESTINATION);
            startActivityForResult(intent, 1336);
            analyticsService.logAddDestinationClicked("drive_log_running");
        });

        // The first stop attempt takes the end button's time and whether the user changed it, plus
        // the current accepted fix. All four ignore flags start false so every check runs; dialogs
        // later set the flags one by one.
        binding.buttonPrimaryAction.setOnClickListener(v -> {
            RecordingAction.StopDriveLog stopDriveLog = new RecordingAction.StopDriveLog(
                new RecordingTime(getZonedDateTime(binding.buttonContainerEndDate.getCalendar()), binding.buttonContainerEndDate.isDateChanged()),
                location,
                false,
                false,
                false,
                false
            );
            stopRecording(stopDriveLog);
        });

        binding.insertTaskButton.setOnClickListener(view1 -> {
            // The running project time is queried again on click because it may have ended since
            // onResume showed the button.
            final ProjectTime runningProjectTime = projectTimeDao.getRunningProjectTime();
            if (runningProjectTime != null) {
                final TextInputEditText editText = binding.editTextPurpose;
                // The task breadcrumbs are appended directly after the existing purpose text
                // without a separator, e.g. "Visit" plus "A > B" gives "VisitA > B".
                editText.setText(String.format("%s%s", editText.getText(), runningProjectTime.getTask().getBreadCrumbs()));
            }
        });

        // Opens the picker at the current start value; the picked value comes back through
        // onMileagePicked with this view's id.
        binding.startMileageContainer.setOnClickListener(v -> {
            final int startMileage = Integer.parseInt(binding.textViewStartMileage.getText().toString());
            MileagePickerDialogFragment
                .newInstance(R.id.text_view_start_mileage, startMileage, DriveLogRunningFragment.this)
                .show(getParentFragmentManager(), "dialog");
        });

        binding.endMileageContainer.setOnClickListener(v -> {
            final int endMileage = Integer.parseInt(binding.textViewEndMileage.getText().toString());
            MileagePickerDialogFragment
                .newInstance(R.id.text_view_end_mileage, endMileage, DriveLogRunningFragment.this)
                .show(getParentFragmentManager(), "dialog");
        });

        // Sets the warning banner once from the dates shown when the view is created.
        updateDateTimeChangeableWarningLayout();
    }

    /**
     * Detects edits made elsewhere. It hashes the record id with the form's start date, car,
     * category, start mileage, route, purpose, visited and custom field values, then lets the
     * service compare that hash and the stored state with runningDriveLog. End date and end
     * mileage are not part of the hash. Needs a live binding, so it runs only from onResume and
     * from broadcasts received while resumed.
     */
    private void checkIfRecordingChanged() {
        localBroadcastManager.unregisterReceiver(uiUpdateReceiver);
        if (runningDriveLog == null) {
            return;
        }

        final int timrHashCode = DriveLog.calculateTimrHashCode(
            runningDriveLog.getRecordId(),
            binding.buttonContainerStartDate.getCalendar(),
            ((Car) binding.spinnerItems.getSelectedItem()).getCarId(),
            driveLogCategoryAdapter.getSelectedCategory().getCategoryId(),
            getMileage(binding.textViewStartMileage),
            binding.routeAutofill.getRoute(),
            binding.editTextPurpose.getText().toString(),
            binding.routeAutofill.getVisited(),
            binding.customfieldsContainer.getCustomFieldValues()
        );

        final RunningRecordingChangedState<DriveLog> runningRecordingChangedState = driveLogService.checkRunningDriveLogChanged(
            runningDriveLog, timrHashCode);

        // Changed only remotely: the form adopts the server's version, the start and end date edit
        // rights are applied again, and listening resumes.
        if (runningRecordingChangedState instanceof RunningRecordingChangedState.Remotely) {
            final RunningRecordingChangedState.Remotely<DriveLog> recordingChangedState = (RunningRecordingChangedState.Remotely<DriveLog>) runningRecordingChangedState;
            logger.info("running recording has been updated remotely: {}", recordingChangedState.getCurrentlyRunningRecording());
            localBroadcastManager.registerReceiver(uiUpdateReceiver, new IntentFilter("UiUpdate"));
            runningDriveLog = recordingChangedState.getCurrentlyRunningRecording();
            updateUI(runningDriveLog);
            setPermissionsForTimrOptions();
        } else if (runningRecordingChangedState instanceof RunningRecordingChangedState.LocallyAndRemotely) {
            logger.info("running recording has been updated locally and remotely: {}", runningDriveLog);
            new TimrErrorDialogBuilder(requireContext())
                .getRecordUpdatedInBackgroundDialog(requireActivity(), RecordingErrors.RecordingUpdatedInBackground.INSTANCE)
                .show();
            analyticsService.recordUpdatedInBackground(RecordChangedInBackground.UPDATED_LOCALLY_AND_REMOTELY);
        } else if (runningRecordingChangedState instanceof RunningRecordingChangedState.Stopped) {
            new TimrErrorDialogBuilder(requireContext())
                .getRecordUpdatedInBackgroundDialog(requireActivity(), RecordingErrors.RecordingNotRunningAnymore.INSTANCE)
                .show();
            logger.info("running recording has been stopped in background");
            analyticsService.recordUpdatedInBackground(RecordChangedInBackground.STOPPED);
        } else if (runningRecordingChangedState instanceof RunningRecordingChangedState.Locally
            || runningRecordingChangedState instanceof RunningRecordingChangedState.Nothing) {
            logger.info("running recording has not been changed");
            localBroadcastManager.registerReceiver(uiUpdateReceiver, new IntentFilter("UiUpdate"));
            setPermissionsForTimrOptions();
        }
    }

    /**
     * Saves the form into the running record without stopping it. Both mileages are parsed with
     * Long.parseLong, and the route is passed raw. On success the activity closes.
     */
    public void updateDriveLog() {
        final RecordResult<DriveLog, DriveLogUpdateError> result = driveLogService.updateDriveLog(
            runningDriveLog,
            (Car) binding.spinnerItems.getSelectedItem(),
            binding.buttonContainerStartDate.getCalendar(),
            binding.buttonContainerStartDate.isDateChanged(),
            driveLogCategoryAdapter.getSelectedCategory(),
            Long.parseLong(binding.textViewStartMileage.getText().toString()),
            Long.parseLong(binding.textViewEndMileage.getText().toString()),
            binding.routeAutofill.getRawRoute(),
            binding.routeAutofill.getVisited(),
            binding.editTextPurpose.getText().toString(),
            driveLogService.getCustomFieldDefinitions(),
            binding.customfieldsContainer.getValidCustomFieldValues()
        );

        if (result instanceof RecordResult.Success) {
            requireActivity().finish();
        } else if (result instanceof RecordResult.Error) {
            handleError(((RecordResult.Error<DriveLog, DriveLogUpdateError>) result).getError());
        }
    }

    /**
     * Background-change errors get the dedicated dialog that tells the user the record changed or
     * stopped; every other update error gets the standard error dialog.
     */
    private void handleError(DriveLogUpdateError error) {
        if (error instanceof DriveLogUpdateError.RecordingUpdated ||
            error instanceof DriveLogUpdateError.NotRunning) {
            new TimrErrorDialogBuilder(requireContext())
                .getRecordUpdatedInBackgroundDialog(requireActivity(), error)
                .show();
        } else {
            new TimrErrorDialogBuilder(requireContext())
                .getStandardErrorDialog(error)
                .show();
        }
    }

    /**
     * Deletes the running record, passing the current form values along with it to the service.
     * Success is logged and closes the activity.
     */
    private void deleteRecording() {
        logger.info("delete button clicked");
        final RecordResult<DriveLog, DriveLogDeleteError> result = driveLogService.deleteDriveLog(
            runningDriveLog,
            binding.buttonContainerStartDate.getCalendar(),
            (Car) binding.spinnerItems.getSelectedItem(),
            driveLogCategoryAdapter.getSelectedCategory(),
            Long.parseLong(binding.textViewStartMileage.getText().toString()),
            binding.routeAutofill.getRawRoute(),
            binding.editTextPurpose.getText().toString(),
            binding.routeAutofill.getVisited(),
            binding.customfieldsContainer.getValidCustomFieldValues()
        );

        if (result instanceof RecordResult.Success) {
            analyticsService.logRecordingEvent("recording_delete", "DriveLog", DriveLogRunningFragment.class.getSimpleName());
            requireActivity().finish();
        } else if (result instanceof RecordResult.Error) {
            handleError(((RecordResult.Error<DriveLog, DriveLogDeleteError>) result).getError());
        }
    }

    /**
     * Background changes and disallowed mobile recording each get their own dialog.
     */
    private void handleError(DriveLogDeleteError error) {
        if (error instanceof DriveLogDeleteError.RecordingUpdated ||
            error instanceof DriveLogDeleteError.NotRunning) {
            new TimrErrorDialogBuilder(requireContext())
                .getRecordUpdatedInBackgroundDialog(requireActivity(), error)
                .show();
        } else if (error instanceof DriveLogDeleteError.RecordingNotAllowed) {
            new TimrErrorDialogBuilder(requireContext())
                .getMobileRecordingNotAllowedDialog(requireActivity(), error)
                .show();
        }
    }

    /**
     * Lenient mileage parse for hashing and stopping: "12345" gives 12345, while "" or "12a" give
     * 0.
     */
    private long getMileage(TextView textView) {
        long mileage = 0;
        try {
            mileage = Long.parseLong(textView.getText().toString());
        } catch (NumberFormatException e) {
            // unparsable text falls back to a mileage of zero
        }
        return mileage;
    }

    private boolean isEditTimeAllowed() {
        // Both the conditional and the fully allowed modes permit editing; only NOT_ALLOWED locks
        // the date buttons.
        return permissionService.getDriveLogDateTimeChangeable() != DateTimeChangeable.NOT_ALLOWED;
    }

    private void setPermissionsForTimrOptions() {
        binding.buttonContainerStartDate.setEditAllowed(isEditTimeAllowed());
        binding.buttonContainerEndDate.setEditAllowed(isEditTimeAllowed());
    }

    /**
     * One stop attempt. Time validation runs anew on each attempt, and its state is passed to the
     * service and to the success analytics. The end time comes from the action rather than the
     * button, so retries carrying an auto-corrected or location-stamped time use that time. The
     * current time is passed as a separate Calendar.
     */
    private void stopRecording(final RecordingAction.StopDriveLog stopDriveLog) {
        logger.info("stop button clicked");
        final Car car = (Car) binding.spinnerItems.getSelectedItem();
        final TimeValidationState timeValidationState = timeValidationService.checkTime();

        RecordResult<DriveLog, DriveLogStopError> result = driveLogService.stopDriveLog(
            runningDriveLog,
            car,
            binding.buttonContainerStartDate.getCalendar(),
            DateTimeExKt.getCalendar(stopDriveLog.getEndTime().getTime()),
            getMileage(binding.textViewStartMileage),
            getMileage(binding.textViewEndMileage),
            stopDriveLog.getIgnoreDurationWarning(),
            stopDriveLog.getIgnoreMileageStartDifference(),
            stopDriveLog.getIgnoreMileagesEqual(),
            stopDriveLog.getIgnoreMileageDeltaExceeded(),
            location,
            driveLogCategoryAdapter.getSelectedCategory(),
            binding.editTextPurpose.getText().toString(),
            Calendar.getInstance(),
            binding.buttonContainerStartDate.isDateChanged(),
            binding.buttonContainerEndDate.isDateChanged(),
            binding.routeAutofill.getRoute(),
            binding.routeAutofill.getVisited(),
            timeValidationState,
            driveLogService.getCustomFieldDefinitions(),
            binding.customfieldsContainer.getCustomFieldValues()
        );

        if (result instanceof RecordResult.Success) {
            analyticsService.logRecordingEvent("recording_stop", "DriveLog", DriveLogRunningFragment.class.getSimpleName(), timeValidationState);
            requireActivity().finish();
        } else if (result instanceof RecordResult.Error) {
            RecordResult.Error<DriveLog, DriveLogStopError> error = ((RecordResult.Error<DriveLog, DriveLogStopError>) result);
            logger.info("stopping DriveLog failed with error: {}", error.getError());
            handleError(error.getError(), stopDriveLog);
        }
    }

    /**
     * Turns stop errors into dialogs. Each continue path retries with a copy of the action
     * carrying one more ignore flag, so flags add up. For example, continuing past equal mileages
     * and then past a long duration sends both flags on the third attempt. Cancel only dismisses,
     * and the record keeps running.
     */
    private void handleError(DriveLogStopError error, RecordingAction.StopDriveLog stopDriveLog) {
        if(error instanceof DriveLogStopError.MileageDeltaExceeded){
            new MileageDeltaWarningDialogBuilder(requireContext(), error)
                .setContinueCallback(requireContext().getString(R.string.drive_log_stop_mileage_equal), (dialog) -> {
                    dialog.dismiss();

                    stopRecording(stopDriveLog.withIgnoreMileageDeltaExceeded());

                    return null;
                })
                .setCancelCallback(dialog -> {
                    dialog.dismiss();

                    return null;
                })
                .show();
        } else if (error instanceof DriveLogStopError.MileageEqual) {
            new MileageDeltaWarningDialogBuilder(requireContext(), error)
                .setContinueCallback(requireContext().getString(R.string.drive_log_stop_mileage_equal), (dialog) -> {
                    dialog.dismiss();

                    stopRecording(stopDriveLog.withIgnoreMileagesEqual());

                    return null;
                })
                .setCancelCallback(dialog -> {
                    dialog.dismiss();

                    return null;
                })
                .show();
        } else if (error instanceof DriveLogStopError.DurationTooLong) {
            // For an overly long duration, save retries while ignoring the warning, and ignore
            // just closes the dialog. Auto-correct retries with the start date button's time
            // passed to withAutoCorrectedEndTime.
            new DurationAutoCorrectDialogBuilder(requireContext(), error)
                .setSaveCallback(dialog -> {
                    dialog.dismiss();

                    stopRecording(stopDriveLog.withIgnoreDurationWarning());

                    return null;
                })
                .setIgnoreCallback(dialog -> {
                    dialog.dismiss();

                    return null;
                })
                .setAutoCorrectCallback(dialog -> {
                    dialog.dismiss();

                    stopRecording(stopDriveLog.withAutoCorrectedEndTime(getZonedDateTime(binding.buttonContainerStartDate.getCalendar())));

                    return null;
                })
                .show();
        } else if (error instanceof DriveLogStopError.StartMileageFarMoreThanLastEndMileage) {
            new StartMileageFarMoreThanEndMileageDialogBuilder(requireContext(), error)
                .setContinueCallback(dialog -> {
                    dialog.dismiss();

                    stopRecording(stopDriveLog.withIgnoreMileageStartDifference());

                    return null;
                })
                .setCancelCallback(dialog -> {
                    dialog.dismiss();

                    return null;
                })
                .show();
        } else if (error instanceof DriveLogStopError.LocationTooOld ||
            error instanceof DriveLogStopError.LocationAccuracyTooLow ||
            error instanceof DriveLogStopError.NoLocation) {
            // When Play services are available, the location dialog keeps the pending stop action.
            // updateLocation finishes that stop once a good enough fix arrives. Without Play
            // services only an informational dialog is shown.
            if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(requireContext()) == ConnectionResult.SUCCESS) {
                LocationRequiredDialogFragment.newInstance(stopDriveLog, locationRequirement).show(getParentFragmentManager(), "locationRequiredDialogTag");
                logger.info("Cancel stop: Current location not sufficient for location requirement");
            } else {
                TimrUtils.getLocationRequiredButNoGooglePlayServicesDialog(requireContext()).show();
                logger.info("Cancel stop: Location required but no google play services available");
            }
        } else if (error instanceof DriveLogStopError.RecordingUpdated ||
            error instanceof DriveLogStopError.NotRunning) {
            new TimrErrorDialogBuilder(requireContext())
                .getRecordUpdatedInBackgroundDialog(requireActivity(), error)
                .show();
        } else {
            new TimrErrorDialogBuilder(requireContext())
                .getStandardErrorDialog(error)
                .show();
        }
    }

    /**
     * When date edits are NOT_ALLOWED the banner shows the ALLOWED state without validating.
     * Otherwise the start and end dates are checked against the current time. The divider copies
     * the banner's visibility, so it must be set after setAppearance.
     */
    private void updateDateTimeChangeableWarningLayout() {
        DateTimeChangeableResult validationResult = DateTimeChangeableResult.ALLOWED;
        final DateTimeChangeable dateTimeChangeable = permissionService.getDriveLogDateTimeChangeable();
        if (!(dateTimeChangeable == DateTimeChangeable.NOT_ALLOWED)) {
            final RecordingDateTimes recordingDateTimes = new RecordingDateTimes(
                null,
                null,
                binding.buttonContainerStartDate.getCalendar(),
                binding.buttonContainerEndDate.getCalendar(),
                null,
                null
            );
            validationResult = driveLogService.validateDriveLogDateTimeChangeable(recordingDateTimes, Calendar.getInstance());
        }
        LayoutDateTimeChangeableWarningBindingExKt.setAppearance(
            binding.dateTimeChangeableWarning,
            validationResult
        );
        binding.dividerAboveWarning.setVisibility(binding.dateTimeChangeableWarning.getRoot().getVisibility());
    }

    /**
     * Keeps only fixes for which accuracyIsValid returns null, which this code treats as meeting
     * the requirement. A later poor fix therefore never replaces an accepted one. The open
     * location dialog sees every fix. Once a fix satisfies that dialog's requirement, the pending
     * stop is retried with the current time and that fix, and the dialog is cancelled.
     */
    private void updateLocation(Location newLocation) {
        if (locationRequirement.accuracyIsValid(newLocation) == null) {
            // only keep locations that satisfy the accuracy requirement
            location = newLocation;
        }

        final LocationRequiredDialogFragment locationRequiredDialogFragment = (LocationRequiredDialogFragment) getParentFragmentManager().findFragmentByTag("locationRequiredDialogTag");
        if (locationRequiredDialogFragment != null) {
            locationRequiredDialogFragment.updateLocation(newLocation);

            if (locationRequiredDialogFragment.getLocationRequirement().accuracyIsValid(newLocation) == null) {
                final RecordingAction recordingAction = locationRequiredDialogFragment.getRecordingAction();
                if (recordingAction instanceof RecordingAction.StopDriveLog) {
                    stopRecording(((RecordingAction.StopDriveLog) recordingAction).withTimeAndLocation(now(), newLocation));
                } else {
                    throw new UnsupportedOperationException("LocationRequiredDialogFragment action not supported: " + locationRequiredDialogFragment.getRecordingAction());
                }
                locationRequiredDialogFragment.cancel();
            }
        }

        // Button state follows the stored accepted fix, not the newest one, so it stays enabled
        // after a good fix even if later fixes are poor.
        setFilledButtonLocationRequirementFulfilled(binding.buttonPrimaryAction, locationRequirement.accuracyIsValid(location) == null);

        // AutoSuggestLocation - update location
        binding.routeAutofill.updateLocation();
    }

    /**
     * Fills the form from a record: start date, custom fields against the definitions for its
     * record type, car, route, purpose and visited. Both mileage fields show the start mileage, so
     * the end mileage begins equal to it until the user picks another value.
     */
    private void updateUI(DriveLog driveLog) {
        binding.buttonContainerStartDate.setDate(driveLog.getStartTime(), false);

        binding.customfieldsContainer.initializeContainer(new ArrayList<>(driveLog.getCustomFields()), databaseManager.getCustomFieldDefinitionsByRecordType(driveLog.getClass()));

        binding.spinnerItems.setSelection(((CarAdapter) binding.spinnerItems.getAdapter()).getItemPosition(driveLog.getCar()), false, false);
        binding.routeAutofill.setRoute(driveLog.getRoute());
        binding.editTextPurpose.setText(driveLog.getPurpose());
        binding.routeAutofill.setVisited(driveLog.getVisited());

        binding.textViewStartMileage.setText(String.valueOf(driveLog.getStartMileage()));
        binding.textViewEndMileage.setText(String.valueOf(driveLog.getStartMileage()));

        // Switches the route view to its running-screen mode after the route and visited texts are
        // set.
        binding.routeAutofill.setRunningScreen();
    }
}
