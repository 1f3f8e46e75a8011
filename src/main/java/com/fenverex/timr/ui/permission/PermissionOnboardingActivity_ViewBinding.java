/*
 * Attaches a debouncing click listener to the ask-me button that calls the activity's
 * onAskMeClick, and removes it on unbind. The button is not stored on the activity; only this
 * binding keeps it, in askMeView.
 */
package com.fenverex.timr.ui.permission;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenverex.timr.R;

public class PermissionOnboardingActivity_ViewBinding implements Unbinder {
  private PermissionOnboardingActivity target;

  private View askMeView;

  public PermissionOnboardingActivity_ViewBinding(final PermissionOnboardingActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_ask_me, "method 'onAskMeClick'");
    askMeView = view;
    // DebouncingOnClickListener drops clicks that come too soon after an accepted one, so rapid
    // taps reach onAskMeClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAskMeClick();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    askMeView.setOnClickListener(null);
    askMeView = null;
  }
}
