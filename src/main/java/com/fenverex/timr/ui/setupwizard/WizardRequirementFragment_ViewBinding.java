/*
 * Binds the requirement fragment's three checkboxes, for working time, project time and drive log,
 * to its fields, and nulls them on unbind.
 */
package com.fenverex.timr.ui.setupwizard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenverex.timr.R;

public class WizardRequirementFragment_ViewBinding implements Unbinder {
  private WizardRequirementFragment target;

  @UiThread
  public WizardRequirementFragment_ViewBinding(WizardRequirementFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent or the view is not a CheckBox; a failure leaves the
    // checkboxes bound before it assigned.
    target.checkBoxWorkingTime = Utils.findRequiredViewAsType(source, R.id.checkBox_work, "field 'checkBoxWorkingTime'", CheckBox.class);
    target.checkBoxProjectTime = Utils.findRequiredViewAsType(source, R.id.checkBox_project, "field 'checkBoxProjectTime'", CheckBox.class);
    target.checkBoxDriveLog = Utils.findRequiredViewAsType(source, R.id.checkBox_drive, "field 'checkBoxDriveLog'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WizardRequirementFragment target = this.target;
    // Because target is cleared before the fields are nulled, a repeated call throws here instead
    // of nulling the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkBoxWorkingTime = null;
    target.checkBoxProjectTime = null;
    target.checkBoxDriveLog = null;
  }
}
