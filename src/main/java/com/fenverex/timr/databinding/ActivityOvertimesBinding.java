/*
 * Holds direct references to the overtimes screen's root LinearLayout and its three required
 * children, so callers reach them without repeated id lookups. Either inflate overload builds the
 * tree from activity_overtimes and hands it to bind, which resolves each child by id and throws if
 * one is absent. Callers that already hold the inflated tree can call bind directly.
 */
package com.fenverex.timr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.fenverex.timr.R;
import com.fenverex.timr.ui.reporting.timeaccount.TimeAccountDetailView;

public final class ActivityOvertimesBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final TimeAccountDetailView overtimeDetailContainer;

  @NonNull
  public final RecyclerView recyclerViewOvertimes;

  private ActivityOvertimesBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView cardView, @NonNull TimeAccountDetailView overtimeDetailContainer,
      @NonNull RecyclerView recyclerViewOvertimes) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.overtimeDetailContainer = overtimeDetailContainer;
    this.recyclerViewOvertimes = recyclerViewOvertimes;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOvertimesBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater creates no LayoutParams for the root, so the root's
    // layout_ attributes from XML are not applied until a container assigns params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOvertimesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only lets the inflater build matching LayoutParams. Attaching is a separate
    // addView, so the layout root is returned either way, and attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_overtimes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOvertimesBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.cardView;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.overtime_detail_container;
      TimeAccountDetailView overtimeDetailContainer = ViewBindings.findChildViewById(rootView, id);
      if (overtimeDetailContainer == null) {
        break missingId;
      }

      id = R.id.recycler_view_overtimes;
      RecyclerView recyclerViewOvertimes = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewOvertimes == null) {
        break missingId;
      }

      return new ActivityOvertimesBinding((LinearLayout) rootView, cardView,
          overtimeDetailContainer, recyclerViewOvertimes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
