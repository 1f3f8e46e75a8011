/*
 * Shows the form for starting a drive log and starts one when the primary button is pressed. The
 * form holds car, start mileage, start time, category, route, purpose, visited places and custom
 * fields. Each press goes through startRecording, which passes the form values to DriveLogService
 * and then either finishes the activity or hands the error to handleError. Location fixes and
 * "UiUpdate" broadcasts arrive through local broadcast receivers that are registered in onResume
 * and removed in onPause. QR scans return through onActivityResult and are appended to the field
 * that launched the scanner.
 */
package com.fenverex.timr.ui.recording.drivelog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.core.os.BundleCompat;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.fenverex.timr.R;
import com.fenverex.timr.data.dao.CarDao;
import com.fenverex.timr.data.dao.DriveLogCategoryDao;
import com.fenverex.timr.data.dao.LastUsedInfoDao;
import com.fenverex.timr.data.dao.ProjectTimeDao;
import com.fenverex.timr.data.model.Car;
import com.fenverex.timr.data.model.DateTimeChangeable;
import com.fenverex.timr.data.model.DriveLog;
import com.fenverex.timr.data.model.DriveLogCategory;
import com.fenverex.timr.data.model.LocationRequirement;
import com.fenverex.timr.data.model.ProjectTime;
import com.fenverex.timr.databinding.FragmentDriveLogStartBinding;
import com.fenverex.timr.extensions.ButtonExKt;
import com.fenverex.timr.extensions.DateTimeExKt;
import com.fenverex.timr.extensions.view.ViewExKt;
import com.fenverex.timr.fragment.DaggerTimrBaseFragment;
import com.fenverex.timr.fragment.ValidationDialogFragment;
import com.fenverex.timr.location.LocationListener;
import com.fenverex.timr.location.LocationPermissionRequestModule;
import com.fenverex.timr.location.LocationRequiredDialogFragment;
import com.fenverex.timr.location.RecordingAction;
import com.fenverex.timr.receiver.LocationReceiver;
import com.fenverex.timr.receiver.UIUpdateReceiver;
import com.fenverex.timr.service.AnalyticsService;
import com.fenverex.timr.service.DriveLogService;
import com.fenverex.timr.service.DriveLogStartError;
import com.fenverex.timr.service.PermissionService;
import com.fenverex.timr.service.RecordResult;
import com.fenverex.timr.service.RecordService;
import com.fenverex.timr.service.RecordingErrors;
import com.fenverex.timr.service.TimeValidationService;
import com.fenverex.timr.service.TimeValidationState;
import com.fenverex.timr.ui.DriveLogCategoryAdapter;
import com.fenverex.timr.ui.ScannerActivity;
import com.fenverex.timr.ui.combinedrecording.RecordingTime;
import com.fenverex.timr.ui.customfields.CustomFieldStringView;
import com.fenverex.timr.ui.permission.PermissionRationaleActivity;
import com.fenverex.timr.ui.viewelements.MileagePickerDialogFragment;
import com.fenverex.timr.ui.viewelements.SelectionSourceAwareSpinner;
import com.fenverex.timr.util.CarAdapter;
import com.fenverex.timr.util.ColorHelper;
import com.fenverex.timr.util.Preferences;
import com.fenverex.timr.util.StartMileageFarMoreThanEndMileageDialogBuilder;
import com.fenverex.timr.util.TimrErrorDialogBuilder;
import com.fenverex.timr.util.TimrUtils;

import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.IntStream;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The picker is given this fragment as its callback, and onMileagePicked accepts only its own
 * dialog id. Fields that hold state for the form (startMileage, location) are written to the
 * saved-instance bundle and read back in onCreate.
 */
public class DriveLogStartFragment extends DaggerTimrBaseFragment implements MileagePickerDialogFragment.OnMileagePickedCallback {

    private static final Logger logger = LoggerFactory.getLogger(DriveLogStartFragment.class);

    // request codes for the QR code scanner
    private static final int PURPOSE_RESULT_SCANNER = 1337;
    private static final int VISITED_RESULT_SCANNER = 1338;
    private static final int ROUTE_RESULT_SCANNER = 1339;
    private static final int CUSTOMFIELD_RESULT_SCANNER = 1340;

    /**
     * These tags are looked up in the activity's support fragment manager before a dialog is
     * shown, so a refresh or a recreated view does not stack a second copy of the same dialog.
     */
    private static final String NO_CARS_VALIDATION_DIALOG_FRAGMENT_TAG = "noCarsValidationDialogFragment";
    private static final String NO_CATEGORIES_VALIDATION_DIALOG_FRAGMENT_TAG = "noCategoriesValidationDialogFragment";

    private FragmentDriveLogStartBinding binding;
    /**
     * Read from preferences once in onCreate. It decides whether location broadcasts are received,
     * whether the start button starts in the unfulfilled style, and which fixes are stored in
     * location.
     */
    private LocationRequirement locationRequirement;
    /**
     * Holds the latest fix that met locationRequirement, or whatever was restored from the bundle;
     * it can be null. A snapshot of it is attached to every start action built by the primary
     * button.
     */
    private Location location;

    @Inject
    protected LocalBroadcastManager localBroadcastManager;

    @Inject
    protected LocationListener locationListener;

    @Inject
    protected LocationPermissionRequestModule locationPermissionRequestModule;

    @Inject
    protected CarDao carDao;

    @Inject
    protected DriveLogCategoryDao driveLogCategoryDao;

    @Inject
    protected ProjectTimeDao projectTimeDao;

    @Inject
    protected DriveLogService driveLogService;

    @Inject
    protected ColorHelper colorHelper;

    @Inject
    protected Preferences preferences;

    @Inject
    protected TimeValidationService timeValidationService;

    @Inject
    protected AnalyticsService analyticsService;

    @Inject
    protected PermissionService permissionService;

    @Inject
    protected LastUsedInfoDao lastUsedInfoDao;

    private CarAdapter carAdapter;
    private DriveLogCategoryAdapter driveLogCategoryAdapter;
    /**
     * Shown in textViewStartMileage. It is set from the selected car's last end mileage, from the
     * mileage picker, or by handleError. It survives recreation through the bundle.
     */
    private long startMileage;
    /**
     * Set by a touch on the spinner and cleared after the next selection event, so only selections
     * the user made reset startMileage.
     */
    private boolean userSelect;

    private ActivityResultLauncher<String> requestLocationPermissionLauncher;
    private ActivityResultLauncher<Intent> permissionRationaleLauncher;

    /**
     * Refreshes the whole form on each "UiUpdate" broadcast. It first checks for a drive log
     * started elsewhere, then reloads categories and cars while keeping the current selections
     * where possible.
     */
    private final UIUpdateReceiver uiUpdateReceiver = new UIUpdateReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            checkIfRecordingRunning();
            updateDriveLogCategories();
            updateCars();
        }
    };

    /**
     * Does nothing unless the service reports that a different drive log is now running. In that
     * case the fragment stops listening for UI updates, so later broadcasts cannot show the dialog
     * again, and it tells the user and analytics.
     */
    private void checkIfRecordingRunning() {
        RecordService.StartingRecordingChangedState<DriveLog> changedState = driveLogService.checkStartedDriveLogChanged();
        if (changedState instanceof RecordService.StartingRecordingChangedState.AnotherStarted) {
            RecordService.StartingRecordingChangedState.AnotherStarted<DriveLog> startChangedState =
                    (RecordService.StartingRecordingChangedState.AnotherStarted<DriveLog>) changedState;
            localBroadcastManager.unregisterReceiver(uiUpdateReceiver);
            new TimrErrorDialogBuilder(requireContext()).getRecordUpdatedInBackgroundDialog(requireActivity(),
                    RecordingErrors.RecordingAlreadyStarted.INSTANCE).show();
            logger.debug("another recording has been started: {}", startChangedState.getCurrentlyRunningRecording().toSensitiveString());
            analyticsService.recordUpdatedInBackground(AnalyticsService.RecordChangedInBackground.STARTED);
        }
    }

    /**
     * Builds the analytics list for a successful start. CAR is added when the spinner reports a
     * user-changed selection and START_TIME when the date container reports a change. If neither
     * applies, the list is empty.
     */
    private List<AnalyticsService.ChangedRecordingItem> generateChangedRecordingItems() {
        List<AnalyticsService.ChangedRecordingItem> changedRecordingItems = new ArrayList<>();

        if (binding.spinnerItems.isUserChangedSelection()) {
            changedRecordingItems.add(AnalyticsService.ChangedRecordingItem.CAR);
        }

        if (binding.buttonContainerStartDate.isDateChanged()) {
            changedRecordingItems.add(AnalyticsService.ChangedRecordingItem.START_TIME);
        }
        return changedRecordingItems;
    }

    /**
     * The message is formatted with the value from preferences.getTimrUrl() and is shared by the
     * no-cars dialogs in updateCars and onViewCreated.
     */
    private String getNoItemsDialogText() {
        return getString(R.string.no_car_available, preferences.getTimrUrl());
    }

    /**
     * Maps each start error to a reaction. The first check stands alone, so a
     * StartMileageLowerThanLastEndMileage error resets the mileage and still runs through the
     * else-if chain below. Since it matches none of those branches, it also gets the standard
     * error dialog.
     */
    private void handleError(DriveLogStartError error, RecordingAction.StartDriveLog action, Car car) {
        // start mileage lower than the last end mileage
        if (error instanceof DriveLogStartError.StartMileageLowerThanLastEndMileage) {
            // For example, if the car's last end mileage is 12000 and the user entered 11500,
            // startMileage and the label both go back to 12000 before the error dialog appears.
            startMileage = car.getLastEndMileage();
            binding.textViewStartMileage.setText(String.valueOf(startMileage));
        }

        // start mileage far more than the last end mileage
        if (error instanceof DriveLogStartError.StartMileageFarMoreThanLastEndMileage) {
            // Continuing retries the whole start with a copy of the action from
            // withIgnoreStartDifference. Its getIgnoreStartDifference value is passed to
            // startDriveLog on the next attempt, and cancelling only closes the dialog.
            new StartMileageFarMoreThanEndMileageDialogBuilder(requireContext(), error)
                    .setContinueCallback(dialog -> {
                        // This is a fresh startRecording call, so the car, mileage and form fields
                        // are read again at the moment the user confirms.
                        startRecording(action.withIgnoreStartDifference());
                        dialog.dismiss();
                        return null;
                    })
                    .setCancelCallback(dialog -> {
                        dialog.dismiss();
                        return null;
                    }).show();

        // location too old, not accurate enough or missing
        } else if (error instanceof DriveLogStartError.LocationTooOld || error instanceof DriveLogStartError.LocationAccuracyTooLow || error instanceof DriveLogStartError.NoLocation) {
            // LocationRequiredDialogFragment is only offered when Google Play services report
            // SUCCESS; otherwise a plain dialog explains that location is needed. The tag used
            // here is the one updateLocation looks up to resume the start once a good fix arrives.
            if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(requireContext()) == ConnectionResult.SUCCESS) {

                LocationRequiredDialogFragment.newInstance(action, locationRequirement)
                        .show(getParentFragmentManager(), "locationRequiredDialogFragmentTag");

                logger.info("Cancel Start: Current location not sufficient for location requirement");

            } else {
                TimrUtils.getLocationRequiredButNoGooglePlayServicesDialog(requireContext()).show();
                logger.info("Cancel start: Location required but no google play services available");
            }
        } else if (error instanceof DriveLogStartError.AlreadyRunning) {
            // An already-running drive log gets the same "updated in background" dialog that
            // checkIfRecordingRunning shows.
            new TimrErrorDialogBuilder(requireContext()).getRecordUpdatedInBackgroundDialog(requireActivity(), error).show();
        } else {
            new TimrErrorDialogBuilder(requireContext()).getStandardErrorDialog(error).show();
        }
    }

    /**
     * Custom-field results go to the first string view whose field number equals
     * customFieldNumber. If none matches, nothing is appended but the scan is still logged. The
     * other three codes select a target EditText and a name for TimrUtils.appendScanResult.
     */
    private void handleScanResult(int requestCode, String scannedCode, int customFieldNumber) {
        if (requestCode == CUSTOMFIELD_RESULT_SCANNER) {
            binding.customfieldsContainer.getCustomFieldStringViews().stream()
                    .filter(view -> view.getFieldNumber() == customFieldNumber)
                    .findFirst().ifPresent(view -> {
                        view.appendText(scannedCode);
                    });
            analyticsService.qrCodeTextScanned("DriveLogStart", "customField");
            logger.info("Text for custom field scanned");
            logger.debug("Text for custom field scanned: {}", scannedCode);
        } else {
            final EditText editText;
            final String scanTargetName;
            if (requestCode == PURPOSE_RESULT_SCANNER) {
                editText = binding.editTextPurpose;
                scanTargetName = "purpose";
            } else if (requestCode == VISITED_RESULT_SCANNER) {
                editText = binding.routeAutofill.getVisitedEditText();
                scanTargetName = "visited";
            } else if (requestCode == ROUTE_RESULT_SCANNER) {
                editText = binding.routeAutofill.getRouteEditText();
                scanTargetName = "route";
            } else {
                // onActivityResult only forwards the four scanner codes, so this branch is reached
                // only by a direct call with another code.
                throw new IllegalArgumentException("Unknown request code " + requestCode);
            }

            TimrUtils.appendScanResult(
                    editText,
                    scannedCode,
                    analyticsService,
                    "DriveLogStart",
                    scanTargetName
            );
        }
    }

    /**
     * Selects the car whose id matches the last used car id. The loop does not stop at a match,
     * and with no match the current selection stays. startMileage is then always refreshed from
     * whichever car is selected.
     */
    private void selectLastUsedItem(SelectionSourceAwareSpinner spinner) {
        String lastUsedCarId = lastUsedInfoDao.getLastUsedInfo().getLastUsedCarId();
        for (int i = 0; i < spinner.getCount(); ++i) {
           if (carAdapter.getStringItemId(i).equals(lastUsedCarId)) {
                spinner.setSelection(i, false, false);
            }
        }
        // Selections made with setSelection here do not pass through the userSelect path of the
        // item listener, so the mileage has to be set explicitly.
        setStartMileage();
    }

    /**
     * With no car selected (an empty adapter), startMileage and the label keep their previous
     * values.
     */
    private void setStartMileage() {
        Car car = (Car) binding.spinnerItems.getSelectedItem();
        if (car != null) {
            startMileage = car.getLastEndMileage();
            binding.textViewStartMileage.setText(Long.toString(startMileage));
        }
    }

    /**
     * Runs both for the primary button and for retries from dialogs; the action supplies the start
     * time, location and ignore flag, and everything else is read from the form at call time. A
     * missing car aborts silently with only a log line.
     */
    @SuppressWarnings("CheckResult")
    private void startRecording(RecordingAction.StartDriveLog action) {
        logger.info("start button clicked");
        Car car = (Car) binding.spinnerItems.getSelectedItem();
        if (car == null) {
            logger.info("Cancel Start: no car selected");
            return;
        }

        // The time check is taken once and used both for the service call and for the analytics
        // event, so both see the same state.
        TimeValidationState timeValidationState = timeValidationService.checkTime();

        // The car's last end mileage is passed alongside the entered startMileage. The category,
        // route, purpose, visited text and custom field definitions and values are read from the
        // views at this moment.
        RecordResult<DriveLog, DriveLogStartError> result = driveLogService.startDriveLog(
                car,
                startMileage,
                DateTimeExKt.getCalendar(action.getStartTime().getTime()),
                action.getStartTime().getManuallyChanged(),
                car.getLastEndMileage(),
                driveLogCategoryAdapter.getSelectedCategory(),
                binding.routeAutofill.getRoute(),
                binding.editTextPurpose.getText().toString(),
                binding.routeAutofill.getVisited(),
                action.getIgnoreStartDifference(),
                action.getStartLocation(),
                timeValidationState,
                binding.customfieldsContainer.getCustomFieldDefinitionList(),
                binding.customfieldsContainer.getCustomFieldValues()
        );

        if (result instanceof RecordResult.Success) {
            analyticsService.logRecordingEvent("recording_start", "DriveLog", DriveLogStartFragment.class.getSimpleName(), timeValidationState, generateChangedRecordingItems());
            // On success the hosting activity is closed, which ends this screen.
            getActivity().finish();
        } else if (result instanceof RecordResult.Error) {
            RecordResult.Error<DriveLog, DriveLogStartError> error = (RecordResult.Error<DriveLog, DriveLogStartError>) result;
            logger.info("Cancel Start: The error occurred during validation: {}", error.getError());
            // Error results keep the form open; the original action is handed on so handleError
            // can retry it with changed flags or hand it to the location dialog.
            handleError(error.getError(), action, car);
        }
    }

    /**
     * Reloads all cars and keeps the previous selection if its car id still exists. Otherwise it
     * falls back to the last used car, which also resets startMileage. An empty list shows the
     * no-cars dialog unless it is already present, and a non-empty list dismisses it.
     */
    private void updateCars() {
        // Read before setItems replaces the adapter contents, so the old selection is still known
        // after the list changes.
        Car selectedCar = (Car) binding.spinnerItems.getSelectedItem();
        List<Car> updatedCars = carDao.queryForAll();

        carAdapter.setItems(updatedCars);

        FragmentManager fm = requireActivity().getSupportFragmentManager();
        ValidationDialogFragment noCarsValidationDialog = (ValidationDialogFragment) fm.findFragmentByTag(NO_CARS_VALIDATION_DIALOG_FRAGMENT_TAG);

        if (updatedCars.isEmpty()) {
            if (noCarsValidationDialog == null) {
                ValidationDialogFragment.newInstance(23, getNoItemsDialogText())
                        .show(getActivity().getSupportFragmentManager(), NO_CARS_VALIDATION_DIALOG_FRAGMENT_TAG);
            }
        } else {
            if (noCarsValidationDialog != null) {
                noCarsValidationDialog.dismiss();
            }

            // The double negation means "the selected car still exists". For example, if the
            // selected car's id is at index 2 of the new list, the spinner is set to 2. The
            // orElse(0) cannot be reached after this check.
            if (selectedCar != null && !updatedCars.stream().noneMatch(car -> car.getCarId().equals(selectedCar.getCarId()))) {
                int position = IntStream.range(0, updatedCars.size())
                        .filter(i -> updatedCars.get(i).getCarId().equals(selectedCar.getCarId()))
                        .findFirst()
                        .orElse(0);

                binding.spinnerItems.setSelection(position, false, false);
            } else {
                // Also covers a first refresh with nothing selected yet. Because
                // selectLastUsedItem calls setStartMileage, a car that disappeared replaces a
                // mileage the user picked.
                selectLastUsedItem(binding.spinnerItems);
            }
        }

    }

    /**
     * Mirrors updateCars for categories. The selected id is captured before updateCategories runs,
     * kept if a category with that id still exists, and otherwise replaced by the service's last
     * used category when there is one. The no-categories dialog is shown or dismissed in the same
     * way.
     */
    private void updateDriveLogCategories() {
        String selectedCategoryId = driveLogCategoryAdapter.getSelectedCategoryId();
        List<DriveLogCategory> allCategories = driveLogCategoryDao.getDriveLogCategories();

        // Passing null here leaves the selection to the branches below.
        driveLogCategoryAdapter.updateCategories(allCategories, null);

        FragmentManager fm = requireActivity().getSupportFragmentManager();
        ValidationDialogFragment noCategoriesValidationDialog = (ValidationDialogFragment) fm.findFragmentByTag(NO_CATEGORIES_VALIDATION_DIALOG_FRAGMENT_TAG);

        if (allCategories.isEmpty()) {
            if (noCategoriesValidationDialog == null) {
                ValidationDialogFragment.newInstance(40,
                        getString(R.string.no_drive_log_category_available, preferences.getTimrUrl()))
                        .show(requireActivity().getSupportFragmentManager(), NO_CATEGORIES_VALIDATION_DIALOG_FRAGMENT_TAG);
            }
        } else {
            if (noCategoriesValidationDialog != null) {
                noCategoriesValidationDialog.dismiss();
            }

            // A null selectedCategoryId never equals a category id, so this is false in that case
            // as well.
            boolean containSelectedCategory = allCategories.stream()
                    .anyMatch(category -> category.getCategoryId().equals(selectedCategoryId));

            if (selectedCategoryId != null && containSelectedCategory) {
                driveLogCategoryAdapter.setSelectedCategoryId(selectedCategoryId);
            } else {
                // When the service returns null, the adapter keeps whatever selection
                // updateCategories left.
                DriveLogCategory lastUsedDriveLogCategory = driveLogService.getLastUsedDriveLogCategory();
                if (lastUsedDriveLogCategory != null) {
                    driveLogCategoryAdapter.setSelectedCategoryId(lastUsedDriveLogCategory.getCategoryId());
                }
            }
        }
    }

    /**
     * Handles each new fix. A null result from accuracyIsValid is treated as meeting the
     * requirement, and only such fixes replace the stored location. Every fix still goes to an
     * open LocationRequiredDialogFragment, which can restart the pending start on its own
     * requirement.
     */
    private void updateLocation(Location newLocation) {
        // keep the new location only if it meets the accuracy requirement
        if (locationRequirement.accuracyIsValid(newLocation) == null) {
            location = newLocation;
        }

        // The tag matches the one used in handleError when the dialog was shown after a location
        // error.
        LocationRequiredDialogFragment locationRequiredDialogFragment =
                (LocationRequiredDialogFragment) getParentFragmentManager().findFragmentByTag("locationRequiredDialogFragmentTag");

        if (locationRequiredDialogFragment != null) {
            // update existing dialog with new location
            locationRequiredDialogFragment.updateLocation(newLocation);
            // The dialog's own requirement is checked, not the fragment field, because the dialog
            // was created with the requirement in force when the start failed.
            if (locationRequiredDialogFragment.getLocationRequirement().accuracyIsValid(newLocation) == null) {
                RecordingAction action = locationRequiredDialogFragment.getRecordingAction();
                if (action instanceof RecordingAction.StartDriveLog) {
                    // The retry uses the current time rather than the time in the original action,
                    // together with the fix that just satisfied the dialog. The dialog is
                    // cancelled only after startRecording returns.
                    startRecording(((RecordingAction.StartDriveLog) action).withTimeAndLocation(ZonedDateTime.now(), newLocation));
                    locationRequiredDialogFragment.cancel();
                } else {
                    // Only StartDriveLog actions are ever handed to this dialog from this
                    // fragment; any other action type raises here.
                    throw new UnsupportedOperationException("LocationRequiredDialogFragment action not supported: " + locationRequiredDialogFragment.getRecordingAction());
                }
            }
        }

        // The button style follows the stored location, which may be an older valid fix, not
        // necessarily the fix just received.
        ButtonExKt.setFilledButtonLocationRequirementFulfilled(binding.buttonPrimaryAction,
                locationRequirement.accuracyIsValid(location) == null);
        binding.routeAutofill.updateLocation();
    }


    // all tasks to do when the fragment becomes visible for the user
    @Override
    public void onResume() {
        super.onResume();

        // Paired with the unregister in onPause so the start date container only receives time
        // ticks while the screen is in the foreground.
        getApplication().registerForTimeTick(binding.buttonContainerStartDate);

        // The permission callback registered in onCreate handles the answer: it starts location
        // updates on grant or records a denial in the module.
        if (locationPermissionRequestModule.isRequestLocationPermissionNecessary(locationRequirement)) {
            locationPermissionRequestModule.requestLocationPermission(requireActivity(), requestLocationPermissionLauncher, locationRequirement );
        }

        binding.routeAutofill.updateLocation();

        // insert task button
        ProjectTime activeProjectTime = projectTimeDao.getRunningProjectTime();
        if (activeProjectTime != null) {
            binding.insertTaskButton.setVisibility(View.VISIBLE);
            binding.insertTaskButton.setText(getResources().getString(R.string.drive_log_task_add, activeProjectTime.getTask().getName()));
        } else {
            binding.insertTaskButton.setVisibility(View.GONE);
        }

        // Registered before checkIfRecordingRunning, which may unregister it again if another
        // drive log already started while the screen was paused.
        localBroadcastManager.registerReceiver(uiUpdateReceiver, new IntentFilter("UiUpdate"));

        checkIfRecordingRunning();

        // With the requirement OFF, no location broadcasts are received. Otherwise the best
        // available fix is applied at once, so the button and the stored location are current
        // without waiting for the next broadcast.
        if (locationRequirement != LocationRequirement.OFF) {
            localBroadcastManager.registerReceiver(locationReceiver, new IntentFilter("LOCATION_CHANGED"));
            Location bestAvailable = locationListener.bestLocation(locationRequirement);
            if (bestAvailable != null) {
                updateLocation(bestAvailable);
            }
        }
    }

    /**
     * Forwards each location broadcast to updateLocation. The lambda returns null because the
     * receiver takes a function with a result.
     */
    private final LocationReceiver locationReceiver = new LocationReceiver(location -> {
        updateLocation(location);
        return null;
    });

    /**
     * Mirrors onResume. The location receiver is unregistered even when the requirement is OFF and
     * it was never registered.
     */
    @Override
    public void onPause() {
        super.onPause();

        // The time tick registration must be removed here because binding.buttonContainerStartDate
        // belongs to the view, which is released in onDestroyView.
        getApplication().unregisterFromTimeTick(binding.buttonContainerStartDate);
        localBroadcastManager.unregisterReceiver(locationReceiver);
        localBroadcastManager.unregisterReceiver(uiUpdateReceiver);
    }

    /**
     * Restores the saved location and mileage, builds both adapters, reads the location
     * requirement and registers the two activity result launchers. The Activity Result API
     * requires them to be registered before the fragment is started. It may also launch the
     * permission rationale screen right away.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            // These keys must match the ones written in onSaveInstanceState.
            location = BundleCompat.getParcelable(savedInstanceState, "location", Location.class);
            startMileage = savedInstanceState.getLong("startMileage");
        }

        // Tapping a category makes it the selected one; the adapter reads the same id back in
        // updateDriveLogCategories and startRecording.
        driveLogCategoryAdapter = new DriveLogCategoryAdapter(category -> {
            driveLogCategoryAdapter.setSelectedCategoryId(category.getCategoryId());
            return null;
        });

        // The adapter is filled once here; later lists come from updateCars through setItems.
        carAdapter = new CarAdapter(getActivity(), carDao.queryForAll());

        locationRequirement = preferences.getLocationRequirementDriveLog();

        // On grant it starts location updates and refreshes route autofill. On denial it marks the
        // permission as denied in the module.
        requestLocationPermissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestPermission(),
            isGranted -> {
                if (Boolean.TRUE.equals(isGranted)) {
                    logger.debug("permission granted");
                    locationListener.registerLocationUpdates();
                    binding.routeAutofill.updateLocation();
                } else {
                    locationPermissionRequestModule.setPermissionWasDenied(true);
                    logger.debug("permission denied");
                }
            }
        );

        // The rationale is marked as shown whatever the user chose, so it appears at most once.
        // Only an OK result goes on to the system permission request.
        permissionRationaleLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                (result) -> {
                    preferences.setLocationPermissionRequestForAddressResolutionShown(true);
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        locationPermissionRequestModule.requestLocationPermissionWithoutRationale(requestLocationPermissionLauncher);
                    }
                }
        );

        // Shows the rationale only when the drive log requirement itself does not call for a
        // permission request, the permission is missing and the rationale has not been shown yet.
        if (!locationPermissionRequestModule.isRequestLocationPermissionNecessary(locationRequirement) &&
                !locationListener.checkLocationPermission() &&
                !preferences.getLocationPermissionRequestForAddressResolutionShown()
        ) {
            permissionRationaleLauncher.launch(
                    PermissionRationaleActivity.Companion.getIntent(
                            requireContext(),
                            PermissionRationaleActivity.PermissionType.LOCATION,
                            getString(R.string.location_permission_address_resolver_message)
                    )
            );
        }
    }

    /**
     * The suppression covers the spinner's touch listener below, which only records that the user
     * touched it and returns false so the spinner still handles the event.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.spinnerItems.setAdapter(carAdapter);

        // The dialog is checked here as well as in updateCars, because onViewCreated runs before
        // the first UI update broadcast.
        if (carDao.isCarListEmpty()
                && requireActivity().getSupportFragmentManager().findFragmentByTag(NO_CARS_VALIDATION_DIALOG_FRAGMENT_TAG) == null) {
            ValidationDialogFragment
                    .newInstance(23, getNoItemsDialogText())
                    .show(requireActivity().getSupportFragmentManager(), NO_CARS_VALIDATION_DIALOG_FRAGMENT_TAG);
        }

        // For a required location, the button starts in the unfulfilled style until updateLocation
        // stores a fix that meets the requirement.
        if (!locationRequirement.isOptional()) {
            locationListener.testLocationSettings(requireActivity());
            ButtonExKt.setFilledButtonLocationRequirementFulfilled(
                    binding.buttonPrimaryAction,
                    false
            );
        }

        // Any DateTimeChangeable value other than NOT_ALLOWED lets the user edit the start time.
        binding.buttonContainerStartDate.setEditAllowed(permissionService.getDriveLogDateTimeChangeable() != DateTimeChangeable.NOT_ALLOWED);

        // These initial values are only set on a fresh start. After recreation they are skipped,
        // and startMileage comes from the bundle restored in onCreate.
        if (savedInstanceState == null) {
            selectLastUsedItem(binding.spinnerItems);

            binding.routeAutofill.setStartScreen();

            binding.customfieldsContainer.initializeContainer(
                    driveLogService.generateCustomFields(),
                    driveLogService.getCustomFieldDefinitions()
            );
        }


        binding.recyclerViewCategories.setFocusable(false);
        binding.recyclerViewCategories.setItemAnimator(new DefaultItemAnimator());
        binding.recyclerViewCategories.setHasFixedSize(true);
        binding.recyclerViewCategories.setAdapter(driveLogCategoryAdapter);

        binding.routeAutofill.setLocationListener(locationListener);
        binding.routeAutofill.setOnStartTagClearedCallback(() -> analyticsService.logSuggestedRouteTagRemoved("start"));
        binding.routeAutofill.setOnEndTagClearedCallback(() -> analyticsService.logSuggestedRouteTagRemoved("end"));

        binding.editTextPurpose.setOnFocusChangeListener((v, hasFocus) -> {
            binding.imageViewQrScannerPurpose.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
        });

        binding.imageViewQrScannerPurpose.setOnClickListener(v -> startActivityForResult(ScannerActivity.getIntent(requireContext(), getString(R.string.purpose), null), PURPOSE_RESULT_SCANNER));

        binding.routeAutofill.setOnRouteScanClickListener(v -> startActivityForResult(ScannerActivity.getIntent(requireContext(), getString(R.string.route), null), ROUTE_RESULT_SCANNER));

        binding.routeAutofill.setOnVisitedScanClickListener(v -> startActivityForResult(ScannerActivity.getIntent(requireContext(), getString(R.string.visited), null), VISITED_RESULT_SCANNER));

        // custom fields
        for (CustomFieldStringView stringView : binding.customfieldsContainer.getCustomFieldStringViews()) {
            // Each view passes its field name and number to the scanner. The scanner result
            // carries the number back as "extraCustomFieldNumber" for handleScanResult.
            stringView.setQrCodeScannerClickListener(v -> startActivityForResult(
                    ScannerActivity.getIntent(requireContext(), stringView.getFieldName(), stringView.getFieldNumber()),
                    CUSTOMFIELD_RESULT_SCANNER
            ));
        }

        // Called here so the category list is filled, and the previous or last used category
        // selected, before any UI update broadcast arrives.
        updateDriveLogCategories();

        // Each press builds a new action from the picker's time, whether the user changed it, the
        // stored location (possibly null) and an ignore flag of false. Dialogs then retry with
        // modified copies of this action.
        binding.buttonPrimaryAction.setOnClickListener((v) ->
            startRecording(new RecordingAction.StartDriveLog(
                    new RecordingTime(
                        DateTimeExKt.getZonedDateTime(binding.buttonContainerStartDate.getCalendar()),
                        binding.buttonContainerStartDate.isDateChanged()
                    ),
                    location,
                    false
            ))
        );

        binding.startMileageContainer.setOnClickListener((v) -> showStartMileagePicker());

        // The running project time is read again on click. It can differ from the one used in
        // onResume to label the button, and if none is running the click does nothing.
        binding.insertTaskButton.setOnClickListener(v -> {
            ProjectTime projectTime = projectTimeDao.getRunningProjectTime();
            if (projectTime != null) {
                // The breadcrumbs are appended directly after the existing purpose text with no
                // separator, so "Visit " followed by breadcrumbs "X" becomes "Visit X".
                binding.editTextPurpose.setText(String.format(
                        "%s%s",
                        binding.editTextPurpose.getText(),
                        projectTime.getTask().getBreadCrumbs()
                ));
            }
        });

        // Programmatic selections in updateCars and selectLastUsedItem never touch the spinner, so
        // they leave this flag false.
        binding.spinnerItems.setOnTouchListener((v, event) -> {
            userSelect = true;
            return false;
        });

        // Only a selection that follows a touch reloads startMileage from the chosen car, and the
        // flag is cleared so the next programmatic selection is ignored.
        binding.spinnerItems.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View view, int position, long id) {
                if (userSelect) {
                    setStartMileage();
                    userSelect = false;
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {}
        });

    }

    /**
     * The location may be null; it is written as such and comes back as null in onCreate.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putParcelable("location", location);
        outState.putLong("startMileage", startMileage);
    }

    /**
     * Handles results from the four scanner request codes, the only requests started here with
     * startActivityForResult. A result counts only when it is RESULT_OK with data present, and
     * other codes go to the superclass.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case PURPOSE_RESULT_SCANNER:
            case ROUTE_RESULT_SCANNER:
            case VISITED_RESULT_SCANNER:
            case CUSTOMFIELD_RESULT_SCANNER:
                if (data != null && resultCode == Activity.RESULT_OK) {
                    String scannedCode = data.getStringExtra("scannedCode");
                    // -1 is the fallback when the extra is missing. Only the custom-field branch
                    // of handleScanResult uses this number, and there -1 matches no view.
                    int customFieldNumber = data.getIntExtra("extraCustomFieldNumber", -1);
                    handleScanResult(requestCode, scannedCode, customFieldNumber);
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * The binding created here is the one used by every other method, from onViewCreated until
     * onDestroyView clears it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentDriveLogStartBinding.inflate(getLayoutInflater());
        ViewExKt.consumeBottomInset(binding.buttonBar);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the binding releases the views; onPause has already run by this point, so its
        // binding access is not affected.
        binding = null;
    }

    /**
     * The view id doubles as the dialog id, and onMileagePicked compares against the same id. The
     * long startMileage is cast to int for the picker.
     */
    public void showStartMileagePicker() {
        MileagePickerDialogFragment
                .newInstance(R.id.text_view_start_mileage, (int) startMileage, this)
                .show(getFragmentManager(), "mileagePickerDialogFragment");
    }

    @Override
    public void onMileagePicked(int dialogId, int mileage) {
        // Results from any other dialog id are ignored. An accepted value replaces startMileage,
        // which the next start attempt then uses.
        if (dialogId == R.id.text_view_start_mileage) {
            startMileage = mileage;
            binding.textViewStartMileage.setText(Integer.toString(mileage));
        }
    }
}
