/*
 * Binds a TimrDateTimeButton's date and time buttons from the source view, throwing if either is
 * missing or of the wrong type. unbind clears both fields and the stored target; calling it again
 * throws IllegalStateException.
 */
package com.fenverex.timr.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenverex.timr.R;

public class TimrDateTimeButton_ViewBinding implements Unbinder {
  private TimrDateTimeButton target;

  public TimrDateTimeButton_ViewBinding(TimrDateTimeButton target, View source) {
    this.target = target;

    target.dateButton = Utils.findRequiredViewAsType(source, R.id.date_button, "field 'dateButton'", DateButton.class);
    target.timeButton = Utils.findRequiredViewAsType(source, R.id.time_button, "field 'timeButton'", TimeButton.class);
  }

  @Override
  public void unbind() {
    TimrDateTimeButton target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dateButton = null;
    target.timeButton = null;
  }
}
