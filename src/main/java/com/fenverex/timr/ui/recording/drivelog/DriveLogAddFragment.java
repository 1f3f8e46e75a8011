/*
 * Collects one drive log entry (car, category, start and end time, start and end mileage, route,
 * visited places, purpose and custom fields) and passes it to DriveLogService.addDriveLog. The
 * values it starts with come from the arguments set by newInstance, or otherwise from defaults:
 * the start is now, the end is now plus a default duration from resources, and both mileages are
 * the last-used car's last end mileage. When the service returns a warning error, a dialog can set
 * one of three ignore flags, and addDriveLog then calls itself again, so each confirmed warning is
 * skipped on the retry. On success an overlay can replace this fragment with a new instance for
 * the same day or the next day, seeded from the entry just saved. Scanner and venue-picker results
 * return through onActivityResult, keyed by request codes 1336 to 1340, and are written into the
 * matching text fields.
 */
package com.fenverex.timr.ui.recording.drivelog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import androidx.core.os.BundleCompat;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.core.content.IntentCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;

import com.google.android.material.textfield.TextInputEditText;
import com.fenverex.timr.R;
import com.fenverex.timr.data.dao.CarDao;
import com.fenverex.timr.data.dao.DriveLogCategoryDao;
import com.fenverex.timr.data.dao.LastUsedInfoDao;
import com.fenverex.timr.data.model.Car;
import com.fenverex.timr.data.model.DriveLog;
import com.fenverex.timr.data.model.DriveLogCategory;
import com.fenverex.timr.data.model.Venue;
import com.fenverex.timr.databinding.FragmentDriveLogAddBinding;
import com.fenverex.timr.extensions.DateTimeExKt;
import com.fenverex.timr.extensions.view.LayoutDateTimeChangeableWarningBindingExKt;
import com.fenverex.timr.extensions.view.ViewExKt;
import com.fenverex.timr.fragment.DaggerTimrBaseFragment;
import com.fenverex.timr.interfaces.DisplayableError;
import com.fenverex.timr.interfaces.IgnorableMileageWarnings;
import com.fenverex.timr.service.AnalyticsService;
import com.fenverex.timr.service.DateTimeChangeableResult;
import com.fenverex.timr.service.DriveLogAddError;
import com.fenverex.timr.service.DriveLogService;
import com.fenverex.timr.service.PermissionService;
import com.fenverex.timr.service.RecordResult;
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
import com.fenverex.timr.util.ColorHelper;
import com.fenverex.timr.util.DurationAutoCorrectDialogBuilder;
import com.fenverex.timr.util.MileageDeltaWarningDialogBuilder;
import com.fenverex.timr.util.Preferences;
import com.fenverex.timr.util.TimeHelper;
import com.fenverex.timr.util.TimrErrorDialogBuilder;
import com.fenverex.timr.util.TimrUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Implements the mileage-warning and mileage-picker callbacks, so outside dialogs can set an
 * ignore flag and retry the save, or write a picked value back into one of the two mileage views.
 */
public class DriveLogAddFragment extends DaggerTimrBaseFragment implements IgnorableMileageWarnings, MileagePickerDialogFragment.OnMileagePickedCallback {

    private final static Logger logger = LoggerFactory.getLogger(DriveLogAddFragment.class);
    @Inject
    protected AnalyticsService analyticsService;
    @Inject
    protected CarDao carDao;
    @Inject
    protected ColorHelper colorHelper;
    @Inject
    protected DriveLogCategoryDao driveLogCategoryDao;
    @Inject
    protected DriveLogService driveLogService;
    @Inject
    protected LastUsedInfoDao lastUsedInfoDao;
    @Inject
    protected PermissionService permissionService;
    @Inject
    protected Preferences preferences;
    @Inject
    protected TimeValidationService timeValidationService;
    /**
     * Set in onCreateView and cleared in onDestroyView, so any access to a view through it is
     * valid only between those two calls.
     */
    private FragmentDriveLogAddBinding binding;
    /**
     * Both adapters are built in onCreate rather than with the view, so they belong to the
     * fragment instance and are reused if only the view is recreated.
     */
    private CarAdapter carAdapter;
    private DriveLogCategoryAdapter driveLogCategoryAdapter;
    /**
     * These three flags start false and become true only after the user accepts the matching
     * warning. They go into every later addDriveLog call unchanged, so a confirmed warning stays
     * suppressed for this instance. Only ignoreDurationWarning is written to the saved state.
     */
    private boolean ignoreDurationWarning;
    private boolean ignoreMileagesEqual;
    private boolean ignoreMileageDeltaExceeded;
    /**
     * Set by the spinner's touch listener and cleared by its selection listener after that
     * listener refreshes the mileages. The result is that only a car the user picks by touch
     * overwrites the mileages; setSelection calls made in code leave it false and do not.
     */
    private boolean userSelect;
    /**
     * Keeps the start no later than the end. If the new start is after the current end, the end is
     * moved to the same instant. Example: with 10:00–11:00, moving the start to 12:00 makes the
     * end 12:00 too. The changeable warning is refreshed in either case.
     */
    private final TimrDateTimeButton.OnDateChangedListener startDateChangedListener = (calendar, oldValue) -> {
        if (calendar.after(binding.buttonContainerEndDate.getCalendar())) {
            binding.buttonContainerEndDate.setDate(calendar, false);
        }
        updateDateTimeChangeableWarningLayout();
    };
    /**
     * Mirror of the start listener. If the new end is strictly before the start, the start is set
     * to the end's time; equal times are left as they are. Example: with 10:00–11:00, moving the
     * end to 09:00 makes the start 09:00.
     */
    private final TimrDateTimeButton.OnDateChangedListener endDateChangedListener = (calendar, oldValue) -> {
        Calendar startDateCalendar = binding.buttonContainerStartDate.getCalendar();
        if (calendar.compareTo(startDateCalendar) < 0) {
            startDateCalendar.setTime(calendar.getTime());
            binding.buttonContainerStartDate.setDate(startDateCalendar, false);
        }
        updateDateTimeChangeableWarningLayout();
    };

    /**
     * Short variant, used by the success overlay to chain another entry. It stores no car, route,
     * visited, purpose or event source. onViewCreated therefore keeps the last-used car and leaves
     * those text fields as they are, and the analytics event gets a null source.
     */
    public static DriveLogAddFragment newInstance(Calendar startDate, Calendar endDate,
                                                  DriveLogCategory driveLogCategory,
                                                  long startMileage,
                                                  long endMileage
    ) {
        DriveLogAddFragment fragment = new DriveLogAddFragment();

        Bundle args = new Bundle();
        args.putSerializable("startDate", startDate);
        args.putSerializable("endDate", endDate);
        args.putSerializable("driveLogCategory", driveLogCategory);
        args.putLong("startMileage", startMileage);
        args.putLong("endMileage", endMileage);

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Full variant. Each value is stored under the key that onViewCreated reads back. A mileage of
     * -1 makes onViewCreated keep the selected car's last end mileage. eventSource is read only
     * when a save succeeds, for the analytics event.
     */
    public static DriveLogAddFragment newInstance(Calendar startDate, Calendar endDate,
                                                  DriveLogCategory driveLogCategory,
                                                  Car car,
                                                  String route,
                                                  String visited,
                                                  String purpose,
                                                  long startMileage,
                                                  long endMileage,
                                                  String eventSource
    ) {
        DriveLogAddFragment fragment = new DriveLogAddFragment();

        Bundle args = new Bundle();
        args.putSerializable("startDate", startDate);
        args.putSerializable("endDate", endDate);
        args.putSerializable("driveLogCategory", driveLogCategory);
        args.putSerializable("car", car);
        args.putString("route", route);
        args.putString("visited", visited);
        args.putString("purpose", purpose);
        args.putLong("startMileage", startMileage);
        args.putLong("endMileage", endMileage);
        args.putString("eventSource", eventSource);

        fragment.setArguments(args);
        return fragment;
    }

    private void displaySuccessMessage(final DriveLog driveLog) {
        // Hides the keyboard using the focused view's window token. When nothing has focus, a
        // throwaway View stands in so that a view is still there to ask.
        InputMethodManager imm = (InputMethodManager) requireContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
        View view = requireActivity().getCurrentFocus();
        if (view == null) {
            view = new View(requireContext());
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

        // The detail line combines the entry's duration and car name with the date of its start
        // time.
        String duration = TimeHelper.formatDuration(driveLog.getStartTime(), driveLog.getEndTime(), 0);
        String date = TimeHelper.formatDate(getContext(), driveLog.getStartTime());
        String detailsText = getString(R.string.working_time_added_success_message, duration + " " + driveLog.getCar().getName(), date);

        binding.successMessageOverlay.getRoot().setVisibility(View.VISIBLE);
        binding.successMessageOverlay.successMessageTextView.setText(getString(R.string.drive_log_added));
        binding.successMessageOverlay.successMessageDetailTextView.setText(detailsText);
        // A tap anywhere on the overlay leaves the screen the same way as the back button.
        binding.successMessageOverlay.getRoot().setOnClickListener(v -> requireActivity().onBackPressed());
        ConfirmAnimationView confirmAnimationView = binding.successMessageOverlay.successAnimation.findViewById(R.id.success_animation);
        confirmAnimationView.setColor(colorHelper.getColorForBusinessFlag(driveLog.getCategory().getBusiness()));
        binding.successMessageOverlay.successMessageTextView.setVisibility(View.VISIBLE);
        binding.successMessageOverlay.addAnotherRecordingTextView.setText(getString(R.string.add_another_drive_log));
        // Same day: the new entry starts at this entry's end and lasts the default duration. With
        // a default of, say, 30 minutes, an entry ending at 14:30 leads to 14:30–15:00. Both
        // mileages take this entry's end mileage, so the next trip starts where this one ended.
        binding.successMessageOverlay.buttonAddSameDay.setOnClickListener(v -> {
            Calendar endTime = Calendar.getInstance();
            endTime.setTime(binding.buttonContainerEndDate.getCalendar().getTime());
            endTime.add(Calendar.MINUTE, getDefaultDurationInMinutes());

            DriveLogAddFragment targetFragment = DriveLogAddFragment.newInstance(
                    binding.buttonContainerEndDate.getCalendar(),
                    endTime,
                    driveLogCategoryAdapter.getSelectedCategory(),
                    Long.parseLong(binding.textViewEndMileage.getText().toString()),
                    Long.parseLong(binding.textViewEndMileage.getText().toString())
            );
            // replace puts the new fragment into the same container under the same tag, so this
            // form and its ignore flags are discarded.
            getParentFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fragment_container, targetFragment, "fragment")
                    .commit();
        });
        // Next day: both times move forward one calendar day and the clock times stay the same.
        // Example: 08:00–09:00 on the 4th becomes 08:00–09:00 on the 5th. setTime copies the
        // instant into fresh Calendar objects, so add() does not change whatever getCalendar
        // returned.
        binding.successMessageOverlay.buttonAddNextDay.setOnClickListener(v -> {
            Calendar startTime = Calendar.getInstance();
            startTime.setTime(binding.buttonContainerStartDate.getCalendar().getTime());
            startTime.add(Calendar.DATE, 1);

            Calendar endTime = Calendar.getInstance();
            endTime.setTime(binding.buttonContainerEndDate.getCalendar().getTime());
            endTime.add(Calendar.DATE, 1);

            DriveLogAddFragment targetFragment = DriveLogAddFragment.newInstance(
                    startTime,
                    endTime,
                    driveLogCategoryAdapter.getSelectedCategory(),
                    Long.parseLong(binding.textViewEndMileage.getText().toString()),
                    Long.parseLong(binding.textViewEndMileage.getText().toString())
            );

            getParentFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fragment_container, targetFragment, "fragment")
                    .commit();
        });
    }

    /**
     * Lists, for analytics, which defaults the user changed: the car when the spinner reports a
     * user change, and the start or end when its button reports a changed date. The list is empty
     * when nothing was touched.
     */
    private List<AnalyticsService.ChangedRecordingItem> generateChangedRecordingItems() {
        List<AnalyticsService.ChangedRecordingItem> changedRecordingItems = new ArrayList<>();
        if (binding.spinnerItems.isUserChangedSelection()) {
            changedRecordingItems.add(AnalyticsService.ChangedRecordingItem.CAR);
        }
        if (binding.buttonContainerStartDate.isDateChanged()) {
            changedRecordingItems.add(AnalyticsService.ChangedRecordingItem.START_TIME);
        }
        if (binding.buttonContainerEndDate.isDateChanged()) {
            changedRecordingItems.add(AnalyticsService.ChangedRecordingItem.END_TIME);
        }
        return changedRecordingItems;
    }

    /**
     * Empty or non-numeric text becomes 0 instead of an exception, so addDriveLog always has a
     * number to pass on. Example: "12a" gives 0.
     */
    private long getMileage(TextView textView) {
        long value = 0;
        try {
            value = Long.parseLong(textView.getText().toString());
        } catch (NumberFormatException ignored) {
        }

        return value;
    }

    /**
     * Code 1340 belongs to custom fields. The scan is appended to the first string view whose
     * field number matches; if none matches, no field changes, but the scan is still logged. The
     * other codes map to route, visited or purpose, and any other code throws. onActivityResult
     * only passes these four.
     */
    private void handleScanResult(int requestCode, String scanResult, int customEditFieldNumber) {
        if (requestCode == 1340) {
            binding.customfieldsContainer.getCustomFieldStringViews().stream()
                    .filter(stringView -> stringView.getFieldNumber() == customEditFieldNumber)
                    .findFirst()
                    .ifPresent(stringView -> stringView.appendText(scanResult));
            analyticsService.qrCodeTextScanned("DriveLogAdd", "customField");
            logger.info("Text for custom field scanned");
            // Only the debug line carries the scanned text; the info line records just that a scan
            // happened.
            logger.debug("Text for custom field scanned: {}", scanResult);
        } else {
            TextInputEditText editText;
            String editFrom;
            switch (requestCode) {
                case 1339:
                    editText = binding.editTextRoute;
                    editFrom = "route";
                    break;
                case 1338:
                    editText = binding.visitedLayout.editTextVisited;
                    editFrom = "visited";
                    break;
                case 1337:
                    editText = binding.editTextPurpose;
                    editFrom = "purpose";
                    break;
                default:
                    throw new IllegalArgumentException("Unknown request code " + requestCode);
            }
            TimrUtils.appendScanResult(editText, scanResult, analyticsService, "DriveLogAddFragment", editFrom);
        }
    }

    /**
     * Sets both start and end to the selected car's last end mileage, so a new entry shows zero
     * distance until the end mileage is changed. With no selected car, both fields keep their
     * text.
     */
    private void setMileages() {
        Car selectedCar = (Car) binding.spinnerItems.getSelectedItem();
        if (selectedCar != null) {
            binding.textViewStartMileage.setText(java.lang.Long.toString(selectedCar.getLastEndMileage()));
            binding.textViewEndMileage.setText(java.lang.Long.toString(selectedCar.getLastEndMileage()));
        }
    }

    /**
     * Asks the service whether the current start and end may still be changed relative to now; the
     * other time slots are passed as null. The divider copies the warning's visibility so the two
     * show and hide together. It has to run after setAppearance, because it reads the visibility
     * that call has just set.
     */
    private void updateDateTimeChangeableWarningLayout() {
        DateTimeChangeableResult result = driveLogService.validateDriveLogDateTimeChangeable(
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
        LayoutDateTimeChangeableWarningBindingExKt.setAppearance(binding.dateTimeChangeableWarning, result);
        binding.dividerAboveWarning.setVisibility(binding.dateTimeChangeableWarning.getRoot().getVisibility());
    }

    /**
     * Reads every form value again on each call. A retry from a dialog therefore sees later edits,
     * such as the end date changed by auto-correct. The result of checkTime goes both to the
     * service and to the success analytics event.
     */
    protected void addDriveLog() {
        TimeValidationState validationState = timeValidationService.checkTime();

        Car car = (Car) binding.spinnerItems.getSelectedItem();
        final Calendar startTime = binding.buttonContainerStartDate.getCalendar();
        final Calendar endTime = binding.buttonContainerEndDate.getCalendar();
        final long startMileage = getMileage(binding.textViewStartMileage);
        final long endMileage = getMileage(binding.textViewEndMileage);

        DriveLogCategory driveLogCategory = driveLogCategoryAdapter.getSelectedCategory();
        String purpose = binding.editTextPurpose.getText().toString();
        String route = binding.editTextRoute.getText().toString();
        String visited = binding.visitedLayout.editTextVisited.getText().toString();

        // All three ignore flags go in with the form values. The result is either Success carrying
        // the saved DriveLog or Error carrying a DriveLogAddError.
        RecordResult<DriveLog, DriveLogAddError> result = driveLogService.addDriveLog(car, startTime, endTime,
                startMileage, endMileage, ignoreDurationWarning, ignoreMileagesEqual, ignoreMileageDeltaExceeded, driveLogCategory,
                purpose, route, visited, Calendar.getInstance(), validationState, driveLogService.getCustomFieldDefinitions(), binding.customfieldsContainer.getCustomFieldValues());
        if (result instanceof RecordResult.Success) {
            analyticsService.logRecordingEvent(
                    "recording_add",
                    "DriveLog",
                    getArguments() != null ? getArguments().getString("eventSource") : null,
                    validationState,
                    generateChangedRecordingItems());
            displaySuccessMessage(((RecordResult.Success<DriveLog, DriveLogAddError>) result).getRecord());
        } else if (result instanceof RecordResult.Error) {
            RecordResult.Error<DriveLog, DriveLogAddError> errorResult = (RecordResult.Error<DriveLog, DriveLogAddError>) result;

            // Duration too long offers three choices. Auto-correct sets the flag, replaces the end
            // with autoCorrectDate(end, start) and retries. Ignore only closes the dialog, so
            // nothing is saved. Save sets the flag and retries with the times unchanged.
            if (errorResult.getError() instanceof DriveLogAddError.DurationTooLong) {
                new DurationAutoCorrectDialogBuilder(requireContext(), (DisplayableError) errorResult.getError())
                        .setAutoCorrectCallback(dialogInterface -> {
                            ignoreDurationWarning = true;
                            binding.buttonContainerEndDate.setDate(DateTimeExKt.autoCorrectDate(binding.buttonContainerEndDate.getCalendar(), binding.buttonContainerStartDate.getCalendar()), true);
                            addDriveLog();
                            dialogInterface.dismiss();
                            return null;
                        })
                        .setIgnoreCallback(dialogInterface -> {
                            dialogInterface.dismiss();
                            return null;
                        })
                        .setSaveCallback(dialogInterface -> {
                            ignoreDurationWarning = true;
                            dialogInterface.dismiss();
                            addDriveLog();
                            return null;
                        })
                        .show();
            } else if (errorResult.getError() instanceof DriveLogAddError.MileageEqual) {
                new MileageDeltaWarningDialogBuilder(requireContext(), (DisplayableError) errorResult.getError())
                        .setContinueCallback(requireContext().getString(R.string.drive_log_add_mileage_equal), dialogInterface -> {
                            dialogInterface.dismiss();
                            ignoreMileagesEqual = true;
                            addDriveLog();
                            return null;
                        })
                        .setCancelCallback(dialogInterface -> {
                            dialogInterface.dismiss();
                            return null;
                        })
                        .show();
            } else if (errorResult.getError() instanceof DriveLogAddError.MileageDeltaExceeded) {
                new MileageDeltaWarningDialogBuilder(requireContext(), (DisplayableError) errorResult.getError())
                        .setContinueCallback(requireContext().getString(R.string.drive_log_add_mileage_equal), dialogInterface -> {
                            dialogInterface.dismiss();
                            ignoreMileageDeltaExceeded = true;
                            addDriveLog();
                            return null;
                        })
                        .setCancelCallback(dialogInterface -> {
                            dialogInterface.dismiss();
                            return null;
                        })
                        .show();
            } else {
                new TimrErrorDialogBuilder(requireContext())
                        .getStandardErrorDialog((DisplayableError) errorResult.getError())
                        .show();
            }
        }
    }

    /**
     * Read from an integer resource. It sets the initial end time and the end time of the same-day
     * follow-up entry.
     */
    int getDefaultDurationInMinutes() {
        return getResources().getInteger(R.integer.add_recording_duration_in_minutes_drivelog);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Codes 1337 to 1340 come from the scanner. Only a result that is OK and has data is used;
        // the scanned string and the custom field number go on, with -1 when the number extra is
        // absent. Code 1336 comes from the venue list.
        switch (requestCode) {
            case 1337:
            case 1339:
            case 1338:
            case 1340:
                if (data != null && resultCode == Activity.RESULT_OK) {
                    handleScanResult(requestCode, data.getStringExtra("scannedCode"), data.getIntExtra("extraCustomFieldNumber", -1));
                }
                break;
            case 1336:
                if (data != null && resultCode == Activity.RESULT_OK) {
                    Venue venue = IntentCompat.getSerializableExtra(data, "venue", Venue.class);
                    // A non-blank venue name is appended to visited after " >> " when the field
                    // already has text, and replaces the text when it is empty. Example: "Depot"
                    // plus venue "Client A" gives "Depot >> Client A". Blank values are skipped.
                    if (!TimrUtils.isNullOrWhitespace(venue.getName())) {
                        if (binding.visitedLayout.editTextVisited.getText().length() > 0) {
                            binding.visitedLayout.editTextVisited.append(" >> " + venue.getName());
                        } else {
                            binding.visitedLayout.editTextVisited.setText(venue.getName());
                        }
                    }
                    // Route info from the venue follows the same append-or-set rule in the route
                    // field.
                    if (!TimrUtils.isNullOrWhitespace(venue.getRouteInfo())) {
                        if (binding.editTextRoute.getText().length() > 0) {
                            binding.editTextRoute.append(" >> " + venue.getRouteInfo());
                        } else {
                            binding.editTextRoute.setText(venue.getRouteInfo());
                        }
                    }
                }
                break;
            default:
                // Request codes not handled here go to the base class.
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Clicking a category only records its id in the adapter. addDriveLog reads that selection
        // back through getSelectedCategory.
        driveLogCategoryAdapter = new DriveLogCategoryAdapter(driveLogCategory -> {
            driveLogCategoryAdapter.setSelectedCategoryId(driveLogCategory.getCategoryId());
            return null;
        });

        // The car list is loaded once, when the fragment is created, so cars added later appear
        // only in a new instance.
        carAdapter = new CarAdapter(
                getActivity(),
                carDao.queryForAll());

        if (savedInstanceState != null) {
            // getByte returns 0 for a missing key, so the flag is restored as true only if it was
            // saved as 1.
            ignoreDurationWarning = savedInstanceState.getByte("ignoreDurationWarning") != 0;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The container receives the top inset and the button bar the bottom inset, and the
        // success overlay consumes insets so it covers the whole screen.
        binding = FragmentDriveLogAddBinding.inflate(inflater, container, false);
        ViewExKt.applyTopInsets(binding.driveLogAddContainer);
        ViewExKt.applyBottomInset(binding.buttonBar);
        ViewExKt.consumeInsets(binding.successMessageOverlay.getRoot());
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onMileagePicked(int viewId, int mileage) {
        // The view id picks which mileage field receives the picked value; any other id is
        // ignored.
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
        getApplication().unregisterFromTimeTick(binding.buttonContainerStartDate);
        binding.buttonContainerStartDate.removeDateChangedListener(startDateChangedListener);
        binding.buttonContainerEndDate.removeDateChangedListener(endDateChangedListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        getApplication().registerForTimeTick(binding.buttonContainerStartDate);
        binding.buttonContainerStartDate.addOnDateChangedListener(startDateChangedListener);
        binding.buttonContainerEndDate.addOnDateChangedListener(endDateChangedListener);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored as 1 or 0; onCreate reads it back with getByte.
        outState.putByte("ignoreDurationWarning", (byte) (ignoreDurationWarning ? 1 : 0));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Checks permission before anything else. Without it, an error dialog closes the activity
        // when dismissed, and the early return leaves every listener unwired.
        if (!permissionService.getAddDriveLogAllowed()) {
            new MaterialAlertDialogBuilder(requireContext())
                    .setTitle(R.string.dialog_title_error)
                    .setMessage(R.string.add_time_not_possible_edit_time_not_allowed)
                    .setPositiveButton(android.R.string.ok, null)
                    .setOnDismissListener(dialog -> requireActivity().finish())
                    .show();
            return;
        }

        binding.toolbar.setNavigationOnClickListener(v -> requireActivity().finish());

        binding.spinnerItems.setAdapter(carAdapter);

        // Defaults are applied only on first creation. On recreation the default dates, last-used
        // car and custom field setup here are skipped.
        if (savedInstanceState == null) {
            binding.buttonContainerStartDate.setDate(Calendar.getInstance(), true);

            Calendar endTime = Calendar.getInstance();
            endTime.add(Calendar.MINUTE, getDefaultDurationInMinutes());
            binding.buttonContainerEndDate.setDate(endTime, true);

            // selectLastUsedItem also copies that car's last end mileage into both mileage fields.
            selectLastUsedItem(binding.spinnerItems);
            binding.customfieldsContainer.initializeContainer(driveLogService.generateCustomFields(), driveLogService.getCustomFieldDefinitions());
        }

        // Each QR scanner icon is visible only while its own text field has focus.
        binding.editTextPurpose.setOnFocusChangeListener((v, hasFocus) -> {
            binding.imageViewQrScannerPurpose.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
        });

        binding.visitedLayout.editTextVisited.setOnFocusChangeListener((v, hasFocus) -> {
            binding.visitedLayout.imageViewQrScannerVisited.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
        });

        binding.editTextRoute.setOnFocusChangeListener((v, hasFocus) -> {
            binding.imageViewQrScannerRoute.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
        });

        // Each scanner launch uses its own request code, which onActivityResult maps back: 1339
        // route, 1337 purpose, 1338 visited and 1340 custom fields. For custom fields the field
        // number travels in the intent.
        binding.imageViewQrScannerRoute.setOnClickListener(view1 ->
                startActivityForResult(
                        ScannerActivity.getIntent(requireContext(), getString(R.string.route), null),
                        1339));

        binding.imageViewQrScannerPurpose.setOnClickListener(view1 ->
                startActivityForResult(
                        ScannerActivity.getIntent(requireContext(), getString(R.string.purpose), null),
                        1337));

        binding.visitedLayout.imageViewQrScannerVisited.setOnClickListener(view1 ->
                startActivityForResult(
                        ScannerActivity.getIntent(requireContext(), getString(R.string.visited), null),
                        1338));

        for (CustomFieldStringView stringView : binding.customfieldsContainer.getCustomFieldStringViews()) {
            stringView.setQrCodeScannerClickListener(view1 -> startActivityForResult(ScannerActivity.getIntent(requireContext(), stringView.getFieldName(), stringView.getFieldNumber()), 1340));
        }

        binding.recyclerViewCategories.setFocusable(false);
        binding.recyclerViewCategories.setItemAnimator(new DefaultItemAnimator());
        binding.recyclerViewCategories.setHasFixedSize(true);
        binding.recyclerViewCategories.setAdapter(driveLogCategoryAdapter);
        // The categories are loaded here; which one is selected is decided further down.
        driveLogCategoryAdapter.updateCategories(driveLogCategoryDao.getDriveLogCategories(), null);

        // The category passed in the arguments takes precedence over the last-used one when both
        // exist.
        DriveLogCategory lastUsedDriveLogCategory = driveLogService.getLastUsedDriveLogCategory();
        Bundle arguments = getArguments();
        // This block is not guarded by savedInstanceState, so the argument values are written
        // again on every view creation, recreation included.
        if (arguments != null) {
            Calendar startDate = BundleCompat.getSerializable(arguments, "startDate", Calendar.class);
            Calendar endDate = BundleCompat.getSerializable(arguments, "endDate", Calendar.class);

            if (startDate != null) {
                binding.buttonContainerStartDate.setDate(startDate, false);
            }
            if (endDate != null) {
                binding.buttonContainerEndDate.setDate(endDate, false);
            }

            // Set category from bundle if present
            DriveLogCategory driveLogCategory = BundleCompat.getSerializable(arguments, "driveLogCategory", DriveLogCategory.class);
            if (driveLogCategory != null) {
                lastUsedDriveLogCategory = driveLogCategory;
            }

            // Set car from bundle if present
            Car car = BundleCompat.getSerializable(arguments, "car", Car.class);
            // The car is matched by id against the adapter's current list, and the first hit wins.
            // If the car is not in the list, the last-used selection from above stays. The
            // listener leaves the mileages alone (userSelect is false), so they are set from the
            // selected car here.
            if (car != null) {
                for (int i = 0; i < binding.spinnerItems.getAdapter().getCount(); i++) {
                    Car c = (Car) binding.spinnerItems.getAdapter().getItem(i);
                    if (c.getCarId().equals(car.getCarId())) {
                        binding.spinnerItems.setSelection(i);
                        setMileages();
                        break;
                    }
                }
            }

            // Set route from bundle if present
            String route = arguments.getString("route");
            if (route != null) {
                binding.editTextRoute.setText(route);
            }

            // Set visited from bundle if present
            String visited = arguments.getString("visited");
            if (visited != null) {
                binding.visitedLayout.editTextVisited.setText(visited);
            }

            // Set purpose from bundle if present
            String purpose = arguments.getString("purpose");
            if (purpose != null) {
                binding.editTextPurpose.setText(purpose);
            }

            // -1 means keep the mileage already set from the car. Example: start -1 and end 5000
            // gives the car's last end mileage as start and 5000 as end.
            long startMileage = arguments.getLong("startMileage");
            if (startMileage != -1) {
                binding.textViewStartMileage.setText(java.lang.Long.toString(startMileage));
            }
            long endMileage = arguments.getLong("endMileage");
            if (endMileage != -1) {
                binding.textViewEndMileage.setText(java.lang.Long.toString(endMileage));
            }
        }

        // Apply the last used category or the one passed in the arguments
        if (lastUsedDriveLogCategory != null) {
            driveLogCategoryAdapter.setSelectedCategoryId(lastUsedDriveLogCategory.getCategoryId());
        }

        // The primary button saves. Add stopover opens the venue list under code 1336, and cancel
        // leaves the screen like back.
        binding.buttonPrimaryAction.setOnClickListener(view1 -> addDriveLog());
        binding.buttonAddStopover.setOnClickListener(view2 -> {
            analyticsService.logAddStopoverClicked("drive_log_add");
            startActivityForResult(new Intent(requireActivity(), VenuesListActivity.class), 1336);
        });
        binding.buttonCancel.setOnClickListener(view1 -> requireActivity().onBackPressed());
        // Each mileage container opens the picker with the field's current value parsed as an int.
        // The picker reports back through onMileagePicked with the view id passed here.
        binding.startMileageContainer.setOnClickListener(v -> MileagePickerDialogFragment.newInstance(
                        R.id.text_view_start_mileage, Integer.parseInt(binding.textViewStartMileage.getText().toString()), this)
                .show(getParentFragmentManager(), "dialog"));
        binding.endMileageContainer.setOnClickListener(v -> MileagePickerDialogFragment.newInstance(
                        R.id.text_view_end_mileage, Integer.parseInt(binding.textViewEndMileage.getText().toString()), this)
                .show(getParentFragmentManager(), "dialog"));

        binding.spinnerItems.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Mileages are refreshed only for a selection that follows a touch; the flag is
                // then cleared so later code-driven selections do not overwrite them.
                if (userSelect) {
                    setMileages();
                    userSelect = false;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Returning false leaves the touch unconsumed, so the spinner still opens normally; the
        // listener only marks that the next selection comes from the user.
        binding.spinnerItems.setOnTouchListener((v, event) -> {
            userSelect = true;
            return false;
        });

        // Computes the initial warning state; after this, the two date listeners keep it current.
        updateDateTimeChangeableWarningLayout();
    }

    /**
     * Matches the adapter's string ids against the last-used car id. There is no break, so with
     * duplicate ids the last match is selected, and with no match the current selection stays. The
     * mileages are then set from whichever car ends up selected.
     */
    protected void selectLastUsedItem(SelectionSourceAwareSpinner spinner) {
        CarAdapter adapter = (CarAdapter) spinner.getAdapter();
        String lastUsedCarId = lastUsedInfoDao.getLastUsedInfo().getLastUsedCarId();

        for (int i = 0; i < spinner.getCount(); i++) {
            if (adapter.getStringItemId(i).equals(lastUsedCarId)) {
                spinner.setSelection(i, false, false);
            }
        }

        setMileages();
    }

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
}
