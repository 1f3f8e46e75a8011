/*
 * Wires a CustomFieldNumberView to its EditText. The constructor finds the field, stores it, and
 * attaches a TextWatcher that forwards each finished edit to the target's afterTextChanged. Unbind
 * later detaches that same watcher and drops every reference. The view and the watcher are kept in
 * this binding so unbind can remove the exact listener it added.
 */
package com.fenverex.timr.ui.customfields;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenverex.timr.R;

public class CustomFieldNumberView_ViewBinding implements Unbinder {
  private CustomFieldNumberView target;

  /**
   * Kept so unbind can still reach the view after it has already nulled the target's textView
   * field.
   */
  private View customFieldView;

  private TextWatcher textWatcher;

  public CustomFieldNumberView_ViewBinding(CustomFieldNumberView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.customfield, "field 'textView' and method 'afterTextChanged'");
    target.textView = Utils.castView(view, R.id.customfield, "field 'textView'", EditText.class);
    customFieldView = view;
    textWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        // Only the after-edit callback does any work; the Editable is handed on as a CharSequence.
        target.afterTextChanged(Utils.castParam(p0, "afterTextChanged", 0, "afterTextChanged", 0, CharSequence.class));
      }
    };
    ((TextView) view).addTextChangedListener(textWatcher);
    target.customFieldLabel = Utils.findRequiredViewAsType(source, R.id.customfieldName, "field 'customFieldLabel'", TextView.class);
  }

  @Override
  public void unbind() {
    CustomFieldNumberView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
    target.customFieldLabel = null;

    ((TextView) customFieldView).removeTextChangedListener(textWatcher);
    textWatcher = null;
    customFieldView = null;
  }
}
