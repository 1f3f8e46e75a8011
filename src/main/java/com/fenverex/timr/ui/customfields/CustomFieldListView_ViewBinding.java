/*
 * Binds a CustomFieldListView's spinner and its name label from a source view, then nulls both
 * fields on unbind so the target stops holding the views.
 */
package com.fenverex.timr.ui.customfields;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenverex.timr.R;

public class CustomFieldListView_ViewBinding implements Unbinder {
  private CustomFieldListView target;

  public CustomFieldListView_ViewBinding(CustomFieldListView target, View source) {
    this.target = target;

    // Each lookup fails, naming the quoted field, when the source has no view with that id or the
    // view is not of the requested class.
    target.spinner = Utils.findRequiredViewAsType(source, R.id.customfield_spinner, "field 'spinner'", Spinner.class);
    target.customFieldLabel = Utils.findRequiredViewAsType(source, R.id.customfieldName, "field 'customFieldLabel'", TextView.class);
  }

  @Override
  public void unbind() {
    CustomFieldListView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spinner = null;
    target.customFieldLabel = null;
  }
}
