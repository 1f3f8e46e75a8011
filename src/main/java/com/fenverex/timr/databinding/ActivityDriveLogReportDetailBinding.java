/*
 * Gives the drive log report detail screen typed handles on 24 child views of its LinearLayout
 * root. These include text views for car, mileage, times, route, purpose and more, a category
 * chip, a progress bar, a custom-field list and card containers. inflate inflates
 * activity_drive_log_report_detail and hands the root to bind, and bind can also wrap an existing
 * root. bind resolves every child by id before it constructs anything, so an instance either has
 * all fields set or is never created.
 */
package com.fenverex.timr.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.fenverex.timr.R;

public final class ActivityDriveLogReportDetailBinding {
  /**
   * Exposed only through getRoot(). It is typed LinearLayout because bind casts the root to that
   * class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView car;

  @NonNull
  public final TextView changed;

  @NonNull
  public final Chip chipCategory;

  @NonNull
  public final TextView customFieldHeader;

  @NonNull
  public final MaterialCardView customFieldsContainer;

  /**
   * Its layout id is detail_view_user. Other fields follow the same snake_case to camelCase
   * mapping, such as endMileage from end_mileage and taskHeader from task_header.
   */
  @NonNull
  public final TextView detailViewUser;

  @NonNull
  public final TextView distance;

  @NonNull
  public final TextView duration;

  @NonNull
  public final TextView end;

  @NonNull
  public final TextView endMileage;

  @NonNull
  public final ProgressBar progressIndicator;

  @NonNull
  public final TextView purpose;

  @NonNull
  public final TextView recordingStatus;

  /**
   * bind sets no adapter or layout manager on this list; that is left to the code using the
   * binding.
   */
  @NonNull
  public final RecyclerView recyclerViewCustomFields;

  @NonNull
  public final TextView route;

  @NonNull
  public final TextView start;

  @NonNull
  public final TextView startMileage;

  @NonNull
  public final MaterialCardView taskContainer;

  @NonNull
  public final TextView taskHeader;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView user;

  @NonNull
  public final MaterialCardView userContainer;

  @NonNull
  public final LinearLayout userContainerLinearLayout;

  @NonNull
  public final TextView visited;

  /**
   * The constructor is private, so instances come only from bind, which passes every argument
   * non-null and in the order it resolved them.
   */
  private ActivityDriveLogReportDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView car,
      @NonNull TextView changed, @NonNull Chip chipCategory,
      @NonNull TextView customFieldHeader, @NonNull MaterialCardView customFieldsContainer,
      @NonNull TextView detailViewUser, @NonNull TextView distance, @NonNull TextView duration,
      @NonNull TextView end, @NonNull TextView endMileage, @NonNull ProgressBar progressIndicator,
      @NonNull TextView purpose, @NonNull TextView recordingStatus,
      @NonNull RecyclerView recyclerViewCustomFields, @NonNull TextView route,
      @NonNull TextView start, @NonNull TextView startMileage,
      @NonNull MaterialCardView taskContainer, @NonNull TextView taskHeader,
      @NonNull MaterialToolbar toolbar, @NonNull TextView user,
      @NonNull MaterialCardView userContainer, @NonNull LinearLayout userContainerLinearLayout,
      @NonNull TextView visited) {
    // These are plain field copies. The binding keeps no other state and never reassigns a view.
    this.rootView = rootView;
    this.car = car;
    this.changed = changed;
    this.chipCategory = chipCategory;
    this.customFieldHeader = customFieldHeader;
    this.customFieldsContainer = customFieldsContainer;
    this.detailViewUser = detailViewUser;
    this.distance = distance;
    this.duration = duration;
    this.end = end;
    this.endMileage = endMileage;
    this.progressIndicator = progressIndicator;
    this.purpose = purpose;
    this.recordingStatus = recordingStatus;
    this.recyclerViewCustomFields = recyclerViewCustomFields;
    this.route = route;
    this.start = start;
    this.startMileage = startMileage;
    this.taskContainer = taskContainer;
    this.taskHeader = taskHeader;
    this.toolbar = toolbar;
    this.user = user;
    this.userContainer = userContainer;
    this.userContainerLinearLayout = userContainerLinearLayout;
    this.visited = visited;
  }

  /**
   * Returns the very view bind received, which is what a caller passes to setContentView or adds
   * to a parent.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDriveLogReportDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the returned root stands alone until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDriveLogReportDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent, when given, only supplies layout params, and
    // the flag below decides attaching, so the root is added at most once.
    View root = inflater.inflate(R.layout.activity_drive_log_report_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDriveLogReportDetailBinding bind(@NonNull View rootView) {
    int id;
    // Every null check breaks out of this labeled block to a single error path after it, instead
    // of each check throwing on its own.
    missingId: {
      // id is overwritten before each lookup, so after a break it still holds the id whose lookup
      // came back null.
      id = R.id.car;
      // The lookup searches beneath rootView and yields null when no view carries the id. A view
      // that has the id but is of another class fails the cast with ClassCastException before the
      // null check runs.
      TextView car = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (car == null) {
        break missingId;
      }

      id = R.id.changed;
      TextView changed = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (changed == null) {
        break missingId;
      }

      id = R.id.chipCategory;
      Chip chipCategory = (Chip) ViewBindings.findChildViewById(rootView, id);
      if (chipCategory == null) {
        break missingId;
      }

      id = R.id.customFieldHeader;
      TextView customFieldHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (customFieldHeader == null) {
        break missingId;
      }

      id = R.id.customFieldsContainer;
      MaterialCardView customFieldsContainer = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (customFieldsContainer == null) {
        break missingId;
      }

      id = R.id.detail_view_user;
      TextView detailViewUser = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detailViewUser == null) {
        break missingId;
      }

      id = R.id.distance;
      TextView distance = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.end;
      TextView end = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (end == null) {
        break missingId;
      }

      id = R.id.end_mileage;
      TextView endMileage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (endMileage == null) {
        break missingId;
      }

      // Order only affects the error: if progressIndicator and visited are both absent, the break
      // here reports progressIndicator and visited is never looked up.
      id = R.id.progressIndicator;
      ProgressBar progressIndicator = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.purpose;
      TextView purpose = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (purpose == null) {
        break missingId;
      }

      id = R.id.recording_status;
      TextView recordingStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (recordingStatus == null) {
        break missingId;
      }

      id = R.id.recyclerViewCustomFields;
      RecyclerView recyclerViewCustomFields = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewCustomFields == null) {
        break missingId;
      }

      id = R.id.route;
      TextView route = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (route == null) {
        break missingId;
      }

      id = R.id.start;
      TextView start = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      id = R.id.start_mileage;
      TextView startMileage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (startMileage == null) {
        break missingId;
      }

      id = R.id.task_container;
      MaterialCardView taskContainer = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (taskContainer == null) {
        break missingId;
      }

      id = R.id.task_header;
      TextView taskHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (taskHeader == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.user;
      TextView user = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (user == null) {
        break missingId;
      }

      id = R.id.user_container;
      // userContainer and userContainerLinearLayout are resolved by separate ids, user_container
      // and user_container_linear_layout, so each must exist on its own.
      MaterialCardView userContainer = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (userContainer == null) {
        break missingId;
      }

      id = R.id.user_container_linear_layout;
      LinearLayout userContainerLinearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (userContainerLinearLayout == null) {
        break missingId;
      }

      id = R.id.visited;
      TextView visited = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (visited == null) {
        break missingId;
      }

      // Reached only when all 24 lookups returned views. A top view that is not a LinearLayout
      // fails this cast even after every child was found.
      return new ActivityDriveLogReportDetailBinding((LinearLayout) rootView, car, changed,
          chipCategory, customFieldHeader, customFieldsContainer, detailViewUser, distance,
          duration, end, endMileage, progressIndicator, purpose, recordingStatus,
          recyclerViewCustomFields, route, start, startMileage, taskContainer, taskHeader, toolbar,
          user, userContainer, userContainerLinearLayout, visited);
    }
    // getResourceName turns the int id into its package:type/entry name, so a null car lookup
    // reports the car id by name rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks any required view ends here; no partially filled binding is ever
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
