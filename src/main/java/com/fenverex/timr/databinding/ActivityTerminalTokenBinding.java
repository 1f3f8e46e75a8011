/*
 * Gives typed access to the activity_terminal_token layout, a ConstraintLayout root holding an
 * ImageView, a TextView and a MaterialToolbar. Callers either inflate, which hands the new root to
 * bind, or call bind on an existing root. bind looks up the three children by ID and returns a
 * binding only when all are present; otherwise it throws a NullPointerException naming the missing
 * ID.
 */
package com.fenverex.timr.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.fenverex.timr.R;

public final class ActivityTerminalTokenBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageQrcode;

  @NonNull
  public final TextView textTerminalLoginInfotext;

  @NonNull
  public final MaterialToolbar toolbar;

  private ActivityTerminalTokenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageQrcode, @NonNull TextView textTerminalLoginInfotext,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.imageQrcode = imageQrcode;
    this.textTerminalLoginInfotext = textTerminalLoginInfotext;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTerminalTokenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTerminalTokenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation so the layout root, not the parent,
    // reaches bind; a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_terminal_token, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTerminalTokenBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run image_qrcode, text_terminal_login_infotext, then toolbar; the first one that
    // returns null breaks out with id still set to it.
    missingId: {
      id = R.id.image_qrcode;
      ImageView imageQrcode = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageQrcode == null) {
        break missingId;
      }

      id = R.id.text_terminal_login_infotext;
      TextView textTerminalLoginInfotext = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTerminalLoginInfotext == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a ConstraintLayout.
      return new ActivityTerminalTokenBinding((ConstraintLayout) rootView, imageQrcode,
          textTerminalLoginInfotext, toolbar);
    }
    // getResourceName converts the failing ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
