/*
 * Gives typed access to the project-time report detail screen: thirty-one child views plus the
 * root, resolved from R.layout.activity_project_time_report_detail. The inflate overloads inflate
 * the layout without attaching it, add the view to a parent when asked, and hand the root to bind.
 * bind looks up each child by resource id in the order of the constructor's parameters and stops
 * at the first one that is absent. Unlike a nested-include layout, every field here is a direct
 * view, so one class's lookups cover the whole tree.
 */
package com.fenverex.timr.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.fenverex.timr.R;

/**
 * Built only through bind, so every public field is final and non-null once an instance exists.
 * The class holds references and nothing else: it sets no text, visibility or adapters itself.
 */
public final class ActivityProjectTimeReportDetailBinding {
  /**
   * The root given to bind, cast to LinearLayout; callers reach it through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView billable;

  @NonNull
  public final ImageView buttonInfo;

  @NonNull
  public final TextView changed;

  @NonNull
  public final LinearLayout containerEndTime;

  @NonNull
  public final LinearLayout containerPause;

  @NonNull
  public final TextView customFieldHeader;

  /**
   * Cast to MaterialCardView in bind, so the layout must use that class or a subclass under
   * R.id.customFieldsContainer.
   */
  @NonNull
  public final MaterialCardView customFieldsContainer;

  @NonNull
  public final TextView detailViewUser;

  /**
   * Plain View, with no cast in bind, so any view class under R.id.divider_end_time is accepted.
   */
  @NonNull
  public final View dividerEndTime;

  /**
   * Plain View, accepted under R.id.divider_pause without a cast.
   */
  @NonNull
  public final View dividerPause;

  @NonNull
  public final TextView duration;

  @NonNull
  public final TextView end;

  @NonNull
  public final TextView notes;

  @NonNull
  public final MaterialCardView notesContainer;

  @NonNull
  public final TextView notesHeader;

  @NonNull
  public final TextView path;

  @NonNull
  public final TextView pause;

  @NonNull
  public final ProgressBar progressIndicator;

  @NonNull
  public final TextView recordingStatus;

  /**
   * Handed out exactly as found; this class attaches no adapter or layout manager, so the caller
   * must set both before the list shows anything.
   */
  @NonNull
  public final RecyclerView recyclerViewCustomFields;

  @NonNull
  public final TextView start;

  @NonNull
  public final MaterialCardView statusContainer;

  @NonNull
  public final TextView task;

  @NonNull
  public final MaterialCardView taskContainer;

  @NonNull
  public final TextView taskHeader;

  @NonNull
  public final TextView timeHeader;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView user;

  @NonNull
  public final MaterialCardView userContainer;

  @NonNull
  public final LinearLayout userContainerLinearLayout;

  /**
   * Same as the other list: no adapter or layout manager is set here.
   */
  @NonNull
  public final RecyclerView validationsRecyclerView;

  /**
   * Only assigns its thirty-two arguments. bind has already checked each one for null, so no
   * checks repeat here.
   */
  private ActivityProjectTimeReportDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView billable, @NonNull ImageView buttonInfo, @NonNull TextView changed,
      @NonNull LinearLayout containerEndTime, @NonNull LinearLayout containerPause,
      @NonNull TextView customFieldHeader, @NonNull MaterialCardView customFieldsContainer,
      @NonNull TextView detailViewUser, @NonNull View dividerEndTime, @NonNull View dividerPause,
      @NonNull TextView duration, @NonNull TextView end, @NonNull TextView notes,
      @NonNull MaterialCardView notesContainer, @NonNull TextView notesHeader,
      @NonNull TextView path, @NonNull TextView pause, @NonNull ProgressBar progressIndicator,
      @NonNull TextView recordingStatus, @NonNull RecyclerView recyclerViewCustomFields,
      @NonNull TextView start, @NonNull MaterialCardView statusContainer, @NonNull TextView task,
      @NonNull MaterialCardView taskContainer, @NonNull TextView taskHeader,
      @NonNull TextView timeHeader, @NonNull MaterialToolbar toolbar, @NonNull TextView user,
      @NonNull MaterialCardView userContainer, @NonNull LinearLayout userContainerLinearLayout,
      @NonNull RecyclerView validationsRecyclerView) {
    this.rootView = rootView;
    this.billable = billable;
    this.buttonInfo = buttonInfo;
    this.changed = changed;
    this.containerEndTime = containerEndTime;
    this.containerPause = containerPause;
    this.customFieldHeader = customFieldHeader;
    this.customFieldsContainer = customFieldsContainer;
    this.detailViewUser = detailViewUser;
    this.dividerEndTime = dividerEndTime;
    this.dividerPause = dividerPause;
    this.duration = duration;
    this.end = end;
    this.notes = notes;
    this.notesContainer = notesContainer;
    this.notesHeader = notesHeader;
    this.path = path;
    this.pause = pause;
    this.progressIndicator = progressIndicator;
    this.recordingStatus = recordingStatus;
    this.recyclerViewCustomFields = recyclerViewCustomFields;
    this.start = start;
    this.statusContainer = statusContainer;
    this.task = task;
    this.taskContainer = taskContainer;
    this.taskHeader = taskHeader;
    this.timeHeader = timeHeader;
    this.toolbar = toolbar;
    this.user = user;
    this.userContainer = userContainer;
    this.userContainerLinearLayout = userContainerLinearLayout;
    this.validationsRecyclerView = validationsRecyclerView;
  }

  /**
   * Returns the stored root on each call.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root gets no parent layout params and is not attached.
   */
  @NonNull
  public static ActivityProjectTimeReportDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static ActivityProjectTimeReportDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so LayoutInflater returns the layout's root rather than the parent.
    // bind relies on receiving that root.
    View root = inflater.inflate(R.layout.activity_project_time_report_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a failed lookup throws while the view is already in
    // parent.
    return bind(root);
  }

  /**
   * Resolves all thirty-one required children or throws. A partially filled binding is never
   * returned, and a root that is not a LinearLayout fails the cast at construction.
   */
  @NonNull
  public static ActivityProjectTimeReportDetailBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its resource id for the error message.
    int id;
    // The labeled block lets any failed lookup break out to the single error path after it. Only
    // the return inside the block avoids that path.
    missingId: {
      // id is set before each search so that, after a break, it still holds the id of the view
      // that was not found.
      id = R.id.billable;
      // The search covers only the tree below rootView. If the view with this id has another
      // class, the cast throws ClassCastException rather than breaking to the error path.
      TextView billable = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (billable == null) {
        break missingId;
      }

      id = R.id.button_info;
      ImageView buttonInfo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (buttonInfo == null) {
        break missingId;
      }

      id = R.id.changed;
      TextView changed = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (changed == null) {
        break missingId;
      }

      id = R.id.container_end_time;
      LinearLayout containerEndTime = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerEndTime == null) {
        break missingId;
      }

      id = R.id.container_pause;
      LinearLayout containerPause = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerPause == null) {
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

      id = R.id.divider_end_time;
      // No cast is done for this id, so the only failure possible is absence.
      View dividerEndTime = ViewBindings.findChildViewById(rootView, id);
      if (dividerEndTime == null) {
        break missingId;
      }

      id = R.id.divider_pause;
      View dividerPause = ViewBindings.findChildViewById(rootView, id);
      if (dividerPause == null) {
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

      id = R.id.notes;
      TextView notes = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (notes == null) {
        break missingId;
      }

      id = R.id.notes_container;
      MaterialCardView notesContainer = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (notesContainer == null) {
        break missingId;
      }

      id = R.id.notes_header;
      TextView notesHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (notesHeader == null) {
        break missingId;
      }

      id = R.id.path;
      TextView path = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (path == null) {
        break missingId;
      }

      id = R.id.pause;
      TextView pause = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (pause == null) {
        break missingId;
      }

      // The same id name is used by the edit screen's binding. This does not conflict, because
      // each bind searches only its own rootView.
      id = R.id.progressIndicator;
      ProgressBar progressIndicator = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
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

      id = R.id.start;
      TextView start = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      id = R.id.status_container;
      MaterialCardView statusContainer = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (statusContainer == null) {
        break missingId;
      }

      id = R.id.task;
      TextView task = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (task == null) {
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

      id = R.id.time_header;
      TextView timeHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (timeHeader == null) {
        break missingId;
      }

      // R.id.toolbar resolves the same way: only this rootView's subtree is searched.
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
      MaterialCardView userContainer = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (userContainer == null) {
        break missingId;
      }

      id = R.id.user_container_linear_layout;
      LinearLayout userContainerLinearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (userContainerLinearLayout == null) {
        break missingId;
      }

      id = R.id.validations_recycler_view;
      RecyclerView validationsRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (validationsRecyclerView == null) {
        break missingId;
      }

      // Runs only after every lookup succeeded. Arguments follow the constructor's parameter
      // order, which matches the lookup order above.
      return new ActivityProjectTimeReportDetailBinding((LinearLayout) rootView, billable,
          buttonInfo, changed, containerEndTime, containerPause, customFieldHeader,
          customFieldsContainer, detailViewUser, dividerEndTime, dividerPause, duration, end, notes,
          notesContainer, notesHeader, path, pause, progressIndicator, recordingStatus,
          recyclerViewCustomFields, start, statusContainer, task, taskContainer, taskHeader,
          timeHeader, toolbar, user, userContainer, userContainerLinearLayout,
          validationsRecyclerView);
    }
    // Turns the id left by the failed lookup into its package:type/name form; for example, a
    // missing user card gives a name that ends in id/user_container.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException whose message carries that name, so the failure shows which child the
    // layout is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
