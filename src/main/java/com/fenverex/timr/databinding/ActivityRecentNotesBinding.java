/*
 * Gives typed access to the recent-notes screen: two lists, their two headers, a scroll container
 * and a toolbar under a RelativeLayout root. inflate loads R.layout.activity_recent_notes and
 * passes the root to bind. bind finds the six children in order and either builds the binding or
 * throws a NullPointerException that names the first missing id.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.fenverex.timr.R;

/**
 * Only bind creates instances, so all six public fields are final and non-null.
 */
public final class ActivityRecentNotesBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewGeneral;

  /**
   * Holds a NestedScrollView, and bind casts to that class, so the view under this id must be one
   * or a subclass.
   */
  @NonNull
  public final NestedScrollView recyclerViewRecentNotes;

  @NonNull
  public final RecyclerView recyclerViewSpecific;

  @NonNull
  public final TextView textHeaderGeneral;

  @NonNull
  public final TextView textHeaderSpecific;

  @NonNull
  public final MaterialToolbar toolbar;

  private ActivityRecentNotesBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView recyclerViewGeneral,
      @NonNull NestedScrollView recyclerViewRecentNotes,
      @NonNull RecyclerView recyclerViewSpecific, @NonNull TextView textHeaderGeneral,
      @NonNull TextView textHeaderSpecific, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.recyclerViewGeneral = recyclerViewGeneral;
    this.recyclerViewRecentNotes = recyclerViewRecentNotes;
    this.recyclerViewSpecific = recyclerViewSpecific;
    this.textHeaderGeneral = textHeaderGeneral;
    this.textHeaderSpecific = textHeaderSpecific;
    this.toolbar = toolbar;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecentNotesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecentNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the layout's own root comes back for bind; when
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_recent_notes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a complete binding or throws. rootView must be a RelativeLayout, or the cast at
   * construction fails.
   */
  @NonNull
  public static ActivityRecentNotesBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.recyclerViewGeneral;
      RecyclerView recyclerViewGeneral = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewGeneral == null) {
        break missingId;
      }

      // Searches below rootView only, and throws ClassCastException if the view under this id is
      // not a NestedScrollView.
      id = R.id.recyclerViewRecentNotes;
      NestedScrollView recyclerViewRecentNotes = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewRecentNotes == null) {
        break missingId;
      }

      id = R.id.recyclerViewSpecific;
      RecyclerView recyclerViewSpecific = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewSpecific == null) {
        break missingId;
      }

      id = R.id.textHeaderGeneral;
      TextView textHeaderGeneral = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textHeaderGeneral == null) {
        break missingId;
      }

      id = R.id.textHeaderSpecific;
      TextView textHeaderSpecific = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textHeaderSpecific == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all six lookups found a view.
      return new ActivityRecentNotesBinding((RelativeLayout) rootView, recyclerViewGeneral,
          recyclerViewRecentNotes, recyclerViewSpecific, textHeaderGeneral, textHeaderSpecific,
          toolbar);
    }
    // id still holds the value of the lookup that failed, so the message names that view's
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
