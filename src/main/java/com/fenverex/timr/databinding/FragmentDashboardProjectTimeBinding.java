/*
 * Binds the project-time dashboard layout to typed, final references to its child views. Callers
 * then reach the period buttons, pie chart, billable and attendance texts, task list, loading and
 * no-content views without their own id lookups. Both inflate methods build the tree from
 * R.layout.fragment_dashboard_project_time and pass its root to bind, which also serves a tree
 * that already exists. bind looks up every child in a fixed order and calls the private
 * constructor only when all are found, so each instance holds a complete set of non-null views. A
 * missing child stops the lookups and raises NullPointerException naming that id's resource.
 */
package com.fenverex.timr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.PieChart;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.card.MaterialCardView;
import com.fenverex.timr.R;
import com.fenverex.timr.ui.LoadingLayout;
import com.fenverex.timr.ui.NoContentView;
import com.fenverex.timr.ui.SizeAwareTextView;
import com.fenverex.timr.ui.reporting.TimeRangeView;

/**
 * Instances come only from bind, because the constructor is private. Every field is final, so a
 * binding never switches to views of another tree.
 */
public final class FragmentDashboardProjectTimeBinding {
  /**
   * Kept private and typed as LinearLayout because bind casts the view it is given. Callers reach
   * it through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SizeAwareTextView attendanceTimeLabel;

  @NonNull
  public final MaterialButton buttonDay;

  @NonNull
  public final MaterialButton buttonMonth;

  @NonNull
  public final MaterialButton buttonWeek;

  /**
   * A ConstraintLayout Group owns no views itself. Setting its visibility applies that visibility
   * to each view it references, so the attendance-time views show or hide together.
   */
  @NonNull
  public final Group groupAttendanceTime;

  @NonNull
  public final TextView headlineTasks;

  /**
   * Typed as plain View, unlike imageNotBillable, so only View methods are available on it without
   * a cast.
   */
  @NonNull
  public final View imageBillable;

  @NonNull
  public final ImageView imageNotBillable;

  @NonNull
  public final LoadingLayout initialLoadingLayout;

  @NonNull
  public final SizeAwareTextView labelBillable;

  @NonNull
  public final SizeAwareTextView labelNotBillable;

  /**
   * Separate from swipeContainer. Each SwipeRefreshLayout keeps its own refreshing flag and
   * listener, so setting one leaves the other unchanged.
   */
  @NonNull
  public final SwipeRefreshLayout noContentSwipeRefreshLayout;

  @NonNull
  public final NoContentView noContentView;

  @NonNull
  public final NoContentView noTaskFoundView;

  @NonNull
  public final MaterialButtonToggleGroup periodToggleButton;

  @NonNull
  public final ProgressBar progressBarTasks;

  @NonNull
  public final PieChart projectTimeChart;

  @NonNull
  public final MaterialCardView projectTimeInfoContainer;

  @NonNull
  public final SizeAwareTextView projectTimeLabel;

  @NonNull
  public final ConstraintLayout projectTimeStatisticsLayout;

  @NonNull
  public final ConstraintLayout projectTimeStatsContainer;

  @NonNull
  public final RecyclerView recyclerViewTasks;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final MaterialCardView tasksContainer;

  @NonNull
  public final Group tasksGroup;

  @NonNull
  public final TextView textAttendanceTime;

  @NonNull
  public final TextView textBillable;

  @NonNull
  public final TextView textNotBillable;

  @NonNull
  public final TextView textPercentAttendanceTime;

  @NonNull
  public final TextView textPercentProjectTime;

  @NonNull
  public final TextView textProjectTime;

  @NonNull
  public final TimeRangeView timeRangeLayout;

  private FragmentDashboardProjectTimeBinding(@NonNull LinearLayout rootView,
      @NonNull SizeAwareTextView attendanceTimeLabel, @NonNull MaterialButton buttonDay,
      @NonNull MaterialButton buttonMonth, @NonNull MaterialButton buttonWeek,
      @NonNull Group groupAttendanceTime, @NonNull TextView headlineTasks,
      @NonNull View imageBillable, @NonNull ImageView imageNotBillable,
      @NonNull LoadingLayout initialLoadingLayout, @NonNull SizeAwareTextView labelBillable,
      @NonNull SizeAwareTextView labelNotBillable,
      @NonNull SwipeRefreshLayout noContentSwipeRefreshLayout,
      @NonNull NoContentView noContentView, @NonNull NoContentView noTaskFoundView,
      @NonNull MaterialButtonToggleGroup periodToggleButton, @NonNull ProgressBar progressBarTasks,
      @NonNull PieChart projectTimeChart, @NonNull MaterialCardView projectTimeInfoContainer,
      @NonNull SizeAwareTextView projectTimeLabel,
      @NonNull ConstraintLayout projectTimeStatisticsLayout,
      @NonNull ConstraintLayout projectTimeStatsContainer, @NonNull RecyclerView recyclerViewTasks,
      @NonNull SwipeRefreshLayout swipeContainer, @NonNull MaterialCardView tasksContainer,
      @NonNull Group tasksGroup, @NonNull TextView textAttendanceTime,
      @NonNull TextView textBillable, @NonNull TextView textNotBillable,
      @NonNull TextView textPercentAttendanceTime, @NonNull TextView textPercentProjectTime,
      @NonNull TextView textProjectTime, @NonNull TimeRangeView timeRangeLayout) {
    this.rootView = rootView;
    this.attendanceTimeLabel = attendanceTimeLabel;
    this.buttonDay = buttonDay;
    this.buttonMonth = buttonMonth;
    this.buttonWeek = buttonWeek;
    this.groupAttendanceTime = groupAttendanceTime;
    this.headlineTasks = headlineTasks;
    this.imageBillable = imageBillable;
    this.imageNotBillable = imageNotBillable;
    this.initialLoadingLayout = initialLoadingLayout;
    this.labelBillable = labelBillable;
    this.labelNotBillable = labelNotBillable;
    this.noContentSwipeRefreshLayout = noContentSwipeRefreshLayout;
    this.noContentView = noContentView;
    this.noTaskFoundView = noTaskFoundView;
    this.periodToggleButton = periodToggleButton;
    this.progressBarTasks = progressBarTasks;
    this.projectTimeChart = projectTimeChart;
    this.projectTimeInfoContainer = projectTimeInfoContainer;
    this.projectTimeLabel = projectTimeLabel;
    this.projectTimeStatisticsLayout = projectTimeStatisticsLayout;
    this.projectTimeStatsContainer = projectTimeStatsContainer;
    this.recyclerViewTasks = recyclerViewTasks;
    this.swipeContainer = swipeContainer;
    this.tasksContainer = tasksContainer;
    this.tasksGroup = tasksGroup;
    this.textAttendanceTime = textAttendanceTime;
    this.textBillable = textBillable;
    this.textNotBillable = textNotBillable;
    this.textPercentAttendanceTime = textPercentAttendanceTime;
    this.textPercentProjectTime = textPercentProjectTime;
    this.textProjectTime = textProjectTime;
    this.timeRangeLayout = timeRangeLayout;
  }

  /**
   * Returns the same LinearLayout that was passed to bind. This is the view a caller adds to its
   * own hierarchy when inflating without attaching.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. The root's layout attributes therefore have no parent to build layout
   * params from, and the caller must place getRoot itself.
   */
  @NonNull
  public static FragmentDashboardProjectTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: if attachToParent is true, parent must be non-null, or parent.addView throws
   * NullPointerException. With a parent and false, the root gets layout params from that parent
   * but is not added.
   */
  @NonNull
  public static FragmentDashboardProjectTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachToRoot even when attaching is wanted. With true, LayoutInflater would
    // return the parent rather than the inflated root, and bind needs the layout's own top view.
    View root = inflater.inflate(R.layout.fragment_dashboard_project_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws here, a root already added to parent stays in it.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree carries the expected ids. The root must be a LinearLayout, or
   * the cast at the end throws ClassCastException once all lookups pass.
   */
  @NonNull
  public static FragmentDashboardProjectTimeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view leaves the block with that id.
    int id;
    // The labeled block has two exits: the return inside it when every view is found, or a break
    // that falls through to the throw below. No lookup result is used outside it.
    missingId: {
      id = R.id.attendance_time_label;
      // findChildViewById searches the children of rootView and their subtrees, not rootView
      // itself, and returns null when no view has the id. Its result is cast to the declared type
      // unchecked, so a view of another class under this id fails here with ClassCastException
      // instead of reaching the null check.
      SizeAwareTextView attendanceTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (attendanceTimeLabel == null) {
        break missingId;
      }

      id = R.id.button_day;
      // Lookups run in a fixed order, so only the first missing view is reported. If both
      // button_day and button_week are absent, id still holds R.id.button_day when the break runs,
      // and the message names that entry.
      MaterialButton buttonDay = ViewBindings.findChildViewById(rootView, id);
      if (buttonDay == null) {
        break missingId;
      }

      id = R.id.button_month;
      MaterialButton buttonMonth = ViewBindings.findChildViewById(rootView, id);
      if (buttonMonth == null) {
        break missingId;
      }

      id = R.id.button_week;
      MaterialButton buttonWeek = ViewBindings.findChildViewById(rootView, id);
      if (buttonWeek == null) {
        break missingId;
      }

      id = R.id.group_attendance_time;
      Group groupAttendanceTime = ViewBindings.findChildViewById(rootView, id);
      if (groupAttendanceTime == null) {
        break missingId;
      }

      id = R.id.headline_tasks;
      TextView headlineTasks = ViewBindings.findChildViewById(rootView, id);
      if (headlineTasks == null) {
        break missingId;
      }

      id = R.id.imageBillable;
      View imageBillable = ViewBindings.findChildViewById(rootView, id);
      if (imageBillable == null) {
        break missingId;
      }

      id = R.id.imageNotBillable;
      ImageView imageNotBillable = ViewBindings.findChildViewById(rootView, id);
      if (imageNotBillable == null) {
        break missingId;
      }

      id = R.id.initial_loading_layout;
      LoadingLayout initialLoadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (initialLoadingLayout == null) {
        break missingId;
      }

      id = R.id.label_billable;
      SizeAwareTextView labelBillable = ViewBindings.findChildViewById(rootView, id);
      if (labelBillable == null) {
        break missingId;
      }

      id = R.id.label_not_billable;
      SizeAwareTextView labelNotBillable = ViewBindings.findChildViewById(rootView, id);
      if (labelNotBillable == null) {
        break missingId;
      }

      id = R.id.no_content_swipe_refresh_layout;
      SwipeRefreshLayout noContentSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (noContentSwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.no_content_view;
      NoContentView noContentView = ViewBindings.findChildViewById(rootView, id);
      if (noContentView == null) {
        break missingId;
      }

      id = R.id.no_task_found_view;
      NoContentView noTaskFoundView = ViewBindings.findChildViewById(rootView, id);
      if (noTaskFoundView == null) {
        break missingId;
      }

      id = R.id.period_toggle_button;
      MaterialButtonToggleGroup periodToggleButton = ViewBindings.findChildViewById(rootView, id);
      if (periodToggleButton == null) {
        break missingId;
      }

      id = R.id.progressBarTasks;
      ProgressBar progressBarTasks = ViewBindings.findChildViewById(rootView, id);
      if (progressBarTasks == null) {
        break missingId;
      }

      id = R.id.project_time_chart;
      PieChart projectTimeChart = ViewBindings.findChildViewById(rootView, id);
      if (projectTimeChart == null) {
        break missingId;
      }

      id = R.id.project_time_info_container;
      MaterialCardView projectTimeInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (projectTimeInfoContainer == null) {
        break missingId;
      }

      id = R.id.project_time_label;
      SizeAwareTextView projectTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (projectTimeLabel == null) {
        break missingId;
      }

      id = R.id.project_time_statistics_layout;
      ConstraintLayout projectTimeStatisticsLayout = ViewBindings.findChildViewById(rootView, id);
      if (projectTimeStatisticsLayout == null) {
        break missingId;
      }

      id = R.id.project_time_stats_container;
      ConstraintLayout projectTimeStatsContainer = ViewBindings.findChildViewById(rootView, id);
      if (projectTimeStatsContainer == null) {
        break missingId;
      }

      id = R.id.recyclerViewTasks;
      RecyclerView recyclerViewTasks = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewTasks == null) {
        break missingId;
      }

      id = R.id.swipeContainer;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.tasks_container;
      MaterialCardView tasksContainer = ViewBindings.findChildViewById(rootView, id);
      if (tasksContainer == null) {
        break missingId;
      }

      id = R.id.tasksGroup;
      Group tasksGroup = ViewBindings.findChildViewById(rootView, id);
      if (tasksGroup == null) {
        break missingId;
      }

      id = R.id.text_attendance_time;
      TextView textAttendanceTime = ViewBindings.findChildViewById(rootView, id);
      if (textAttendanceTime == null) {
        break missingId;
      }

      id = R.id.text_billable;
      TextView textBillable = ViewBindings.findChildViewById(rootView, id);
      if (textBillable == null) {
        break missingId;
      }

      id = R.id.text_not_billable;
      TextView textNotBillable = ViewBindings.findChildViewById(rootView, id);
      if (textNotBillable == null) {
        break missingId;
      }

      id = R.id.text_percent_attendance_time;
      TextView textPercentAttendanceTime = ViewBindings.findChildViewById(rootView, id);
      if (textPercentAttendanceTime == null) {
        break missingId;
      }

      id = R.id.text_percent_project_time;
      TextView textPercentProjectTime = ViewBindings.findChildViewById(rootView, id);
      if (textPercentProjectTime == null) {
        break missingId;
      }

      id = R.id.text_project_time;
      TextView textProjectTime = ViewBindings.findChildViewById(rootView, id);
      if (textProjectTime == null) {
        break missingId;
      }

      id = R.id.time_range_layout;
      TimeRangeView timeRangeLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeRangeLayout == null) {
        break missingId;
      }

      // The cast is the only type check on the root. It runs after all children are found, so a
      // tree that lacks children reports the missing id even if its root is not a LinearLayout.
      return new FragmentDashboardProjectTimeBinding((LinearLayout) rootView, attendanceTimeLabel,
          buttonDay, buttonMonth, buttonWeek, groupAttendanceTime, headlineTasks, imageBillable,
          imageNotBillable, initialLoadingLayout, labelBillable, labelNotBillable,
          noContentSwipeRefreshLayout, noContentView, noTaskFoundView, periodToggleButton,
          progressBarTasks, projectTimeChart, projectTimeInfoContainer, projectTimeLabel,
          projectTimeStatisticsLayout, projectTimeStatsContainer, recyclerViewTasks,
          swipeContainer, tasksContainer, tasksGroup, textAttendanceTime, textBillable,
          textNotBillable, textPercentAttendanceTime, textPercentProjectTime, textProjectTime,
          timeRangeLayout);
    }
    // getResourceName turns the numeric id back into its package:type/entry name, so the message
    // shows the id as written rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces during binding, not later when a field would first be used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
