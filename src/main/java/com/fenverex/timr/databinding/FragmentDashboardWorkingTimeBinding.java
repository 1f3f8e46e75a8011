/*
 * Binds the working-time dashboard layout to typed references: the absence list, preview and
 * account-detail buttons, dividers, the overtime, time-account, travelling-time and vacation
 * detail views, the working-time chart, and the loading, no-content and swipe-refresh views.
 * inflate builds the tree from R.layout.fragment_dashboard_working_time and hands its root to
 * bind, which can also bind a tree that already exists. bind checks all 22 children before
 * building anything, so a binding either holds every view or is never created. A missing child
 * ends in NullPointerException carrying that id's resource name.
 */
package com.fenverex.timr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.fenverex.timr.R;
import com.fenverex.timr.ui.LoadingLayout;
import com.fenverex.timr.ui.NoContentView;
import com.fenverex.timr.ui.reporting.timeaccount.TimeAccountDetailView;
import com.fenverex.timr.ui.reporting.timeaccount.VacationAccountDetailView;
import com.fenverex.timr.ui.reporting.timeaccount.WorkingTimeChartView;

/**
 * The binding holds only view references fixed at construction and performs no work after bind
 * returns.
 */
public final class FragmentDashboardWorkingTimeBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView absenceListView;

  @NonNull
  public final MaterialButton buttonPreview;

  @NonNull
  public final MaterialButton buttonTimeAccountDetails;

  /**
   * The four dividers are plain View fields, so only View methods, such as setVisibility, apply
   * without a cast.
   */
  @NonNull
  public final View dividerAboveOvertimeDetail;

  @NonNull
  public final View dividerAbovePreviewTimeSheet;

  @NonNull
  public final View dividerAboveTravellingTimeDetail;

  @NonNull
  public final View dividerAboveVacationAccountDetail;

  @NonNull
  public final LoadingLayout initialLoadingLayout;

  @NonNull
  public final TextView noAbsencesInfoText;

  @NonNull
  public final SwipeRefreshLayout noContentSwipeRefreshLayout;

  @NonNull
  public final NoContentView noContentView;

  /**
   * overtimeDetailContainer, timeAccountDetailContainer and travellingTimeDetailContainer share
   * one type and are told apart only by the ids bind looked them up with.
   */
  @NonNull
  public final TimeAccountDetailView overtimeDetailContainer;

  @NonNull
  public final ProgressBar progressBarAbsenceRequests;

  @NonNull
  public final ProgressBar progressBarAccountDetails;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final TimeAccountDetailView timeAccountDetailContainer;

  @NonNull
  public final TextView titleTimeAccount;

  @NonNull
  public final TimeAccountDetailView travellingTimeDetailContainer;

  @NonNull
  public final VacationAccountDetailView vacationAccountDetailContainer;

  /**
   * A LinearLayout found inside the tree, distinct from rootView even though both have the same
   * type.
   */
  @NonNull
  public final LinearLayout vacationAndTimeAccountContainer;

  @NonNull
  public final LinearLayout vacationAndTimeAccountDetailViews;

  @NonNull
  public final WorkingTimeChartView workingTimeChartView;

  /**
   * Argument order must match the call in bind. Runs of same-typed parameters sit side by side,
   * such as the four dividers and the two progress bars, so a swap compiles and binds the wrong
   * view.
   */
  private FragmentDashboardWorkingTimeBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView absenceListView, @NonNull MaterialButton buttonPreview,
      @NonNull MaterialButton buttonTimeAccountDetails,
      @NonNull View dividerAboveOvertimeDetail, @NonNull View dividerAbovePreviewTimeSheet,
      @NonNull View dividerAboveTravellingTimeDetail,
      @NonNull View dividerAboveVacationAccountDetail,
      @NonNull LoadingLayout initialLoadingLayout, @NonNull TextView noAbsencesInfoText,
      @NonNull SwipeRefreshLayout noContentSwipeRefreshLayout,
      @NonNull NoContentView noContentView, @NonNull TimeAccountDetailView overtimeDetailContainer,
      @NonNull ProgressBar progressBarAbsenceRequests,
      @NonNull ProgressBar progressBarAccountDetails, @NonNull SwipeRefreshLayout swipeContainer,
      @NonNull TimeAccountDetailView timeAccountDetailContainer,
      @NonNull TextView titleTimeAccount,
      @NonNull TimeAccountDetailView travellingTimeDetailContainer,
      @NonNull VacationAccountDetailView vacationAccountDetailContainer,
      @NonNull LinearLayout vacationAndTimeAccountContainer,
      @NonNull LinearLayout vacationAndTimeAccountDetailViews,
      @NonNull WorkingTimeChartView workingTimeChartView) {
    this.rootView = rootView;
    this.absenceListView = absenceListView;
    this.buttonPreview = buttonPreview;
    this.buttonTimeAccountDetails = buttonTimeAccountDetails;
    this.dividerAboveOvertimeDetail = dividerAboveOvertimeDetail;
    this.dividerAbovePreviewTimeSheet = dividerAbovePreviewTimeSheet;
    this.dividerAboveTravellingTimeDetail = dividerAboveTravellingTimeDetail;
    this.dividerAboveVacationAccountDetail = dividerAboveVacationAccountDetail;
    this.initialLoadingLayout = initialLoadingLayout;
    this.noAbsencesInfoText = noAbsencesInfoText;
    this.noContentSwipeRefreshLayout = noContentSwipeRefreshLayout;
    this.noContentView = noContentView;
    this.overtimeDetailContainer = overtimeDetailContainer;
    this.progressBarAbsenceRequests = progressBarAbsenceRequests;
    this.progressBarAccountDetails = progressBarAccountDetails;
    this.swipeContainer = swipeContainer;
    this.timeAccountDetailContainer = timeAccountDetailContainer;
    this.titleTimeAccount = titleTimeAccount;
    this.travellingTimeDetailContainer = travellingTimeDetailContainer;
    this.vacationAccountDetailContainer = vacationAccountDetailContainer;
    this.vacationAndTimeAccountContainer = vacationAndTimeAccountContainer;
    this.vacationAndTimeAccountDetailViews = vacationAndTimeAccountDetailViews;
    this.workingTimeChartView = workingTimeChartView;
  }

  /**
   * Returns the LinearLayout that bind received, for the caller to place on screen.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root has no layout params from a container until the caller adds
   * getRoot somewhere.
   */
  @NonNull
  public static FragmentDashboardWorkingTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDashboardWorkingTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's own root, not the parent.
    // Attaching is done by hand below, and passing true for attachToParent with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_dashboard_working_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A failing lookup throws after the root may already have been added to parent.
    return bind(root);
  }

  /**
   * Every required child must exist under rootView with a matching type, and rootView itself must
   * be a LinearLayout for the final cast.
   */
  @NonNull
  public static FragmentDashboardWorkingTimeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view leaves the block with that id.
    int id;
    // A break leaves this block for the throw below. Only the return inside it produces a binding.
    missingId: {
      id = R.id.absence_list_view;
      // Returns null for an absent id. A view of another class under the id fails with
      // ClassCastException on this assignment, because the generic result is cast unchecked.
      RecyclerView absenceListView = ViewBindings.findChildViewById(rootView, id);
      if (absenceListView == null) {
        break missingId;
      }

      id = R.id.button_preview;
      MaterialButton buttonPreview = ViewBindings.findChildViewById(rootView, id);
      if (buttonPreview == null) {
        break missingId;
      }

      id = R.id.button_time_account_details;
      MaterialButton buttonTimeAccountDetails = ViewBindings.findChildViewById(rootView, id);
      if (buttonTimeAccountDetails == null) {
        break missingId;
      }

      id = R.id.divider_above_overtime_detail;
      View dividerAboveOvertimeDetail = ViewBindings.findChildViewById(rootView, id);
      if (dividerAboveOvertimeDetail == null) {
        break missingId;
      }

      id = R.id.divider_above_preview_time_sheet;
      View dividerAbovePreviewTimeSheet = ViewBindings.findChildViewById(rootView, id);
      if (dividerAbovePreviewTimeSheet == null) {
        break missingId;
      }

      id = R.id.divider_above_travelling_time_detail;
      View dividerAboveTravellingTimeDetail = ViewBindings.findChildViewById(rootView, id);
      if (dividerAboveTravellingTimeDetail == null) {
        break missingId;
      }

      id = R.id.divider_above_vacation_account_detail;
      View dividerAboveVacationAccountDetail = ViewBindings.findChildViewById(rootView, id);
      if (dividerAboveVacationAccountDetail == null) {
        break missingId;
      }

      // This id name also appears in the project-time layout. The search covers only the children
      // of rootView and their subtrees, so the same name in another layout does not clash.
      id = R.id.initial_loading_layout;
      LoadingLayout initialLoadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (initialLoadingLayout == null) {
        break missingId;
      }

      id = R.id.no_absences_info_text;
      TextView noAbsencesInfoText = ViewBindings.findChildViewById(rootView, id);
      if (noAbsencesInfoText == null) {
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

      id = R.id.overtime_detail_container;
      TimeAccountDetailView overtimeDetailContainer = ViewBindings.findChildViewById(rootView, id);
      if (overtimeDetailContainer == null) {
        break missingId;
      }

      id = R.id.progress_bar_absence_requests;
      ProgressBar progressBarAbsenceRequests = ViewBindings.findChildViewById(rootView, id);
      if (progressBarAbsenceRequests == null) {
        break missingId;
      }

      id = R.id.progress_bar_account_details;
      ProgressBar progressBarAccountDetails = ViewBindings.findChildViewById(rootView, id);
      if (progressBarAccountDetails == null) {
        break missingId;
      }

      id = R.id.swipeContainer;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.time_account_detail_container;
      TimeAccountDetailView timeAccountDetailContainer = ViewBindings.findChildViewById(rootView, id);
      if (timeAccountDetailContainer == null) {
        break missingId;
      }

      id = R.id.title_time_account;
      TextView titleTimeAccount = ViewBindings.findChildViewById(rootView, id);
      if (titleTimeAccount == null) {
        break missingId;
      }

      id = R.id.travelling_time_detail_container;
      TimeAccountDetailView travellingTimeDetailContainer = ViewBindings.findChildViewById(rootView, id);
      if (travellingTimeDetailContainer == null) {
        break missingId;
      }

      id = R.id.vacation_account_detail_container;
      VacationAccountDetailView vacationAccountDetailContainer = ViewBindings.findChildViewById(rootView, id);
      if (vacationAccountDetailContainer == null) {
        break missingId;
      }

      id = R.id.vacation_and_time_account_container;
      LinearLayout vacationAndTimeAccountContainer = ViewBindings.findChildViewById(rootView, id);
      if (vacationAndTimeAccountContainer == null) {
        break missingId;
      }

      id = R.id.vacation_and_time_account_detail_views;
      LinearLayout vacationAndTimeAccountDetailViews = ViewBindings.findChildViewById(rootView, id);
      if (vacationAndTimeAccountDetailViews == null) {
        break missingId;
      }

      id = R.id.working_time_chart_view;
      WorkingTimeChartView workingTimeChartView = ViewBindings.findChildViewById(rootView, id);
      if (workingTimeChartView == null) {
        break missingId;
      }

      // The only type check on rootView. A non-LinearLayout root passes all 22 lookups and then
      // fails here with ClassCastException.
      return new FragmentDashboardWorkingTimeBinding((LinearLayout) rootView, absenceListView,
          buttonPreview, buttonTimeAccountDetails, dividerAboveOvertimeDetail,
          dividerAbovePreviewTimeSheet, dividerAboveTravellingTimeDetail,
          dividerAboveVacationAccountDetail, initialLoadingLayout, noAbsencesInfoText,
          noContentSwipeRefreshLayout, noContentView, overtimeDetailContainer,
          progressBarAbsenceRequests, progressBarAccountDetails, swipeContainer,
          timeAccountDetailContainer, titleTimeAccount, travellingTimeDetailContainer,
          vacationAccountDetailContainer, vacationAndTimeAccountContainer,
          vacationAndTimeAccountDetailViews, workingTimeChartView);
    }
    // Reached only through a break. id still holds the first missing entry, for example
    // R.id.button_preview when both it and button_time_account_details are absent, and
    // getResourceName expands it to package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Binding fails at once with the name of the absent view, instead of leaving a null field to
    // fail on later use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
