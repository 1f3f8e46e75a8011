/*
 * Binds the car fragment's name and plate text fields from a root view that the caller passes in,
 * and nulls both fields on unbind.
 */
package com.fenverex.timr.ui.setupwizard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenverex.timr.R;

public class WizardCarFragment_ViewBinding implements Unbinder {
  private WizardCarFragment target;

  @UiThread
  public WizardCarFragment_ViewBinding(WizardCarFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not an EditText, so a wrong layout
    // fails here rather than later with a null field.
    target.editTextCarName = Utils.findRequiredViewAsType(source, R.id.edit_text_car_name, "field 'editTextCarName'", EditText.class);
    target.editTextCarPlate = Utils.findRequiredViewAsType(source, R.id.edit_text_car_plate, "field 'editTextCarPlate'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WizardCarFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editTextCarName = null;
    target.editTextCarPlate = null;
  }
}
