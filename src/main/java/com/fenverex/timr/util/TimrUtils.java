package com.fenverex.timr.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.preference.PreferenceManager;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.fenverex.timr.BuildConfig;
import com.fenverex.timr.R;
import com.fenverex.timr.data.DatabaseManager;
import com.fenverex.timr.data.model.CustomField;
import com.fenverex.timr.data.model.Position;
import com.fenverex.timr.data.model.Task;
import com.fenverex.timr.legacy.model.DeviceInformation;
import com.fenverex.timr.service.AnalyticsService;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Static helpers shared by the screens and services: parsing, custom field messages, the common
 * dialogs, network and sync state, and device information.
 */
public final class TimrUtils {

    public static final Pattern EMAIL_PATTERN = Patterns.EMAIL_ADDRESS;

    private static final String PREF_LAST_SYNC_DATE = "lastSyncDate";

    private TimrUtils() {
    }

    // region text

    public static boolean isNullOrWhitespace(String text) {
        return text == null || text.trim().isEmpty();
    }

    public static boolean isBlank(TextView textView) {
        return textView.getText() == null || isNullOrWhitespace(textView.getText().toString());
    }

    /**
     * Accepts a comma or a point as decimal separator. Empty or unparsable text gives null.
     */
    public static Double parseDouble(String text) {
        if (isNullOrWhitespace(text)) {
            return null;
        }
        try {
            return Double.parseDouble(text.trim().replace(',', '.'));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static BigDecimal parseBigDecimal(String text) {
        if (isNullOrWhitespace(text)) {
            return null;
        }
        try {
            return new BigDecimal(text.trim().replace(',', '.'));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Null sorts before any value; two nulls are equal.
     */
    public static int compareDoubleNullSafe(Double first, Double second) {
        if (first == null) {
            return second == null ? 0 : -1;
        }
        if (second == null) {
            return 1;
        }
        return first.compareTo(second);
    }

    /**
     * Returns text with the first occurrence of part styled by the given span, e.g. a bold e-mail
     * address inside a sentence. If part does not occur, the text stays plain.
     */
    public static SpannableStringBuilder getStringBuilderWithSpannableStyle(String text, String part, Object style) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        int start = part == null ? -1 : text.indexOf(part);
        if (start >= 0) {
            builder.setSpan(style, start, start + part.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    // endregion

    // region views

    /**
     * Shows the description in the given view, or hides the view when there is none.
     */
    public static void toggleDescription(TextView descriptionView, String description) {
        if (isNullOrWhitespace(description)) {
            descriptionView.setText(null);
            descriptionView.setVisibility(View.GONE);
        } else {
            descriptionView.setText(description);
            descriptionView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Focuses the field, puts the cursor at its end and opens the keyboard.
     */
    public static void focusEditText(EditText editText) {
        editText.requestFocus();
        editText.setSelection(editText.getText().length());
        InputMethodManager inputMethodManager =
                (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Puts a scanned text into the field: an empty field takes it as it is, otherwise it goes on a
     * new line after the existing text. The scan is reported with the screen and field names.
     */
    public static void appendScanResult(TextView target, String scannedText, AnalyticsService analyticsService,
                                        String screenName, String targetName) {
        if (scannedText == null) {
            return;
        }
        CharSequence current = target.getText();
        if (current == null || current.length() == 0) {
            target.setText(scannedText);
        } else {
            target.append("\n" + scannedText);
        }
        if (target instanceof EditText) {
            EditText editText = (EditText) target;
            editText.setSelection(editText.getText().length());
        }
        analyticsService.qrCodeTextScanned(screenName, targetName);
    }

    // endregion

    // region custom fields

    /**
     * Field number to value, e.g. for the record hashes and the validation calls.
     */
    public static Map<Integer, String> convertCustomFieldsToMap(Collection<CustomField> customFields) {
        Map<Integer, String> result = new HashMap<>();
        if (customFields != null) {
            for (CustomField customField : customFields) {
                result.put(customField.getFieldNumber(), customField.getValue());
            }
        }
        return result;
    }

    public static String getCustomFieldMandatoryValidationErrorMessage(Context context, List<String> fieldList) {
        return context.getString(R.string.error_custom_fields_mandatory, TextUtils.join(", ", fieldList));
    }

    public static String getCustomFieldValidationTooLongErrorMessage(Context context, List<String> fieldList) {
        return context.getString(R.string.error_custom_fields_too_long, TextUtils.join(", ", fieldList));
    }

    /**
     * One line per field, naming the field and the rejected value.
     */
    public static String getCustomFieldInputValidationErrorMessage(Context context, Map<String, String> fieldListNameWithValue) {
        List<String> lines = new ArrayList<>();
        for (Map.Entry<String, String> entry : fieldListNameWithValue.entrySet()) {
            lines.add(context.getString(R.string.custom_field_invalid, entry.getKey(), entry.getValue()));
        }
        return TextUtils.join("\n", lines);
    }

    // endregion

    // region tasks and positions

    /**
     * The task whose level the task selection opens on: the task itself when it has subtasks,
     * otherwise its parent; null for a top-level task without subtasks.
     */
    public static String getEntryTaskForTaskSelection(Task task, DatabaseManager databaseManager) {
        if (task.getSubtasks() != null && !task.getSubtasks().isEmpty()) {
            return task.getTaskId();
        }
        if (task.getParentTask() != null) {
            return task.getParentTask().getTaskId();
        }
        return null;
    }

    /**
     * The time of the fix becomes the position's timestamp, cut to minutes.
     */
    public static Position locationToPosition(Location location, String formattedAddress) {
        Position position = new Position();
        position.setLatitude((float) location.getLatitude());
        position.setLongitude((float) location.getLongitude());
        position.setHorizontalAccuracy(location.getAccuracy());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && location.hasVerticalAccuracy()) {
            position.setVerticalAccuracy(location.getVerticalAccuracyMeters());
        }
        position.setFormattedAddress(formattedAddress);
        Calendar timestamp = Calendar.getInstance();
        if (location.getTime() > 0) {
            timestamp.setTimeInMillis(location.getTime());
        }
        position.setTimestamp(timestamp);
        return position;
    }

    // endregion

    // region dialogs

    public static AlertDialog.Builder getDialogBuilder(String title, String message, Context context) {
        return new MaterialAlertDialogBuilder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null);
    }

    public static AlertDialog.Builder getDialogBuilderForResponseCode(int responseCode, Context context) {
        TitleAndMessage titleAndMessage = getTitleAndMessageForResponseCode(responseCode, context);
        return getDialogBuilder(titleAndMessage.getTitle(), titleAndMessage.getMessage(), context);
    }

    /**
     * 401: wrong credentials, 500: server error, 701: server not reachable, 702: user disabled;
     * any other code gives the general service message.
     */
    public static TitleAndMessage getTitleAndMessageForResponseCode(int responseCode, Context context) {
        switch (responseCode) {
            case 401:
                return new TitleAndMessage(context.getString(R.string.error_headline_authentication_failed),
                        context.getString(R.string.error_authentication_failed));
            case 500:
                return new TitleAndMessage(context.getString(R.string.error_headline_internal_server_error),
                        context.getString(R.string.error_internal_server_error));
            case 701:
                return new TitleAndMessage(context.getString(R.string.error_headline_server_unreachable),
                        context.getString(R.string.error_server_unreachable));
            case 702:
                return new TitleAndMessage(context.getString(R.string.error_headline_authentication_failed),
                        context.getString(R.string.error_user_disabled));
            default:
                return new TitleAndMessage(context.getString(R.string.error_timr_service_unreachable_title),
                        context.getString(R.string.error_timr_service_unreachable));
        }
    }

    /**
     * Asks whether the billable flag of the newly chosen task is taken over; the listener applies
     * it, "keep" leaves the current flag.
     */
    public static AlertDialog createBillableFlagChangedDialog(Context context, DialogInterface.OnClickListener onTakeOverListener) {
        return new MaterialAlertDialogBuilder(context)
                .setTitle(R.string.dialog_billable_flag_changed_title)
                .setMessage(R.string.dialog_billable_flag_changed_message)
                .setPositiveButton(R.string.dialog_billable_flag_changed_take_over, onTakeOverListener)
                .setNegativeButton(R.string.dialog_billable_flag_changed_keep, null)
                .create();
    }

    public static AlertDialog getStopOutsideGeofenceDialog(Context context, DialogInterface.OnClickListener onPositiveButtonClickListener) {
        return new TimrErrorDialogBuilder(context).getStopOutsideGeofenceDialog(onPositiveButtonClickListener);
    }

    public static AlertDialog getLocationRequiredButNoGooglePlayServicesDialog(Context context) {
        return new MaterialAlertDialogBuilder(context)
                .setTitle(R.string.dialog_no_google_play_services_title)
                .setMessage(R.string.dialog_location_required_no_google_play_services_message)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }

    /**
     * Offers the Play Store page of Google Play services; "don't show again" stores the choice in
     * the preferences.
     */
    public static AlertDialog getNoGooglePlayServicesDialog(Activity activity, Preferences preferences) {
        return new MaterialAlertDialogBuilder(activity)
                .setTitle(R.string.dialog_no_google_play_services_title)
                .setMessage(R.string.dialog_no_google_play_services_message)
                .setPositiveButton(R.string.dialog_no_google_play_services_install, (dialog, which) -> {
                    try {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=com.google.android.gms")));
                    } catch (ActivityNotFoundException e) {
                        dialog.dismiss();
                    }
                })
                .setNeutralButton(R.string.dialog_do_not_show_again,
                        (dialog, which) -> preferences.setDoNotShowGooglePlayServicesDialog(true))
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    public static CustomTabsIntent getCustomTabIntent() {
        return new CustomTabsIntent.Builder()
                .setShowTitle(true)
                .build();
    }

    // endregion

    // region device, network and sync state

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    public static String getSoftwareVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return BuildConfig.VERSION_NAME;
        }
    }

    public static DeviceInformation createDeviceInformation(Context context) {
        return new DeviceInformation(Build.MANUFACTURER + " " + Build.MODEL,
                "Android " + Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")",
                getSoftwareVersion(context));
    }

    /**
     * The address of the account's web application, as the user knows it.
     */
    public static String getTimrUrl(Context context) {
        return new Preferences(context).getTimrUrl();
    }

    /**
     * The time of the last successful sync; the epoch if none has happened yet.
     */
    public static Date getLastSyncDate(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        return new Date(sharedPreferences.getLong(PREF_LAST_SYNC_DATE, 0L));
    }

    public static void setLastSyncDate(Context context, Date date) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putLong(PREF_LAST_SYNC_DATE, date.getTime())
                .apply();
    }

    // endregion
}
