/*
 * Drives the screen for starting a drive log: the user picks a car, start mileage, category,
 * route, visited places, purpose and custom fields, and startRecording validates them and passes
 * them to DriveLogService before finishing the activity. onCreate reads the location requirement
 * and registers the permission launcher, and onViewCreated wires up the views. onResume requests
 * permission, registers the broadcast receivers and seeds the current location, and onPause
 * unregisters the receivers. Location fixes from LocationListener and the LOCATION_CHANGED
 * broadcast go through updateLocation, which enables or disables the primary button and resolves
 * an address. Scanner results come back through onActivityResult, keyed by request code.
 */
package com.fenverex.timr.fragment;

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
import android.widget.SpinnerAdapter;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.fenverex.timr.R;
import com.fenverex.timr.data.dao.DriveLogCategoryDao;
import com.fenverex.timr.data.model.Car;
import com.fenverex.timr.data.model.DateTimeChangeable;
import com.fenverex.timr.data.model.DriveLogCategory;
import com.fenverex.timr.data.model.LocationRequirement;
import com.fenverex.timr.data.model.ProjectTime;
import com.fenverex.timr.databinding.FragmentDriveLogStartBinding;
import com.fenverex.timr.extensions.AddressServiceExKt;
import com.fenverex.timr.extensions.ButtonExKt;
import com.fenverex.timr.interfaces.IgnorableMileageWarnings;
import com.fenverex.timr.location.LocationListener;
import com.fenverex.timr.location.LocationPermissionRequestModule;
import com.fenverex.timr.location.LocationRequiredDialogFragment;
import com.fenverex.timr.location.RecordingAction;
import com.fenverex.timr.receiver.LocationReceiver;
import com.fenverex.timr.receiver.UIUpdateReceiver;
import com.fenverex.timr.service.AddressService;
import com.fenverex.timr.service.DriveLogService;
import com.fenverex.timr.service.PermissionService;
import com.fenverex.timr.service.TimeValidationService;
import com.fenverex.timr.service.TimeValidationState;
import com.fenverex.timr.ui.DriveLogCategoryAdapter;
import com.fenverex.timr.ui.ScannerActivity;
import com.fenverex.timr.ui.customfields.CustomFieldStringView;
import com.fenverex.timr.ui.viewelements.MileagePickerDialogFragment;
import com.fenverex.timr.ui.viewelements.SelectionSourceAwareSpinner;
import com.fenverex.timr.util.CarAdapter;
import com.fenverex.timr.util.Preferences;
import com.fenverex.timr.util.TimrUtils;

import java.util.List;
import java.util.Optional;
import java.util.stream.IntStream;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DriveLogStartFragment extends RecordingStartFragment
        implements IgnorableMileageWarnings, MileagePickerDialogFragment.OnMileagePickedCallback,
        LocationRequiredDialogFragment.StartRecordingActionCallback {

    private final static Logger logger = LoggerFactory.getLogger(DriveLogStartFragment.class);

    protected @Inject LocationListener locationListener;
    protected @Inject LocationPermissionRequestModule locationPermissionRequestModule;

    protected @Inject DriveLogService driveLogService;
    protected @Inject TimeValidationService timeValidationService;
    protected @Inject AddressService addressService;
    protected @Inject PermissionService permissionService;
    private FragmentDriveLogStartBinding binding;
    protected @Inject DriveLogCategoryDao driveLogCategoryDao;
    private DriveLogCategoryAdapter driveLogCategoryAdapter;
    protected @Inject Preferences preferences;
    /**
     * Set only by setIgnoreMileageDeltaExceeded and passed to validateRunningDriveLog, so a
     * confirmed start skips the start-mileage difference check.
     */
    private boolean ignoreStartDifference;
    /**
     * Set to true by a touch on the car spinner and cleared after the next selection, so only
     * selections that follow a touch reset the start mileage.
     */
    protected boolean userSelect;
    private LocationRequirement locationRequirement;
    /**
     * Latest location that passed the accuracy check, together with its resolved address. address
     * stays null while its lookup is still pending.
     */
    private Location location;
    private String address;
    /**
     * Kept so that location updates arriving later reach the dialog while it is shown.
     */
    private LocationRequiredDialogFragment locationRequiredDialogFragment;
    private ActivityResultLauncher<String> requestLocationPermissionLauncher;

    private final LocationReceiver locationReceiver = new LocationReceiver(location -> {
        // if location is not good enough, don't update the location state, the user will be blocked to start.
        // if location is good enough again, the text will be updated as well
        String errorString = locationRequirement.accuracyIsValid(location);
        if ((errorString == null)) {
            updateLocation(location);
        }
        return null;
    });

    /**
     * Reloads categories and cars when a "UiUpdate" broadcast arrives, but only between onResume
     * and onPause, which register and unregister it.
     */
    private final UIUpdateReceiver uiUpdateReceiver = new UIUpdateReceiver() {
        @Override
        public void onReceive( Context context, Intent intent )
        {
            updateDriveLogCategories();
            updateCars();
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Tapping a category selects it in the adapter; startRecording later reads that selection.
        driveLogCategoryAdapter = new DriveLogCategoryAdapter((category) -> {
            driveLogCategoryAdapter.setSelectedCategoryId(category.getCategoryId());
            return null;
        });

        // Read once per fragment instance; every later location check uses this value.
        locationRequirement = preferences.getLocationRequirementDriveLog();

        // Registered in onCreate because the activity result API needs launchers registered before
        // the fragment is started. A grant starts location updates and refreshes the route
        // suggestions, and a denial is recorded in the permission module.
        requestLocationPermissionLauncher =
                registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
                    if (Boolean.TRUE.equals(isGranted)) {
                        logger.debug("permission granted");
                        locationListener.registerLocationUpdates();
                        binding.routeAutofill.updateLocation();
                    } else {
                        locationPermissionRequestModule.setPermissionWasDenied(true);
                        logger.debug("permission denied");
                    }
                });

        boolean isLocationPermissionNecessary = locationPermissionRequestModule.isRequestLocationPermissionNecessary(locationRequirement);

        // When the module says no request is needed but the listener reports that permission is
        // not held, the permission is requested directly without a rationale. onResume covers the
        // case where a request is needed.
        if (!isLocationPermissionNecessary && !locationListener.checkLocationPermission()) {
            locationPermissionRequestModule.requestLocationPermissionWithoutRationale(requestLocationPermissionLauncher);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentDriveLogStartBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment outlives its view, so the binding is dropped here, and view access after
        // this point would fail.
        binding = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Request codes 1337 to 1340 come from the scanner buttons set up in onViewCreated; any
        // other code goes to the superclass. A cancelled scan or missing data is ignored.
        switch (requestCode) {
            case 1337:
            case 1338:
            case 1339:
            case 1340: {
                if (data != null && resultCode == Activity.RESULT_OK) {
                    String result = data.getStringExtra("scannedCode");
                    int fieldNumber = data.getIntExtra("extraCustomFieldNumber", -1);
                    handleScanResult(requestCode, result, fieldNumber);
                }
                break;
            }
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void handleScanResult(int requestCode, String scannedCode, int customFieldNumber) {
        // A custom field scan targets the view whose field number matches the result's extra. If
        // none matches, for example the default -1, nothing is appended but the scan is still
        // logged.
        if (requestCode == 1340) {
            Optional<CustomFieldStringView> customFieldStringView = customFieldContainer.getCustomFieldStringViews().stream()
                    .filter(e -> e.getFieldNumber() == customFieldNumber).findFirst();
            customFieldStringView.ifPresent(e -> e.appendText(scannedCode));
            analyticsService.qrCodeTextScanned("DriveLogStart", "customField");

            logger.info("Text for custom field scanned");
            logger.debug("Text for custom field scanned: " + scannedCode);
        } else {
            EditText editText;
            String parameter;
            // 1337 is purpose, 1338 visited and 1339 route, matching the codes passed to
            // startActivityForResult in onViewCreated.
            if (requestCode == 1337) {
                editText = binding.editTextPurpose;
                parameter = "purpose";
            } else if (requestCode == 1338) {
                editText = binding.routeAutofill.getVisitedEditText();
                parameter = "visited";
            } else if (requestCode == 1339) {
                editText = binding.routeAutofill.getRouteEditText();
                parameter = "route";
            } else {
                throw new IllegalArgumentException("Unknown request code " + requestCode);
            }
            TimrUtils.appendScanResult(editText, scannedCode, analyticsService, "DriveLogStart", parameter);
        }
    }

    /**
     * Cars are the items this screen records against, so an empty car list means there is nothing
     * to start.
     */
    @Override
    protected boolean isNoRecordingItemAvailable() {
        return databaseManager.isCarListEmpty();
    }

    @Override
    protected String getLastUsedItemId() {
        return databaseManager.getLastUsedInfo().getLastUsedCarId();
    }

    @Override
    protected SpinnerAdapter getSpinnerAdapter() {
        return new CarAdapter(getActivity(), databaseManager.getAllCars());
    }

    @Override
    protected String getNoItemsDialogText() {
        return getString(R.string.no_car_available, preferences.getTimrUrl());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // When location is not optional, the primary button starts out marked as unfulfilled, and
        // only updateLocation can mark it fulfilled once an accurate fix arrives.
        if (!locationRequirement.isOptional()) {
            locationListener.testLocationSettings(getActivity());
            ButtonExKt.setPrimaryButtonLocationRequirementFulfilled(buttonPrimaryAction, false);
        }

        startDate.setEditAllowed(isEditTimeAllowed());

        // Only on first creation: select the last used car (which also fills in its mileage), put
        // the route view on its start screen and build the custom fields. On recreation these
        // steps are skipped.
        if (savedInstanceState == null) {
            selectLastUsedItem(binding.spinnerItems);
            binding.routeAutofill.setStartScreen();
            customFieldContainer.initializeContainer(driveLogService.generateCustomFields(),
                    driveLogService.getCustomFieldDefinitions());
        }

        binding.recyclerViewCategories.setFocusable(false);
        binding.recyclerViewCategories.setItemAnimator(new DefaultItemAnimator());
        binding.recyclerViewCategories.setHasFixedSize(true);
        binding.recyclerViewCategories.setAdapter(driveLogCategoryAdapter);

        binding.routeAutofill.setLocationListener(locationListener);
        binding.routeAutofill.setOnStartTagClearedCallback(() -> analyticsService.logSuggestedRouteTagRemoved("start"));
        binding.routeAutofill.setOnEndTagClearedCallback(() -> analyticsService.logSuggestedRouteTagRemoved("end"));
        binding.editTextPurpose.setOnFocusChangeListener((v, hasFocus) -> binding.imageViewQrScannerPurpose.setVisibility(hasFocus ? View.VISIBLE : View.GONE));
        // Each scanner button launches the scanner with its own request code so that
        // handleScanResult can route the scanned text back to the right field.
        binding.imageViewQrScannerPurpose.setOnClickListener(e -> {
            Intent intent = ScannerActivity.getIntent(requireContext(), getString(R.string.purpose), null);
            startActivityForResult(intent, 1337);
        });

        binding.routeAutofill.setOnRouteScanClickListener(e -> {
            Intent intent = ScannerActivity.getIntent(requireContext(), getString(R.string.route), null);
            startActivityForResult(intent, 1339);
        });

        binding.routeAutofill.setOnVisitedScanClickListener(e -> {
            Intent intent = ScannerActivity.getIntent(requireContext(), getString(R.string.visited), null);
            startActivityForResult(intent, 1338);
        });

        // Only custom field views that exist at this point get a scanner listener. The field
        // number passed to the scanner identifies the target view when the result returns.
        for (CustomFieldStringView customFieldView : customFieldContainer.getCustomFieldStringViews()) {
            customFieldView.setQrCodeScannerClickListener(e -> {
                Intent intent = ScannerActivity.getIntent(requireContext(), customFieldView.getFieldName(), customFieldView.getFieldNumber());
                startActivityForResult(intent, 1340);
            });
        }
        updateDriveLogCategories();

        binding.buttonPrimaryAction.setOnClickListener(v -> {
            startRecording();
        });

        binding.startMileageContainer.setOnClickListener(v -> {
            showStartMileagePicker();
        });

        binding.insertTaskButton.setOnClickListener(v -> {
            addTaskButtonClick();
        });

        binding.spinnerItems.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Programmatic selections, such as setSelection in updateCars, happen without a
                // touch and leave the entered mileage alone. selectLastUsedItem sets the mileage
                // itself.
                if (userSelect) {
                    setStartMileage();
                    userSelect = false;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Returns false so the touch still reaches the spinner and opens it normally.
        binding.spinnerItems.setOnTouchListener((v, event) -> {
            userSelect = true;
            return false;
        });
    }

    /**
     * Any value other than NOT_ALLOWED permits editing the start date.
     */
    protected boolean isEditTimeAllowed() {
        DateTimeChangeable dateTimeChangeable = permissionService.getDriveLogDateTimeChangeable();
        return dateTimeChangeable != DateTimeChangeable.NOT_ALLOWED;
    }

    @Override
    protected void selectLastUsedItem(SelectionSourceAwareSpinner spinner) {
        super.selectLastUsedItem(spinner);
        setStartMileage();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume, so a user returning from settings is asked again while the
        // module still reports the request as necessary.
        if(locationPermissionRequestModule.isRequestLocationPermissionNecessary(locationRequirement)) {
            locationPermissionRequestModule.requestLocationPermission(requireActivity(), requestLocationPermissionLauncher, locationRequirement);
        }
        binding.routeAutofill.updateLocation();

        // The task button appears only while a project time is running and is labelled with that
        // task's name; addTaskButtonClick reads the running project time again when pressed.
        ProjectTime runningProjectTime = databaseManager.getRunningProjectTime();

        if (runningProjectTime != null) {
            binding.insertTaskButton.setVisibility(View.VISIBLE);
            binding.insertTaskButton.setText(getResources().getString(R.string.drivelog_task_add, runningProjectTime.getTask().getName()));
        } else {
            binding.insertTaskButton.setVisibility(View.GONE);
        }

        localBroadcastManager.registerReceiver(
                uiUpdateReceiver,
                new IntentFilter("UiUpdate"));

        // With the requirement OFF, no location receiver is registered and no fix is seeded.
        // Otherwise the best known location is applied immediately instead of waiting for the next
        // broadcast.
        if (locationRequirement != LocationRequirement.OFF) {
            localBroadcastManager.registerReceiver(locationReceiver, new IntentFilter("LOCATION_CHANGED"));
            Location location = locationListener.bestLocation(locationRequirement);
            if (location != null) {
                updateLocation(location);
            }
        }
    }

    /**
     * Every caller passes a fix that has already met the accuracy requirement, so the button check
     * here normally marks the requirement as fulfilled.
     */
    private void updateLocation(@NonNull Location location) {
        this.location = location;
        if (locationRequiredDialogFragment != null) {
            locationRequiredDialogFragment.updateLocation(location);
        }

        ButtonExKt.setPrimaryButtonLocationRequirementFulfilled(buttonPrimaryAction, locationRequirement.accuracyIsValid(location) == null);

        binding.routeAutofill.updateLocation();

        // The old address is cleared before the lookup so that a start in the meantime sends a
        // null address rather than one for an earlier fix.
        address = null;
        AddressServiceExKt.getAddress(addressService, getViewLifecycleOwner(), location, address -> {
            logger.debug("Resolved address: " + address);
            // Compares by reference: if a newer fix replaced this one before the lookup finished,
            // the stale address is discarded.
            if (this.location == location) {
                this.address = address;
            }
            return null;
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        localBroadcastManager.unregisterReceiver(locationReceiver);
        localBroadcastManager.unregisterReceiver(uiUpdateReceiver);
    }

    /**
     * The current selection is captured before the list is replaced so the same car can be
     * reselected by ID afterwards.
     */
    private void updateCars() {
        Car initialSelection = (Car) binding.spinnerItems.getSelectedItem();

        List<Car> cars = databaseManager.getAllCars();
        ((CarAdapter) spinnerAdapter).setItems(cars);

        ValidationDialogFragment noCarsDialog = (ValidationDialogFragment) requireActivity()
                .getSupportFragmentManager().findFragmentByTag("noCarsValidationDialogFragment");
        // The dialog is looked up by tag so repeated broadcasts show at most one "no cars" dialog.
        // When cars reappear, an open dialog is dismissed.
        if (cars.isEmpty()) {
            if (noCarsDialog == null) {
                ValidationDialogFragment
                        .newInstance(23, getNoItemsDialogText())
                        .show(getActivity().getSupportFragmentManager(), "noCarsValidationDialogFragment");
            }
            return;
        } else {
            if (noCarsDialog != null) {
                noCarsDialog.dismiss();
            }
        }

        // If nothing was selected or the selected car is gone, the last used car is chosen.
        // Otherwise the car keeps its position in the new list; for example, with car "B" selected
        // and new list [A, B, C], the index is 1.
        if (initialSelection == null || cars.stream().noneMatch(car -> car.getCarId().equals(initialSelection.getCarId()))) {
            selectLastUsedItem(binding.spinnerItems);
        } else {
            int index = IntStream.range(0, cars.size()).filter(i -> cars.get(i).getCarId().equals(initialSelection.getCarId()))
                    .findFirst().orElse(0);
            binding.spinnerItems.setSelection(index, false, false);
        }
    }

    private void updateDriveLogCategories() {
        // The current category is remembered before updateCategories replaces the list.
        String selectedDriveLogCategoryId = driveLogCategoryAdapter.getSelectedCategoryId();

        List<DriveLogCategory> categories = driveLogCategoryDao.getDriveLogCategories();
        driveLogCategoryAdapter.updateCategories(categories, null);

        ValidationDialogFragment noCategoryDialog = (ValidationDialogFragment) requireActivity().getSupportFragmentManager()
                .findFragmentByTag("noCategoriesValidationDialogFragment");
        if (categories.isEmpty()) {
            if (noCategoryDialog == null) {
                ValidationDialogFragment
                        .newInstance(40, getString(R.string.no_drivelog_category_available,
                                preferences.getTimrUrl()))
                        .show(requireActivity().getSupportFragmentManager(), "noCategoriesValidationDialogFragment");
            }
            return;
        } else {
            if (noCategoryDialog != null) {
                noCategoryDialog.dismiss();
            }
        }

        // Also true when no category was selected, since no ID equals null.
        boolean selectedCategoryWasDeleted =
                categories.stream().noneMatch(categorie -> categorie.getCategoryId().equals(selectedDriveLogCategoryId));

        // Falls back to the service's last used category; if there is none, the adapter's
        // selection is not set here.
        if (selectedDriveLogCategoryId == null || (selectedCategoryWasDeleted)) {
            DriveLogCategory category = driveLogService.getLastUsedDriveLogCategory();
            if (category != null) {
                driveLogCategoryAdapter.setSelectedCategoryId(category.getCategoryId());
            }
        } else {
            driveLogCategoryAdapter.setSelectedCategoryId(selectedDriveLogCategoryId);
        }
    }

    /**
     * The view ID doubles as the dialog ID so onMileagePicked can tell which field the picked
     * value belongs to. The current text is the picker's starting value.
     */
    public void showStartMileagePicker() {
        MileagePickerDialogFragment
                .newInstance(R.id.text_view_start_mileage, Integer.parseInt(binding.textViewStartMileage.getText().toString()), this)
                .show(getFragmentManager(), "mileagePickerDialogFragment");
    }

    @Override
    public void onMileagePicked(int id, int value) {
        if (id == R.id.text_view_start_mileage) {
            binding.textViewStartMileage.setText(Integer.toString(value));
        }
    }

    /**
     * Returns -1 when the text is not a number, for example when it is empty, and leaves the
     * decision to validateRunningDriveLog.
     */
    private long getStartMileage() {
        long startMileage = -1;
        try {
            startMileage = Long.parseLong(binding.textViewStartMileage.getText().toString());
        } catch (NumberFormatException numberFormatException) { /* NOP */ }
        return startMileage;
    }

    /**
     * Uses the selected car's last end mileage as the default start mileage; does nothing if no
     * car is selected.
     */
    private void setStartMileage() {
        Car car = (Car) binding.spinnerItems.getSelectedItem();
        if (car != null) {
            binding.textViewStartMileage.setText(Long.toString(car.getLastEndMileage()));
        }
    }

    @Override
    public void setIgnoreEqualMileages() {
        // NOP
    }

    /**
     * Reached when the user accepts a mileage difference warning. It sets the flag and clicks the
     * primary button again so the start is retried with the difference check skipped.
     */
    @Override
    public void setIgnoreMileageDeltaExceeded() {
        ignoreStartDifference = true;
        buttonPrimaryAction.performClick();
    }

    @Override
    public void startRecording() {
        logger.info("start button clicked");
        Car car = (Car) binding.spinnerItems.getSelectedItem();
        if (car == null) {
            logger.info("Cancel Start: no car selected");
            return;
        }

        // The time state is checked once and passed to both the validation and the analytics
        // event, so both see the same result.
        final TimeValidationState timeState = timeValidationService.checkTime();

        int errorCode = driveLogService.validateRunningDriveLog(getStartMileage(), car.getLastEndMileage(), ignoreStartDifference, driveLogCategoryAdapter.getSelectedCategory(), timeState);

        // The location requirement is checked only after all other validation passes. A failing
        // fix opens the location dialog if Google Play services is available and otherwise shows a
        // message, and neither path starts the log.
        if (errorCode == 0) {
            String locationValidationResult = locationRequirement.accuracyIsValid(location);
            if (locationValidationResult != null) {
                GoogleApiAvailability googleApi = GoogleApiAvailability.getInstance();
                int result = googleApi.isGooglePlayServicesAvailable(requireContext());
                if (result == ConnectionResult.SUCCESS) {
                    // The dialog is kept in the field so updateLocation can forward new fixes to
                    // it. This fragment receives the dialog's start callback.
                    locationRequiredDialogFragment = LocationRequiredDialogFragment.showDialog(RecordingAction.START, locationRequirement, this);
                    logger.info("Cancel Start: Current location not sufficient for location requirement");
                } else {
                    TimrUtils.getLocationRequiredButNoGooglePlayServicesDialog(requireContext()).show();
                    logger.info("Cancel start: Location required but no google play services available");
                }
                return;
            }
            driveLogService.startDriveLog(car, startDate.getCalendar(), startDate.isDateChanged(), getStartMileage(), driveLogCategoryAdapter.getSelectedCategory(), binding.routeAutofill.getRoute(),
                    binding.editTextPurpose.getText().toString(), binding.routeAutofill.getVisited(), customFieldContainer.getCustomFieldValues(), location, address);

            analyticsService.logRecordingEvent("recording_start", "DriveLog", DriveLogStartFragment.class.getSimpleName(),
                    timeState, binding.spinnerItems.isUserChangedSelection());

            // The activity closes only after a successful start; any validation failure leaves the
            // screen open.
            getActivity().finish();
        } else {
            logger.info("Cancel Start: Mileage validation failed errorCode= {}", errorCode);
            // reset the start mileage to the car's last end mileage for these validation errors
            if (errorCode == 21 ||
                    errorCode == 12) {
                // For these two codes the entered mileage is replaced with the car's last end
                // mileage before the error dialog is shown. Other codes keep the user's input.
                binding.textViewStartMileage.setText(String.valueOf(car.getLastEndMileage()));
            }
            ValidationDialogFragment
                    .newInstance(errorCode)
                    .show(getActivity().getSupportFragmentManager(), "startValidationDialogFragment");
        }
    }

    void addTaskButtonClick() {
        ProjectTime runningProjectTime = databaseManager.getRunningProjectTime();
        if (runningProjectTime != null) {
            // The running task's breadcrumbs are appended to the existing purpose with no
            // separator, e.g. "Meeting " followed by the breadcrumbs.
            binding.editTextPurpose.setText(String.format("%s%s", binding.editTextPurpose.getText(), runningProjectTime.getTask().getBreadCrumbs()));
        }
    }
}
