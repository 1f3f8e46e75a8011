/*
 * Binds an auth-provider list item whose whole layout is a single Button, so the holder keeps only
 * the root and has no child fields. inflate creates it detached, attaches it on request and passes
 * it to bind, which only null-checks and casts.
 */
package com.fenverex.timr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenverex.timr.R;

public final class ListItemAuthProviderBinding {
  @NonNull
  private final Button rootView;

  private ListItemAuthProviderBinding(@NonNull Button rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public Button getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemAuthProviderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_auth_provider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemAuthProviderBinding bind(@NonNull View rootView) {
    // With no children to look up, the only failures are a null root (NullPointerException here)
    // or a root that is not a Button (ClassCastException at the cast).
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ListItemAuthProviderBinding((Button) rootView);
  }
}
