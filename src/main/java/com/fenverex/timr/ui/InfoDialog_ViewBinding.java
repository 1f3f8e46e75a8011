/*
 * Wires an InfoDialog's annotated fields and click handlers to views in its layout, following the
 * ButterKnife binding pattern. The constructor looks up each view, fails if a required one is
 * missing or of the wrong type, and attaches a debouncing listener that calls the matching dialog
 * method. unbind reverses this exactly once, clearing the dialog's fields and detaching every
 * listener.
 */
package com.fenverex.timr.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenverex.timr.R;

/**
 * The six view fields keep each clicked view, including those with no field on the dialog, so that
 * unbind can detach their listeners.
 */
public class InfoDialog_ViewBinding implements Unbinder {
  private InfoDialog target;

  private View startSyncView;
  private View preferencesView;
  private View feedbackView;
  private View aboutView;
  private View helpView;
  private View logoutView;

  @UiThread
  public InfoDialog_ViewBinding(InfoDialog target) {
    // Binds against the dialog window's decor view, so the dialog's content view must already be
    // set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InfoDialog_ViewBinding(final InfoDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or the view is not of the
    // given class; the quoted text names the field in that error.
    target.tv_current_user = Utils.findRequiredViewAsType(source, R.id.tv_current_user, "field 'tv_current_user'", TextView.class);
    target.tv_sync_status = Utils.findRequiredViewAsType(source, R.id.tv_sync_status, "field 'tv_sync_status'", TextView.class);
    target.label_last_sync_date = Utils.findRequiredViewAsType(source, R.id.label_last_sync_date, "field 'label_last_sync_date'", TextView.class);
    target.label_diagnose_mode_enabled = Utils.findRequiredViewAsType(source, R.id.tv_diagnose_mode, "field 'label_diagnose_mode_enabled'", TextView.class);
    // The sync button is both a field and a click target, so it is found once as a plain View,
    // then cast, and the same view gets the listener.
    view = Utils.findRequiredView(source, R.id.btn_start_sync, "field 'btn_start_sync' and method 'triggerRefresh'");
    target.btn_start_sync = Utils.castView(view, R.id.btn_start_sync, "field 'btn_start_sync'", ImageButton.class);
    startSyncView = view;
    // The debouncing listener drops a click that arrives while an earlier debounced click is still
    // being handled, so a quick double tap starts the action once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.triggerRefresh();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_preferences, "method 'showPreferenceScreen'");
    preferencesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPreferenceScreen();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_feedback, "method 'showFeedbackScreen'");
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showFeedbackScreen();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_about, "method 'showAboutScreen'");
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showAboutScreen();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_help, "method 'showHelpScreen'");
    helpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showHelpScreen();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_logout, "method 'logout'");
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logout();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoDialog target = this.target;
    // A second call finds target already null and throws, so unbinding can happen only once.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // After this, the dialog's bound fields are null, and its handlers must not touch them.
    target.tv_current_user = null;
    target.tv_sync_status = null;
    target.label_last_sync_date = null;
    target.label_diagnose_mode_enabled = null;
    target.btn_start_sync = null;

    // Each listener is detached before the field is cleared, because this field is the only
    // reference the binding keeps to that view.
    startSyncView.setOnClickListener(null);
    startSyncView = null;
    preferencesView.setOnClickListener(null);
    preferencesView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
    helpView.setOnClickListener(null);
    helpView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
  }
}
