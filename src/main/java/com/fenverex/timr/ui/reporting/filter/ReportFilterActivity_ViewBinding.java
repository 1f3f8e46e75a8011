/*
 * Binds the report filter screen's views onto ReportFilterActivity fields and collects related
 * views into lists, without attaching any listeners. The constructor resolves ten single views and
 * two lists from the source hierarchy. unbind sets all twelve fields to null and can run only
 * once. The lists let the activity treat each set of views as one group instead of handling each
 * view separately.
 */
package com.fenverex.timr.ui.reporting.filter;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenverex.timr.R;
import com.fenverex.timr.ui.TimrDateTimeButton;
import com.fenverex.timr.ui.viewelements.MultiSpinner;
import com.fenverex.timr.ui.viewelements.UserSelectSpinner;

public final class ReportFilterActivity_ViewBinding implements Unbinder {
  private ReportFilterActivity target;

  public ReportFilterActivity_ViewBinding(ReportFilterActivity target, View source) {
    this.target = target;

    // Each typed lookup fails if the id is missing or the view is of another class, and the field
    // name appears in that error.
    target.spinnerUsers = Utils.findRequiredViewAsType(source, R.id.spinnerUsers, "field 'spinnerUsers'", UserSelectSpinner.class);
    target.spinnerItems = Utils.findRequiredViewAsType(source, R.id.spinnerItems, "field 'spinnerItems'", Spinner.class);
    target.radioGroupTimespan = Utils.findRequiredViewAsType(source, R.id.radioGroupTimespan, "field 'radioGroupTimespan'", RadioGroup.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textTitleSpinnerItems, "field 'textView'", TextView.class);
    target.spinnerStatuses = Utils.findRequiredViewAsType(source, R.id.spinnerStatuses, "field 'spinnerStatuses'", MultiSpinner.class);
    target.textBillableOrBusiness = Utils.findRequiredViewAsType(source, R.id.textBillableOrBusiness, "field 'textBillableOrBusiness'", TextView.class);
    target.spinnerBillableOrBusiness = Utils.findRequiredViewAsType(source, R.id.spinnerBillableOrBusiness, "field 'spinnerBillableOrBusiness'", Spinner.class);
    target.buttonDateFrom = Utils.findRequiredViewAsType(source, R.id.buttonDateFrom, "field 'buttonDateFrom'", TimrDateTimeButton.class);
    target.buttonDateTo = Utils.findRequiredViewAsType(source, R.id.buttonDateTo, "field 'buttonDateTo'", TimrDateTimeButton.class);
    target.resetFilterView = Utils.findRequiredViewAsType(source, R.id.resetFilter, "field 'resetFilterView'", TextView.class);
    // buttonDateFrom and buttonDateTo are looked up again here, so the same instances sit both in
    // their own fields and in this list. The list holds six views: the two buttons, two dividers
    // and two title texts.
    target.dateTimeButtons = Utils.listFilteringNull(
        Utils.findRequiredView(source, R.id.buttonDateFrom, "field 'dateTimeButtons'"), 
        Utils.findRequiredView(source, R.id.divider1, "field 'dateTimeButtons'"), 
        Utils.findRequiredView(source, R.id.divider2, "field 'dateTimeButtons'"), 
        Utils.findRequiredView(source, R.id.buttonDateTo, "field 'dateTimeButtons'"), 
        Utils.findRequiredView(source, R.id.textTitleDateFrom, "field 'dateTimeButtons'"), 
        Utils.findRequiredView(source, R.id.textTitleDateTo, "field 'dateTimeButtons'"));
    // textBillableOrBusiness likewise appears both alone and in this four-view group. The group
    // holds the spinner's container rather than spinnerBillableOrBusiness itself, together with
    // the dividers above and below it.
    target.groupBillableOrBusiness = Utils.listFilteringNull(
        Utils.findRequiredView(source, R.id.textBillableOrBusiness, "field 'groupBillableOrBusiness'"), 
        Utils.findRequiredView(source, R.id.containerSpinnerBillableOrBusiness, "field 'groupBillableOrBusiness'"), 
        Utils.findRequiredView(source, R.id.dividerAboveSpinner, "field 'groupBillableOrBusiness'"), 
        Utils.findRequiredView(source, R.id.dividerBelowSpinner, "field 'groupBillableOrBusiness'"));
  }

  @Override
  public void unbind() {
    // The local copy keeps the activity reachable for clearing its fields once this.target is
    // null.
    ReportFilterActivity target = this.target;
    // A second unbind throws IllegalStateException here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spinnerUsers = null;
    target.spinnerItems = null;
    target.radioGroupTimespan = null;
    target.textView = null;
    target.spinnerStatuses = null;
    target.textBillableOrBusiness = null;
    target.spinnerBillableOrBusiness = null;
    target.buttonDateFrom = null;
    target.buttonDateTo = null;
    target.resetFilterView = null;
    target.dateTimeButtons = null;
    target.groupBillableOrBusiness = null;
  }
}
