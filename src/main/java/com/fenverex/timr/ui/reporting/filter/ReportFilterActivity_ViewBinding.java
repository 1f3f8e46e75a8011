package com.fenverex.timr.ui.reporting.filter;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.c.c;

import com.fenverex.timr.R;
import com.fenverex.timr.ui.TimrDateTimeButton;
import com.fenverex.timr.ui.viewelements.MultiSpinner;
import com.fenverex.timr.ui.viewelements.UserSelectSpinner;

/**
 * Binds the filter screen's views, including two view lists. No listeners are set, so unbind only
 * clears fields.
 */
public final class ReportFilterActivity_ViewBinding implements Unbinder {
  private ReportFilterActivity target;

  public ReportFilterActivity_ViewBinding(ReportFilterActivity target, View source) {
    this.target = target;

    target.spinnerUsers = c.e(source, R.id.spinnerUsers, "field 'spinnerUsers'", UserSelectSpinner.class);
    target.spinnerItems = c.e(source, R.id.spinnerItems, "field 'spinnerItems'", Spinner.class);
    target.radioGroupTimespan = c.e(source, R.id.radioGroupTimespan, "field 'radioGroupTimespan'", RadioGroup.class);
    target.textView = c.e(source, R.id.textTitleSpinnerItems, "field 'textView'", TextView.class);
    target.spinnerStatuses = c.e(source, R.id.spinnerStatuses, "field 'spinnerStatuses'", MultiSpinner.class);
    target.textBillableOrBusiness = c.e(source, R.id.textBillableOrBusiness, "field 'textBillableOrBusiness'", TextView.class);
    target.spinnerBillableOrBusiness = c.e(source, R.id.spinnerBillableOrBusiness, "field 'spinnerBillableOrBusiness'", Spinner.class);
    target.buttonDateFrom = c.e(source, R.id.buttonDateFrom, "field 'buttonDateFrom'", TimrDateTimeButton.class);
    target.buttonDateTo = c.e(source, R.id.buttonDateTo, "field 'buttonDateTo'", TimrDateTimeButton.class);
    target.resetFilterView = c.e(source, R.id.resetFilter, "field 'resetFilterView'", TextView.class);
    // dateTimeButtons holds six views. buttonDateFrom and buttonDateTo are also bound as single
    // fields above, so the same view can be reached both ways.
    target.dateTimeButtons = c.a(
        c.d(source, R.id.buttonDateFrom, "field 'dateTimeButtons'"), 
        c.d(source, R.id.divider1, "field 'dateTimeButtons'"), 
        c.d(source, R.id.divider2, "field 'dateTimeButtons'"), 
        c.d(source, R.id.buttonDateTo, "field 'dateTimeButtons'"), 
        c.d(source, R.id.textTitleDateFrom, "field 'dateTimeButtons'"), 
        c.d(source, R.id.textTitleDateTo, "field 'dateTimeButtons'"));
    // groupBillableOrBusiness includes textBillableOrBusiness, which is also bound as its own
    // field. Clearing one reference does not clear the other.
    target.groupBillableOrBusiness = c.a(
        c.d(source, R.id.textBillableOrBusiness, "field 'groupBillableOrBusiness'"), 
        c.d(source, R.id.containerSpinnerBillableOrBusiness, "field 'groupBillableOrBusiness'"), 
        c.d(source, R.id.dividerAboveSpinner, "field 'groupBillableOrBusiness'"), 
        c.d(source, R.id.dividerBelowSpinner, "field 'groupBillableOrBusiness'"));
  }

  @Override
  public void unbind() {
    // Local copy so the fields can be cleared after this.target is set to null. A second unbind
    // throws.
    ReportFilterActivity target = this.target;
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
