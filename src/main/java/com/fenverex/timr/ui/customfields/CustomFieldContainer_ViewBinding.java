/*
 * Looks up the two LinearLayouts of a CustomFieldContainer in a source view and stores them in its
 * fields, then clears those fields on unbind.
 */
package com.fenverex.timr.ui.customfields;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenverex.timr.R;

public class CustomFieldContainer_ViewBinding implements Unbinder {
  private CustomFieldContainer target;

  public CustomFieldContainer_ViewBinding(CustomFieldContainer target, View source) {
    this.target = target;

    target.containerLayout = Utils.findRequiredViewAsType(source, R.id.container, "field 'containerLayout'", LinearLayout.class);
    target.containerBaseLayout = Utils.findRequiredViewAsType(source, R.id.container_base_layout, "field 'containerBaseLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CustomFieldContainer target = this.target;
    // A second unbind finds target already null and throws, so each binding must be unbound
    // exactly once, after the constructor has run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.containerLayout = null;
    target.containerBaseLayout = null;
  }
}
