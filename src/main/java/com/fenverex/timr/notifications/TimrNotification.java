/*
 * Builds the single ongoing notification for the running recordings: a working time, a project
 * time and a drive log, each of which may be absent. Callers set the recordings with the chained
 * setters and then call build(). build() picks the title, text and small icon from which
 * recordings are set. When expanded notifications are on, it also fills a custom layout with one
 * row per recording, and each row's buttons send actions to NotificationIntentService. The
 * waiting-for-location value only changes those expanded rows.
 */
package com.fenverex.timr.notifications;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.fenverex.timr.R;
import com.fenverex.timr.activity.HomeActivity;
import com.fenverex.timr.json.model.DriveLog;
import com.fenverex.timr.json.model.ProjectTime;
import com.fenverex.timr.json.model.WorkingTime;
import com.fenverex.timr.util.TimeHelper;
import com.fenverex.timr.util.TimrSettings;

import java.util.ArrayList;
import java.util.List;

class TimrNotification {
  private final Context context;
  private WorkingTime workingTime;
  private ProjectTime projectTime;
  private DriveLog driveLog;
  /**
   * Holds the action string of a stop that is still waiting for a location. Only "workingStop" and
   * "projectStop" change the layout, and null means nothing is pending.
   */
  private String waitingForLocationRecordingType;

  TimrNotification(Context context) {
    this.context = context;
  }

  /**
   * Joins the labels of the set recordings with ", ", always in the order working, project, drive.
   * For example, working plus drive gives "<working label>, <drive label>", and with nothing set
   * the result is an empty string.
   */
  private String getNotificationText() {
    boolean workingTimeIsRecorded = workingTime != null;
    boolean projectTimeIsRecorded = projectTime != null;
    boolean driveLogIsRecorded = driveLog != null;
    List<String> elements = new ArrayList<>();

    if (workingTimeIsRecorded) {
      elements.add(context.getString(R.string.working_time));
    }
    if (projectTimeIsRecorded) {
      elements.add(context.getString(R.string.project_time));
    }
    if (driveLogIsRecorded) {
      elements.add(context.getString(R.string.drivelog));
    }
    return TextUtils.join(", ", elements);
  }

  /**
   * A set drive log shows its row with the car name and running time, and a null one hides the
   * row. A log whose getCar() returns null throws NullPointerException out of build().
   */
  private void setupDriveLogRemoteViews(RemoteViews remoteViews) {
    if (driveLog != null) {
      remoteViews.setViewVisibility(R.id.table_row_drive_log, View.VISIBLE);
      remoteViews.setTextViewText(R.id.text_drive_log, driveLog.getCar().getName());
      remoteViews.setTextViewText(R.id.text_drive_log_recorded_time, TimeHelper.formatRunningSince(driveLog, context));
    } else {
      remoteViews.setViewVisibility(R.id.table_row_drive_log, View.GONE);
    }
    // The stop button is wired even when its row is hidden. The three kinds of PendingIntent all
    // use request code 0 and the same service, so only their distinct action strings keep them
    // apart.
    Intent driveStop = new Intent(context, NotificationIntentService.class);
    driveStop.setAction("drivelogStop");
    PendingIntent driveStopIntent = PendingIntent.getService(context, 0, driveStop, 0);
    remoteViews.setOnClickPendingIntent(R.id.button_drive_log_stop, driveStopIntent);
  }

  private void setupProjectTimeRemoteViews(RemoteViews remoteViews) {
    if (projectTime != null) {
      remoteViews.setViewVisibility(R.id.table_row_project_time, View.VISIBLE);
      remoteViews.setTextViewText(R.id.text_project_time, projectTime.getTask().getBreadCrumbs());
      remoteViews.setTextViewText(R.id.text_project_time_recorded_time, TimeHelper.formatRunningSince(projectTime, context));
      remoteViews.setViewVisibility(R.id.button_project_time_stop, View.VISIBLE);
      // The pause/resume button is hidden only when manual breaks are off and the time is not
      // paused. A paused project time therefore keeps a button to resume even with manual breaks
      // disabled, and it shows the start icon instead of the pause icon.
      if (!TimrSettings.getTimrOptions(context).getManualBreaksEnabled() && projectTime.getPausedAt() == null) {
        remoteViews.setViewVisibility(R.id.button_project_time_pause_or_resume, View.GONE);
      } else {
        remoteViews.setViewVisibility(R.id.button_project_time_pause_or_resume, View.VISIBLE);
        if (projectTime.getPausedAt() != null) {
          remoteViews.setImageViewResource(R.id.button_project_time_pause_or_resume, R.drawable.widget_normal_start);
        } else {
          remoteViews.setImageViewResource(R.id.button_project_time_pause_or_resume, R.drawable.widget_normal_pause);
        }
      }
      // While a project stop waits for a location, the task text is replaced by the stopping
      // message. The stop button is made INVISIBLE rather than GONE, so it cannot be tapped twice
      // while the row keeps its layout.
      if ("projectStop".equals(waitingForLocationRecordingType)) {
        remoteViews.setTextViewText(R.id.text_project_time, context.getString(R.string.notification_stopping));
        remoteViews.setViewVisibility(R.id.button_project_time_stop, View.INVISIBLE);
      }
    } else {
      remoteViews.setViewVisibility(R.id.table_row_project_time, View.GONE);
    }

    Intent projectPauseResume = new Intent(context, NotificationIntentService.class);
    projectPauseResume.setAction("projectPauseOrResume");
    PendingIntent projectPauseResumeIntent = PendingIntent.getService(context, 0, projectPauseResume, 0);

    Intent projectStop = new Intent(context, NotificationIntentService.class);
    projectStop.setAction("projectStop");
    PendingIntent projectStopIntent = PendingIntent.getService(context, 0, projectStop, 0);

    remoteViews.setOnClickPendingIntent(R.id.button_project_time_pause_or_resume, projectPauseResumeIntent);
    remoteViews.setOnClickPendingIntent(R.id.button_project_time_stop, projectStopIntent);
  }

  /**
   * Same row logic as the project row, but for the working time, labelled with its working time
   * type name. It uses the actions "workingPauseOrResume" and "workingStop".
   */
  private void setupWorkingTimeRemoteViews(RemoteViews remoteViews) {
    if (workingTime != null) {
      remoteViews.setViewVisibility(R.id.table_row_working_time, View.VISIBLE);
      remoteViews.setTextViewText(R.id.text_working_time, workingTime.getWorkingTimeType().getName());
      remoteViews.setTextViewText(R.id.text_working_time_recorded_time, TimeHelper.formatRunningSince(workingTime, context));
      remoteViews.setViewVisibility(R.id.button_working_time_stop, View.VISIBLE);
      if (!TimrSettings.getTimrOptions(context).getManualBreaksEnabled() && workingTime.getPausedAt() == null) {
        remoteViews.setViewVisibility(R.id.button_working_time_pause_or_resume, View.GONE);
      } else {
        remoteViews.setViewVisibility(R.id.button_working_time_pause_or_resume, View.VISIBLE);
        if (workingTime.getPausedAt() != null) {
          remoteViews.setImageViewResource(R.id.button_working_time_pause_or_resume, R.drawable.widget_normal_start);
        } else {
          remoteViews.setImageViewResource(R.id.button_working_time_pause_or_resume, R.drawable.widget_normal_pause);
        }
      }
      // Only a pending "workingStop" changes this row; a pending "projectStop" leaves it as it is.
      if ("workingStop".equals(waitingForLocationRecordingType)) {
        remoteViews.setTextViewText(R.id.text_working_time, context.getString(R.string.notification_stopping));
        remoteViews.setViewVisibility(R.id.button_working_time_stop, View.INVISIBLE);
      }
    } else {
      remoteViews.setViewVisibility(R.id.table_row_working_time, View.GONE);
    }

    Intent pauseResumeIntent = new Intent(context, NotificationIntentService.class);
    pauseResumeIntent.setAction("workingPauseOrResume");
    PendingIntent pauseResumeButtonIntent = PendingIntent.getService(context, 0, pauseResumeIntent, 0);

    Intent workingTimeStop = new Intent(context, NotificationIntentService.class);
    workingTimeStop.setAction("workingStop");
    PendingIntent workingTimeStopIntent = PendingIntent.getService(context, 0, workingTimeStop, 0);

    remoteViews.setOnClickPendingIntent(R.id.button_working_time_pause_or_resume, pauseResumeButtonIntent);
    remoteViews.setOnClickPendingIntent(R.id.button_working_time_stop, workingTimeStopIntent);
  }

  /**
   * Tapping the notification body opens HomeActivity in a new task. The channel id "timr_android"
   * must match the channel that TimrNotificationsController creates on Android O and later.
   */
  public Notification build() {
    Intent notificationIntent = new Intent(context, HomeActivity.class);
    notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, notificationIntent, 0);
    NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "timr_android");
    builder.setTimeoutAfter(0L);
    builder.setAutoCancel(false);
    // Ongoing and not auto-cancelled, so the notification stays until the controller cancels it.
    builder.setOngoing(true);
    builder.setColor(ContextCompat.getColor(context, R.color.primary));
    builder.setContentIntent(pendingIntent);
    // Below Android N, the app name is the title and the recording list is the text. From N on,
    // the list becomes the title and a fixed "recording running" string is the text.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
      builder.setContentTitle(context.getString(R.string.app_name));
      builder.setContentText(getNotificationText());
    } else {
      builder.setContentTitle(getNotificationText()); // notification title
      builder.setContentText(context.getString(R.string.notification_recording_running)); // notification subtitle
    }

    boolean workingTimeIsRecorded = (workingTime != null);
    boolean projectTimeIsRecorded = (projectTime != null);
    boolean driveLogIsRecorded = (driveLog != null);

    // Any project time paired with another recording gets the project icon, and working plus drive
    // gets the working icon. A single recording gets its own icon. The final else covers a lone
    // drive log, and also the case where nothing is set, which the controller never builds.
    if ((workingTimeIsRecorded && projectTimeIsRecorded) || (projectTimeIsRecorded && driveLogIsRecorded)) {
      builder.setSmallIcon(R.drawable.ic_stat_notify_project_time);
    } else if (workingTimeIsRecorded && driveLogIsRecorded) {
      builder.setSmallIcon(R.drawable.ic_stat_notify_working_time);
    } else if (workingTimeIsRecorded) {
      builder.setSmallIcon(R.drawable.ic_stat_notify_working_time);
    } else if (projectTimeIsRecorded) {
      builder.setSmallIcon(R.drawable.ic_stat_notify_project_time);
    } else {
      builder.setSmallIcon(R.drawable.ic_stat_notify_drivelog);
    }

    // Without expanded notifications, only the title and text built above are shown, and no
    // buttons appear.
    if (TimrSettings.expandedNotificationsEnabled(context)) {
      RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.notification);
      setupWorkingTimeRemoteViews(remoteViews);
      setupProjectTimeRemoteViews(remoteViews);
      setupDriveLogRemoteViews(remoteViews);

      // BigTextStyle is set along with the custom big content view, which replaces the expanded
      // area with the filled layout.
      builder.setStyle(new NotificationCompat.BigTextStyle());
      builder.setCustomBigContentView(remoteViews);
    }

    return builder.build();
  }

  /**
   * Each setter stores its value, null included, and returns this so that calls can be chained
   * before build().
   */
  public TimrNotification setDriveLog(DriveLog driveLog) {
    this.driveLog = driveLog;
    return this;
  }

  public TimrNotification setProjectTime(ProjectTime projectTime) {
    this.projectTime = projectTime;
    return this;
  }

  public TimrNotification setWaitingForLocationRecordingType(String waitingForLocationRecordingType) {
    this.waitingForLocationRecordingType = waitingForLocationRecordingType;
    return this;
  }

  public TimrNotification setWorkingTime(WorkingTime workingTime) {
    this.workingTime = workingTime;
    return this;
  }
}
