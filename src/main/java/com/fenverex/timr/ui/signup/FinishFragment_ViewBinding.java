/*
 * Binds FinishFragment's terms text view and sends taps on the start trial button to
 * startTrialClicked, passing the tapped view. unbind nulls the text field, detaches the button
 * listener and throws IllegalStateException if called again.
 */
package com.fenverex.timr.ui.signup;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenverex.timr.R;

public class FinishFragment_ViewBinding implements Unbinder {
  private FinishFragment target;

  /**
   * The button is not stored on the fragment; this reference exists only so unbind can clear the
   * button's click listener.
   */
  private View view7f090071;

  public FinishFragment_ViewBinding(final FinishFragment target, View source) {
    this.target = target;

    View view;
    target.textTermsAndConditions = Utils.findRequiredViewAsType(source, R.id.text_terms_and_conditions, "field 'textTermsAndConditions'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button_start_trial, "method 'startTrialClicked'");
    view7f090071 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the button itself, handed on so the fragment receives the view that was tapped.
        target.startTrialClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FinishFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textTermsAndConditions = null;

    view7f090071.setOnClickListener(null);
    view7f090071 = null;
  }
}
