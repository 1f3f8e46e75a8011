/*
 * Binds an AppUpgradeActivity. Its progress and error views are looked up by id as plain Views
 * with no type cast, and the retry button calls performFullRefresh() through a debounced click
 * listener. unbind() may run only once; it nulls the activity's fields and removes the retry
 * listener.
 */
package com.fenverex.timr.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenverex.timr.R;

public final class AppUpgradeActivity_ViewBinding implements Unbinder {
  private AppUpgradeActivity target;

  private View retryButtonView;

  public AppUpgradeActivity_ViewBinding(AppUpgradeActivity target, View source) {
    this.target = target;

    target.progressView = Utils.findRequiredView(source, R.id.progress_animation, "field 'progressView'");
    target.errorView = Utils.findRequiredView(source, R.id.error_message_layout, "field 'errorView'");
    View view;
    view = Utils.findRequiredView(source, R.id.button_retry, "method 'performFullRefresh'");
    retryButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.performFullRefresh();
      }
    });
  }

  @Override
  public void unbind() {
    AppUpgradeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressView = null;
    target.errorView = null;

    // Removing the listener drops the reference it holds to the activity.
    retryButtonView.setOnClickListener(null);
    retryButtonView = null;
  }
}
