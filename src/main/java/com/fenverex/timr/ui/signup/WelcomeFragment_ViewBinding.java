/*
 * Connects a WelcomeFragment to its layout. The name field is stored, and its editor actions and
 * every text change are forwarded to the fragment, while the input layout is only stored. The name
 * view and watcher are kept so unbind can detach exactly those listeners, and unbind can run only
 * once after construction.
 */
package com.fenverex.timr.ui.signup;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.fenverex.timr.R;

public class WelcomeFragment_ViewBinding implements Unbinder {
  private WelcomeFragment target;

  private View nameView;

  private TextWatcher nameTextWatcher;

  public WelcomeFragment_ViewBinding(final WelcomeFragment target, View source) {
    this.target = target;

    View view;
    // One lookup serves the field and both listeners; a missing view throws, with a message naming
    // all three bindings.
    view = Utils.findRequiredView(source, R.id.edit_text_name, "field 'editTextName', method 'onEditorAction', and method 'nameChanged'");
    target.editTextName = Utils.castView(view, R.id.edit_text_name, "field 'editTextName'", EditText.class);
    nameView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // Only the action id reaches the fragment, and its boolean tells the editor whether the
        // action was consumed.
        return target.onEditorAction(p1);
      }
    });
    nameTextWatcher = new android.text.TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.nameChanged();
      }
      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(nameTextWatcher);
    target.textInputLayout = Utils.findRequiredViewAsType(source, R.id.text_input_layout, "field 'textInputLayout'", TextInputLayout.class);
  }

  @Override
  public void unbind() {
    WelcomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editTextName = null;
    target.textInputLayout = null;

    ((TextView) nameView).setOnEditorActionListener(null);
    ((TextView) nameView).removeTextChangedListener(nameTextWatcher);
    nameTextWatcher = null;
    nameView = null;
  }
}
