/*
 * Builds the ongoing notification shown while recordings run. Callers set up to three records
 * (working time, project time, drive log) and an optional pending-stop marker through chained
 * setters, then call build(). build derives the summary text and small icon from which records are
 * non-null. It then inflates one custom layout and lets three helpers each fill or hide one row
 * and wire its buttons to RecordingActionActivity intents told apart by action strings. Fields
 * persist between calls, so the same instance can be rebuilt after a setter changes one record.
 */
package com.fenverex.timr.notifications;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.fenverex.timr.R;
import com.fenverex.timr.activity.HomeActivity;
import com.fenverex.timr.data.model.DriveLog;
import com.fenverex.timr.data.model.ProjectTime;
import com.fenverex.timr.data.model.WorkingTime;
import com.fenverex.timr.service.AnalyticsService;
import com.fenverex.timr.util.TimeHelper;

import java.util.ArrayList;
import java.util.List;

class RecordingNotification {
    private final Context context;
    private WorkingTime workingTime;
    private ProjectTime projectTime;
    private DriveLog driveLog;
    private final String channelId;
    /**
     * Holds a pending stop such as "workingStop" or "projectStop". While it matches a row, that
     * row shows the stopping text and hides its stop button; any other value, including null,
     * changes nothing.
     */
    private String waitingForLocationRecordingType;
    /**
     * Passed to both time-row helpers by build. When false, the pause button is shown only for a
     * record that is already paused.
     */
    private final boolean manualBreaksEnabled;

    RecordingNotification(Context context, String channelId, boolean manualBreaksEnabled) {
        this.context = context;
        this.channelId = channelId;
        this.manualBreaksEnabled = manualBreaksEnabled;
    }

    /**
     * Joins one label per non-null record in the fixed order working, project, drive. For example,
     * working time and drive log set gives "<working>, <drive>"; with no records the result is an
     * empty string.
     */
    private String getNotificationText() {
        boolean hasWorkingTime = this.workingTime != null;
        boolean hasProjectTime = this.projectTime != null;
        boolean hasDriveLog = this.driveLog != null;

        List<String> subTitles = new ArrayList<>();
        if (hasWorkingTime) {
            subTitles.add(context.getString(R.string.working_time));
        }

        if (hasProjectTime) {
            subTitles.add(context.getString(R.string.project_time));
        }

        if (hasDriveLog) {
            subTitles.add(context.getString(R.string.drive_log));
        }

        return TextUtils.join(", ", subTitles);
    }

    /**
     * Shows the drive log row with the car name and elapsed time, or hides the whole row when no
     * drive log is set. The stop intent is attached to the button even when the row is hidden.
     */
    private void setupDriveLogRemoteViews(RemoteViews remoteViews) {
        if (driveLog != null) {
            remoteViews.setViewVisibility(R.id.table_row_drive_log, View.VISIBLE);

            remoteViews.setTextViewText(R.id.text_drive_log, driveLog.getCar().getName());

            remoteViews.setTextViewText(R.id.text_drive_log_recorded_time, TimeHelper.formatRunningSince(driveLog, context));
        } else {
            remoteViews.setViewVisibility(R.id.table_row_drive_log, View.GONE);
        }

        Intent actionIntent = RecordingActionActivity.getIntent(context, AnalyticsService.Source.NOTIFICATION);
        actionIntent.setAction("drivelogStop");
        // All action PendingIntents here use request code 0. Their distinct action strings keep
        // Android from treating them as the same PendingIntent, so each button fires its own
        // action.
        PendingIntent actionPendingIntent = PendingIntent.getActivity(context, 0, actionIntent,
                PendingIntent.FLAG_IMMUTABLE);
        remoteViews.setOnClickPendingIntent(R.id.button_drive_log_stop, actionPendingIntent);
    }

    private void setupProjectTimeRemoteViews(RemoteViews remoteViews, boolean manualBreaksEnabled) {
        if (projectTime != null) {
            remoteViews.setViewVisibility(R.id.table_row_project_time, View.VISIBLE);

            remoteViews.setTextViewText(R.id.text_project_time, projectTime.getTask().getBreadCrumbs());

            remoteViews.setTextViewText(R.id.text_project_time_recorded_time,
                    TimeHelper.formatRunningSince(projectTime, context));

            remoteViews.setViewVisibility(R.id.button_project_time_stop, View.VISIBLE);

            // The pause/resume button is hidden only when manual breaks are off and the record is
            // running; a paused record keeps it so it can be resumed. For example, manual breaks
            // off and paused: the button is shown with the play icon.
            if (!manualBreaksEnabled && projectTime.getPausedAtTime() == null) {
                remoteViews.setViewVisibility(R.id.button_project_time_pause_or_resume, View.GONE);
            } else {
                remoteViews.setViewVisibility(R.id.button_project_time_pause_or_resume, View.VISIBLE);

                if (projectTime.getPausedAtTime() != null) {
                    remoteViews.setImageViewResource(R.id.button_project_time_pause_or_resume, R.drawable.ic_play_arrow_24);
                } else {
                    remoteViews.setImageViewResource(R.id.button_project_time_pause_or_resume, R.drawable.ic_pause_24);
                }
            }

            // INVISIBLE rather than GONE keeps the stop button's space in the row, so the layout
            // does not shift while the stop waits for a location.
            if ("projectStop".equals(waitingForLocationRecordingType)) {
                remoteViews.setTextViewText(R.id.text_project_time, context.getString(R.string.notification_stopping));
                remoteViews.setViewVisibility(R.id.button_project_time_stop, View.INVISIBLE);
            }
        } else {
            remoteViews.setViewVisibility(R.id.table_row_project_time, View.GONE);
        }

        Intent actionIntent = RecordingActionActivity.getIntent(context, AnalyticsService.Source.NOTIFICATION);
        actionIntent.setAction("projectPauseOrResume");
        PendingIntent actionPendingIntent = PendingIntent.getActivity(context, 0, actionIntent,
                PendingIntent.FLAG_IMMUTABLE);

        Intent actionIntent2 = RecordingActionActivity.getIntent(context, AnalyticsService.Source.NOTIFICATION);
        actionIntent2.setAction("projectStop");
        PendingIntent actionPendingIntent2 = PendingIntent.getActivity(context, 0, actionIntent2,
                PendingIntent.FLAG_IMMUTABLE);

        remoteViews.setOnClickPendingIntent(R.id.button_project_time_pause_or_resume, actionPendingIntent);
        remoteViews.setOnClickPendingIntent(R.id.button_project_time_stop, actionPendingIntent2);
    }

    /**
     * Mirrors the project time helper for the working time row, using the "workingPauseOrResume"
     * and "workingStop" actions and the same pause-button rule.
     */
    private void setupWorkingTimeRemoteViews(RemoteViews remoteViews, boolean manualBreaksEnabled) {
        if (workingTime != null) {
            remoteViews.setViewVisibility(R.id.table_row_working_time, View.VISIBLE);

            remoteViews.setTextViewText(R.id.text_working_time, workingTime.getWorkingTimeType().getName());

            remoteViews.setTextViewText(R.id.text_working_time_recorded_time,
                    TimeHelper.formatRunningSince(workingTime, context));

            remoteViews.setViewVisibility(R.id.button_working_time_stop, View.VISIBLE);

            if (!manualBreaksEnabled && workingTime.getPausedAtTime() == null) {
                remoteViews.setViewVisibility(R.id.button_working_time_pause_or_resume, View.GONE);
            } else {
                remoteViews.setViewVisibility(R.id.button_working_time_pause_or_resume, View.VISIBLE);

                if (workingTime.getPausedAtTime() != null) {
                    remoteViews.setImageViewResource(R.id.button_working_time_pause_or_resume, R.drawable.ic_play_arrow_24);
                } else {
                    remoteViews.setImageViewResource(R.id.button_working_time_pause_or_resume, R.drawable.ic_pause_24);
                }
            }

            if ("workingStop".equals(waitingForLocationRecordingType)) {
                remoteViews.setTextViewText(R.id.text_working_time, context.getString(R.string.notification_stopping));
                remoteViews.setViewVisibility(R.id.button_working_time_stop, View.INVISIBLE);
            }
        } else {
            remoteViews.setViewVisibility(R.id.table_row_working_time, View.GONE);
        }

        Intent actionIntent = RecordingActionActivity.getIntent(context, AnalyticsService.Source.NOTIFICATION);
        actionIntent.setAction("workingPauseOrResume");
        PendingIntent actionPendingIntent = PendingIntent.getActivity(context, 0, actionIntent,
                PendingIntent.FLAG_IMMUTABLE);

        Intent actionIntent2 = RecordingActionActivity.getIntent(context, AnalyticsService.Source.NOTIFICATION);
        actionIntent2.setAction("workingStop");
        PendingIntent actionPendingIntent2 = PendingIntent.getActivity(context, 0, actionIntent2,
                PendingIntent.FLAG_IMMUTABLE);

        remoteViews.setOnClickPendingIntent(R.id.button_working_time_pause_or_resume, actionPendingIntent);
        remoteViews.setOnClickPendingIntent(R.id.button_working_time_stop, actionPendingIntent2);
    }

    public Notification build() {
        // Tapping the notification body opens HomeActivity in a new task.
        Intent intent = new Intent(context, HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_IMMUTABLE);

        // Marks the notification ongoing and keeps a tap on its body from cancelling it.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setTimeoutAfter(0L)
                .setAutoCancel(false)
                .setOngoing(true)
                .setColor(ContextCompat.getColor(context, R.color.timr_blue))
                .setContentIntent(pendingIntent);

        builder.setContentText(getNotificationText());

        builder.setContentTitle(context.getString(R.string.notification_recording_running));

        boolean hasWorkingTime = this.workingTime != null;
        boolean hasProjectTime = this.projectTime != null;
        boolean hasDriveLog = this.driveLog != null;

        // Project time's icon wins whenever it runs alongside anything else, and working time wins
        // over a drive log. Traced: all three set matches the first test, so the project icon is
        // used; only a drive log, or no record at all, falls through to the car icon.
        if ((hasWorkingTime && hasProjectTime) || (hasProjectTime && hasDriveLog)) {
            builder.setSmallIcon(R.drawable.ic_projecttime_solid);
        } else if (hasWorkingTime && hasDriveLog) {
            builder.setSmallIcon(R.drawable.ic_workingtime_solid);
        } else if (hasWorkingTime) {
            builder.setSmallIcon(R.drawable.ic_workingtime_solid);
        } else if (hasProjectTime) {
            builder.setSmallIcon(R.drawable.ic_projecttime_solid);
        } else {
            builder.setSmallIcon(R.drawable.ic_car_solid);
        }

        // One layout carries all three rows. Each helper below sets its own row's visibility, so
        // the call order does not change the result.
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.notification_recording);

        setupWorkingTimeRemoteViews(remoteViews, manualBreaksEnabled);
        setupProjectTimeRemoteViews(remoteViews, manualBreaksEnabled);
        setupDriveLogRemoteViews(remoteViews);

        // DecoratedCustomViewStyle keeps the system header around the custom content view.
        builder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());
        builder.setCustomContentView(remoteViews);

        return builder.build();
    }

    /**
     * Setters return this for chaining. Passing null clears a record, so its row is hidden on the
     * next build.
     */
    public RecordingNotification setDriveLog(DriveLog driveLog) {
        this.driveLog = driveLog;
        return this;
    }

    public RecordingNotification setProjectTime(ProjectTime projectTime) {
        this.projectTime = projectTime;
        return this;
    }

    public RecordingNotification setWaitingForLocationRecordingType(String waitingForLocationRecordingType) {
        this.waitingForLocationRecordingType = waitingForLocationRecordingType;
        return this;
    }

    public RecordingNotification setWorkingTime(WorkingTime workingTime) {
        this.workingTime = workingTime;
        return this;
    }
}
