/*
 * Wraps Firebase Analytics behind static methods. Each method fetches the analytics instance for
 * the given context, then either logs a named event with a Bundle of parameters or sets a user
 * property string. There is no shared state, and callers pass in every value to report.
 * Recording-start events also bucket the gap between the previous record's end and the proposed
 * start through getTimeDifference into an EndToStartTimeDifference name.
 */
package com.fenverex.timr.util;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.fenverex.timr.json.model.TimrMessageType;
import com.fenverex.timr.json.model.TimrOptions;
import com.fenverex.timr.json.model.WorkingTimeTypeCategory;
import com.fenverex.timr.rating.RatingHandler;

public class FirebaseService {
    /**
     * Reports the given name as the current screen; the screen class override argument is passed
     * as null.
     */
    public static void setScreen(Activity activity, String className){
        FirebaseAnalytics fa =  FirebaseAnalytics.getInstance(activity);
        fa.setCurrentScreen(activity, className, null);
    }

    public static void logEvent(Context context, String name){
        FirebaseAnalytics fa =  FirebaseAnalytics.getInstance(context);
        // Passing a null bundle logs the event with no parameters.
        fa.logEvent(name, null);
    }

    public static void logTaskSelected(
            Context context,
            String eventSource,
            int taskIndex
    ){
        Bundle b = new Bundle();
        b.putString("event_source", eventSource);

        // A negative index stands for no task position, so task_index is left out of the bundle
        // entirely.
        if(taskIndex >= 0){
            b.putInt("task_index", taskIndex);
        }

        FirebaseAnalytics fa =  FirebaseAnalytics.getInstance(context);
        fa.logEvent("task_selected", b);
    }

    public static void logRecordingEvent(
            Context context,
            String name,
            String recordType,
            String eventSource
    ) {
        Bundle b = new Bundle();
        b.putString("record_type", recordType);
        b.putString("event_source", eventSource);

        FirebaseAnalytics fa = FirebaseAnalytics.getInstance(context);
        fa.logEvent(name, b);
    }

    public static void logRecordingStartEvent(
            Context context,
            String recordType,
            String eventSource,
            boolean recordingItemChanged,
            Long proposedRecordStartDateTime,
            Long lastRecordEndDateTime
    ) {
        Bundle b = new Bundle();
        b.putString("record_type", recordType);
        b.putString("event_source", eventSource);

        // The bucket's enum name is sent as a string. For example, it is UNDEFINED when either
        // timestamp is null, and BELOW_5_MIN for a start 180000 ms after the last end, since
        // 180000 / 60000 gives 3 minutes.
        b.putString("start_end_time_difference", String.valueOf(getTimeDifference(proposedRecordStartDateTime, lastRecordEndDateTime)));

        b.putBoolean("recording_item_changed", recordingItemChanged);

        FirebaseAnalytics fa = FirebaseAnalytics.getInstance(context);
        fa.logEvent("recording_start", b);
    }

    public static void logRecordingEvent(
            Context context,
            String name,
            String recordType,
            String eventSource,
            boolean recordingItemChanged
    ) {
        // Delegates with a null category, so this event's bundle carries no
        // working_time_type_category key.
        FirebaseService.logRecordingEvent(context, name, recordType, eventSource, recordingItemChanged, null);
    }

    public static void logRecordingEvent(
            Context context,
            String name,
            String recordType,
            String eventSource,
            boolean recordingItemChanged,
            WorkingTimeTypeCategory workingTimeTypeCategory
    ) {
        Bundle b = new Bundle();
        b.putString("record_type", recordType);
        b.putString("event_source", eventSource);
        b.putBoolean("recording_item_changed", recordingItemChanged);

        // The category is recorded by its enum constant name, and only when one is supplied.
        if(workingTimeTypeCategory != null) {
            b.putString("working_time_type_category", workingTimeTypeCategory.name());
        }

        FirebaseAnalytics fa = FirebaseAnalytics.getInstance(context);
        fa.logEvent(name, b);
    }

    /**
     * Derives user properties from TimrSettings: the notification and reminder states are always
     * set, while location tracking and editability per record kind are set only when TimrOptions
     * are available.
     */
    public static void updateAppConfigurationSettings(Context context) {
        String notification;

        // Expanded notifications count only while notifications are enabled; otherwise the value
        // is disabled regardless of the expanded setting.
        if(TimrSettings.notificationsEnabled(context)) {
            if (TimrSettings.expandedNotificationsEnabled(context)) {
                notification = "expanded";
            }
            else {
                notification = "enabled";
            }
        }
        else {
            notification = "disabled";
        }

        FirebaseAnalytics fa =  FirebaseAnalytics.getInstance(context);
        fa.setUserProperty("ongoing_notification", notification);

        String enabled;
        if(TimrSettings.startStopReminderEnabled(context)) {
            enabled = "enabled";
        }
        else {
            enabled = "disabled";
        }

        fa =  FirebaseAnalytics.getInstance(context);
        fa.setUserProperty("start_stop_reminder", enabled);

        TimrOptions timrOptions = TimrSettings.getTimrOptions(context);
        if(timrOptions != null) {
            // Packs the three per-kind location requirement shortcuts into one value of the form
            // wt=<shortcut>_pt=<shortcut>_dl=<shortcut>.
            String locationTracking = "wt=" + timrOptions.getLocationRequirementWorkingTime().getShortcut() + "_pt=" + timrOptions.getLocationRequirementProjectTime().getShortcut() + "_dl=" + timrOptions.getLocationRequirementDriveLog().getShortcut();

            fa =  FirebaseAnalytics.getInstance(context);
            fa.setUserProperty("location_tracking", locationTracking);

            // The edit permissions are concatenated in the same layout, for example
            // wt=true_pt=false_dl=true.
            String recordingTimeChangeable = "wt=" + timrOptions.getEditWorkTimeAllowed() + "_pt=" + timrOptions.getEditProjectTimeAllowed() + "_dl=" + timrOptions.getEditDriveLogAllowed();

            fa =  FirebaseAnalytics.getInstance(context);
            fa.setUserProperty("recording_time_changeable", recordingTimeChangeable);
        }
    }

    public static void updateUserPropertyUserStatus(Context context, String userStatus) {
        FirebaseAnalytics fa =  FirebaseAnalytics.getInstance(context);
        fa.setUserProperty("user_status", userStatus);
    }

    public static void updateUserPropertyPlanCategory(Context context, String planCategory) {
        FirebaseAnalytics fa =  FirebaseAnalytics.getInstance(context);
        fa.setUserProperty("plan_category", planCategory);
    }

    public static void updateUserPropertyFeatureConfig(Context context, boolean workTime, boolean projectTime, boolean driveLog) {
        // Uses the same wt/pt/dl layout as the options properties, so the arguments true, false,
        // true give wt=true_pt=false_dl=true.
        String featureConfig = "wt=" + workTime + "_pt=" + projectTime + "_dl=" + driveLog;

        FirebaseAnalytics fa =  FirebaseAnalytics.getInstance(context);
        fa.setUserProperty("feature_config", featureConfig);
    }

    public static void logTimrMessageEvent(Context context, String eventName, TimrMessageType type, boolean showToUser) {
        Bundle b = new Bundle();
        // The message type is sent through its toString value, alongside whether the message was
        // shown to the user.
        b.putString("notification_type", type.toString());
        b.putBoolean("shown_to_user", showToUser);

        FirebaseAnalytics fa =  FirebaseAnalytics.getInstance(context);
        fa.logEvent(eventName, b);
    }

    public static void trackRatingEvent(Context context, RatingHandler.FirstInteraction firstInteraction, RatingHandler.SecondInteraction secondInteraction, int dismissCounter) {
        Bundle b = new Bundle();
        b.putString("first_interaction", firstInteraction.toString());
        b.putString("second_interaction", secondInteraction.toString());
        // dismiss_count is sent as an int, while both interactions are sent as strings from their
        // toString values.
        b.putInt("dismiss_count", dismissCounter);

        FirebaseAnalytics fa =  FirebaseAnalytics.getInstance(context);
        fa.logEvent("app_rating_view", b);
    }

    public static void logLocationSettingRemoved(Context context, String configuration) {
        Bundle b = new Bundle();
        b.putString("configuration", configuration);

        FirebaseAnalytics fa =  FirebaseAnalytics.getInstance(context);
        fa.logEvent("location_setting_removed", b);
    }

    public static void logHelpIconClicked(Context context, String source) {
        Bundle b = new Bundle();
        b.putString("source", source);

        FirebaseAnalytics fa =  FirebaseAnalytics.getInstance(context);
        fa.logEvent("help_icon_clicked", b);
    }

    public static void logTaskCreated(Context context, String source) {
        Bundle b = new Bundle();
        b.putString("source", source);

        FirebaseAnalytics fa =  FirebaseAnalytics.getInstance(context);
        fa.logEvent("task_created", b);
    }

    public static void logConnectEvent(Context context, boolean reLoginAfterLogout) {
        // A re-login after logout is reported as user_re_logged_in, so it is counted apart from
        // plain login events.
        if (reLoginAfterLogout) {
            FirebaseService.logEvent(context, "user_re_logged_in");
        }
        else {
            FirebaseService.logEvent(context, "login");
        }
    }

    /**
     * Returns UNDEFINED when either timestamp is missing. Otherwise it converts the millisecond
     * gap to whole minutes and returns the first range whose upper bound the gap does not exceed.
     */
    private static EndToStartTimeDifference getTimeDifference(Long proposedRecordStartDateTime, Long lastRecordEndDateTime) {
        if ((proposedRecordStartDateTime == null) || (lastRecordEndDateTime == null)) {
            return EndToStartTimeDifference.UNDEFINED;
        }

        // difference in whole minutes
        long minuteDiff = (proposedRecordStartDateTime - lastRecordEndDateTime) / 60000L;

        // Integer division truncates, so a gap of 119999 ms gives 1 minute and still lands here. A
        // start at or before the last end gives zero or a negative count and also falls into
        // BELOW_1_MIN.
        if (minuteDiff <= 1) {
            return EndToStartTimeDifference.BELOW_1_MIN;
        }
        else if (minuteDiff <= 5) {
            return EndToStartTimeDifference.BELOW_5_MIN;
        }
        else if (minuteDiff <= 15) {
            return EndToStartTimeDifference.BELOW_15_MIN;
        }
        else if (minuteDiff <= 60) {
            return EndToStartTimeDifference.BELOW_1_HOUR;
        }
        else if (minuteDiff <= 720) {
            return EndToStartTimeDifference.BELOW_12_HOURS;
        }
        else {
            return EndToStartTimeDifference.OVER_12_HOURS;
        }
    }

    /**
     * Each BELOW bucket is an inclusive upper bound on the whole-minute gap computed in
     * getTimeDifference.
     */
    public static enum EndToStartTimeDifference {
        BELOW_1_MIN, BELOW_5_MIN, BELOW_15_MIN, BELOW_1_HOUR, OVER_1_HOUR, BELOW_12_HOURS, OVER_12_HOURS, UNDEFINED
    }
}
