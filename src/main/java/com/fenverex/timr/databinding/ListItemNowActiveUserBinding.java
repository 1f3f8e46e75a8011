/*
 * Binds one card of the list_item_now_active_user layout: a name text view plus three containers
 * that each reuse the LayoutNowActiveRecordingBinding structure. inflate builds the card and hands
 * it to bind. bind finds each container, wraps it in its own nested binding, then finds the name
 * view. The result lets callers fill the drive log, project time and working time sections through
 * the same nested field names.
 */
package com.fenverex.timr.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.card.MaterialCardView;
import com.fenverex.timr.R;

public final class ListItemNowActiveUserBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Each of the three sections has its own nested binding of the same type, so the views inside
   * one section are reached through this field and are never confused with the same-named views in
   * the other two.
   */
  @NonNull
  public final LayoutNowActiveRecordingBinding layoutDriveLog;

  @NonNull
  public final LayoutNowActiveRecordingBinding layoutProjectTime;

  @NonNull
  public final LayoutNowActiveRecordingBinding layoutWorkingTime;

  @NonNull
  public final TextView textViewName;

  private ListItemNowActiveUserBinding(@NonNull MaterialCardView rootView,
      @NonNull LayoutNowActiveRecordingBinding layoutDriveLog,
      @NonNull LayoutNowActiveRecordingBinding layoutProjectTime,
      @NonNull LayoutNowActiveRecordingBinding layoutWorkingTime,
      @NonNull TextView textViewName) {
    this.rootView = rootView;
    this.layoutDriveLog = layoutDriveLog;
    this.layoutProjectTime = layoutProjectTime;
    this.layoutWorkingTime = layoutWorkingTime;
    this.textViewName = textViewName;
  }

  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemNowActiveUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, so parent only supplies layout parameters. When
    // attachToParent is true, parent must not be null, because addView is called on it before bind
    // runs.
    View root = inflater.inflate(R.layout.list_item_now_active_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemNowActiveUserBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.layout_drive_log;
      View layoutDriveLog = ViewBindings.findChildViewById(rootView, id);
      if (layoutDriveLog == null) {
        break missingId;
      }
      // The nested bind runs as soon as its container is found, so any exception it throws for its
      // own missing children leaves this method before the later sections are checked.
      LayoutNowActiveRecordingBinding binding_layoutDriveLog = LayoutNowActiveRecordingBinding.bind(layoutDriveLog);

      id = R.id.layout_project_time;
      View layoutProjectTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutProjectTime == null) {
        break missingId;
      }
      LayoutNowActiveRecordingBinding binding_layoutProjectTime = LayoutNowActiveRecordingBinding.bind(layoutProjectTime);

      id = R.id.layout_working_time;
      View layoutWorkingTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutWorkingTime == null) {
        break missingId;
      }
      LayoutNowActiveRecordingBinding binding_layoutWorkingTime = LayoutNowActiveRecordingBinding.bind(layoutWorkingTime);

      id = R.id.text_view_name;
      TextView textViewName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      // The card root must be a MaterialCardView for this cast to succeed; any other root type
      // throws ClassCastException.
      return new ListItemNowActiveUserBinding((MaterialCardView) rootView, binding_layoutDriveLog,
          binding_layoutProjectTime, binding_layoutWorkingTime, textViewName);
    }
    // id names the last identifier tried. For example, if the drive log and project time
    // containers exist but layout_working_time does not, the message names layout_working_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
