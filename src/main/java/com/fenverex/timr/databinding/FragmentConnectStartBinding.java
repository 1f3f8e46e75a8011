/*
 * Binds the connect-start layout to a typed holder. inflate builds the view tree from
 * R.layout.fragment_connect_start and hands its root to bind. bind looks up each required child by
 * ID and passes them, with the root cast to LinearLayout, to the private constructor. Either every
 * lookup succeeds and a fully populated instance comes back, or bind throws and no instance
 * exists, so each public field of a returned binding is non-null. The fields are final and set
 * once, so a binding refers to one view tree for its whole life, and inflating again needs a new
 * binding.
 */
package com.fenverex.timr.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.fenverex.timr.R;

/**
 * Holds direct references to the views of one inflated connect-start tree so callers avoid
 * repeated ID lookups; the constructor is private, so instances come only from bind or inflate.
 */
public final class FragmentConnectStartBinding {
  /**
   * Root of the bound tree, kept private and exposed through getRoot(); bind casts the view it
   * receives to LinearLayout, so a root of any other class fails with ClassCastException before
   * construction.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final MaterialButton buttonEnterpriseSettings;

  @NonNull
  public final Button buttonScanQrCode;

  @NonNull
  public final MaterialButton buttonTimrUrlForgotten;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final EditText editTextIdentifier;

  @NonNull
  public final EditText editTextPostfix;

  @NonNull
  public final EditText editTextPrefix;

  @NonNull
  public final TextView headlineTextview;

  @NonNull
  public final ImageView invalidImageView;

  @NonNull
  public final TextView messageTextview;

  @NonNull
  public final ProgressBar progressIndicator;

  @NonNull
  public final ConstraintLayout qrCodeLoginLayout;

  @NonNull
  public final View spacer;

  @NonNull
  public final TextView subheadlineTextview;

  @NonNull
  public final TextView textInfoLoginscreen;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final RelativeLayout urlRelativeLayout;

  @NonNull
  public final ImageView validImageView;

  /**
   * Reached only from bind after all twenty-one child lookups succeeded, so each argument is
   * stored without checks. Several parameters share a type (editTextPostfix and editTextPrefix are
   * both EditText), so a swapped argument order would still compile and silently bind the wrong
   * view.
   */
  private FragmentConnectStartBinding(@NonNull LinearLayout rootView, @NonNull Barrier barrier,
      @NonNull MaterialButton buttonEnterpriseSettings, @NonNull Button buttonScanQrCode,
      @NonNull MaterialButton buttonTimrUrlForgotten, @NonNull View divider1,
      @NonNull View divider2, @NonNull EditText editTextIdentifier,
      @NonNull EditText editTextPostfix, @NonNull EditText editTextPrefix,
      @NonNull TextView headlineTextview, @NonNull ImageView invalidImageView,
      @NonNull TextView messageTextview, @NonNull ProgressBar progressIndicator,
      @NonNull ConstraintLayout qrCodeLoginLayout, @NonNull View spacer,
      @NonNull TextView subheadlineTextview, @NonNull TextView textInfoLoginscreen,
      @NonNull TextView textView2, @NonNull MaterialToolbar toolbar,
      @NonNull RelativeLayout urlRelativeLayout, @NonNull ImageView validImageView) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.buttonEnterpriseSettings = buttonEnterpriseSettings;
    this.buttonScanQrCode = buttonScanQrCode;
    this.buttonTimrUrlForgotten = buttonTimrUrlForgotten;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.editTextIdentifier = editTextIdentifier;
    this.editTextPostfix = editTextPostfix;
    this.editTextPrefix = editTextPrefix;
    this.headlineTextview = headlineTextview;
    this.invalidImageView = invalidImageView;
    this.messageTextview = messageTextview;
    this.progressIndicator = progressIndicator;
    this.qrCodeLoginLayout = qrCodeLoginLayout;
    this.spacer = spacer;
    this.subheadlineTextview = subheadlineTextview;
    this.textInfoLoginscreen = textInfoLoginscreen;
    this.textView2 = textView2;
    this.toolbar = toolbar;
    this.urlRelativeLayout = urlRelativeLayout;
    this.validImageView = validImageView;
  }

  /**
   * Returns the LinearLayout that bind received, the top of the tree that every field belongs to.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConnectStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot fixed to false but still passes parent, so the root gets layout
    // parameters generated from parent without being added. Attaching is done by hand below so
    // bind always receives the layout's own root; with attachToRoot true, inflate would return
    // parent instead.
    View root = inflater.inflate(R.layout.fragment_connect_start, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException; with false, a null parent is accepted and the root is returned
    // unattached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConnectStartBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: any lookup that returns null breaks out to the throw below, while id keeps
    // the ID that was just searched for, so the message names the first missing view in this
    // lookup order. Example: if barrier is found but button_enterprise_settings is not, id still
    // holds R.id.button_enterprise_settings when the block is left.
    missingId: {
      id = R.id.barrier;
      // findChildViewById searches the children under rootView, not rootView itself. The result is
      // cast to the declared type, so a view with this ID but an incompatible class fails with
      // ClassCastException rather than yielding null.
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.button_enterprise_settings;
      MaterialButton buttonEnterpriseSettings = ViewBindings.findChildViewById(rootView, id);
      if (buttonEnterpriseSettings == null) {
        break missingId;
      }

      id = R.id.button_scan_qr_code;
      Button buttonScanQrCode = ViewBindings.findChildViewById(rootView, id);
      if (buttonScanQrCode == null) {
        break missingId;
      }

      id = R.id.button_timr_url_forgotten;
      MaterialButton buttonTimrUrlForgotten = ViewBindings.findChildViewById(rootView, id);
      if (buttonTimrUrlForgotten == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.edit_text_identifier;
      EditText editTextIdentifier = ViewBindings.findChildViewById(rootView, id);
      if (editTextIdentifier == null) {
        break missingId;
      }

      id = R.id.edit_text_postfix;
      EditText editTextPostfix = ViewBindings.findChildViewById(rootView, id);
      if (editTextPostfix == null) {
        break missingId;
      }

      id = R.id.edit_text_prefix;
      EditText editTextPrefix = ViewBindings.findChildViewById(rootView, id);
      if (editTextPrefix == null) {
        break missingId;
      }

      id = R.id.headline_textview;
      TextView headlineTextview = ViewBindings.findChildViewById(rootView, id);
      if (headlineTextview == null) {
        break missingId;
      }

      id = R.id.invalid_image_view;
      ImageView invalidImageView = ViewBindings.findChildViewById(rootView, id);
      if (invalidImageView == null) {
        break missingId;
      }

      id = R.id.message_textview;
      TextView messageTextview = ViewBindings.findChildViewById(rootView, id);
      if (messageTextview == null) {
        break missingId;
      }

      id = R.id.progress_indicator;
      ProgressBar progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.qr_code_login_layout;
      ConstraintLayout qrCodeLoginLayout = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeLoginLayout == null) {
        break missingId;
      }

      id = R.id.spacer;
      View spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.subheadline_textview;
      TextView subheadlineTextview = ViewBindings.findChildViewById(rootView, id);
      if (subheadlineTextview == null) {
        break missingId;
      }

      id = R.id.text_info_loginscreen;
      TextView textInfoLoginscreen = ViewBindings.findChildViewById(rootView, id);
      if (textInfoLoginscreen == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.url_relative_layout;
      RelativeLayout urlRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (urlRelativeLayout == null) {
        break missingId;
      }

      id = R.id.valid_image_view;
      ImageView validImageView = ViewBindings.findChildViewById(rootView, id);
      if (validImageView == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is cast to LinearLayout here, after the
      // children were found.
      return new FragmentConnectStartBinding((LinearLayout) rootView, barrier,
          buttonEnterpriseSettings, buttonScanQrCode, buttonTimrUrlForgotten, divider1, divider2,
          editTextIdentifier, editTextPostfix, editTextPrefix, headlineTextview, invalidImageView,
          messageTextview, progressIndicator, qrCodeLoginLayout, spacer, subheadlineTextview,
          textInfoLoginscreen, textView2, toolbar, urlRelativeLayout, validImageView);
    }
    // getResourceName turns the numeric ID into its full resource name in package:type/entry form,
    // so the message is readable instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here with NullPointerException makes a layout that lacks a required view fail at
    // bind time instead of later, at the first use of a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
