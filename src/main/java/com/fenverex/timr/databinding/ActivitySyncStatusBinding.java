/*
 * Binds the views of the sync status layout for direct field access. Both inflate overloads lead
 * into bind, which looks up each child by id in declared order and throws NullPointerException
 * naming the first one absent. The root is cast to LinearLayout, and buttonBar is itself a
 * LinearLayout found inside it. Fields are final and assigned only by the private constructor.
 */
package com.fenverex.timr.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.appbar.MaterialToolbar;
import com.fenverex.timr.R;

/**
 * Holds the six views of R.layout.activity_sync_status, all non-null after bind.
 */
public final class ActivitySyncStatusBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout buttonBar;

  @NonNull
  public final Button buttonSynchronize;

  @NonNull
  public final TextView lastSyncDate;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView status;

  @NonNull
  public final MaterialToolbar toolbar;

  private ActivitySyncStatusBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout buttonBar, @NonNull Button buttonSynchronize,
      @NonNull TextView lastSyncDate, @NonNull ProgressBar progressBar, @NonNull TextView status,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.buttonBar = buttonBar;
    this.buttonSynchronize = buttonSynchronize;
    this.lastSyncDate = lastSyncDate;
    this.progressBar = progressBar;
    this.status = status;
    this.toolbar = toolbar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySyncStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySyncStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params for the root are generated from parent because it is passed here, yet the
    // result is the inflated root itself. The addView that follows requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_sync_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySyncStatusBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so the exception after this block names the first missing
    // view.
    int id;
    // Any null lookup breaks to the throw below with id still set to that view. If lastSyncDate
    // and status are both missing, the message names lastSyncDate, because it is checked first.
    missingId: {
      id = R.id.buttonBar;
      LinearLayout buttonBar = ViewBindings.findChildViewById(rootView, id);
      if (buttonBar == null) {
        break missingId;
      }

      id = R.id.buttonSynchronize;
      Button buttonSynchronize = ViewBindings.findChildViewById(rootView, id);
      if (buttonSynchronize == null) {
        break missingId;
      }

      id = R.id.lastSyncDate;
      TextView lastSyncDate = ViewBindings.findChildViewById(rootView, id);
      if (lastSyncDate == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Every lookup succeeded; the cast raises ClassCastException if the inflated root is not a
      // LinearLayout.
      return new ActivitySyncStatusBinding((LinearLayout) rootView, buttonBar, buttonSynchronize,
          lastSyncDate, progressBar, status, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
