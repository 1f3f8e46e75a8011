/*
 * Connects the views of a working-time request screen to WorkingTimeRequestDetailActivity through
 * Butterknife's Unbinder contract. The constructor looks up five required views in the source
 * hierarchy and attaches listeners that forward checkbox changes and clicks to the activity.
 * unbind later detaches those listeners. The view fields exist only so that unbind can reach the
 * same views again, and unbind may run only once.
 */
package com.fenverex.timr.ui.recording.workingtimerequest;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenverex.timr.R;

public final class WorkingTimeRequestDetailActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which is how a second unbind call is detected.
   */
  private WorkingTimeRequestDetailActivity target;

  private View view7f0a00d1;

  private View view7f0a00cd;

  private View view7f0a00a3;

  private View view7f0a0359;

  private View view7f0a018c;

  public WorkingTimeRequestDetailActivity_ViewBinding(final WorkingTimeRequestDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // The lookup fails if the layout lacks this id, and the description string names the method in
    // that error. Both halfday checkboxes call the same method and drop the isChecked value, so
    // the activity must read the checkbox state itself.
    view = Utils.findRequiredView(source, R.id.checkbox_start_halfday, "method 'updateDurationText'");
    view7f0a00d1 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.updateDurationText();
      }
    });
    view = Utils.findRequiredView(source, R.id.checkbox_end_halfday, "method 'updateDurationText'");
    view7f0a00cd = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.updateDurationText();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_primary_action, "method 'onPrimaryButtonClick'");
    view7f0a00a3 = view;
    // The debouncing listener drops a click that arrives before clicks are re-enabled, so a fast
    // double tap reaches onPrimaryButtonClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onPrimaryButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.start_date_button, "method 'onStartDateButtonClick'");
    view7f0a0359 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onStartDateButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.end_date_button, "method 'onEndDateButtonClick'");
    view7f0a018c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onEndDateButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws here instead of clearing the listeners twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    ((CompoundButton) view7f0a00d1).setOnCheckedChangeListener(null);
    view7f0a00d1 = null;
    ((CompoundButton) view7f0a00cd).setOnCheckedChangeListener(null);
    view7f0a00cd = null;
    view7f0a00a3.setOnClickListener(null);
    view7f0a00a3 = null;
    view7f0a0359.setOnClickListener(null);
    view7f0a0359 = null;
    view7f0a018c.setOnClickListener(null);
    view7f0a018c = null;
  }
}
