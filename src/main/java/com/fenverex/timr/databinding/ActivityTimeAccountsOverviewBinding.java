/*
 * Gives typed access to the activity_time_accounts_overview layout, a RelativeLayout root with
 * twenty-three required child views. They include detail views for several accounts, two
 * swipe-refresh containers, a scroll view, a list with a progress bar, a loading layout, a
 * no-content view, a warning section with icon, text and chip, a button, five dividers and a
 * toolbar. Inflation always ends in bind, which resolves the children one by one in alphabetical
 * order of ID. It returns the binding only if every lookup succeeds. The first missing ID aborts
 * it with a NullPointerException carrying that ID's resource name.
 */
package com.fenverex.timr.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.fenverex.timr.R;
import com.fenverex.timr.ui.LoadingLayout;
import com.fenverex.timr.ui.NoContentView;
import com.fenverex.timr.ui.reporting.timeaccount.TimeAccountDetailView;
import com.fenverex.timr.ui.reporting.timeaccount.VacationAccountDetailView;

public final class ActivityTimeAccountsOverviewBinding {
  /**
   * Private so callers go through getRoot; the cast in bind fixes its type to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * One of three TimeAccountDetailView fields; bind finds each under its own ID, so the layout
   * must contain three separate instances.
   */
  @NonNull
  public final TimeAccountDetailView baseAccountDetailContainer;

  @NonNull
  public final MaterialButton buttonPreview;

  @NonNull
  public final NestedScrollView contentView;

  /**
   * Declared as plain View: bind stores whatever view carries this ID without a cast, so any View
   * subclass is accepted, and the same holds for the other four divider fields.
   */
  @NonNull
  public final View dividerOvertimeDetailContainer;

  @NonNull
  public final View dividerPreviewTimeSheet;

  @NonNull
  public final View dividerTravellingTimeDetailContainer;

  @NonNull
  public final View dividerVacationAccountDetailView;

  @NonNull
  public final View dividerValidationWarningSection;

  @NonNull
  public final LoadingLayout initialLoadingLayout;

  /**
   * This and swipeContainer are both SwipeRefreshLayout but come from different IDs, so they are
   * two distinct views in the layout.
   */
  @NonNull
  public final SwipeRefreshLayout noContentSwipeRefreshLayout;

  @NonNull
  public final NoContentView noContentView;

  @NonNull
  public final TextView notInitializedText;

  @NonNull
  public final TimeAccountDetailView overtimeDetailContainer;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final TextView textValidationWarning;

  @NonNull
  public final RecyclerView timeAccountsListView;

  @NonNull
  public final ProgressBar timeAccountsProgressBar;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TimeAccountDetailView travellingTimeDetailContainer;

  /**
   * Typed as VacationAccountDetailView rather than TimeAccountDetailView, so a plain
   * TimeAccountDetailView placed under vacation_account_detail_container fails the cast in bind.
   */
  @NonNull
  public final VacationAccountDetailView vacationAccountDetailContainer;

  @NonNull
  public final Chip validationErrorCountText;

  /**
   * Its icon, text and chip are separate fields looked up from the root, not through this section.
   */
  @NonNull
  public final ConstraintLayout validationWarningSection;

  @NonNull
  public final ImageView warningIconImageView;

  /**
   * Private: instances come only from bind, which passes a view for every argument only after
   * finding each one.
   */
  private ActivityTimeAccountsOverviewBinding(@NonNull RelativeLayout rootView,
      @NonNull TimeAccountDetailView baseAccountDetailContainer,
      @NonNull MaterialButton buttonPreview, @NonNull NestedScrollView contentView,
      @NonNull View dividerOvertimeDetailContainer, @NonNull View dividerPreviewTimeSheet,
      @NonNull View dividerTravellingTimeDetailContainer,
      @NonNull View dividerVacationAccountDetailView, @NonNull View dividerValidationWarningSection,
      @NonNull LoadingLayout initialLoadingLayout,
      @NonNull SwipeRefreshLayout noContentSwipeRefreshLayout, @NonNull NoContentView noContentView,
      @NonNull TextView notInitializedText,
      @NonNull TimeAccountDetailView overtimeDetailContainer,
      @NonNull SwipeRefreshLayout swipeContainer, @NonNull TextView textValidationWarning,
      @NonNull RecyclerView timeAccountsListView, @NonNull ProgressBar timeAccountsProgressBar,
      @NonNull MaterialToolbar toolbar,
      @NonNull TimeAccountDetailView travellingTimeDetailContainer,
      @NonNull VacationAccountDetailView vacationAccountDetailContainer,
      @NonNull Chip validationErrorCountText,
      @NonNull ConstraintLayout validationWarningSection, @NonNull ImageView warningIconImageView) {
    this.rootView = rootView;
    this.baseAccountDetailContainer = baseAccountDetailContainer;
    this.buttonPreview = buttonPreview;
    this.contentView = contentView;
    this.dividerOvertimeDetailContainer = dividerOvertimeDetailContainer;
    this.dividerPreviewTimeSheet = dividerPreviewTimeSheet;
    this.dividerTravellingTimeDetailContainer = dividerTravellingTimeDetailContainer;
    this.dividerVacationAccountDetailView = dividerVacationAccountDetailView;
    this.dividerValidationWarningSection = dividerValidationWarningSection;
    this.initialLoadingLayout = initialLoadingLayout;
    this.noContentSwipeRefreshLayout = noContentSwipeRefreshLayout;
    this.noContentView = noContentView;
    this.notInitializedText = notInitializedText;
    this.overtimeDetailContainer = overtimeDetailContainer;
    this.swipeContainer = swipeContainer;
    this.textValidationWarning = textValidationWarning;
    this.timeAccountsListView = timeAccountsListView;
    this.timeAccountsProgressBar = timeAccountsProgressBar;
    this.toolbar = toolbar;
    this.travellingTimeDetailContainer = travellingTimeDetailContainer;
    this.vacationAccountDetailContainer = vacationAccountDetailContainer;
    this.validationErrorCountText = validationErrorCountText;
    this.validationWarningSection = validationWarningSection;
    this.warningIconImageView = warningIconImageView;
  }

  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same RelativeLayout given to bind; for an activity this is the view to pass to
    // setContentView.
    return rootView;
  }

  @NonNull
  public static ActivityTimeAccountsOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root gets no layout parameters from the
    // inflater.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTimeAccountsOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes the inflater return the layout's own root; attach true
    // would return the parent instead, which bind could not cast. With attachToParent true the
    // parent must be non-null.
    View root = inflater.inflate(R.layout.activity_time_accounts_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTimeAccountsOverviewBinding bind(@NonNull View rootView) {
    int id;
    // A break from any of the 23 checks skips the return and lands at the throw with id naming the
    // failed lookup.
    missingId: {
      id = R.id.base_account_detail_container;
      TimeAccountDetailView baseAccountDetailContainer = (TimeAccountDetailView) ViewBindings.findChildViewById(rootView, id);
      if (baseAccountDetailContainer == null) {
        break missingId;
      }

      id = R.id.button_preview;
      MaterialButton buttonPreview = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonPreview == null) {
        break missingId;
      }

      id = R.id.content_view;
      NestedScrollView contentView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.divider_overtime_detail_container;
      // No cast here, unlike the typed lookups, because the field type is View; only absence of
      // the ID ends the bind.
      View dividerOvertimeDetailContainer = ViewBindings.findChildViewById(rootView, id);
      if (dividerOvertimeDetailContainer == null) {
        break missingId;
      }

      id = R.id.divider_preview_time_sheet;
      View dividerPreviewTimeSheet = ViewBindings.findChildViewById(rootView, id);
      if (dividerPreviewTimeSheet == null) {
        break missingId;
      }

      id = R.id.divider_travelling_time_detail_container;
      View dividerTravellingTimeDetailContainer = ViewBindings.findChildViewById(rootView, id);
      if (dividerTravellingTimeDetailContainer == null) {
        break missingId;
      }

      id = R.id.divider_vacation_account_detail_view;
      View dividerVacationAccountDetailView = ViewBindings.findChildViewById(rootView, id);
      if (dividerVacationAccountDetailView == null) {
        break missingId;
      }

      id = R.id.divider_validation_warning_section;
      View dividerValidationWarningSection = ViewBindings.findChildViewById(rootView, id);
      if (dividerValidationWarningSection == null) {
        break missingId;
      }

      id = R.id.initial_loading_layout;
      // A view of another class under this ID throws ClassCastException here, outside the
      // missing-ID path.
      LoadingLayout initialLoadingLayout = (LoadingLayout) ViewBindings.findChildViewById(rootView, id);
      if (initialLoadingLayout == null) {
        break missingId;
      }

      id = R.id.no_content_swipe_refresh_layout;
      SwipeRefreshLayout noContentSwipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (noContentSwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.no_content_view;
      NoContentView noContentView = (NoContentView) ViewBindings.findChildViewById(rootView, id);
      if (noContentView == null) {
        break missingId;
      }

      id = R.id.not_initialized_text;
      TextView notInitializedText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (notInitializedText == null) {
        break missingId;
      }

      id = R.id.overtime_detail_container;
      TimeAccountDetailView overtimeDetailContainer = (TimeAccountDetailView) ViewBindings.findChildViewById(rootView, id);
      if (overtimeDetailContainer == null) {
        break missingId;
      }

      id = R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.text_validation_warning;
      TextView textValidationWarning = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textValidationWarning == null) {
        break missingId;
      }

      id = R.id.time_accounts_list_view;
      RecyclerView timeAccountsListView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (timeAccountsListView == null) {
        break missingId;
      }

      id = R.id.time_accounts_progress_bar;
      ProgressBar timeAccountsProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (timeAccountsProgressBar == null) {
        break missingId;
      }

      // The toolbar check sits late in the sequence since the checks follow alphabetical order of
      // ID; if both toolbar and warning_icon_image_view were missing, the message would name
      // toolbar.
      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.travelling_time_detail_container;
      TimeAccountDetailView travellingTimeDetailContainer = (TimeAccountDetailView) ViewBindings.findChildViewById(rootView, id);
      if (travellingTimeDetailContainer == null) {
        break missingId;
      }

      id = R.id.vacation_account_detail_container;
      VacationAccountDetailView vacationAccountDetailContainer = (VacationAccountDetailView) ViewBindings.findChildViewById(rootView, id);
      if (vacationAccountDetailContainer == null) {
        break missingId;
      }

      id = R.id.validation_error_count_text;
      Chip validationErrorCountText = (Chip) ViewBindings.findChildViewById(rootView, id);
      if (validationErrorCountText == null) {
        break missingId;
      }

      id = R.id.validation_warning_section;
      ConstraintLayout validationWarningSection = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (validationWarningSection == null) {
        break missingId;
      }

      id = R.id.warning_icon_image_view;
      ImageView warningIconImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (warningIconImageView == null) {
        break missingId;
      }

      // Reached only when all 23 lookups returned non-null; the arguments follow the constructor's
      // order, and the root cast requires a RelativeLayout at the top of the layout.
      return new ActivityTimeAccountsOverviewBinding((RelativeLayout) rootView,
          baseAccountDetailContainer, buttonPreview, contentView, dividerOvertimeDetailContainer,
          dividerPreviewTimeSheet, dividerTravellingTimeDetailContainer,
          dividerVacationAccountDetailView, dividerValidationWarningSection, initialLoadingLayout,
          noContentSwipeRefreshLayout, noContentView, notInitializedText, overtimeDetailContainer,
          swipeContainer, textValidationWarning, timeAccountsListView, timeAccountsProgressBar,
          toolbar, travellingTimeDetailContainer, vacationAccountDetailContainer,
          validationErrorCountText, validationWarningSection, warningIconImageView);
    }
    // getResourceName maps the failed integer ID to a package:type/entry string, so a layout
    // lacking the swipe_container view produces a message naming that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
