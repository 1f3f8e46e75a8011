/*
 * Looks up four required views of a recording screen: item spinner, primary action button, start
 * date button and custom field container. It stores them on the fragment, and unbind clears them
 * again. It attaches no listeners; subclass bindings add those to the same views after this
 * constructor returns, and their unbind methods call this one last.
 */
package com.fenverex.timr.fragment;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenverex.timr.R;
import com.fenverex.timr.ui.TimrDateTimeButton;
import com.fenverex.timr.ui.customfields.CustomFieldContainer;
import com.fenverex.timr.ui.viewelements.SelectionSourceAwareSpinner;

public class RecordingFragment_ViewBinding implements Unbinder {
  private RecordingFragment target;

  public RecordingFragment_ViewBinding(RecordingFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class.
    target.spinnerItems = Utils.findRequiredViewAsType(source, R.id.spinner_items, "field 'spinnerItems'", SelectionSourceAwareSpinner.class);
    target.buttonPrimaryAction = Utils.findRequiredViewAsType(source, R.id.button_primary_action, "field 'buttonPrimaryAction'", Button.class);
    target.startDate = Utils.findRequiredViewAsType(source, R.id.button_container_start_date, "field 'startDate'", TimrDateTimeButton.class);
    target.customFieldContainer = Utils.findRequiredViewAsType(source, R.id.customfieldsContainer, "field 'customFieldContainer'", CustomFieldContainer.class);
  }

  @Override
  public void unbind() {
    RecordingFragment target = this.target;
    // Nulling target first makes any later unbind call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spinnerItems = null;
    target.buttonPrimaryAction = null;
    target.startDate = null;
    target.customFieldContainer = null;
  }
}
