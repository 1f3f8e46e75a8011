/*
 * Binds the base-account layout: a RelativeLayout root with a TimeAccountDetailView, a card view,
 * a RecyclerView and a toolbar. inflate builds the tree from R.layout.activity_base_account and
 * passes its root to bind. bind resolves all four children by id before calling the private
 * constructor, or throws naming the first id it could not find.
 */
package com.fenverex.timr.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.fenverex.timr.R;
import com.fenverex.timr.ui.reporting.timeaccount.TimeAccountDetailView;

public final class ActivityBaseAccountBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as TimeAccountDetailView, so the view with id base_account_detail_container must be that
   * class or a subclass, or bind fails with ClassCastException when assigning it.
   */
  @NonNull
  public final TimeAccountDetailView baseAccountDetailContainer;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final RecyclerView recyclerViewBaseAccounts;

  @NonNull
  public final MaterialToolbar toolbar;

  private ActivityBaseAccountBinding(@NonNull RelativeLayout rootView,
      @NonNull TimeAccountDetailView baseAccountDetailContainer,
      @NonNull MaterialCardView cardView, @NonNull RecyclerView recyclerViewBaseAccounts,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.baseAccountDetailContainer = baseAccountDetailContainer;
    this.cardView = cardView;
    this.recyclerViewBaseAccounts = recyclerViewBaseAccounts;
    this.toolbar = toolbar;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaseAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout's own root comes back; it is added to parent only
    // when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_base_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseAccountBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so a break leaves it at the first missing view's id.
    missingId: {
      id = R.id.base_account_detail_container;
      TimeAccountDetailView baseAccountDetailContainer = ViewBindings.findChildViewById(rootView, id);
      if (baseAccountDetailContainer == null) {
        break missingId;
      }

      id = R.id.cardView;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.recycler_view_base_accounts;
      RecyclerView recyclerViewBaseAccounts = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewBaseAccounts == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // All four views were found; the cast requires the view passed to bind to be a
      // RelativeLayout.
      return new ActivityBaseAccountBinding((RelativeLayout) rootView, baseAccountDetailContainer,
          cardView, recyclerViewBaseAccounts, toolbar);
    }
    // Example: with recycler_view_base_accounts absent, the message names
    // package:id/recycler_view_base_accounts, and toolbar is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
