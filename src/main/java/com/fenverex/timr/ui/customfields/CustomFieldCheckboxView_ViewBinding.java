/*
 * Fills a CustomFieldCheckboxView's checkbox and name-label fields from its layout and nulls them
 * on unbind; the saved target is the only state linking the two calls.
 */
package com.fenverex.timr.ui.customfields;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenverex.timr.R;

public class CustomFieldCheckboxView_ViewBinding implements Unbinder {
  private CustomFieldCheckboxView target;

  public CustomFieldCheckboxView_ViewBinding(CustomFieldCheckboxView target, View source) {
    this.target = target;

    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", CheckBox.class);
    target.customFieldLabel = Utils.findRequiredViewAsType(source, R.id.customfieldName, "field 'customFieldLabel'", TextView.class);
  }

  @Override
  public void unbind() {
    CustomFieldCheckboxView target = this.target;
    // A second unbind finds the target already nulled and fails, so each binding can be unbound
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkBox = null;
    target.customFieldLabel = null;
  }
}
