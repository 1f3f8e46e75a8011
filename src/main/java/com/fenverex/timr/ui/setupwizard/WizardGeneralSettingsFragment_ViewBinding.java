/*
 * Binds the general-settings fragment's country spinner to its field from the supplied root view
 * and nulls that field on unbind.
 */
package com.fenverex.timr.ui.setupwizard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenverex.timr.R;

public class WizardGeneralSettingsFragment_ViewBinding implements Unbinder {
  private WizardGeneralSettingsFragment target;

  @UiThread
  public WizardGeneralSettingsFragment_ViewBinding(WizardGeneralSettingsFragment target,
      View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a Spinner, so a layout without it fails at
    // bind time.
    target.countrySpinner = Utils.findRequiredViewAsType(source, R.id.country_spinner, "field 'countrySpinner'", Spinner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WizardGeneralSettingsFragment target = this.target;
    // Throws if unbind runs a second time, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.countrySpinner = null;
  }
}
