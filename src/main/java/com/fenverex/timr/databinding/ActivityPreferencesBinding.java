/*
 * Binds the activity_preferences screen. inflate creates the tree, and bind looks up eight
 * required views under its RelativeLayout root, a MaterialToolbar and seven settings rows typed as
 * SimplePreferenceView or SwitchPreferenceView, then hands them to the private constructor.
 * Instances come only from bind, so every public field is non-null. A missing view stops bind with
 * an exception naming the first id not found.
 */
package com.fenverex.timr.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.appbar.MaterialToolbar;
import com.fenverex.timr.R;
import com.fenverex.timr.ui.settings.SimplePreferenceView;
import com.fenverex.timr.ui.settings.SwitchPreferenceView;

@SuppressWarnings("CanBeFinal")
public final class ActivityPreferencesBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SimplePreferenceView locationBasedReminderPreference;

  @NonNull
  public final SwitchPreferenceView notificationPreference;

  @NonNull
  public final SimplePreferenceView recordingModePreference;

  @NonNull
  public final SwitchPreferenceView reportingTimelinePreference;

  @NonNull
  public final SwitchPreferenceView startStopReminderPreference;

  @NonNull
  public final SwitchPreferenceView taskNotificationPreference;

  @NonNull
  public final SimplePreferenceView taskSelectionPreference;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Does no checking of its own. It is private, so bind is the only way in, and bind's null checks
   * cover all eight arguments.
   */
  private ActivityPreferencesBinding(@NonNull RelativeLayout rootView,
      @NonNull SimplePreferenceView locationBasedReminderPreference,
      @NonNull SwitchPreferenceView notificationPreference,
      @NonNull SimplePreferenceView recordingModePreference,
      @NonNull SwitchPreferenceView reportingTimelinePreference,
      @NonNull SwitchPreferenceView startStopReminderPreference,
      @NonNull SwitchPreferenceView taskNotificationPreference,
      @NonNull SimplePreferenceView taskSelectionPreference,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.locationBasedReminderPreference = locationBasedReminderPreference;
    this.notificationPreference = notificationPreference;
    this.recordingModePreference = recordingModePreference;
    this.reportingTimelinePreference = reportingTimelinePreference;
    this.startStopReminderPreference = startStopReminderPreference;
    this.taskNotificationPreference = taskNotificationPreference;
    this.taskSelectionPreference = taskSelectionPreference;
    this.toolbar = toolbar;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPreferencesBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent: the root is created without parent layout params and
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreferencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false so the inflater returns the preferences layout's root and
    // not the parent. Attaching happens separately below, which keeps bind working on the right
    // tree.
    View root = inflater.inflate(R.layout.activity_preferences, parent, false);
    // When this is true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreferencesBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this labeled block and leaves id on the view that failed. A full
    // set returns from inside the block, so everything after it is the failure path.
    missingId: {
      id = R.id.location_based_reminder_preference;
      // findChildViewById is generic, so its result is cast to the declared type on assignment. A
      // view with this id that is not a SimplePreferenceView throws ClassCastException here
      // instead of breaking out.
      SimplePreferenceView locationBasedReminderPreference = ViewBindings.findChildViewById(rootView, id);
      if (locationBasedReminderPreference == null) {
        break missingId;
      }

      id = R.id.notification_preference;
      SwitchPreferenceView notificationPreference = ViewBindings.findChildViewById(rootView, id);
      if (notificationPreference == null) {
        break missingId;
      }

      id = R.id.recording_mode_preference;
      SimplePreferenceView recordingModePreference = ViewBindings.findChildViewById(rootView, id);
      if (recordingModePreference == null) {
        break missingId;
      }

      id = R.id.reporting_timeline_preference;
      SwitchPreferenceView reportingTimelinePreference = ViewBindings.findChildViewById(rootView, id);
      if (reportingTimelinePreference == null) {
        break missingId;
      }

      id = R.id.start_stop_reminder_preference;
      SwitchPreferenceView startStopReminderPreference = ViewBindings.findChildViewById(rootView, id);
      if (startStopReminderPreference == null) {
        break missingId;
      }

      id = R.id.task_notification_preference;
      SwitchPreferenceView taskNotificationPreference = ViewBindings.findChildViewById(rootView, id);
      if (taskNotificationPreference == null) {
        break missingId;
      }

      id = R.id.task_selection_preference;
      SimplePreferenceView taskSelectionPreference = ViewBindings.findChildViewById(rootView, id);
      if (taskSelectionPreference == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The toolbar is looked up last, so it is reported only when all seven preference views were
      // present.
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // All lookups passed. The cast to RelativeLayout still throws ClassCastException if the
      // layout's root is some other class.
      return new ActivityPreferencesBinding((RelativeLayout) rootView, locationBasedReminderPreference,
          notificationPreference, recordingModePreference, reportingTimelinePreference,
          startStopReminderPreference, taskNotificationPreference, taskSelectionPreference, toolbar);
    }
    // getResourceName gives the qualified name, for example "com.fenverex.timr:id/toolbar", so the
    // failure shows which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
