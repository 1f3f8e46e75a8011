/*
 * Gives typed access to the activity_logged_in_as layout: a toolbar, two MaterialButtons
 * (deleteAccount and logout), and six TextViews for name, timrUrl and username, each with a
 * matching label view. inflate creates the tree with no attaching, optionally adds it to a parent,
 * then hands the root to bind. bind resolves the nine views in a fixed order and stops at the
 * first missing one with a NullPointerException that names its id. It then builds the binding
 * around the root cast to RelativeLayout.
 */
package com.fenverex.timr.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.fenverex.timr.R;

public final class ActivityLoggedInAsBinding {
  /**
   * Exposed only through getRoot. The RelativeLayout type comes from the cast in bind, so the
   * layout's root must stay a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton deleteAccount;

  @NonNull
  public final MaterialButton logout;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView nameLabel;

  @NonNull
  public final TextView timrUrl;

  @NonNull
  public final TextView timrUrlLabel;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView username;

  @NonNull
  public final TextView usernameLabel;

  /**
   * All ten arguments arrive from bind already checked for null, so the public fields are never
   * null.
   */
  private ActivityLoggedInAsBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton deleteAccount, @NonNull MaterialButton logout,
      @NonNull TextView name, @NonNull TextView nameLabel, @NonNull TextView timrUrl,
      @NonNull TextView timrUrlLabel, @NonNull MaterialToolbar toolbar,
      @NonNull TextView username, @NonNull TextView usernameLabel) {
    this.rootView = rootView;
    this.deleteAccount = deleteAccount;
    this.logout = logout;
    this.name = name;
    this.nameLabel = nameLabel;
    this.timrUrl = timrUrl;
    this.timrUrlLabel = timrUrlLabel;
    this.toolbar = toolbar;
    this.username = username;
    this.usernameLabel = usernameLabel;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoggedInAsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoggedInAsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the layout root; passing true would
    // return parent and make bind search the wrong tree.
    View root = inflater.inflate(R.layout.activity_logged_in_as, parent, false);
    // Adding by hand keeps the root in root either way. With attachToParent true, parent must not
    // be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoggedInAsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each lookup stores its id before searching, so breaking out of this block leaves id pointing
    // at the view that was not found.
    missingId: {
      id = R.id.delete_account;
      MaterialButton deleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccount == null) {
        break missingId;
      }

      id = R.id.logout;
      MaterialButton logout = ViewBindings.findChildViewById(rootView, id);
      if (logout == null) {
        break missingId;
      }

      // name and username are separate ids, and each one needs its own view in the layout.
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.name_label;
      TextView nameLabel = ViewBindings.findChildViewById(rootView, id);
      if (nameLabel == null) {
        break missingId;
      }

      id = R.id.timr_url;
      TextView timrUrl = ViewBindings.findChildViewById(rootView, id);
      if (timrUrl == null) {
        break missingId;
      }

      id = R.id.timr_url_label;
      TextView timrUrlLabel = ViewBindings.findChildViewById(rootView, id);
      if (timrUrlLabel == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.username;
      TextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      id = R.id.username_label;
      TextView usernameLabel = ViewBindings.findChildViewById(rootView, id);
      if (usernameLabel == null) {
        break missingId;
      }

      // The cast to RelativeLayout throws ClassCastException if the bound view is of another type.
      return new ActivityLoggedInAsBinding((RelativeLayout) rootView, deleteAccount, logout, name,
          nameLabel, timrUrl, timrUrlLabel, toolbar, username, usernameLabel);
    }
    // If several views are missing, only the first in lookup order is reported, e.g.
    // delete_account ahead of logout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
