/*
 * Runs the screen for a drive log that is currently being recorded: it fills the form from the
 * running recording, lets the user edit car, route, visited places, purpose, category, mileages,
 * dates and custom fields, and saves, deletes or stops the log. Text can come from QR scans and
 * from a venue list, and both come back through onActivityResult using the request codes below.
 * Location updates arrive through a local broadcast receiver that is registered in onResume and
 * removed in onPause. Each accepted location starts an address lookup. Stopping runs custom-field,
 * time, drive-log and location checks in that order, and the ignore-warning callbacks re-enter
 * stopRecording with a flag set.
 */
package com.fenverex.timr.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.material.textfield.TextInputEditText;
import com.fenverex.timr.R;
import com.fenverex.timr.data.dao.DriveLogCategoryDao;
import com.fenverex.timr.data.model.Car;
import com.fenverex.timr.data.model.DateTimeChangeable;
import com.fenverex.timr.data.model.DriveLog;
import com.fenverex.timr.data.model.DriveLogCategory;
import com.fenverex.timr.data.model.LocationRequirement;
import com.fenverex.timr.data.model.ProjectTime;
import com.fenverex.timr.data.model.Venue;
import com.fenverex.timr.databinding.FragmentDriveLogRunningBinding;
import com.fenverex.timr.extensions.AddressServiceExKt;
import com.fenverex.timr.extensions.ButtonExKt;
import com.fenverex.timr.extensions.view.DateTimeChangeableWarningLayoutBindingExKt;
import com.fenverex.timr.interfaces.IgnorableMileageWarnings;
import com.fenverex.timr.location.LocationPermissionRequestModule;
import com.fenverex.timr.location.LocationRequiredDialogFragment;
import com.fenverex.timr.location.RecordingAction;
import com.fenverex.timr.receiver.LocationReceiver;
import com.fenverex.timr.service.AddressService;
import com.fenverex.timr.service.DateTimeChangeableResult;
import com.fenverex.timr.service.DriveLogService;
import com.fenverex.timr.service.PermissionService;
import com.fenverex.timr.service.RecordingDateTimes;
import com.fenverex.timr.service.TimeValidationService;
import com.fenverex.timr.service.TimeValidationState;
import com.fenverex.timr.ui.DriveLogCategoryAdapter;
import com.fenverex.timr.ui.ScannerActivity;
import com.fenverex.timr.ui.TimrDateTimeButton;
import com.fenverex.timr.ui.customfields.CustomFieldStringView;
import com.fenverex.timr.ui.venues.list.LaunchType;
import com.fenverex.timr.ui.venues.list.VenuesListActivity;
import com.fenverex.timr.ui.viewelements.MileagePickerDialogFragment;
import com.fenverex.timr.util.CarAdapter;
import com.fenverex.timr.util.TimeHelper;
import com.fenverex.timr.util.TimrUtils;

import java.util.Calendar;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Besides the base recording screen, it implements the callbacks of the mileage picker, the
 * mileage-warning dialog and the location-required dialog, so those dialogs can report back and
 * retry the stop.
 */
public class DriveLogRunningFragment extends RecordingRunningFragment implements IgnorableMileageWarnings,
        MileagePickerDialogFragment.OnMileagePickedCallback, LocationRequiredDialogFragment.StopRecordingActionCallback {

    private static final Logger logger = LoggerFactory.getLogger(DriveLogRunningFragment.class);

    /**
     * These request codes must stay distinct, because onActivityResult tells venue-list results
     * apart from scanner results by this number alone, and handleScanResult picks the target field
     * from it.
     */
    private static final int REQUEST_LAUNCH_VENUES_LIST = 1336;
    private static final int DRIVE_LOG_QR_CODE_FOR_PURPOSE = 1337;
    private static final int DRIVE_LOG_QR_CODE_FOR_VISITED = 1338;
    private static final int DRIVE_LOG_QR_CODE_FOR_ROUTE = 1339;
    private static final int QR_CODE_SCANNER_REQUEST_FOR_CUSTOM_FIELD = 1340;

    private FragmentDriveLogRunningBinding binding;
    /**
     * The warning flags start false and are only set by the matching dialog callbacks. Once set,
     * they stay set for every later stop attempt on this fragment instance.
     */
    private boolean ignoreMileageDeltaExceeded = false;
    private boolean ignoreMileagesEqual = false;
    /**
     * This is read from preferences in onCreate, before any lifecycle method that uses it. The
     * receiver, onResume, onViewCreated and stopRecording all dereference it.
     */
    private LocationRequirement locationRequirement;
    private ActivityResultLauncher<String> requestLocationPermissionLauncher;

    @Nullable
    private String address;

    private DriveLogCategoryAdapter driveLogCategoryAdapter;

    protected DriveLogService driveLogService;
    protected DriveLogCategoryDao driveLogCategoryDao;
    protected PermissionService permissionService;
    protected TimeValidationService timeValidationService;
    protected AddressService addressService;
    protected LocationPermissionRequestModule locationPermissionRequestModule;

    /**
     * A location is accepted only when accuracyIsValid returns null. Any non-null result leaves
     * the previous location, button state and address untouched.
     */
    private final LocationReceiver locationReceiver = new LocationReceiver(location -> {
        if (locationRequirement.accuracyIsValid(location) == null) {
            updateLocation(location);
        }
        return null;
    });

    @Nullable
    private LocationRequiredDialogFragment locationRequiredDialogFragment;
    /**
     * This is the last accepted location. It is null until the first update, and stopRecording
     * checks it against the location requirement.
     */
    private Location location;

    /**
     * When either date button changes, the warning about editing dates is recomputed so that it
     * tracks the current start and end values.
     */
    private final TimrDateTimeButton.OnDateChangedListener onDateChangedListener = (container, oldDate) -> {
        updateDateTimeChangeableWarningLayout();
    };

    /**
     * Empty or non-numeric text yields 0 instead of throwing. For example, a cleared field passes
     * a mileage of 0 to validateForStop.
     */
    private long getMileage(TextView textView) {
        try {
            return Long.parseLong(textView.getText().toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * The request code chooses the target field and the scanned text is appended to it. For custom
     * fields, the first string view whose field number matches gets the text, and no view changes
     * when none matches, for example when the extra was absent and fieldNumber is -1.
     * onActivityResult only forwards the four scanner codes, so the exception branch is not
     * reached from there.
     */
    private void handleScanResult(final int requestCode, final String result, final int fieldNumber) {
        if (requestCode == DRIVE_LOG_QR_CODE_FOR_PURPOSE) {
            TimrUtils.appendScanResult(binding.editTextPurpose, result, analyticsService, "DriveLogRunning", "purpose");
        } else if (requestCode == DRIVE_LOG_QR_CODE_FOR_VISITED) {
            TimrUtils.appendScanResult(binding.routeAutofill.getVisitedEditText(), result, analyticsService, "DriveLogRunning", "visited");
        } else if (requestCode == DRIVE_LOG_QR_CODE_FOR_ROUTE) {
            TimrUtils.appendScanResult(binding.routeAutofill.getRouteEditText(), result, analyticsService, "DriveLogRunning", "route");
        } else if (requestCode == QR_CODE_SCANNER_REQUEST_FOR_CUSTOM_FIELD) {
            customFieldContainer.getCustomFieldStringViews()
                    .stream()
                    .filter(container -> container.getFieldNumber() == fieldNumber)
                    .findFirst()
                    .ifPresent(model -> model.appendText(result));

            analyticsService.qrCodeTextScanned("DriveLogRunning", "customField");
            logger.info("Text for custom field scanned");
            // The scanned content goes only to debug level, while the info line records just that
            // a scan happened.
            logger.debug("Text for custom field scanned: " + result);
        } else {
            throw new IllegalArgumentException("Unknown request code: " + requestCode);
        }
    }

    /**
     * The result stays ALLOWED without calling the service when date changes are NOT_ALLOWED.
     * Otherwise only the start and end calendars are validated against the current time.
     */
    private void updateDateTimeChangeableWarningLayout() {
        DateTimeChangeableResult result = DateTimeChangeableResult.ALLOWED;
        if (permissionService.getDriveLogDateTimeChangeable() != DateTimeChangeable.NOT_ALLOWED) {
            result = driveLogService.validateDriveLogDateTimeChangeable(
                    new RecordingDateTimes(
                            null,
                            null,
                            binding.buttonContainerStartDate.getCalendar(),
                            binding.buttonContainerEndDate.getCalendar(),
                            null,
                            null
                    ),
                    Calendar.getInstance()
            );
        }

        DateTimeChangeableWarningLayoutBindingExKt.setAppearance(binding.dateTimeChangeableWarning, result);
        // The divider copies the warning's visibility, so it only shows when the warning itself is
        // visible.
        binding.dividerAboveWarning.setVisibility(binding.dateTimeChangeableWarning.getRoot().getVisibility());
    }

    /**
     * The location is stored first so that the dialog, the primary button and the route autofill
     * all see the new value. The address is cleared before the asynchronous lookup starts.
     */
    private void updateLocation(Location location) {
        this.location = location;
        if (locationRequiredDialogFragment != null) {
            locationRequiredDialogFragment.updateLocation(location);
        }

        ButtonExKt.setPrimaryButtonLocationRequirementFulfilled(buttonPrimaryAction, locationRequirement.accuracyIsValid(location) == null);
        binding.routeAutofill.updateLocation();
        address = null;

        AddressServiceExKt.getAddress(addressService, getViewLifecycleOwner(), location, address -> {
            logger.debug("Resolved address: " + address);
            // This compares by reference. A lookup that finishes after a newer location has
            // arrived is discarded, so an address from an older position cannot overwrite the
            // current one.
            if (this.location == location) {
                this.address = address;
            }
            return null;
        });
    }

    /**
     * Nothing is done for cancelled or data-less results. Any request code not handled here is
     * passed to the base class.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        if (requestCode == REQUEST_LAUNCH_VENUES_LIST) {
            if (data != null && resultCode == Activity.RESULT_OK) {
                // The venue's name is appended to visited and its route info to route, each only
                // when non-blank. A DESTINATION launch also hides the end-position tag.
                Venue venue = (Venue) data.getSerializableExtra("venue");
                if (!TimrUtils.isNullOrWhitespace(venue.getName())) {
                    binding.routeAutofill.appendVisited(venue.getName());
                }
                if (!TimrUtils.isNullOrWhitespace(venue.getRouteInfo())) {
                    binding.routeAutofill.appendRoute(venue.getRouteInfo());
                }
                LaunchType launchType = (LaunchType) data.getSerializableExtra("launch_type");
                if (launchType == LaunchType.DESTINATION) {
                    binding.routeAutofill.hideEndPositionTag();
                }
            }
        } else if (requestCode == DRIVE_LOG_QR_CODE_FOR_PURPOSE ||
                requestCode == DRIVE_LOG_QR_CODE_FOR_VISITED ||
                requestCode == DRIVE_LOG_QR_CODE_FOR_ROUTE ||
                requestCode == QR_CODE_SCANNER_REQUEST_FOR_CUSTOM_FIELD) {

            if (data != null && resultCode == Activity.RESULT_OK) {
                final String result = data.getStringExtra("scannedCode");
                // The field number defaults to -1 when the scanner result carries no custom-field
                // number. Only the custom-field branch of handleScanResult uses it.
                final int fieldNumber = data.getIntExtra("extraCustomFieldNumber", -1);
                handleScanResult(requestCode, result, fieldNumber);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Tapping a category makes it the selected one in the adapter. backPressed and the stop
        // flow read the selected category later.
        driveLogCategoryAdapter = new DriveLogCategoryAdapter(newCategory -> {
            driveLogCategoryAdapter.setSelectedCategoryId(newCategory.getCategoryId());
            return null;
        });

        locationRequirement = preferences.getLocationRequirementDriveLog();

        // The permission launcher is registered here in onCreate, because AndroidX requires
        // registerForActivityResult before the fragment is started. When permission is granted,
        // location updates start and the route autofill refreshes. When it is denied, the module
        // records the denial.
        requestLocationPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
            if (Boolean.TRUE.equals(isGranted)) {
                logger.debug("permission granted");
                locationListener.registerLocationUpdates();
                binding.routeAutofill.updateLocation();
            } else {
                locationPermissionRequestModule.setPermissionWasDenied(true);
                logger.debug("permission denied");
            }
        });

        // Ask for location permission initially if permission will not be asked by locationListener#testLocationSettings (e.g. if location is optional)
        if (!locationPermissionRequestModule.isRequestLocationPermissionNecessary(locationRequirement) && !locationListener.checkLocationPermission()) {
            locationPermissionRequestModule.requestLocationPermissionWithoutRationale(requestLocationPermissionLauncher);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentDriveLogRunningBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding is released with the view. Code that touches binding after this point, such
        // as the permission callback, needs the view to exist again.
        binding = null;
    }

    @Override
    public void onMileagePicked(int viewId, int numberPicked) {
        if (viewId == R.id.text_view_end_mileage) {
            binding.textViewEndMileage.setText(Integer.toString(numberPicked));
        } else if (viewId == R.id.text_view_start_mileage) {
            binding.textViewStartMileage.setText(Integer.toString(numberPicked));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // This undoes the registrations made in onResume, so the receiver and the date listeners
        // are only active while the screen is resumed.
        localBroadcastManager.unregisterReceiver(locationReceiver);
        binding.buttonContainerStartDate.removeDateChangedListener(onDateChangedListener);
        binding.buttonContainerEndDate.removeDateChangedListener(onDateChangedListener);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Check for location permission again on every resume
        if (locationPermissionRequestModule.isRequestLocationPermissionNecessary(locationRequirement)) {
            locationPermissionRequestModule.requestLocationPermission(requireActivity(), requestLocationPermissionLauncher, locationRequirement);
        }

        binding.routeAutofill.setLocationListener(locationListener);
        binding.routeAutofill.updateLocation();
        // The add-task button only appears while a project time is running, and its label includes
        // that task's name.
        ProjectTime running = databaseManager.getRunningProjectTime();
        if (running != null) {
            binding.insertTaskButton.setVisibility(View.VISIBLE);
            binding.insertTaskButton.setText(getResources().getString(R.string.drivelog_task_add, running.getTask().getName()));
        } else {
            binding.insertTaskButton.setVisibility(View.GONE);
        }

        // With the requirement OFF, no receiver is registered. Otherwise the best known location
        // is applied at once, so the button state does not wait for the next broadcast.
        if (locationRequirement != LocationRequirement.OFF) {
            localBroadcastManager.registerReceiver(locationReceiver, new IntentFilter("LOCATION_CHANGED"));
            Location currentLocation = locationListener.bestLocation(locationRequirement);
            if (currentLocation != null) {
                updateLocation(currentLocation);
            }
        }
        binding.buttonContainerStartDate.addOnDateChangedListener(onDateChangedListener);
        binding.buttonContainerEndDate.addOnDateChangedListener(onDateChangedListener);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Nothing is set up once the recording has been stopped or updated.
        if (isRecordingStopped() || isRecordingUpdated()) {
            return;
        }

        // For a mandatory location, the settings are checked and the primary button starts in the
        // not-fulfilled state. It stays that way until updateLocation receives a location whose
        // accuracy is valid.
        if (!locationRequirement.isOptional()) {
            locationListener.testLocationSettings(getActivity());
            ButtonExKt.setPrimaryButtonLocationRequirementFulfilled(buttonPrimaryAction, false);
        }

        // The spinner is disabled, so the car shown is always the one stored on the running drive
        // log.
        binding.spinnerItems.setEnabled(false);

        // The fields are filled from the running drive log only on first creation, not when the
        // fragment is recreated from saved state. The end mileage starts at the same value as the
        // start mileage.
        if (savedInstanceState == null) {
            // This cast relies on getSpinnerAdapter having supplied a CarAdapter.
            CarAdapter carAdapter = (CarAdapter) binding.spinnerItems.getAdapter();
            int itemPosition = carAdapter.getItemPosition(((DriveLog) runningRecording).getCar());
            binding.spinnerItems.setSelection(itemPosition, false, false);
            binding.routeAutofill.setRoute(((DriveLog) runningRecording).getRoute());
            binding.editTextPurpose.setText(((DriveLog) runningRecording).getPurpose());
            binding.routeAutofill.setVisited(((DriveLog) runningRecording).getVisited());
            binding.textViewStartMileage.setText(Long.toString(((DriveLog) runningRecording).getStartMileage()));
            binding.textViewEndMileage.setText(Long.toString(((DriveLog) runningRecording).getStartMileage()));
            binding.routeAutofill.setRunningScreen();
        }

        setPermissionsForTimrOptions();

        binding.routeAutofill.setLocationListener(locationListener);

        binding.recyclerViewCategories.setFocusable(false);
        binding.recyclerViewCategories.setItemAnimator(new DefaultItemAnimator());
        binding.recyclerViewCategories.setHasFixedSize(true);
        binding.recyclerViewCategories.setAdapter(driveLogCategoryAdapter);

        driveLogCategoryAdapter.updateCategories(driveLogCategoryDao.getDriveLogCategories(), null);

        binding.routeAutofill.setOnStartTagClearedCallback(() -> {
            analyticsService.logSuggestedRouteTagRemoved("start");
        });
        binding.routeAutofill.setOnEndTagClearedCallback(() -> {
            analyticsService.logSuggestedRouteTagRemoved("end");
        });

        // The stored category of the running log is preselected, and its adapter position is
        // passed to the list.
        final DriveLogCategory category = ((DriveLog) runningRecording).getCategory();
        if (category != null) {
            driveLogCategoryAdapter.setSelectedCategoryId(category.getCategoryId());

            binding.recyclerViewCategories.k1(driveLogCategoryAdapter.getSelectedItemPosition());
        }

        // The purpose scanner icon is visible only while the purpose field has focus.
        binding.editTextPurpose.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                binding.imageViewQrScannerPurpose.setVisibility(View.VISIBLE);
            } else {
                binding.imageViewQrScannerPurpose.setVisibility(View.GONE);
            }
        });

        binding.imageViewQrScannerPurpose.setOnClickListener(v -> {
            Intent qrScannerIntent = ScannerActivity.getIntent(requireContext(), getString(R.string.purpose), null);
            startActivityForResult(qrScannerIntent, DRIVE_LOG_QR_CODE_FOR_PURPOSE);
        });

        binding.routeAutofill.setOnVisitedScanClickListener(v -> {
            Intent qrScannerIntent = ScannerActivity.getIntent(requireContext(), getString(R.string.visited), null);
            startActivityForResult(qrScannerIntent, DRIVE_LOG_QR_CODE_FOR_VISITED);
        });

        binding.routeAutofill.setOnRouteScanClickListener(v -> {
            Intent qrScannerIntent = ScannerActivity.getIntent(requireContext(), getString(R.string.route), null);
            startActivityForResult(qrScannerIntent, DRIVE_LOG_QR_CODE_FOR_ROUTE);
        });

        // Each listener captures its own view, so the scanner is opened with that field's name and
        // number. handleScanResult later matches the result back to the field by that number.
        for (CustomFieldStringView model : customFieldContainer.getCustomFieldStringViews()) {
            model.setQrCodeScannerClickListener(v -> {
                Intent qrScannerIntent = ScannerActivity.getIntent(requireContext(), model.getFieldName(), model.getFieldNumber());
                startActivityForResult(qrScannerIntent, QR_CODE_SCANNER_REQUEST_FOR_CUSTOM_FIELD);
            });
        }

        // Both venue buttons use the same request code, and the launch type extra tells the result
        // handler whether a destination was chosen.
        binding.routeAutofill.setOnAddStopoverClickListener((v) -> {
            Intent intent = new Intent(requireActivity(), VenuesListActivity.class);
            intent.putExtra("launch_type", LaunchType.STOPOVER);
            startActivityForResult(intent, REQUEST_LAUNCH_VENUES_LIST);
            analyticsService.logAddStopoverClicked("drive_log_running");
        });

        binding.routeAutofill.setOnAddDestinationClickListener((v) -> {
            Intent intent = new Intent(requireActivity(), VenuesListActivity.class);
            intent.putExtra("launch_type", LaunchType.DESTINATION);
            startActivityForResult(intent, REQUEST_LAUNCH_VENUES_LIST);
            analyticsService.logAddDestinationClicked("drive_log_running");
        });

        binding.buttonPrimaryAction.setOnClickListener(v -> stopRecording());

        binding.insertTaskButton.setOnClickListener(v -> addTaskButtonClick());

        binding.startMileageContainer.setOnClickListener(v -> showStartMileagePicker());
        binding.endMileageContainer.setOnClickListener(v -> showEndMileagePicker());

        // The warning is computed once here for the initial dates, and the date listeners added in
        // onResume keep it current after that.
        updateDateTimeChangeableWarningLayout();
    }

    /**
     * The running task's breadcrumbs are appended directly to the existing purpose text, with no
     * separator. Nothing happens if no project time is running.
     */
    void addTaskButtonClick() {
        ProjectTime running = databaseManager.getRunningProjectTime();
        if (running != null) {
            TextInputEditText editTextPurpose = binding.editTextPurpose;
            editTextPurpose.setText(String.format("%s%s", editTextPurpose.getText(), running.getTask().getBreadCrumbs()));
        }
    }

    /**
     * Back saves the current edits to the running log and closes the screen without stopping it.
     * Only the start date and its changed flag are passed, together with the raw route and the
     * valid custom field values.
     */
    @Override
    public void backPressed() {
        driveLogService.updateDriveLog(
                (DriveLog) runningRecording,
                (Car) binding.spinnerItems.getSelectedItem(),
                startDate.getCalendar(),
                startDate.isDateChanged(),
                driveLogCategoryAdapter.getSelectedCategory(),
                binding.routeAutofill.getRawRoute(),
                binding.routeAutofill.getVisited(),
                binding.editTextPurpose.getText().toString(),
                customFieldContainer.getValidCustomFieldValues()
        );
        getActivity().finish();
    }

    /**
     * The end date is replaced by the corrected value and marked as changed. The duration warning
     * is suppressed and the stop is retried.
     */
    @Override
    public void correctDuration(ValidationDialogFragment.ButtonType buttonType) {
        ignoreDurationWarning = true;
        Calendar endTime = TimeHelper.autoCorrectDate(startDate.getCalendar(), endDate.getCalendar());
        binding.buttonContainerEndDate.setDate(endTime, true);

        stopRecording();
    }

    @Override
    protected void deleteRecording() {
        logger.info("delete button clicked");

        driveLogService.deleteDriveLog((DriveLog) runningRecording);
        analyticsService.logRecordingEvent("recording_delete", "DriveLog", DriveLogRunningFragment.class.getSimpleName());
        getActivity().finish();
    }

    @Override
    protected String getLastUsedItemId() {
        return null;
    }

    @Override
    protected SpinnerAdapter getSpinnerAdapter() {
        return new CarAdapter(getActivity(), databaseManager.getAllCars());
    }

    /**
     * This uses the same permission test as the date warning, so the date buttons are editable
     * exactly when the warning is evaluated.
     */
    protected boolean isEditTimeAllowed() {
        return permissionService.getDriveLogDateTimeChangeable() != DateTimeChangeable.NOT_ALLOWED;
    }

    /**
     * This callback and the two below it each set one ignore flag and then rerun the full stop
     * flow. The other checks still apply, and another warning can appear.
     */
    @Override
    public void setIgnoreDurationWarning(ValidationDialogFragment.ButtonType buttonType) {
        ignoreDurationWarning = true;
        stopRecording();
    }

    @Override
    public void setIgnoreEqualMileages() {
        ignoreMileagesEqual = true;
        stopRecording();
    }

    @Override
    public void setIgnoreMileageDeltaExceeded() {
        ignoreMileageDeltaExceeded = true;
        stopRecording();
    }

    @Override
    protected void setPermissionsForTimrOptions() {
        super.setPermissionsForTimrOptions();
        startDate.setEditAllowed(isEditTimeAllowed());
        binding.buttonContainerEndDate.setEditAllowed(isEditTimeAllowed());
    }

    /**
     * The current text is parsed as an int and handed to the picker together with this view's id.
     * onMileagePicked then uses the id to write the chosen number back to the same field.
     */
    public void showEndMileagePicker() {
        final int currentMileage = Integer.parseInt(binding.textViewEndMileage.getText().toString());
        MileagePickerDialogFragment dialogFragment = MileagePickerDialogFragment.newInstance(R.id.text_view_end_mileage, currentMileage, this);
        dialogFragment.show(getFragmentManager(), "dialog");
    }

    public void showStartMileagePicker() {
        final int currentMileage = Integer.parseInt(binding.textViewStartMileage.getText().toString());
        MileagePickerDialogFragment dialogFragment = MileagePickerDialogFragment.newInstance(R.id.text_view_start_mileage, currentMileage, this);
        dialogFragment.show(getFragmentManager(), "dialog");
    }

    /**
     * Custom fields are checked first and stop the flow with their own dialog. Next come the time
     * check and validateForStop, where 0 means pass. The location requirement is checked only
     * after that, and saving happens only when every check passes.
     */
    @Override
    public void stopRecording() {
        logger.info("stop button clicked");

        if (!customFieldContainer.isInputValid()) {
            String errorMessage = customFieldContainer.getErrorMessage(true);
            ValidationDialogFragment.newInstance(25, errorMessage).show(getActivity().getSupportFragmentManager(), "dialog");
            logger.debug("Cancel stop: Custom fields are invalid: " + errorMessage);
            return;
        }
        // The time validation result is passed both to validateForStop and to the stop analytics
        // event.
        TimeValidationState timeValidationResult = timeValidationService.checkTime();

        final Car car = (Car) binding.spinnerItems.getSelectedItem();
        int ret = driveLogService.validateForStop(
                car,
                startDate.getCalendar(),
                binding.buttonContainerEndDate.getCalendar(),
                getMileage(binding.textViewStartMileage),
                getMileage(binding.textViewEndMileage),
                customFieldContainer.getCustomFieldValues(),
                ignoreDurationWarning,
                ignoreMileagesEqual,
                ignoreMileageDeltaExceeded,
                false,
                driveLogCategoryAdapter.getSelectedCategory(),
                binding.editTextPurpose.getText().toString(),
                timeValidationResult,
                Calendar.getInstance()
        );

        if (ret == 0) {
            // A non-null accuracy result means the current location, including a null location,
            // does not meet the requirement. The stop is cancelled, and the location dialog is
            // shown if Play Services is available, or else a plain dialog. The dialog instance is
            // kept so that updateLocation can pass it new locations.
            if (locationRequirement.accuracyIsValid(location) != null) {
                if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(requireContext()) == ConnectionResult.SUCCESS) {
                    locationRequiredDialogFragment = LocationRequiredDialogFragment.showDialog(RecordingAction.STOP, locationRequirement, this);
                    logger.info("Cancel stop: Current location not sufficient for location requirement");
                } else {
                    TimrUtils.getLocationRequiredButNoGooglePlayServicesDialog(requireContext()).show();
                    logger.info("Cancel stop: Location required but no google play services available");
                }
                return;
            }

            driveLogService.stopDriveLog(
                    (DriveLog) runningRecording,
                    car,
                    startDate.getCalendar(),
                    binding.buttonContainerEndDate.getCalendar(),
                    startDate.isDateChanged() || binding.buttonContainerEndDate.isDateChanged(),
                    getMileage(binding.textViewStartMileage),
                    getMileage(binding.textViewEndMileage),
                    driveLogCategoryAdapter.getSelectedCategory(),
                    binding.routeAutofill.getRoute(),
                    binding.editTextPurpose.getText().toString(),
                    binding.routeAutofill.getVisited(),
                    customFieldContainer.getCustomFieldValues(),
                    location,
                    address
            );
            analyticsService.logRecordingEvent("recording_stop", "DriveLog", DriveLogRunningFragment.class.getSimpleName(), timeValidationResult);
            getActivity().finish();
        } else {
            // Code 25 is the one this code pairs with the custom-field error text. Every other
            // non-zero code opens the validation dialog with the code alone.
            if (ret == 25) {
                ValidationDialogFragment.newInstance(ret, customFieldContainer.getErrorMessage()).show(getActivity().getSupportFragmentManager(), "dialog");
            } else {
                ValidationDialogFragment.newInstance(ret).show(getActivity().getSupportFragmentManager(), "dialog");
            }

            logger.info("Validate drivelog time: invalid, errorCode =" + ret);
        }
    }
}
