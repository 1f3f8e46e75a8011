/*
 * Binds the EmailPasswordFragment's name text view, email and password inputs and their two input
 * layouts from the source view, and forwards edits to the fragment. Each text change in the email
 * field calls emailChanged, each change in the password field calls passwordChanged, and editor
 * actions on the password field go to onEditorAction with the action id. The watchers are kept in
 * fields because removeTextChangedListener needs the same instance that was added. unbind removes
 * the watchers and the editor action listener, nulls the fragment's view fields, and throws
 * IllegalStateException if called a second time.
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

public class EmailPasswordFragment_ViewBinding implements Unbinder {
  private EmailPasswordFragment target;

  private View view7f090432;

  /**
   * Kept so unbind can pass this exact watcher instance to removeTextChangedListener; a new
   * instance would not be found.
   */
  private TextWatcher view7f090432TextWatcher;

  private View view7f0903a3;

  private TextWatcher view7f0903a3TextWatcher;

  public EmailPasswordFragment_ViewBinding(final EmailPasswordFragment target, View source) {
    this.target = target;

    View view;
    target.textViewName = Utils.findRequiredViewAsType(source, R.id.text_view_name, "field 'textViewName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.edit_text_email, "field 'editTextEmail' and method 'emailChanged'");
    target.editTextEmail = Utils.castView(view, R.id.edit_text_email, "field 'editTextEmail'", EditText.class);
    view7f090432 = view;
    view7f090432TextWatcher = new TextWatcher() {
      // Only onTextChanged does work. Android calls it for every change, including text set from
      // code, so emailChanged also runs when the app fills the field itself.
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.emailChanged();
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f090432TextWatcher);
    view = Utils.findRequiredView(source, R.id.edit_text_password, "field 'editTextPassword', method 'onEditorAction', and method 'passwordChanged'");
    target.editTextPassword = Utils.castView(view, R.id.edit_text_password, "field 'editTextPassword'", EditText.class);
    view7f0903a3 = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // p1 is the IME action id, for example EditorInfo.IME_ACTION_DONE. Whatever the fragment
        // returns is passed back to the TextView, and true marks the action as consumed.
        return target.onEditorAction(p1);
      }
    });
    // This watcher works the same way as the email watcher but calls passwordChanged.
    view7f0903a3TextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.passwordChanged();
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f0903a3TextWatcher);
    target.textInputLayoutEmail = Utils.findRequiredViewAsType(source, R.id.text_input_layout_email, "field 'textInputLayoutEmail'", TextInputLayout.class);
    target.textInputLayoutPassword = Utils.findRequiredViewAsType(source, R.id.text_input_layout_password, "field 'textInputLayoutPassword'", TextInputLayout.class);
  }

  @Override
  public void unbind() {
    EmailPasswordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewName = null;
    target.editTextEmail = null;
    target.editTextPassword = null;
    target.textInputLayoutEmail = null;
    target.textInputLayoutPassword = null;

    ((TextView) view7f090432).removeTextChangedListener(view7f090432TextWatcher);
    view7f090432TextWatcher = null;
    view7f090432 = null;
    ((TextView) view7f0903a3).setOnEditorActionListener(null);
    ((TextView) view7f0903a3).removeTextChangedListener(view7f0903a3TextWatcher);
    view7f0903a3TextWatcher = null;
    view7f0903a3 = null;
  }
}
