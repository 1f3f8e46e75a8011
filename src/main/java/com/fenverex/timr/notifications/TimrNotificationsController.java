/*
 * Keeps the one ongoing notification, id 0, in step with the recordings stored in the database.
 * Each update reads the running working time, project time and drive log from DatabaseManager and
 * hands them to TimrNotification. It posts the result, or cancels the notification when
 * notifications are disabled or nothing is running. On Android O and later, the constructor first
 * registers the low-importance channel the notification uses.
 */
package com.fenverex.timr.notifications;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.fenverex.timr.json.model.DriveLog;
import com.fenverex.timr.json.model.ProjectTime;
import com.fenverex.timr.json.model.WorkingTime;
import com.fenverex.timr.sql.DatabaseManager;
import com.fenverex.timr.util.TimrSettings;

public class TimrNotificationsController {

  private final Context context;
  private final NotificationManager notificationManager;
  private final DatabaseManager databaseManager;

  public TimrNotificationsController(Context context, DatabaseManager databaseManager) {
    // Only the application context is kept, so the controller does not hold on to an activity or
    // service context.
    this.context = context.getApplicationContext();
    this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    this.databaseManager = databaseManager;

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      createNotificationChannel();
    }
  }

  private void createNotificationChannel() {
    NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    int importance = NotificationManager.IMPORTANCE_LOW;

    // The id "timr_android" is the channel id that TimrNotification passes to its builder. Low
    // importance lets the notification appear without sound.
    NotificationChannel channel = new NotificationChannel("timr_android", "timr", importance);
    channel.setDescription("timr Notifications");

    notificationManager.createNotificationChannel(channel);
  }

  /**
   * Reads all three running records on every call. A NullPointerException while building the
   * notification, for example from a record without its car, task or type, cancels the
   * notification instead of crashing.
   */
  private void updateNotification(String waitingForLocationRecordingType) {
    WorkingTime workingTime = databaseManager.getRunningWorkingTime();
    boolean workingTimeIsRecorded = (workingTime != null);
    ProjectTime projectTime = databaseManager.getRunningProjectTime();
    boolean projectTimeIsRecorded = (projectTime != null);
    DriveLog driveLog = databaseManager.getRunningDriveLog();
    boolean driveLogIsRecorded = (driveLog != null);

    // The notification is cancelled when the notifications setting is off, even while a recording
    // runs.
    if (!TimrSettings.notificationsEnabled(context) || (!workingTimeIsRecorded && !projectTimeIsRecorded && !driveLogIsRecorded)) {
      notificationManager.cancel(0);
    } else {
      try {
        TimrNotification timrNotification = new TimrNotification(context);
        timrNotification.setWorkingTime(workingTime);
        timrNotification.setProjectTime(projectTime);
        timrNotification.setDriveLog(driveLog);
        timrNotification.setWaitingForLocationRecordingType(waitingForLocationRecordingType);
        Notification notification = timrNotification.build();
        notificationManager.notify(0, notification);
      } catch (NullPointerException e) {
        notificationManager.cancel(0);
      }
    }
  }

  /**
   * Cancels id 0 without checking the database, so a later update() can post it again.
   */
  public void delete() {
    notificationManager.cancel(0);
  }

  /**
   * Rebuilds from the database with the given pending-stop action, so the matching row shows the
   * stopping text and hides its stop button.
   */
  public void setNotificationStopping(String waitingForLocationRecordingType) {
    updateNotification(waitingForLocationRecordingType);
  }

  /**
   * Passes null, which clears any stopping state shown by an earlier setNotificationStopping call.
   */
  public void update() {
    updateNotification(null);
  }
}
