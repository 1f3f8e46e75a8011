/*
 * Binds the fragment_connect_credentials layout, giving typed access to the login and password
 * inputs, their enclosing text input layouts, a button, a headline and the toolbar. inflate builds
 * the tree and hands it to bind. bind finds the seven child views in a fixed order and builds the
 * instance only if all are present. Otherwise it throws a NullPointerException naming the first
 * absent id. The root ConstraintLayout is private and is exposed through getRoot.
 */
package com.fenverex.timr.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.fenverex.timr.R;

@SuppressWarnings("checkstyle:SummaryJavadoc")
public final class FragmentConnectCredentialsBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonPasswordForgotten;

  /**
   * Each edit text and its TextInputLayout are separate fields found by separate ids, so bind does
   * not check that one actually sits inside the other.
   */
  @NonNull
  public final TextInputEditText editTextLogin;

  @NonNull
  public final TextInputEditText editTextPassword;

  @NonNull
  public final TextInputLayout loginTextInputLayout;

  @NonNull
  public final TextInputLayout passwordTextInputLayout;

  @NonNull
  public final TextView textLoginHeadline;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * This constructor is reached only through bind, after each of the seven lookups has returned a
   * non-null view.
   */
  private FragmentConnectCredentialsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonPasswordForgotten, @NonNull TextInputEditText editTextLogin,
      @NonNull TextInputEditText editTextPassword,
      @NonNull TextInputLayout loginTextInputLayout,
      @NonNull TextInputLayout passwordTextInputLayout, @NonNull TextView textLoginHeadline,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.buttonPasswordForgotten = buttonPasswordForgotten;
    this.editTextLogin = editTextLogin;
    this.editTextPassword = editTextPassword;
    this.loginTextInputLayout = loginTextInputLayout;
    this.passwordTextInputLayout = passwordTextInputLayout;
    this.textLoginHeadline = textLoginHeadline;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConnectCredentialsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root takes its layout params from parent in both cases. It is added to parent only when
    // attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_connect_credentials, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConnectCredentialsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.button_password_forgotten;
      // The view is cast to MaterialButton, so a plain Button under this id makes bind throw a
      // ClassCastException instead of the missing-view error.
      MaterialButton buttonPasswordForgotten = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonPasswordForgotten == null) {
        break missingId;
      }

      id = R.id.edit_text_login;
      TextInputEditText editTextLogin = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (editTextLogin == null) {
        break missingId;
      }

      id = R.id.edit_text_password;
      TextInputEditText editTextPassword = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (editTextPassword == null) {
        break missingId;
      }

      id = R.id.login_text_input_layout;
      TextInputLayout loginTextInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (loginTextInputLayout == null) {
        break missingId;
      }

      id = R.id.password_text_input_layout;
      TextInputLayout passwordTextInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (passwordTextInputLayout == null) {
        break missingId;
      }

      id = R.id.text_login_headline;
      TextView textLoginHeadline = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textLoginHeadline == null) {
        break missingId;
      }

      // The lookup starts from this rootView, so it finds the toolbar in this tree even though
      // other layouts use the same id name.
      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast last, so a root of the wrong type is reported as a ClassCastException,
      // never as a missing view.
      return new FragmentConnectCredentialsBinding((ConstraintLayout) rootView,
          buttonPasswordForgotten, editTextLogin, editTextPassword, loginTextInputLayout,
          passwordTextInputLayout, textLoginHeadline, toolbar);
    }
    // Example: if edit_text_password is missing, the first two lookups pass and the third breaks
    // out. The message then names the edit_text_password resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
