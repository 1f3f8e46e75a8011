/*
 * Binds a dashboard fragment's views and click handlers through Butterknife. The constructor fills
 * ten fields on DashboardWorkingTimeFragment from the source hierarchy and attaches debounced
 * click listeners to three views. unbind reverses both steps, clearing the fields first and the
 * listeners second. Two views serve as both a field and a click target, so a single lookup feeds
 * both uses. The three view fields keep the clickable views reachable for unbind.
 */
package com.fenverex.timr.ui.reporting.dashboard;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenverex.timr.R;
import com.fenverex.timr.ui.NoContentView;
import com.fenverex.timr.ui.reporting.timeaccount.TimeAccountDetailView;
import com.fenverex.timr.ui.reporting.timeaccount.VacationAccountDetailView;
import com.fenverex.timr.ui.reporting.timeaccount.WorkingTimeChartView;

public final class DashboardWorkingTimeFragment_ViewBinding implements Unbinder {
  private DashboardWorkingTimeFragment target;

  private View view7f0a0441;

  private View view7f0a0466;

  private View view7f0a00a1;

  public DashboardWorkingTimeFragment_ViewBinding(final DashboardWorkingTimeFragment target,
      View source) {
    this.target = target;

    View view;
    // Each typed lookup fails if the id is missing or the view is not of the given class, so the
    // layout must provide all of them before the fragment uses any field.
    target.timeAccountContainer = Utils.findRequiredViewAsType(source, R.id.vacation_and_time_account_container, "field 'timeAccountContainer'", LinearLayout.class);
    target.swipeContainer = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipeContainer'", SwipeRefreshLayout.class);
    target.noContentSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.no_content_swipe_refresh_layout, "field 'noContentSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.workingTimeChartView = Utils.findRequiredViewAsType(source, R.id.working_time_chart_view, "field 'workingTimeChartView'", WorkingTimeChartView.class);
    // The view is looked up once as a plain View so that the same instance can be cast into the
    // field and also given the click handler. The description names both uses for the error
    // message.
    view = Utils.findRequiredView(source, R.id.time_account_detail_container, "field 'timeAccountDetailView' and method 'openTimeAccountsOverview'");
    target.timeAccountDetailView = Utils.castView(view, R.id.time_account_detail_container, "field 'timeAccountDetailView'", TimeAccountDetailView.class);
    view7f0a0441 = view;
    // A click on the time account detail view opens the time accounts overview. A repeat click
    // that arrives before clicks are re-enabled is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.openTimeAccountsOverview();
      }
    });
    view = Utils.findRequiredView(source, R.id.vacation_account_detail_container, "field 'vacationAccountDetailView' and method 'openRequestsTab'");
    target.vacationAccountDetailView = Utils.castView(view, R.id.vacation_account_detail_container, "field 'vacationAccountDetailView'", VacationAccountDetailView.class);
    view7f0a0466 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.openRequestsTab();
      }
    });
    target.vacationAndTimeAccountDetailContainer = Utils.findRequiredViewAsType(source, R.id.vacation_and_time_account_detail_views, "field 'vacationAndTimeAccountDetailContainer'", LinearLayout.class);
    target.progressBarAccountDetails = Utils.findRequiredViewAsType(source, R.id.progress_bar_account_details, "field 'progressBarAccountDetails'", ProgressBar.class);
    target.noContentView = Utils.findRequiredViewAsType(source, R.id.no_content_view, "field 'noContentView'", NoContentView.class);
    target.initialLoadingLayout = Utils.findRequiredViewAsType(source, R.id.initial_loading_layout, "field 'initialLoadingLayout'", LinearLayout.class);
    // The preview button is not stored on the fragment, only in view7f0a00a1, because only its
    // click is bound.
    view = Utils.findRequiredView(source, R.id.button_preview, "method 'onPayrollPreviewClicked'");
    view7f0a00a1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onPayrollPreviewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets the fragment's fields still be cleared after this.target is set to null.
    DashboardWorkingTimeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeAccountContainer = null;
    target.swipeContainer = null;
    target.noContentSwipeRefreshLayout = null;
    target.workingTimeChartView = null;
    target.timeAccountDetailView = null;
    target.vacationAccountDetailView = null;
    target.vacationAndTimeAccountDetailContainer = null;
    target.progressBarAccountDetails = null;
    target.noContentView = null;
    target.initialLoadingLayout = null;

    // The listeners are removed last. Their anonymous classes capture target, so clearing them
    // releases the fragment from the views.
    view7f0a0441.setOnClickListener(null);
    view7f0a0441 = null;
    view7f0a0466.setOnClickListener(null);
    view7f0a0466 = null;
    view7f0a00a1.setOnClickListener(null);
    view7f0a00a1 = null;
  }
}
