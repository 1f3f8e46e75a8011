/*
 * Binds the fragment_connect_auth_providers layout, whose root is a LinearLayout rather than a
 * ConstraintLayout, so getRoot and the final cast in bind both use LinearLayout. inflate builds
 * the tree and delegates to bind. bind checks four child views in a fixed order and throws a
 * NullPointerException naming the first one it cannot find.
 */
package com.fenverex.timr.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.fenverex.timr.R;

@SuppressWarnings("checkstyle:SummaryJavadoc")
public final class FragmentConnectAuthProvidersBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonUsernamePassword;

  @NonNull
  public final TextView headlineTextview;

  @NonNull
  public final RecyclerView recyclerViewAuthProviders;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * This constructor is called only from bind, once all four views are known to be non-null.
   */
  private FragmentConnectAuthProvidersBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonUsernamePassword, @NonNull TextView headlineTextview,
      @NonNull RecyclerView recyclerViewAuthProviders, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.buttonUsernamePassword = buttonUsernamePassword;
    this.headlineTextview = headlineTextview;
    this.recyclerViewAuthProviders = recyclerViewAuthProviders;
    this.toolbar = toolbar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConnectAuthProvidersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root layout params based on parent without
    // adding it. The addView below attaches it only on request, which then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_connect_auth_providers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConnectAuthProvidersBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.button_username_password;
      Button buttonUsernamePassword = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonUsernamePassword == null) {
        break missingId;
      }

      id = R.id.headline_textview;
      TextView headlineTextview = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (headlineTextview == null) {
        break missingId;
      }

      id = R.id.recycler_view_auth_providers;
      RecyclerView recyclerViewAuthProviders = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewAuthProviders == null) {
        break missingId;
      }

      // The toolbar is the last lookup, so a missing toolbar is reported only when the three views
      // before it were all found.
      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with a ClassCastException, after all
      // lookups have succeeded.
      return new FragmentConnectAuthProvidersBinding((LinearLayout) rootView,
          buttonUsernamePassword, headlineTextview, recyclerViewAuthProviders, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
