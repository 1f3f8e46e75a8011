/*
 * Binds the punch-clock fragment's weekly-hours text field and its start-working button, and sends
 * button clicks to the fragment's start handler. Unbind nulls both fields and removes the click
 * listener. Because the listener holds the fragment, it is detached on unbind along with the
 * fields.
 */
package com.fenverex.timr.ui.setupwizard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenverex.timr.R;

public class WizardPunchClockFragment_ViewBinding implements Unbinder {
  private WizardPunchClockFragment target;

  /**
   * Held apart from the fragment's button field so unbind can still reach the view after that
   * field has been nulled.
   */
  private View startWorkingButtonView;

  @UiThread
  public WizardPunchClockFragment_ViewBinding(final WizardPunchClockFragment target, View source) {
    this.target = target;

    View view;
    target.editTextHoursPerWeek = Utils.findRequiredViewAsType(source, R.id.txt_hours_per_week, "field 'editTextHoursPerWeek'", EditText.class);
    // Looked up as a plain View first so the same reference can be cast into the fragment field
    // and also receive the click listener.
    view = Utils.findRequiredView(source, R.id.btn_start_working, "field 'buttonStartWorking' and method 'onStartTimeButtonClicked'");
    target.buttonStartWorking = Utils.castView(view, R.id.btn_start_working, "field 'buttonStartWorking'", Button.class);
    startWorkingButtonView = view;
    // Debounced, so a quick double tap starts the handler only once instead of calling it twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStartTimeButtonClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WizardPunchClockFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editTextHoursPerWeek = null;
    target.buttonStartWorking = null;

    // Removing the listener drops the button's reference to the fragment that the anonymous class
    // captured.
    startWorkingButtonView.setOnClickListener(null);
    startWorkingButtonView = null;
  }
}
