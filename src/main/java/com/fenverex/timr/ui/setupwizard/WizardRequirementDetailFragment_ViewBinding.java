/*
 * Binds the requirement-detail fragment's two checkboxes and the two table rows of its budget
 * section into the fragment's fields, and nulls all four on unbind. No listeners are attached, so
 * unbind has nothing to detach.
 */
package com.fenverex.timr.ui.setupwizard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TableRow;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenverex.timr.R;

public class WizardRequirementDetailFragment_ViewBinding implements Unbinder {
  private WizardRequirementDetailFragment target;

  @UiThread
  public WizardRequirementDetailFragment_ViewBinding(WizardRequirementDetailFragment target,
      View source) {
    this.target = target;

    // Lookups run in order and each throws on a missing id or a wrong view type. The first failure
    // stops binding, so the fields assigned before it stay set.
    target.extendedOrganizationCheckBox = Utils.findRequiredViewAsType(source, R.id.checkBox_extended_structures, "field 'extendedOrganizationCheckBox'", CheckBox.class);
    target.budgetCheckBox = Utils.findRequiredViewAsType(source, R.id.checkBox_budget, "field 'budgetCheckBox'", CheckBox.class);
    target.budgetTableRowHeader = Utils.findRequiredViewAsType(source, R.id.tablerow_budget_header, "field 'budgetTableRowHeader'", TableRow.class);
    target.budgetTableRowMain = Utils.findRequiredViewAsType(source, R.id.tablerow_budget_main, "field 'budgetTableRowMain'", TableRow.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WizardRequirementDetailFragment target = this.target;
    // Throws on a second call because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.extendedOrganizationCheckBox = null;
    target.budgetCheckBox = null;
    target.budgetTableRowHeader = null;
    target.budgetTableRowMain = null;
  }
}
