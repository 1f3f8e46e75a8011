/*
 * Binds the fragment_connect_enterprise layout: host and identifier inputs with their text input
 * layouts, a progress bar, a headline and the toolbar. inflate builds the view tree and passes it
 * to bind, which checks the seven child views in a fixed order and only then constructs the
 * binding. If a view is not found, bind throws a NullPointerException carrying its resource name.
 * Fields are final and set once, and the ConstraintLayout root is reachable only through getRoot.
 */
package com.fenverex.timr.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.fenverex.timr.R;

@SuppressWarnings("checkstyle:SummaryJavadoc")
public final class FragmentConnectEnterpriseBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText editTextHost;

  @NonNull
  public final TextInputEditText editTextIdentifier;

  @NonNull
  public final TextInputLayout hostTextInputLayout;

  @NonNull
  public final TextInputLayout identifierTextInputLayout;

  /**
   * The field is declared as ProgressBar, so bind accepts a ProgressBar or any subclass under its
   * id.
   */
  @NonNull
  public final ProgressBar progressIndicator;

  @NonNull
  public final TextView textEnterpriseHeadline;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Only bind calls this constructor, after every view has been found.
   */
  private FragmentConnectEnterpriseBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText editTextHost, @NonNull TextInputEditText editTextIdentifier,
      @NonNull TextInputLayout hostTextInputLayout,
      @NonNull TextInputLayout identifierTextInputLayout,
      @NonNull ProgressBar progressIndicator, @NonNull TextView textEnterpriseHeadline,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.editTextHost = editTextHost;
    this.editTextIdentifier = editTextIdentifier;
    this.hostTextInputLayout = hostTextInputLayout;
    this.identifierTextInputLayout = identifierTextInputLayout;
    this.progressIndicator = progressIndicator;
    this.textEnterpriseHeadline = textEnterpriseHeadline;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConnectEnterpriseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root layout params from parent. The
    // addView below attaches it only when asked, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_connect_enterprise, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConnectEnterpriseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.edit_text_host;
      TextInputEditText editTextHost = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (editTextHost == null) {
        break missingId;
      }

      id = R.id.edit_text_identifier;
      TextInputEditText editTextIdentifier = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (editTextIdentifier == null) {
        break missingId;
      }

      id = R.id.host_text_input_layout;
      TextInputLayout hostTextInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (hostTextInputLayout == null) {
        break missingId;
      }

      id = R.id.identifier_text_input_layout;
      TextInputLayout identifierTextInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (identifierTextInputLayout == null) {
        break missingId;
      }

      // This lookup uses the id named progressIndicator, spelled differently from the
      // progress_indicator id used by the status layout. The enterprise layout must declare this
      // exact id.
      id = R.id.progressIndicator;
      ProgressBar progressIndicator = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.text_enterprise_headline;
      TextView textEnterpriseHeadline = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textEnterpriseHeadline == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // All seven lookups have passed, so casting the root to ConstraintLayout is the only
      // remaining point of failure.
      return new FragmentConnectEnterpriseBinding((ConstraintLayout) rootView, editTextHost,
          editTextIdentifier, hostTextInputLayout, identifierTextInputLayout, progressIndicator,
          textEnterpriseHeadline, toolbar);
    }
    // Example: if host_text_input_layout is absent, the first two lookups succeed and the third
    // breaks out with id set to it. The message then ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
