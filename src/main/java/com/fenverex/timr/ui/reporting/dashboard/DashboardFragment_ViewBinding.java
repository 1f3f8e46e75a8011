/*
 * Connects DashboardFragment's annotated fields to views in an inflated layout, and routes clicks
 * on the error-message layout to the fragment. The constructor fills every field at once, failing
 * fast if a view is missing or has the wrong type. unbind() later clears those fields and the
 * click listener so the fragment stops holding view references. unbind() may run only once per
 * binding.
 */
package com.fenverex.timr.ui.reporting.dashboard;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenverex.timr.R;
import com.fenverex.timr.ui.reporting.stats.ProjectTimeStatisticsView;
import com.fenverex.timr.ui.reporting.timeaccount.TimeAccountView;

public final class DashboardFragment_ViewBinding implements Unbinder {
  private DashboardFragment target;

  /**
   * Kept separately from the target's field so unbind() can still reach this view to remove its
   * listener after the fragment field is cleared.
   */
  private View noNetworkAvailableLayoutView;

  public DashboardFragment_ViewBinding(DashboardFragment target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the click method, so a missing view gives an error
    // message that points at both uses of this id.
    view = Utils.findRequiredView(source, R.id.error_message_layout, "field 'noNetworkAvailableLayout' and method 'onNoNetworkAvailableLayoutClick'");
    target.noNetworkAvailableLayout = Utils.castView(view, R.id.error_message_layout, "field 'noNetworkAvailableLayout'", LinearLayout.class);
    noNetworkAvailableLayoutView = view;
    // The debouncing listener drops repeat clicks that arrive before it resets, so one tap does
    // not fire the retry handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onNoNetworkAvailableLayoutClick();
      }
    });
    target.payrollPreviewContainer = Utils.findRequiredViewAsType(source, R.id.payroll_preview_container, "field 'payrollPreviewContainer'", LinearLayout.class);
    target.swipeContainer = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipeContainer'", SwipeRefreshLayout.class);
    target.timeAccountView = Utils.findRequiredViewAsType(source, R.id.time_account, "field 'timeAccountView'", TimeAccountView.class);
    target.projectTimeStatisticsView = Utils.findRequiredViewAsType(source, R.id.projectTimeStatsView, "field 'projectTimeStatisticsView'", ProjectTimeStatisticsView.class);
    target.containerProjectTimeStats = Utils.findRequiredViewAsType(source, R.id.containerProjectTimeStats, "field 'containerProjectTimeStats'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    DashboardFragment target = this.target;
    // A second call finds the target already null and throws, which exposes unbalanced bind and
    // unbind calls.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.payrollPreviewContainer = null;
    target.swipeContainer = null;
    target.timeAccountView = null;
    target.projectTimeStatisticsView = null;
    target.containerProjectTimeStats = null;
    target.toolbar = null;
    target.noNetworkAvailableLayout = null;

    // Removing the listener stops its anonymous class from keeping the cleared fragment reachable
    // through the view.
    noNetworkAvailableLayoutView.setOnClickListener(null);
    noNetworkAvailableLayoutView = null;
  }
}
