package com.fenverex.timr.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.SpinnerAdapter;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.google.android.gms.common.GoogleApiAvailability;

import com.fenverex.timr.R;
import com.fenverex.timr.data.model.DateTimeChangeable;
import com.fenverex.timr.data.model.LocationRequirement;
import com.fenverex.timr.data.model.Record;
import com.fenverex.timr.data.model.WorkingTime;
import com.fenverex.timr.data.model.WorkingTimeType;
import com.fenverex.timr.data.model.WorkingTimeTypeCategory;
import com.fenverex.timr.databinding.FragmentWorkingTimeRunningBinding;
import com.fenverex.timr.extensions.AddressServiceExKt;
import com.fenverex.timr.extensions.ButtonExKt;
import com.fenverex.timr.extensions.view.DateTimeChangeableWarningLayoutBindingExKt;
import com.fenverex.timr.listener.TimeTickListener;
import com.fenverex.timr.location.LocationBasedReminderStatus;
import com.fenverex.timr.location.LocationPermissionRequestModule;
import com.fenverex.timr.location.LocationRequiredDialogFragment;
import com.fenverex.timr.location.RecordingAction;
import com.fenverex.timr.receiver.LocationReceiver;
import com.fenverex.timr.service.AddressService;
import com.fenverex.timr.service.DateTimeChangeableResult;
import com.fenverex.timr.service.PermissionService;
import com.fenverex.timr.service.RecentNotes;
import com.fenverex.timr.service.RecordingDateTimes;
import com.fenverex.timr.service.TimeValidationService;
import com.fenverex.timr.service.TimeValidationState;
import com.fenverex.timr.service.WorkingTimeService;
import com.fenverex.timr.ui.ScannerActivity;
import com.fenverex.timr.ui.TimrDateTimeButton;
import com.fenverex.timr.ui.recentnotes.RecentNotesActivity;
import com.fenverex.timr.ui.workingtimetypeselection.WorkingTimeTypeSelectionActivity;
import com.fenverex.timr.util.Preferences;
import com.fenverex.timr.util.TimeHelper;
import com.fenverex.timr.util.TimrUtils;
import com.fenverex.timr.util.WorkingTimeTypeAdapter;

import java.util.Calendar;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * TimeTickListener lets timeTick refresh the break field while the record is paused, and the two
 * dialog callback interfaces let LocationRequiredDialogFragment, which receives this fragment,
 * call back into stopRecording or switchRecording.
 */
public class WorkingTimeRunningFragment extends RecordingRunningFragment implements TimeTickListener, LocationRequiredDialogFragment.StopRecordingActionCallback, LocationRequiredDialogFragment.SwitchRecordingActionCallback {
    private static final Logger logger = LoggerFactory.getLogger(WorkingTimeRunningFragment.class);

    /**
     * Request codes for startActivityForResult; onActivityResult handles these four, and any other
     * code falls through to super.onActivityResult.
     */
    private static final int REQUEST_RESTART_ACTIVTIY = 2;
    private static final int REQUEST_RECENT_NOTES = 1337;
    private static final int REQUEST_NOTE_SCAN = 1338;
    private static final int REQUEST_CUSTOM_FIELD_TEXT_SCAN = 1339;
    /**
     * Codes returned by workingTimeService validation that need extra dialog arguments: 3 is shown
     * with the button type, which later comes back into correctDuration or
     * setIgnoreDurationWarning to pick stop or switch, and 25 is shown with the custom field
     * container's error message. A code of 0 means valid.
     */
    private static final int WARNING_TOO_SHORT_OR_TOO_LONG = 3;
    private static final int ERROR_INVALID_CUSTOM_FIELD_INPUT = 25;
    /**
     * The scanned text and the custom field number are read from the scanner's result intent, and
     * LOCATION_CHANGED is the action that locationReceiver is registered for in onResume.
     */
    private static final String SCANNED_CODE_PARAM = "scannedCode";
    private static final String EXTRA_CUSTOM_FIELD_NUMBER = "extraCustomFieldNumber";
    private static final String LOCATION_CHANGED = "LOCATION_CHANGED";

    protected WorkingTimeService workingTimeService;

    protected PermissionService permissionService;

    /**
     * onCreate reads preferences at once, so this field and the other services must be assigned
     * before onCreate runs.
     */
    protected Preferences preferences;

    protected TimeValidationService timeValidationService;

    protected AddressService addressService;

    protected LocationPermissionRequestModule locationPermissionRequestModule;

    /**
     * The location at the moment the switch button was pressed; it is used for both the stop and
     * the start in onActivityResult and is reset to null there whether the switch succeeds or not,
     * so a later fix cannot slip in while the selection screen is open.
     */
    protected Location switchLocation;
    /**
     * Registered in onCreate, as the Activity Result API requires registration before the fragment
     * starts; onResume then launches it.
     */
    private ActivityResultLauncher<String> requestLocationPermissionLauncher;

    /**
     * Set in onCreateView and cleared in onDestroy; every method that touches views must run
     * between the two.
     */
    private FragmentWorkingTimeRunningBinding binding;
    /**
     * Loaded in onCreate; its accuracyIsValid returns null when a location meets the requirement
     * and non-null otherwise, and every check in this class relies on that null test.
     */
    private LocationRequirement locationRequirement;
    /**
     * Kept so that updateLocation can pass new fixes to the dialog that is currently open.
     */
    private LocationRequiredDialogFragment locationRequiredDialogFragment;
    private String address;
    /**
     * location is the latest fix taken in, and address is the address looked up for it, which
     * stays null until that lookup returns.
     */
    private Location location;

    /**
     * Fixes that fail the accuracy check are dropped here, so location keeps its previous value
     * instead of being replaced by a worse one. The callback has to return a value, so it returns
     * null.
     */
    private final LocationReceiver locationReceiver = new LocationReceiver(location -> {
        if (locationRequirement.accuracyIsValid(location) == null) {
            updateLocation(location);
        }
        return null;
    });

    /**
     * Returns the typed break minutes, with empty or non-numeric text counted as 0; for example ""
     * gives 0 and "15" gives 15. Range checks are left to validateForStop.
     */
    private int getBreakTime() {
        try {
            return Integer.parseInt(binding.editTextBreakTime.getText().toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * A note scan is appended to the notes field. A custom field scan is appended to the first
     * string view whose field number matches, so an unmatched number such as the -1 default
     * appends nothing, yet it is still logged. onActivityResult only calls this with the two scan
     * codes, so the default branch is not reached from there.
     */
    private void handleScanResult(int requestCode, String result, int customFieldNumber) {
        switch (requestCode) {
            case REQUEST_NOTE_SCAN:
                TimrUtils.appendScanResult(binding.layoutNotes.editTextNotes, result, analyticsService, "WorkingTimeRunning", "note");
                break;
            case REQUEST_CUSTOM_FIELD_TEXT_SCAN:
                customFieldContainer.getCustomFieldStringViews()
                        .stream()
                        .filter(customFieldStringView -> customFieldStringView.getFieldNumber() == customFieldNumber)
                        .findFirst()
                        .ifPresent(customFieldStringView -> customFieldStringView.appendText(result));
                analyticsService.qrCodeTextScanned("WorkingTimeRunning", "customField");
                logger.info("Text for custom field scanned");
                logger.debug("Text for custom field scanned: " + result);
                break;
            default:
                throw new IllegalArgumentException("Unknown request code: " + requestCode);
        }
    }

    private void updateDateTimeChangeableWarningLayout() {
        // Validates the dates only when editing them is allowed, comparing the start and end date
        // buttons against the current time; otherwise the warning gets ALLOWED.
        final var result = permissionService.getWorkingTimeDateTimeChangeable() != DateTimeChangeable.NOT_ALLOWED ?
                workingTimeService.validateWorkingTimeDateTimeChangeable(
                        new RecordingDateTimes(null, null, binding.buttonContainerStartDate.getCalendar(), binding.buttonContainerEndDate.getCalendar(), null, null),
                        Calendar.getInstance()
                        ) : DateTimeChangeableResult.ALLOWED;
        DateTimeChangeableWarningLayoutBindingExKt.setAppearance(binding.dateTimeChangeableWarning, result);
        // The divider copies the warning's visibility, which setAppearance has just set, so the
        // two appear and hide together.
        binding.dividerAboveWarning.setVisibility(binding.dateTimeChangeableWarning.getRoot().getVisibility());
    }

    /**
     * Stores the fix, forwards it to any open location dialog, highlights the stop and switch
     * buttons only when the fix meets the requirement, and starts the address lookup.
     */
    private void updateLocation(Location location) {
        this.location = location;

        if (locationRequiredDialogFragment != null) {
            locationRequiredDialogFragment.updateLocation(location);
        }

        // Highlight the buttons once the location requirement is fulfilled
        updateButtonTextColor(locationRequirement.accuracyIsValid(location) == null);

        // Update the address for the current location.
        address = null;
        // address is cleared first so that a stop made before this lookup returns stores no
        // address rather than the address of the previous fix.
        AddressServiceExKt.getAddress(addressService, getViewLifecycleOwner(), location, address -> {
            logger.debug("Resolved address: " + address);
            // The identity check drops lookups that return late: if fix A's lookup finishes after
            // fix B has arrived, A's address is thrown away and address stays null until B's
            // lookup returns.
            if (this.location == location) {
                this.address = address;
            }
            return null;
        });
    }


    /**
     * pops up an alert dialog
     * @param timeValidationState time in/correct clock detection
     * @return true if validation success; false if validation fails; false if validation fails and a dialog would be popped up
     */
    private boolean validateRunningWorkingTime(TimeValidationState timeValidationState) {
        // Only the notes and the clock state are checked here; any non-zero code shows a
        // ValidationDialogFragment and returns false, and 0 returns true.
        int errorCode = workingTimeService.validateRunningWorkingTime(binding.layoutNotes.editTextNotes.getText().toString(), timeValidationState);
        if (errorCode != 0) {
            ValidationDialogFragment
                    .newInstance(errorCode)
                    .show(getActivity().getSupportFragmentManager(), "dialog");

            logger.info("Validate working time: invalid, errorCode = " + errorCode);

            return false;
        } else {
            return true;
        }
    }

    /**
     * pops up an alert dialog or a LocationRequiredDialogFragment
     * @param buttonType BUTTON_SWITCH | BUTTON_PRIMARY
     * @param timeValidationState time in/correct clock detection
     * @return true if validation success; false if validation fails; false if validation fails and a dialog would be popped up
     */
    private boolean validateStoppedWorkingTime(ValidationDialogFragment.ButtonType buttonType, TimeValidationState timeValidationState) {
        // The button type becomes the RecordingAction shown by the location dialog and used in the
        // log messages.
        final RecordingAction action = buttonType == ValidationDialogFragment.ButtonType.BUTTON_SWITCH ? RecordingAction.SWITCH : RecordingAction.STOP;

        // Validate custom fields first (via container delegate)
        if (!customFieldContainer.isInputValid()) {
            // Custom fields are checked before location and the service's rules, so invalid field
            // input is reported even when the location is also insufficient.
            String errorMsg = customFieldContainer.getErrorMessage();
            ValidationDialogFragment.newInstance(ERROR_INVALID_CUSTOM_FIELD_INPUT, errorMsg)
                    .show(getActivity().getSupportFragmentManager(), "dialog");
            logger.info("Validate working time: Custom fields are invalid: " + errorMsg);
            return false;
        }

        // check if current location is sufficient for the location requirement
        if (locationRequirement.accuracyIsValid(location) != null) {
                // When the current fix does not meet the requirement, the location dialog is shown
                // only if Play Services reports ConnectionResult.SUCCESS (0); otherwise a dialog
                // explains that a location is needed but Play Services is missing. Either way the
                // action is cancelled.
                GoogleApiAvailability playServicesAvailability = GoogleApiAvailability.getInstance();
                if (playServicesAvailability.isGooglePlayServicesAvailable(requireContext()) == 0) {
                    // The dialog reference is kept so updateLocation can feed it fixes; its stop
                    // or switch callback reruns this whole validation.
                    locationRequiredDialogFragment = LocationRequiredDialogFragment.showDialog(
                            action,
                            locationRequirement,
                            this);

                    logger.info("Cancel " + action + ": Current location not sufficient for location requirement");
                } else {
                    TimrUtils.getLocationRequiredButNoGooglePlayServicesDialog(requireContext()).show();
                    logger.info("Cancel " + action + ": Location required but no google play services available");
                }
            return false;
        }

        // ignoreDurationWarning is true only after the user answered the duration warning through
        // correctDuration or setIgnoreDurationWarning, so the service can skip warning 3 on that
        // retry.
        int errorCode = workingTimeService.validateForStop(
                (WorkingTimeType) binding.spinnerItems.getSelectedItem(),
                startDate.getCalendar(),
                endDate.getCalendar(),
                getBreakTime(),
                binding.layoutNotes.editTextNotes.getText().toString(),
                ignoreDurationWarning,
                customFieldContainer.getCustomFieldValues(),
                timeValidationState,
                Calendar.getInstance());

        if (errorCode == 0) {
            return true;
        } else {
            // Code 25 shows the container's message, code 3 shows the button type so the answer
            // can resume the same action, and every other code shows only its number.
            if (errorCode == ERROR_INVALID_CUSTOM_FIELD_INPUT) {
                String errorMsg = customFieldContainer.getErrorMessage();
                ValidationDialogFragment
                        .newInstance(errorCode, errorMsg)
                        .show(getActivity().getSupportFragmentManager(), "dialog");
            } else if (errorCode == WARNING_TOO_SHORT_OR_TOO_LONG) {
                ValidationDialogFragment
                        .newInstance(errorCode, buttonType)
                        .show(getActivity().getSupportFragmentManager(), "dialog");
            } else {
                ValidationDialogFragment
                        .newInstance(errorCode)
                        .show(getActivity().getSupportFragmentManager(), "dialog");
            }

            logger.info("Validate working time: invalid, errorCode = " + errorCode);

            return false;
        }
    }

    @Override
    public void backPressed() {
        // Back saves edits to the running record without stopping it. It passes Valid(0L) instead
        // of calling checkTime, so no clock check is made, and it sends getValidCustomFieldValues
        // where stopping sends getCustomFieldValues. When the notes fail validation, the activity
        // stays open behind the dialog.
        if (validateRunningWorkingTime(new TimeValidationState.Valid(0L))) {
            workingTimeService.updateWorkingTime(
                    (WorkingTime) runningRecording,
                    (WorkingTimeType) binding.spinnerItems.getSelectedItem(),
                    startDate.getCalendar(),
                    startDate.isDateChanged(),
                    getBreakTime(),
                    binding.layoutNotes.editTextNotes.getText().toString(),
                    customFieldContainer.getValidCustomFieldValues());
            getActivity().finish();
        }
    }

    @Override
    public void correctDuration(ValidationDialogFragment.ButtonType buttonType) {
        // The flag stops the retried validation from raising the duration warning again; the end
        // date is then corrected relative to the start before the same action reruns.
        ignoreDurationWarning = true;

        final Calendar endTimeCorrect = TimeHelper.autoCorrectDate(startDate.getCalendar(), endDate.getCalendar());
        endDate.setDate(endTimeCorrect, true);

        if (buttonType == ValidationDialogFragment.ButtonType.BUTTON_SWITCH) {
            switchRecording();
        } else {
            stopRecording();
        }
    }

    @Override
    protected void deleteRecording() {
        logger.info("delete button clicked");
        // The record is deleted without validation and the activity closes.
        workingTimeService.deleteWorkingTime((WorkingTime) runningRecording);
        analyticsService.logRecordingEvent("recording_delete", "WorkingTime", WorkingTimeRunningFragment.class.getSimpleName(), binding.spinnerItems.isUserChangedSelection());
        getActivity().finish();
    }

    @Override
    protected String getLastUsedItemId() {
        // Returns no last-used item; onViewCreated selects the running record's own type instead.
        return null;
    }

    @Override
    protected SpinnerAdapter getSpinnerAdapter() {
        // The spinner lists only minute-based working time types, and onViewCreated looks up the
        // running record's type position in this adapter.
        return new WorkingTimeTypeAdapter(getActivity(), databaseManager.getMinuteBasedWorkingTimeTypes());
    }

    protected boolean isEditTimeAllowed() {
        // Any setting other than NOT_ALLOWED permits editing, the same test that
        // updateDateTimeChangeableWarningLayout uses.
        return permissionService.getWorkingTimeDateTimeChangeable() != DateTimeChangeable.NOT_ALLOWED;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The launching intent can ask for a dialog to be shown at once: a non-zero errorCode
        // shows the matching validation dialog, and locationRequired shows the location dialog for
        // stopping. Both default to no dialog, and locationRequirement is already loaded by
        // onCreate.
        int errorCode = getActivity().getIntent().getIntExtra("errorCode", 0);
        boolean locationRequired = getActivity().getIntent().getBooleanExtra("locationRequired", false);

        if (errorCode != 0) {
            if (errorCode == ERROR_INVALID_CUSTOM_FIELD_INPUT) {
                String errorMsg = customFieldContainer.getErrorMessage();
                ValidationDialogFragment
                        .newInstance(errorCode, errorMsg)
                        .show(getActivity().getSupportFragmentManager(), "dialog");
            } else {
                ValidationDialogFragment.newInstance(errorCode)
                        .show(getActivity().getSupportFragmentManager(), "dialog");
            }
        }
        if (locationRequired) {
            locationRequiredDialogFragment = LocationRequiredDialogFragment.showDialog(RecordingAction.STOP,
                    locationRequirement, this);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For each handled code, a cancelled result or a null intent is ignored.
        switch (requestCode) {
            case REQUEST_NOTE_SCAN:
            case REQUEST_CUSTOM_FIELD_TEXT_SCAN:
                if (data != null && resultCode == Activity.RESULT_OK) {
                    String resultString = data.getStringExtra(SCANNED_CODE_PARAM);
                    int customFieldNumber = data.getIntExtra(EXTRA_CUSTOM_FIELD_NUMBER, -1);
                    handleScanResult(requestCode, resultString, customFieldNumber);
                }
                break;
            case (REQUEST_RECENT_NOTES):
                if (data != null && resultCode == Activity.RESULT_OK) {
                    String recentNotes = data.getStringExtra("recentNotes");
                    // The chosen note is appended as is when the field is empty and after a
                    // newline otherwise; for example "A" followed by "B" gives "A\nB".
                    binding.layoutNotes.editTextNotes.append(binding.layoutNotes.editTextNotes.getText().toString().isEmpty() ? recentNotes : "\n" + recentNotes);
                    analyticsService.recentNotesSelected("WorkingTime");
                    logger.info("Recent note inserted");
                    logger.debug("Recent note inserted: " + recentNotes);
                }
                break;
            case (REQUEST_RESTART_ACTIVTIY):
                if (data != null && resultCode == Activity.RESULT_OK) {
                    // The clock is checked again and the record validated again because time has
                    // passed while the selection screen was open. The switch is also skipped when
                    // the base fragment reports the recording as already stopped or updated.
                    final TimeValidationState timeValidationState = timeValidationService.checkTime();
                    if (validateStoppedWorkingTime(ValidationDialogFragment.ButtonType.BUTTON_SWITCH, timeValidationState) && !isRecordingStopped() && !isRecordingUpdated()) {
                        logger.info("switching workingtime");
                        // The current record ends at endDate and the new one starts at that same
                        // endDate, with empty notes and empty custom fields, so the two records
                        // meet without a gap.
                        workingTimeService.stopWorkingTime(
                                (WorkingTime) runningRecording,
                                (WorkingTimeType) binding.spinnerItems.getSelectedItem(),
                                startDate.getCalendar(),
                                endDate.getCalendar(),
                                startDate.isDateChanged() || endDate.isDateChanged(),
                                getBreakTime(),
                                binding.layoutNotes.editTextNotes.getText().toString(),
                                customFieldContainer.getCustomFieldValues(),
                                switchLocation,
                                address);
                        // The extra named "workingTimeTypeId" holds a serialized WorkingTimeType
                        // object rather than an id.
                        WorkingTimeType workingTimeType = (WorkingTimeType) data.getSerializableExtra("workingTimeTypeId");
                        workingTimeService.startWorkingTime(
                                workingTimeType,
                                endDate.getCalendar(),
                                endDate.isDateChanged(),
                                "",
                                customFieldContainer.getEmptyCustomFieldValues(),
                                switchLocation,
                                address);
                        analyticsService.logRecordingEvent("recording_switched", "WorkingTime", WorkingTimeRunningFragment.class.getSimpleName(), timeValidationState, binding.spinnerItems.isUserChangedSelection());
                        getActivity().finish();
                    } else {
                        logger.info("switching workingtime failed!");
                    }
                    switchLocation = null;
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // locationRequirement must be loaded here, before the receiver, onResume or onViewCreated
        // read it. When permission is granted the launcher starts location updates; when it is
        // denied, the denial is recorded in locationPermissionRequestModule.
        locationRequirement = preferences.getLocationRequirementWorkingTime();
        requestLocationPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
            if (Boolean.TRUE.equals(isGranted)) {
                logger.debug("permission granted");
                locationListener.registerLocationUpdates();
            } else {
                locationPermissionRequestModule.setPermissionWasDenied(true);
                logger.debug("permission denied");
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding's root becomes the fragment view; the base class reaches widgets such as
        // startDate only after this.
        binding = FragmentWorkingTimeRunningBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Each registration made in onResume is undone here, so pausing and resuming again does
        // not stack tick callbacks, receivers or date listeners.
        getApplication().unregisterFromTimeTick(this);
        localBroadcastManager.unregisterReceiver(locationReceiver);
        binding.buttonContainerStartDate.removeDateChangedListener(onDateChangedListener);
        binding.buttonContainerEndDate.removeDateChangedListener(onDateChangedListener);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The permission request runs on every resume while the module reports it as necessary.
        if (locationPermissionRequestModule.isRequestLocationPermissionNecessary(locationRequirement)) {
            locationPermissionRequestModule.requestLocationPermission(requireActivity(), requestLocationPermissionLauncher, locationRequirement);
        }

        getApplication().registerForTimeTick(this);

        // Location is followed only when the record needs a location or location-based reminders
        // are on.
        if (locationRequirement != LocationRequirement.OFF || preferences.getLocationBasedReminder() != LocationBasedReminderStatus.OFF) {
            localBroadcastManager.registerReceiver(locationReceiver, new IntentFilter(LOCATION_CHANGED));

            // A fix is seeded at once so the buttons and the address do not wait for the next
            // broadcast. Unlike receiver fixes, the seeded fix is stored even when it fails the
            // accuracy check; updateLocation then leaves the buttons unhighlighted, and
            // validateStoppedWorkingTime still blocks the stop.
            Location bestLocation = locationListener.bestLocation(locationRequirement);
            Location lastLocation = locationListener.getLastBroadcastedLocation();
            if (bestLocation != null) {
                updateLocation(bestLocation);
            } else if (lastLocation != null) {
                updateLocation(lastLocation);
            }
        }
        binding.buttonContainerStartDate.addOnDateChangedListener(onDateChangedListener);
        binding.buttonContainerEndDate.addOnDateChangedListener(onDateChangedListener);
    }

    /**
     * Field initializers run at construction, so this listener exists before onResume uses it even
     * though it is declared lower down. Using one instance lets onPause remove exactly what
     * onResume added.
     */
    private final TimrDateTimeButton.OnDateChangedListener onDateChangedListener =
            (newCalendar, oldCalendar) -> updateDateTimeChangeableWarningLayout();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A record that is already stopped or updated gets no listeners or field values.
        if (isRecordingStopped() || isRecordingUpdated()) {
            return;
        }

        // With a required location the settings are checked and the stop button starts
        // unhighlighted until updateLocation receives a good enough fix.
        if (!locationRequirement.isOptional()) {
            // check the location settings
            locationListener.testLocationSettings(getActivity());

            ButtonExKt.setPrimaryButtonLocationRequirementFulfilled(binding.buttonPrimaryAction, false);
        }

        // The fields are filled from the record only on first creation, so values restored after a
        // recreation are not overwritten.
        if (savedInstanceState == null) {
            binding.spinnerItems.setSelection(((WorkingTimeTypeAdapter) binding.spinnerItems.getAdapter()).getItemPosition(((WorkingTime) runningRecording).getWorkingTimeType()), false, false);
            if (runningRecording.getPausedAtTime() != null) {
                binding.buttonPauseOrResume.setText(getString(R.string.resume));
                binding.buttonPauseOrResume.setIconResource(R.drawable.ic_round_play_circle_filled_24);
                // While paused, the field shows the break computed by TimeHelper from the total
                // and the pause start, and timeTick keeps it current. A break of 0 leaves the
                // field empty, which getBreakTime reads as 0.
                final int breakTime = TimeHelper.calculateBreakTime(runningRecording.getBreakTimeTotal(), runningRecording.getPausedAtTime(), null);
                if (breakTime > 0) {
                    binding.editTextBreakTime.setText(Integer.toString(breakTime));
                }
            } else {
                binding.buttonPauseOrResume.setText(getString(R.string.pause));
                binding.buttonPauseOrResume.setIconResource(R.drawable.ic_round_pause_circle_24);
                if (runningRecording.getBreakTimeTotal() > 0) {
                    binding.editTextBreakTime.setText(Integer.toString(runningRecording.getBreakTimeTotal()));
                }
            }
            binding.layoutNotes.editTextNotes.setText(runningRecording.getDescription());
        }

        setPermissionsForTimrOptions();

        if (!locationRequirement.isOptional()) {
            // The switch button also starts unhighlighted when a location is required.
            ButtonExKt.setSwitchButtonLocationRequirementFulfilled(binding.buttonSwitch, false);
        }

        // Nothing opens when no type is selected; otherwise the recent notes are looked up for the
        // selected type.
        binding.layoutNotes.buttonRecentNotes.setOnClickListener(v -> {
            final WorkingTimeType workingTimeType = (WorkingTimeType) binding.spinnerItems.getSelectedItem();
            if (workingTimeType != null) {
                final RecentNotes recentNotes = workingTimeService.getRecentNotes(workingTimeType.getWorkingTimeTypeId());
                RecentNotesActivity.start(this, workingTimeType.getName(), recentNotes.getSpecific(), recentNotes.getGeneral(), REQUEST_RECENT_NOTES);
            }
        });

        // The note scanner icon is visible only while the notes field has focus.
        binding.layoutNotes.editTextNotes.setOnFocusChangeListener((v, hasFocus) -> {
            binding.layoutNotes.imageViewQrScanner.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
        });

        binding.layoutNotes.imageViewQrScanner.setOnClickListener(v -> {
            startActivityForResult(
                    ScannerActivity.getIntent(
                            requireContext(),
                            getString(R.string.scanner_scan_note),
                            null),
                    REQUEST_NOTE_SCAN);
        });

        // Each string custom field opens the scanner with its own name and number;
        // handleScanResult later matches the returned number against getFieldNumber.
        for (var customField : customFieldContainer.getCustomFieldStringViews()) {
            customField.setQrCodeScannerClickListener(
                    v -> startActivityForResult(
                            ScannerActivity.getIntent(
                                    requireContext(),
                                    customField.getFieldName(),
                                    customField.getFieldNumber()
                            ),
                            REQUEST_CUSTOM_FIELD_TEXT_SCAN)
            );

        }

        binding.buttonPrimaryAction.setOnClickListener(v -> stopRecording());
        binding.buttonSwitch.setOnClickListener(v -> switchRecording());
        binding.buttonPauseOrResume.setOnClickListener(v -> pauseOrResumeRecording());
        binding.textViewBreakTimeMinuteText.setOnClickListener((v) -> workingTimeMinuteLabelClicked());

        binding.spinnerItems.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedWorkTimeTypeChanged();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Sets the warning for the initial dates; the date listeners keep it current after
        // onResume.
        updateDateTimeChangeableWarningLayout();
    }

    /**
     * Only the notes and clock are validated. Pause or resume is decided from the service's
     * running record rather than runningRecording. Pausing sends now as the pause time along with
     * the break minutes, while resuming sends no break minutes. When the service has no running
     * record nothing is written, but the activity still finishes.
     */
    protected void pauseOrResumeRecording() {
        logger.info("pauseOrResumeRecording button clicked");
        TimeValidationState timeValidationState = timeValidationService.checkTime();
        if (validateRunningWorkingTime(timeValidationState)) {
            Record runningWorkingTime = workingTimeService.getRunningWorkingTime();
            if (runningWorkingTime != null) {
                if (runningWorkingTime.getPausedAtTime() == null) {
                    workingTimeService.pauseWorkingTime(
                            (WorkingTime) runningRecording,
                            (WorkingTimeType) binding.spinnerItems.getSelectedItem(),
                            startDate.getCalendar(),
                            Calendar.getInstance(),
                            startDate.isDateChanged(),
                            getBreakTime(),
                            binding.layoutNotes.editTextNotes.getText().toString(),
                            customFieldContainer.getValidCustomFieldValues());
                    analyticsService.logRecordingEvent("recording_pause", "WorkingTime", WorkingTimeRunningFragment.class.getSimpleName(), timeValidationState, binding.spinnerItems.isUserChangedSelection());
                } else {
                    workingTimeService.resumeWorkingTime(
                            (WorkingTime) runningRecording,
                            (WorkingTimeType) binding.spinnerItems.getSelectedItem(),
                            startDate.getCalendar(),
                            Calendar.getInstance(),
                            startDate.isDateChanged(),
                            binding.layoutNotes.editTextNotes.getText().toString(),
                            customFieldContainer.getValidCustomFieldValues());
                    analyticsService.logRecordingEvent("recording_resume", "WorkingTime", WorkingTimeRunningFragment.class.getSimpleName(), timeValidationState, binding.spinnerItems.isUserChangedSelection());
                }
            }
            getActivity().finish();
        }
    }

    void selectedWorkTimeTypeChanged() {
        final WorkingTimeType workingTimeType = (WorkingTimeType) binding.spinnerItems.getSelectedItem();
        // Custom fields are shown only for attendance-time types. The method requires a selected
        // item, since getCategory is called on it directly.
        customFieldContainer.setVisibility(workingTimeType.getCategory() == WorkingTimeTypeCategory.ATTENDANCE_TIME ? View.VISIBLE : View.GONE);
        TimrUtils.toggleDescription(binding.workingTimeTypeDescription.getRoot(), workingTimeType.getDescription());

        logger.info("changed workingTimeType selection to workingtimeTypeId=" + workingTimeType.getWorkingTimeTypeId());
    }

    @Override
    public void setIgnoreDurationWarning(ValidationDialogFragment.ButtonType buttonType) {
        // Works like correctDuration but leaves the end date unchanged before rerunning the
        // action.
        ignoreDurationWarning = true;

        if (buttonType == ValidationDialogFragment.ButtonType.BUTTON_SWITCH) {
            switchRecording();
        } else {
            stopRecording();
        }
    }

    @Override
    protected void setPermissionsForTimrOptions() {
        super.setPermissionsForTimrOptions();
        startDate.setEditAllowed(isEditTimeAllowed());
        endDate.setEditAllowed(isEditTimeAllowed());
        // The break field cannot take focus while paused, because timeTick rewrites it every tick.
        binding.editTextBreakTime.setFocusable(runningRecording.getPausedAtTime() == null && isEditTimeAllowed());
        binding.editTextBreakTime.setEnabled(isManualBreaksEnabled());
        // The pause button is hidden only when manual breaks are off and the record is not paused,
        // so a paused record can always be resumed. The break section is hidden only when there is
        // no break yet and manual breaks are off: with manual breaks off, no pause and a total of
        // 0, both are hidden.
        binding.buttonPauseOrResume.setVisibility(!isManualBreaksEnabled() && runningRecording.getPausedAtTime() == null ? View.GONE : View.VISIBLE);
        final int breakTime = TimeHelper.calculateBreakTime(runningRecording.getBreakTimeTotal(), runningRecording.getPausedAtTime(), null);
        if (breakTime == 0 && !isManualBreaksEnabled()) {
            binding.breakTimeContainer.setVisibility(View.GONE);
        } else {
            binding.breakTimeContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void stopRecording() {
        logger.info("stop button clicked");
        final TimeValidationState timeValidationState = timeValidationService.checkTime();
        // The stop stores the current location and address, and it marks the dates as changed when
        // either date button was edited.
        if (validateStoppedWorkingTime(ValidationDialogFragment.ButtonType.BUTTON_PRIMARY, timeValidationState)) {
            workingTimeService.stopWorkingTime(
                    (WorkingTime) runningRecording,
                    (WorkingTimeType) binding.spinnerItems.getSelectedItem(),
                    startDate.getCalendar(),
                    endDate.getCalendar(),
                    startDate.isDateChanged() || endDate.isDateChanged(),
                    getBreakTime(),
                    binding.layoutNotes.editTextNotes.getText().toString(),
                    customFieldContainer.getCustomFieldValues(),
                    location,
                    address);
            analyticsService.logRecordingEvent("recording_stop", "WorkingTime", WorkingTimeRunningFragment.class.getSimpleName(), timeValidationState, binding.spinnerItems.isUserChangedSelection());
            getActivity().finish();
        }
    }

    @Override
    public void switchRecording() {
        logger.info("switch button clicked");
        final TimeValidationState timeValidationState = timeValidationService.checkTime();
        if (validateStoppedWorkingTime(ValidationDialogFragment.ButtonType.BUTTON_SWITCH, timeValidationState)) {
            // Only the location is captured here; the stop and the new start happen when the
            // REQUEST_RESTART_ACTIVTIY result returns to onActivityResult.
            switchLocation = location;
            Intent intent = new Intent(getActivity(), WorkingTimeTypeSelectionActivity.class);
            // The selection screen receives the end time, formatted for display, as the switch
            // time.
            intent.putExtra("switchTime", TimeHelper.formatTimeString(endDate.getCalendar(), getActivity()));
            startActivityForResult(intent, REQUEST_RESTART_ACTIVTIY);
        }
    }

    @Override
    public void timeTick() {
        // Runs while resumed; the break field is rewritten only while the record is paused, and a
        // running record leaves it untouched.
        if (this.runningRecording != null) {
            if (this.runningRecording.getPausedAtTime() != null) {
                binding.editTextBreakTime.setText(Integer.toString(TimeHelper.calculateBreakTime(this.runningRecording.getBreakTimeTotal(), this.runningRecording.getPausedAtTime(), null)));
            }
        }
    }

    public void updateButtonTextColor(boolean locationRequirementFulfilled) {
        // Both the stop and switch buttons show whether the location requirement is currently met.
        ButtonExKt.setPrimaryButtonLocationRequirementFulfilled(binding.buttonPrimaryAction, locationRequirementFulfilled);
        ButtonExKt.setSwitchButtonLocationRequirementFulfilled(binding.buttonSwitch, locationRequirementFulfilled);
    }

    void workingTimeMinuteLabelClicked() {
        // Tapping the minutes label moves focus into the break field.
        TimrUtils.focusEditText(binding.editTextBreakTime);
    }
}
