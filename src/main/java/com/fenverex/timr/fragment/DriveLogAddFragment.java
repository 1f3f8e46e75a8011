/*
 * Drives a screen for adding one drive log: the user picks a car, start and end date-times, start
 * and end mileages and a category, fills in route, purpose, visited places and custom fields, and
 * addDriveLog validates and saves them through DriveLogService. Either newInstance overload seeds
 * the form through the arguments bundle, which onViewCreated applies after the last-used car is
 * selected, so bundle values win. Scanner and venue screens report back through onActivityResult,
 * keyed by request code, and append text to the matching field. Each validation dialog callback
 * sets an ignore flag and calls addDriveLog again. The flags are never cleared, so a warning the
 * user accepts stays accepted for this instance.
 */
package com.fenverex.timr.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.TextInputEditText;
import com.fenverex.timr.R;
import com.fenverex.timr.data.dao.DriveLogCategoryDao;
import com.fenverex.timr.data.model.Car;
import com.fenverex.timr.data.model.DriveLog;
import com.fenverex.timr.data.model.DriveLogCategory;
import com.fenverex.timr.data.model.Venue;
import com.fenverex.timr.databinding.FragmentDriveLogAddBinding;
import com.fenverex.timr.extensions.view.DateTimeChangeableWarningLayoutBindingExKt;
import com.fenverex.timr.interfaces.IgnorableMileageWarnings;
import com.fenverex.timr.service.AnalyticsService;
import com.fenverex.timr.service.DateTimeChangeableResult;
import com.fenverex.timr.service.DriveLogService;
import com.fenverex.timr.service.PermissionService;
import com.fenverex.timr.service.RecordingDateTimes;
import com.fenverex.timr.service.TimeValidationService;
import com.fenverex.timr.service.TimeValidationState;
import com.fenverex.timr.ui.ConfirmAnimationView;
import com.fenverex.timr.ui.DriveLogCategoryAdapter;
import com.fenverex.timr.ui.ScannerActivity;
import com.fenverex.timr.ui.TimrDateTimeButton;
import com.fenverex.timr.ui.customfields.CustomFieldStringView;
import com.fenverex.timr.ui.venues.list.VenuesListActivity;
import com.fenverex.timr.ui.viewelements.MileagePickerDialogFragment;
import com.fenverex.timr.ui.viewelements.SelectionSourceAwareSpinner;
import com.fenverex.timr.util.CarAdapter;
import com.fenverex.timr.util.TimeHelper;
import com.fenverex.timr.util.TimrUtils;

import java.util.Calendar;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import static java.util.Calendar.DATE;
import static java.util.Calendar.MINUTE;
import static java.util.Calendar.getInstance;

/**
 * Implements IgnorableMileageWarnings so the validation dialog can accept the mileage warnings,
 * and OnMileagePickedCallback so the mileage picker can hand its value back to this fragment.
 */
public class DriveLogAddFragment extends RecordingAddFragment implements IgnorableMileageWarnings, MileagePickerDialogFragment.OnMileagePickedCallback {

    private final static Logger logger = LoggerFactory.getLogger(DriveLogAddFragment.class);

    /**
     * onActivityResult switches on these request codes, so each must differ from the others and
     * from any code the superclass handles in its default branch.
     */
    private static final int REQUEST_CODE_VENUE = 1336;
    private static final int REQUEST_CODE_SCAN_PURPOSE = 1337;
    private static final int REQUEST_CODE_SCAN_VISITED = 1338;
    private static final int REQUEST_CODE_SCAN_ROUTE = 1339;
    private static final int REQUEST_CODE_SCAN_CUSTOM_FIELD = 1340;

    /**
     * The keys are written by both newInstance overloads and read in onViewCreated; renaming one
     * side alone silently drops that value.
     */
    private static final String BUNDLE_DEFAULT_START_KEY = "startDate";
    private static final String BUNDLE_DEFAULT_END_KEY = "endDate";
    private static final String BUNDLE_CATEGORY_KEY = "driveLogCategory";
    private static final String BUNDLE_CAR_KEY = "car";
    private static final String BUNDLE_ROUTE_KEY = "route";
    private static final String BUNDLE_VISITED_KEY = "visited";
    private static final String BUNDLE_PURPOSE_KEY = "purpose";
    private static final String BUNDLE_START_MILEAGE_KEY = "startMileage";
    private static final String BUNDLE_END_MILEAGE_KEY = "endMileage";

    private DriveLogCategoryAdapter driveLogCategoryAdapter;
    /**
     * Set only by the spinner's touch listener and cleared on the next selection. The listener
     * therefore resets mileages from the car only after a user-made selection; programmatic
     * setSelection calls such as the preselected-car loop set them directly.
     */
    private boolean userSelect;

    /**
     * Set only by the dialog callbacks below and passed straight to validateForAdd, so a warning
     * the user chose to ignore is not raised again on later save attempts.
     */
    private boolean ignoreMileageDeltaExceeded;
    private boolean ignoreMileagesEqual;

    @Inject
    protected DriveLogCategoryDao driveLogCategoryDao;
    @Inject
    protected AnalyticsService analyticsService;
    @Inject
    protected PermissionService permissionService;
    @Inject
    protected TimeValidationService timeValidationService;
    @Inject
    protected DriveLogService driveLogService;

    /**
     * Holds the view binding only between onCreateView and onDestroyView; code that touches it
     * must run while the view exists.
     */
    private FragmentDriveLogAddBinding binding;

    /**
     * Kept in a field so that onPause can remove the same listener instance that onResume added.
     */
    private final TimrDateTimeButton.OnDateChangedListener onDateChangedListener = (oldDate, updatedDate) -> updateDateTimeChangeableWarningLayout();

    public DriveLogAddFragment() {
        // Required constructor
    }

    /**
     * Hides the keyboard and the action bar, then fills a full-screen overlay with the saved log's
     * duration, car name and start date. The two add-again buttons replace this fragment with a
     * new one and show the action bar again, which undoes the hide done here.
     */
    private void displaySuccessMessage(DriveLog driveLog) {
        InputMethodManager inputManager = (InputMethodManager) requireContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);

        View currentFocusedView = requireActivity().getCurrentFocus();
        // Just in case requireActivity().getCurrentFocus() returns null
        if (currentFocusedView == null) {
            currentFocusedView = new View(requireContext());
        }

        inputManager.hideSoftInputFromWindow(currentFocusedView.getWindowToken(), 0);
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        actionBar.hide();

        // The detail text is the duration followed by the car name, e.g. the duration string plus
        // " " plus the car's name; the formatted start date goes into the message separately.
        String duration = TimeHelper.formatDuration(driveLog.getStartTime(), driveLog.getEndTime(), 0);
        String displayText = TimeHelper.formatDate(getContext(), driveLog.getStartTime());
        String successMessageDetails = duration + " " + driveLog.getCar().getName();

        binding.successMessageOverlay.getRoot().setVisibility(View.VISIBLE);

        binding.successMessageOverlay.successMessageTextView.setText(getString(R.string.drivelog_added));
        binding.successMessageOverlay.successMessageDetailTextView.setText(getString(
                R.string.working_time_added_success_message,
                successMessageDetails, displayText));
        // A tap on the overlay outside its buttons leaves the screen as the back button would.
        binding.successMessageOverlay.getRoot().setOnClickListener(v -> requireActivity().onBackPressed());

        ConfirmAnimationView animationView = (ConfirmAnimationView) binding.successMessageOverlay.successAnimation.findViewById(R.id.success_animation);
        // The confirmation animation is coloured from the saved category's business flag.
        animationView.setColor(colorHelper.getColorForBusinessFlag(driveLog.getCategory().getBusiness()));

        binding.successMessageOverlay.successMessageTextView.setVisibility(View.VISIBLE);
        binding.successMessageOverlay.addAnotherRecordingTextView.setText(getString(R.string.add_another_drive_log));

        /*
        1. Replace the current fragment with a new instance of the DriveLogAddFragment
        2. Pass in the current end date as the new start date and the end date plus the default duration
            as the new end date to allow immediate input
        3. Pass in the currently selected drive log category
         */
        binding.successMessageOverlay.buttonAddSameDay.setOnClickListener(v -> {
            // This local startDate shadows the inherited startDate field. It is only a copy of the
            // end time, used to compute the next end; the new fragment gets endDate's calendar
            // itself as its start. Example: if the log ended at 14:30 and the resource gave 30
            // minutes, the next form opens at 14:30 to 15:00.
            Calendar startDate = getInstance();
            startDate.setTime(endDate.getCalendar().getTime());

            final int defaultDurationInMinutes = getDefaultDurationInMinutes();
            Calendar endDateNextDriveLog = getInstance();
            endDateNextDriveLog.setTime(startDate.getTime());
            endDateNextDriveLog.add(MINUTE, defaultDurationInMinutes);

            DriveLogAddFragment newFragment =
                    DriveLogAddFragment.newInstance(endDate.getCalendar(),
                            endDateNextDriveLog, driveLogCategoryAdapter.getSelectedCategory());

            getParentFragmentManager()
                    .beginTransaction().replace(R.id.fragment_container, newFragment, "fragment").commit();

            ActionBar actionBarAddSameDay = ((AppCompatActivity) getActivity()).getSupportActionBar();
            actionBarAddSameDay.show();
        });

        /*
        1. Replace the current fragment with a new instance of the DriveLogAddFragment
        2. Pass in the currently selected start date plus one day as a new start date and
            pass in the end date plus one day as a new end date to allow immediate input
        3. Pass in the currently selected drive log category
         */
        binding.successMessageOverlay.buttonAddNextDay.setOnClickListener(v -> {
            // Both times are copied before DATE is added, so this form's calendars stay unchanged.
            // Calendar rolls over month and year ends, e.g. 08:00 to 09:00 on the last day of a
            // month becomes 08:00 to 09:00 on the first of the next.
            Calendar startDateNextDay = getInstance();
            startDateNextDay.setTime(startDate.getCalendar().getTime());
            startDateNextDay.add(DATE, 1);

            Calendar endDateNextDay = getInstance();
            endDateNextDay.setTime(endDate.getCalendar().getTime());
            endDateNextDay.add(DATE, 1);

            DriveLogAddFragment newFragment =
                    DriveLogAddFragment.newInstance(startDateNextDay, endDateNextDay, driveLogCategoryAdapter.getSelectedCategory());

            getParentFragmentManager()
                    .beginTransaction().replace(R.id.fragment_container, newFragment, "fragment").commit();

            ActionBar actionBarAddNextDay = ((AppCompatActivity) getActivity()).getSupportActionBar();
            actionBarAddNextDay.show();
        });
    }

    /**
     * Empty or non-numeric text becomes 0 rather than throwing, so validation and saving receive 0
     * for a field that doesn't parse.
     */
    private long getMileage(final TextView textView) {
        try {
            return Long.parseLong(textView.getText().toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Custom-field scans are appended to the first custom field whose number matches. With no
     * match, for example the -1 default from onActivityResult, nothing is appended, but the scan
     * is still logged. Other codes pick one of the three fixed text fields. onActivityResult only
     * ever passes the four scan codes, so the exception below cannot be reached from there.
     */
    private void handleScanResult(final int requestCode, final String scanResult, final int extraCustomFieldNumber) {
        if (requestCode == REQUEST_CODE_SCAN_CUSTOM_FIELD) {
            customFieldContainer.getCustomFieldStringViews().stream()
                    .filter(customFieldStringView -> customFieldStringView.getFieldNumber() == extraCustomFieldNumber)
                    .findFirst()
                    .ifPresent(customFieldStringView -> customFieldStringView.appendText(scanResult));

            analyticsService.qrCodeTextScanned("DriveLogAdd", "customField");
            logger.info("Text for custom field scanned");
            logger.debug("Text for custom field scanned: {}", scanResult);
        } else {
            TextInputEditText editText;
            String fieldName;

            if (requestCode == REQUEST_CODE_SCAN_PURPOSE) {
                editText = binding.editTextPurpose;
                fieldName = "purpose";
            } else if (requestCode == REQUEST_CODE_SCAN_VISITED) {
                editText = binding.visitedLayout.editTextVisited;
                fieldName = "visited";
            } else if (requestCode == REQUEST_CODE_SCAN_ROUTE) {
                editText = binding.editTextRoute;
                fieldName = "route";
            } else {
                throw new IllegalArgumentException("Unknown request code " + requestCode);
            }

            TimrUtils.appendScanResult(editText, scanResult, analyticsService, "DriveLogAddFragment", fieldName);
        }
    }

    /**
     * Only the dates and the category are stored. The car, text and mileage keys are absent, so
     * onViewCreated reads null or its -1 default for them and skips them.
     */
    public static DriveLogAddFragment newInstance(final Calendar defaultStart,
                                                  final Calendar defaultEnd,
                                                  final DriveLogCategory driveLogCategory) {
        final DriveLogAddFragment fragment = new DriveLogAddFragment();
        final Bundle args = new Bundle();
        args.putSerializable(BUNDLE_DEFAULT_START_KEY, defaultStart);
        args.putSerializable(BUNDLE_DEFAULT_END_KEY, defaultEnd);
        args.putSerializable(BUNDLE_CATEGORY_KEY, driveLogCategory);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Start and end are both set to the car's last end mileage, so a new trip starts with zero
     * distance, e.g. 12500 and 12500. If no car is selected, for example because the spinner is
     * empty, the fields keep their text.
     */
    private void setMileages() {
        Car car = ((Car) binding.spinnerItems.getSelectedItem());
        if (car != null) {
            binding.textViewStartMileage.setText(Long.toString(car.getLastEndMileage()));
            binding.textViewEndMileage.setText(Long.toString(car.getLastEndMileage()));
        }
    }

    /**
     * Only the third and fourth values are filled, taken from the two date buttons; the result is
     * checked against the current time. The divider copies the warning's visibility, so it shows
     * only when the warning does.
     */
    private void updateDateTimeChangeableWarningLayout() {
        RecordingDateTimes recordingDateTimes = new RecordingDateTimes(
                null,
                null,
                binding.buttonContainerStartDate.getCalendar(),
                binding.buttonContainerEndDate.getCalendar(),
                null,
                null
        );
        DateTimeChangeableResult result = driveLogService.validateDriveLogDateTimeChangeable(recordingDateTimes, Calendar.getInstance());
        DateTimeChangeableWarningLayoutBindingExKt.setAppearance(binding.dateTimeChangeableWarning, result);
        binding.dividerAboveWarning.setVisibility(binding.dateTimeChangeableWarning.getRoot().getVisibility());
    }

    /**
     * Runs the checks in a fixed order: the custom-field check first, which returns early with a
     * dialog, then the time state, then validateForAdd with the current ignore flags. A result of
     * 0 saves the log. Any other result opens a dialog whose callbacks can set a flag and call
     * this method again.
     */
    protected void addDriveLog() {
        if (!customFieldContainer.isInputValid()) {
            final String customFieldErrorMessage = customFieldContainer.getErrorMessage();
            // 25 is also the value validateForAdd can return for invalid custom fields below, so
            // both paths show the same dialog together with the container's error message.
            final ValidationDialogFragment validationDialogFragment = ValidationDialogFragment
                    .newInstance(25, customFieldErrorMessage);
            validationDialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
            logger.debug("Custom fields are invalid: {}", customFieldErrorMessage);
            return;
        }

        // The same time-validation state goes into validateForAdd and into the analytics event, so
        // both see one check.
        final TimeValidationState timeValidationState = timeValidationService.checkTime();

        final Car car = (Car) binding.spinnerItems.getSelectedItem();

        // Start comes from the inherited startDate field and end from the end date button. Both
        // mileages are parsed through getMileage, so unparsable text is validated as 0.
        int validationFailureReason = driveLogService.validateForAdd(
                car,
                startDate.getCalendar(),
                binding.buttonContainerEndDate.getCalendar(),
                getMileage(binding.textViewStartMileage),
                getMileage(binding.textViewEndMileage),
                customFieldContainer.getCustomFieldValues(),
                ignoreDurationWarning,
                ignoreMileagesEqual,
                ignoreMileageDeltaExceeded,
                true,
                driveLogCategoryAdapter.getSelectedCategory(),
                binding.editTextPurpose.getText().toString(),
                timeValidationState,
                getInstance());

        if (validationFailureReason == 0) {
            DriveLog driveLog = driveLogService.addDriveLog(
                    car,
                    startDate.getCalendar(),
                    binding.buttonContainerEndDate.getCalendar(),
                    getMileage(binding.textViewStartMileage),
                    getMileage(binding.textViewEndMileage),
                    driveLogCategoryAdapter.getSelectedCategory(),
                    binding.editTextRoute.getText().toString(),
                    binding.editTextPurpose.getText().toString(),
                    binding.visitedLayout.editTextVisited.getText().toString(),
                    customFieldContainer.getCustomFieldValues()
            );

            // Records whether the user changed the car spinner's selection, as reported by
            // SelectionSourceAwareSpinner.
            analyticsService.logRecordingEvent(
                    "recording_add",
                    "DriveLog",
                    DriveLogAddFragment.class.getSimpleName(),
                    timeValidationState,
                    binding.spinnerItems.isUserChangedSelection());

            displaySuccessMessage(driveLog);
        } else if (validationFailureReason == 25) {
            // Invalid custom fields: show the custom field error message as well
            final ValidationDialogFragment validationDialogFragment = ValidationDialogFragment
                    .newInstance(validationFailureReason, customFieldContainer.getErrorMessage());
            validationDialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
        } else {
            final ValidationDialogFragment validationDialogFragment = ValidationDialogFragment
                    .newInstance(validationFailureReason);
            validationDialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
        }
    }

    /**
     * The spinner lists cars, so the last-used item is the last-used car id.
     */
    @Override
    protected String getLastUsedItemId() {
        return databaseManager.getLastUsedInfo().getLastUsedCarId();
    }

    /**
     * Accepts the duration warning and replaces the end date with TimeHelper's corrected date
     * before retrying, so the retried validation sees the corrected end and skips the duration
     * warning.
     */
    @Override
    public void correctDuration(final ValidationDialogFragment.ButtonType buttonType) {
        ignoreDurationWarning = true;

        final Calendar correctedDate = TimeHelper.autoCorrectDate(startDate.getCalendar(), endDate.getCalendar());
        endDate.setDate(correctedDate, true);

        addDriveLog();
    }

    /**
     * Read from a resource. The same-day button adds this many minutes to form the next end time.
     */
    @Override
    int getDefaultDurationInMinutes() {
        return getResources().getInteger(R.integer.add_recording_duration_in_minutes_drivelog);
    }

    /**
     * Loads every car; elsewhere the spinner's items are cast to Car, so the adapter must hold Car
     * items.
     */
    @Override
    protected SpinnerAdapter getSpinnerAdapter() {
        return new CarAdapter(getActivity(), databaseManager.getAllCars());
    }

    /**
     * The chosen venue arrives in onActivityResult under REQUEST_CODE_VENUE.
     */
    public void launchVenueSelectionActivity() {
        startActivityForResult(
                new Intent(requireActivity(), VenuesListActivity.class),
                REQUEST_CODE_VENUE);

        analyticsService.logAddStopoverClicked("drive_log_add");
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The title is set here rather than in onCreateView; it uses the host activity's support
        // action bar.
        final ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        actionBar.setTitle(R.string.add_drivelog);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // For the four scan codes, a cancelled result or missing data leaves the form unchanged. A
        // missing custom field number gives -1, which matches no custom field.
        switch (requestCode) {
            case REQUEST_CODE_SCAN_VISITED:
            case REQUEST_CODE_SCAN_PURPOSE:
            case REQUEST_CODE_SCAN_ROUTE:
            case REQUEST_CODE_SCAN_CUSTOM_FIELD:

                if (data != null && resultCode == Activity.RESULT_OK) {
                    String scanResult = data.getStringExtra("scannedCode");

                    final int extraCustomFieldNumber = data.getIntExtra("extraCustomFieldNumber", -1);
                    handleScanResult(requestCode, scanResult, extraCustomFieldNumber);
                }

                break;
            case REQUEST_CODE_VENUE: {
                // Returning from the venue selection screen
                if (data != null && resultCode == Activity.RESULT_OK) {
                    // Blank names and route texts are skipped. Otherwise each is appended after "
                    // >> ", so visiting "Office" then choosing venue "Depot" gives "Office >>
                    // Depot"; an empty field gets just the venue text.
                    Venue venue = (Venue) data.getSerializableExtra("venue");

                    if (!TimrUtils.isNullOrWhitespace(venue.getName())) {
                        // Use >> as delimiter
                        if (binding.visitedLayout.editTextVisited.getText().length() > 0) {
                            binding.visitedLayout.editTextVisited.append(" >> " + venue.getName());
                        } else {
                            binding.visitedLayout.editTextVisited.setText(venue.getName());
                        }
                    }

                    if (!TimrUtils.isNullOrWhitespace(venue.getRouteInfo())) {
                        if (binding.editTextRoute.getText().length() > 0) {
                            binding.editTextRoute.append(" >> " + venue.getRouteInfo());
                        } else {
                            binding.editTextRoute.setText(venue.getRouteInfo());
                        }
                    }
                }
                break;
            }
            // Any other code goes to the superclass, so its own request codes keep working.
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created in onCreate rather than with the view, so the same adapter is reattached if the
        // view is recreated. A tap only records the tapped category's id; the callback returns
        // null.
        driveLogCategoryAdapter = new DriveLogCategoryAdapter(selectedCategory -> {
            driveLogCategoryAdapter.setSelectedCategoryId(selectedCategory.getCategoryId());
            return null;
        });
    }

    @Override
    public View onCreateView(final @NonNull LayoutInflater inflater,
                             final ViewGroup container,
                             final Bundle savedInstanceState) {
        // Not attached to the container here; the fragment manager adds the returned root view
        // itself.
        binding = FragmentDriveLogAddBinding.inflate(inflater, container, false);

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the binding so the destroyed view hierarchy is not kept alive by this fragment.
        binding = null;
    }

    @Override
    public void onMileagePicked(int viewId, int mileage) {
        switch (viewId) {
            case R.id.text_view_start_mileage:
                binding.textViewStartMileage.setText(Integer.toString(mileage));
                break;
            case R.id.text_view_end_mileage:
                binding.textViewEndMileage.setText(Integer.toString(mileage));
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Listeners are only active while the fragment is resumed; onResume adds them again, so
        // removing them here avoids duplicates after each pause and resume.
        binding.buttonContainerStartDate.removeDateChangedListener(onDateChangedListener);
        binding.buttonContainerEndDate.removeDateChangedListener(onDateChangedListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.buttonContainerStartDate.addOnDateChangedListener(onDateChangedListener);
        binding.buttonContainerEndDate.addOnDateChangedListener(onDateChangedListener);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without permission the user only sees an error dialog that finishes the activity when
        // dismissed; the return skips all wiring below, so no button on the form does anything.
        if (!permissionService.getAddDriveLogAllowed()) {
            new MaterialAlertDialogBuilder(requireContext())
                    .setTitle(R.string.dialog_title_error)
                    .setMessage(R.string.add_time_not_possible_edit_time_not_allowed)
                    .setPositiveButton(android.R.string.ok, null)
                    .setOnDismissListener(dialog -> requireActivity().finish())
                    .show();

            return;
        }

        // The last-used car and fresh custom fields are set only on first creation; on recreation
        // this method does not set them again.
        if (savedInstanceState == null) {
            selectLastUsedItem(binding.spinnerItems);
            customFieldContainer.initializeContainer(driveLogService.generateCustomFields(), driveLogService.getCustomFieldDefinitions());
        }

        // Each QR scanner icon is visible only while its text field has focus.
        binding.editTextPurpose.setOnFocusChangeListener((v, hasFocus) -> binding.imageViewQrScannerPurpose.setVisibility(hasFocus ? View.VISIBLE : View.GONE));

        binding.visitedLayout.editTextVisited.setOnFocusChangeListener((v, hasFocus) -> binding.visitedLayout.imageViewQrScannerVisited.setVisibility(hasFocus ? View.VISIBLE : View.GONE));

        binding.editTextRoute.setOnFocusChangeListener((v, hasFocus) -> binding.imageViewQrScannerRoute.setVisibility(hasFocus ? View.VISIBLE : View.GONE));

        binding.imageViewQrScannerRoute.setOnClickListener(v -> {
            final Intent intent = ScannerActivity.getIntent(requireContext(), getString(R.string.route), null);
            startActivityForResult(intent, REQUEST_CODE_SCAN_ROUTE);
        });

        binding.imageViewQrScannerPurpose.setOnClickListener(v -> {
            final Intent intent = ScannerActivity.getIntent(requireContext(), getString(R.string.purpose), null);
            startActivityForResult(intent, REQUEST_CODE_SCAN_PURPOSE);
        });

        binding.visitedLayout.imageViewQrScannerVisited.setOnClickListener(v -> {
            final Intent intent = ScannerActivity.getIntent(requireContext(), getString(R.string.visited), null);
            startActivityForResult(intent, REQUEST_CODE_SCAN_VISITED);
        });

        // Each custom field's field number goes into the scanner intent; onActivityResult reads
        // extraCustomFieldNumber from the result and handleScanResult compares it with each view's
        // field number.
        for (CustomFieldStringView customFieldStringView : customFieldContainer.getCustomFieldStringViews()) {
            customFieldStringView.setQrCodeScannerClickListener(v -> {
                final Intent intent = ScannerActivity.getIntent(requireContext(), customFieldStringView.getFieldName(), customFieldStringView.getFieldNumber());
                startActivityForResult(intent, REQUEST_CODE_SCAN_CUSTOM_FIELD);
            });
        }

        binding.recyclerViewCategories.setFocusable(false);
        binding.recyclerViewCategories.setItemAnimator(new DefaultItemAnimator());
        binding.recyclerViewCategories.setHasFixedSize(true);
        binding.recyclerViewCategories.setAdapter(driveLogCategoryAdapter);
        // The adapter gets the full category list first, so the selected id set below refers to a
        // loaded category.
        driveLogCategoryAdapter.updateCategories(driveLogCategoryDao.getDriveLogCategories(), null);

        // A category in the arguments overrides the last-used one.
        DriveLogCategory lastUsedDriveLogCategory = driveLogService.getLastUsedDriveLogCategory();

        // Applied after the last-used car is selected, so argument values win. Within this block
        // the preselected car runs setMileages before the explicit mileages are read, so mileage
        // arguments other than -1 overwrite the car's values.
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.getSerializable(BUNDLE_DEFAULT_START_KEY) != null) {
                startDate.setDate((Calendar) bundle.getSerializable(BUNDLE_DEFAULT_START_KEY), false);
            }
            if (bundle.getSerializable(BUNDLE_DEFAULT_END_KEY) != null) {
                endDate.setDate((Calendar) bundle.getSerializable(BUNDLE_DEFAULT_END_KEY), false);
            }
            if (bundle.getSerializable(BUNDLE_CATEGORY_KEY) != null) {
                lastUsedDriveLogCategory = (DriveLogCategory) bundle.getSerializable(BUNDLE_CATEGORY_KEY);
            }

            Car preselectedCar = (Car) bundle.getSerializable(BUNDLE_CAR_KEY);
            if (preselectedCar != null) {
                // Get the count of the cars in the spinner
                int count = binding.spinnerItems.getAdapter().getCount();

                // Check the car id of each iteration
                for (int i = 0; i < count; i++) {
                    // Cars are matched by id because the car from the arguments is a separate
                    // object from the adapter's items. If no id matches, the current selection and
                    // mileages stay.
                    if (((Car) binding.spinnerItems.getAdapter().getItem(i)).getCarId().equals(preselectedCar.getCarId())) {
                        // Set this car as selected for the spinner
                        binding.spinnerItems.setSelection(i);
                        setMileages();
                        break;
                    }
                }
            }

            // Only non-null texts replace the field contents, so the three-argument newInstance
            // leaves them empty.
            if (bundle.getString(BUNDLE_ROUTE_KEY) != null) {
                binding.editTextRoute.setText(bundle.getString(BUNDLE_ROUTE_KEY));
            }
            if (bundle.getString(BUNDLE_VISITED_KEY) != null) {
                binding.visitedLayout.editTextVisited.setText(bundle.getString(BUNDLE_VISITED_KEY));
            }
            if (bundle.getString(BUNDLE_PURPOSE_KEY) != null) {
                binding.editTextPurpose.setText(bundle.getString(BUNDLE_PURPOSE_KEY));
            }
            if (bundle.getLong(BUNDLE_START_MILEAGE_KEY, -1) != -1) {
                binding.textViewStartMileage.setText(Long.toString(bundle.getLong(BUNDLE_START_MILEAGE_KEY)));
            }
            if (bundle.getLong(BUNDLE_END_MILEAGE_KEY, -1) != -1) {
                binding.textViewEndMileage.setText(Long.toString(bundle.getLong(BUNDLE_END_MILEAGE_KEY)));
            }
        }

        // With neither a last-used nor a passed category, no category is preselected.
        if (lastUsedDriveLogCategory != null) {
            driveLogCategoryAdapter.setSelectedCategoryId(lastUsedDriveLogCategory.getCategoryId());
        }

        binding.buttonPrimaryAction.setOnClickListener(v -> addDriveLog());

        binding.buttonDelete.setOnClickListener(v -> deleteButtonClicked());

        binding.startMileageContainer.setOnClickListener(v -> showStartMileagePicker());
        binding.endMileageContainer.setOnClickListener(v -> showEndMileagePicker());

        binding.buttonAddStopover.setOnClickListener(item -> launchVenueSelectionActivity());

        binding.spinnerItems.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(final AdapterView<?> parent,
                                               final View v,
                                               final int position,
                                               final long id) {
                        // Only reacts after a touch has set userSelect and resets it, so one touch
                        // causes at most one mileage reset.
                        if (userSelect) {
                            setMileages();
                            userSelect = false;
                        }
                    }

                    @Override
                    public void onNothingSelected(final AdapterView<?> parent) {
                        // Unused
                    }
                }
        );
        binding.spinnerItems.setOnTouchListener(
                (v, event) -> {
                    userSelect = true;
                    return false;
                }
        );

        // Sets the warning once for the dates set above; afterwards only date changes update it.
        updateDateTimeChangeableWarningLayout();
    }

    /**
     * After the base class selects the last-used car, the mileage fields are filled from that car.
     */
    @Override
    protected void selectLastUsedItem(SelectionSourceAwareSpinner spinner) {
        super.selectLastUsedItem(spinner);
        setMileages();
    }

    /**
     * Accepts the duration warning and saves again without changing the dates, unlike
     * correctDuration.
     */
    @Override
    public void setIgnoreDurationWarning(final ValidationDialogFragment.ButtonType buttonType) {
        ignoreDurationWarning = true;
        addDriveLog();
    }

    /**
     * Each of these two callbacks sets its flag before retrying, so the next validateForAdd call
     * gets the accepted warning's flag as true.
     */
    @Override
    public void setIgnoreEqualMileages() {
        ignoreMileagesEqual = true;
        addDriveLog();
    }

    @Override
    public void setIgnoreMileageDeltaExceeded() {
        ignoreMileageDeltaExceeded = true;
        addDriveLog();
    }

    /**
     * The picker starts from the field's current text parsed as an int and reports back through
     * onMileagePicked with this view id.
     */
    public void showEndMileagePicker() {
        MileagePickerDialogFragment.newInstance(
                R.id.text_view_end_mileage,
                Integer.parseInt(binding.textViewEndMileage.getText().toString()),
                this
        ).show(getFragmentManager(), "dialog");
    }

    public void showStartMileagePicker() {
        MileagePickerDialogFragment.newInstance(
                R.id.text_view_start_mileage,
                Integer.parseInt(binding.textViewStartMileage.getText().toString()),
                this
        ).show(getFragmentManager(), "dialog");
    }

    /**
     * Stores every form value. Null strings and mileages of -1 are skipped by onViewCreated, so
     * those fields keep their defaults or the preselected car's mileage.
     */
    public static DriveLogAddFragment newInstance(final Calendar defaultStart, final Calendar defaultEnd, final DriveLogCategory driveLogCategory, final Car car, final String route, final String visited, final String purpose, final long startMileage, final long endMileage) {
        final DriveLogAddFragment fragment = new DriveLogAddFragment();
        final Bundle args = new Bundle();
        args.putSerializable(BUNDLE_DEFAULT_START_KEY, defaultStart);
        args.putSerializable(BUNDLE_DEFAULT_END_KEY, defaultEnd);
        args.putSerializable(BUNDLE_CATEGORY_KEY, driveLogCategory);
        args.putSerializable(BUNDLE_CAR_KEY, car);
        args.putString(BUNDLE_ROUTE_KEY, route);
        args.putString(BUNDLE_VISITED_KEY, visited);
        args.putString(BUNDLE_PURPOSE_KEY, purpose);
        args.putLong(BUNDLE_START_MILEAGE_KEY, startMileage);
        args.putLong(BUNDLE_END_MILEAGE_KEY, endMileage);
        fragment.setArguments(args);

        return fragment;
    }
}
