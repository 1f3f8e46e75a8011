/*
 * Wraps the six required views of the diagnostics layout. inflate creates the tree without
 * attaching it and forwards the root to bind. bind checks each child by id and, on the first one
 * not found, throws NullPointerException with its resource name. bind casts the root to
 * LinearLayout, so the layout must have one at the top. forceCrashView is held as a plain View, so
 * a view of any type with that id passes.
 */
package com.fenverex.diagnostics.databinding;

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
import androidx.appcompat.widget.Toolbar;

import com.fenverex.timr.R;

/**
 * Holds the views of R.layout.diagnostics, all non-null after bind.
 */
public final class DiagnosticsBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View forceCrashView;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button startButton;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final Toolbar toolbar;

  private DiagnosticsBinding(@NonNull LinearLayout rootView, @NonNull View forceCrashView,
      @NonNull TextView infoText, @NonNull ProgressBar progressBar, @NonNull Button startButton,
      @NonNull TextView statusText, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.forceCrashView = forceCrashView;
    this.infoText = infoText;
    this.progressBar = progressBar;
    this.startButton = startButton;
    this.statusText = statusText;
    this.toolbar = toolbar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiagnosticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiagnosticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with false gives the root layout params for that parent, while the
    // call still returns the inflated view itself. The root is then added by hand, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.diagnostics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiagnosticsBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so the exception after this block names the first missing
    // view.
    int id;
    // Views are checked in a fixed order, from force_crash_view through toolbar. If info_text and
    // toolbar are both absent, id still holds info_text when the break happens.
    missingId: {
      id = R.id.force_crash_view;
      View forceCrashView = ViewBindings.findChildViewById(rootView, id);
      if (forceCrashView == null) {
        break missingId;
      }

      id = R.id.info_text;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.start_button;
      Button startButton = ViewBindings.findChildViewById(rootView, id);
      if (startButton == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only with all six views found; the cast throws ClassCastException if the root is
      // of another type.
      return new DiagnosticsBinding((LinearLayout) rootView, forceCrashView, infoText, progressBar,
          startButton, statusText, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
