/*
 * Wires the sign-up and connect buttons of a StartActivity layout to that activity's click
 * handlers, and later detaches them. The constructor looks up each required view in the source
 * view, keeps it in a field and attaches a debouncing listener that forwards the clicked view to
 * the target. The unbind method clears the target and both listeners, so it may run only once.
 */
package com.fenverex.timr.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenverex.timr.R;

public class StartActivity_ViewBinding implements Unbinder {
  private StartActivity target;

  private View view2131820871;

  private View view2131820873;

  @UiThread
  public StartActivity_ViewBinding(StartActivity target) {
    // With no source view given, the window's decor view is searched for both buttons.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StartActivity_ViewBinding(final StartActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.button_signup, "method 'onRegisterClick'");
    view2131820871 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegisterClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_connect, "method 'onConnectClick'");
    view2131820873 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConnectClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target field doubles as the bound flag: null means unbind already ran, so a second call
    // throws instead of clearing listeners twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131820871.setOnClickListener(null);
    view2131820871 = null;
    view2131820873.setOnClickListener(null);
    view2131820873 = null;
  }
}
