/*
 * Connects a CredentialsFragment's username, email and password inputs and its cancel and next
 * buttons, and disconnects them on unbind. The constructor looks up the three TextInputLayout
 * containers and three EditText fields, stores them in the fragment, and attaches a text watcher
 * to each EditText and click listeners to both buttons. Each watched or clicked view is kept here
 * with its watcher, since unbind must remove exactly those listeners after nulling the fragment's
 * fields. unbind may be called once.
 */
package com.fenverex.timr.ui.signup.alternative;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.fenverex.timr.R;

public final class CredentialsFragment_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; this guards against a second unbind.
   */
  private CredentialsFragment target;

  private View view7f0a00b2;

  /**
   * The same instance must be passed to removeTextChangedListener, so it is stored after being
   * added.
   */
  private TextWatcher view7f0a00b2TextWatcher;

  private View view7f0a00b3;

  private TextWatcher view7f0a00b3TextWatcher;

  private View view7f0a00b5;

  private TextWatcher view7f0a00b5TextWatcher;

  private View view7f0a004b;

  private View view7f0a00be;

  public CredentialsFragment_ViewBinding(final CredentialsFragment target, View source) {
    this.target = target;

    View view;
    target.textInputLayoutUsername = Utils.findRequiredViewAsType(source, R.id.containerUsername, "field 'textInputLayoutUsername'", TextInputLayout.class);
    target.textInputLayoutEmail = Utils.findRequiredViewAsType(source, R.id.containerEmail, "field 'textInputLayoutEmail'", TextInputLayout.class);
    target.textInputLayoutPassword = Utils.findRequiredViewAsType(source, R.id.containerPassword, "field 'textInputLayoutPassword'", TextInputLayout.class);
    // usernameFocusChanged is called on every text change of this field, not on focus events, and
    // receives no arguments.
    view = Utils.findRequiredView(source, R.id.editTextUsername, "field 'editTextUsername' and method 'usernameFocusChanged'");
    target.editTextUsername = Utils.castView(view, R.id.editTextUsername, "field 'editTextUsername'", EditText.class);
    view7f0a00b2 = view;
    view7f0a00b2TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // The changed text and positions are not passed on.
        target.usernameFocusChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count,
          int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f0a00b2TextWatcher);
    view = Utils.findRequiredView(source, R.id.editTextEmail, "field 'editTextEmail' and method 'emailFocusChanged'");
    target.editTextEmail = Utils.castView(view, R.id.editTextEmail, "field 'editTextEmail'", EditText.class);
    view7f0a00b3 = view;
    view7f0a00b3TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Same pattern as the username field: each edit calls emailFocusChanged with no arguments.
        target.emailFocusChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count,
          int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f0a00b3TextWatcher);
    view = Utils.findRequiredView(source, R.id.editTextPassword, "field 'editTextPassword' and method 'passwordFocusChanged'");
    target.editTextPassword = Utils.castView(view, R.id.editTextPassword, "field 'editTextPassword'", EditText.class);
    view7f0a00b5 = view;
    view7f0a00b5TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Each edit to the password field calls passwordFocusChanged with no arguments.
        target.passwordFocusChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count,
          int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f0a00b5TextWatcher);
    // Both buttons are bound only for their click handlers, so the fragment has no fields for
    // them.
    view = Utils.findRequiredView(source, R.id.buttonCancel, "method 'cancelClicked'");
    view7f0a004b = view;
    // DebouncingOnClickListener drops clicks that arrive before the main thread re-enables it, so
    // a double tap in the same pass calls cancelClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonNext, "method 'nextClicked'");
    view7f0a00be = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CredentialsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields keeps it from retaining the destroyed views; the listeners are
    // then removed through the references held here.
    target.textInputLayoutUsername = null;
    target.textInputLayoutEmail = null;
    target.textInputLayoutPassword = null;
    target.editTextUsername = null;
    target.editTextEmail = null;
    target.editTextPassword = null;

    ((TextView) view7f0a00b2).removeTextChangedListener(view7f0a00b2TextWatcher);
    view7f0a00b2TextWatcher = null;
    view7f0a00b2 = null;
    ((TextView) view7f0a00b3).removeTextChangedListener(view7f0a00b3TextWatcher);
    view7f0a00b3TextWatcher = null;
    view7f0a00b3 = null;
    ((TextView) view7f0a00b5).removeTextChangedListener(view7f0a00b5TextWatcher);
    view7f0a00b5TextWatcher = null;
    view7f0a00b5 = null;
    view7f0a004b.setOnClickListener(null);
    view7f0a004b = null;
    view7f0a00be.setOnClickListener(null);
    view7f0a00be = null;
  }
}
