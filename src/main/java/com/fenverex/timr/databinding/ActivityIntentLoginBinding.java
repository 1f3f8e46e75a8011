/*
 * Binds the activity_intent_login layout. inflate builds the view tree, then bind looks up an
 * error card, its text, a loading layout and a progress bar by id and wraps them together with the
 * ConstraintLayout root. A missing view stops bind with a NullPointerException that names that
 * view's resource id, so a returned binding always has all four references set.
 */
package com.fenverex.timr.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenverex.timr.R;

public final class ActivityIntentLoginBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView errorContainer;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final ProgressBar loginProgressBar;

  /**
   * Private; bind is the only caller, and it passes views it has already checked for null.
   */
  private ActivityIntentLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView errorContainer, @NonNull TextView errorText,
      @NonNull LinearLayout loadingLayout, @NonNull ProgressBar loginProgressBar) {
    this.rootView = rootView;
    this.errorContainer = errorContainer;
    this.errorText = errorText;
    this.loadingLayout = loadingLayout;
    this.loginProgressBar = loginProgressBar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIntentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIntentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout root itself, which bind expects. The
    // optional parent only supplies layout params.
    View root = inflater.inflate(R.layout.activity_intent_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIntentLoginBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in field order with error_container first, and the first null breaks out with id
    // naming that view.
    missingId: {
      id = R.id.error_container;
      CardView errorContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorContainer == null) {
        break missingId;
      }

      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      LinearLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.login_progress_bar;
      ProgressBar loginProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loginProgressBar == null) {
        break missingId;
      }

      // The cast also rejects a root of any other type than ConstraintLayout, with a
      // ClassCastException.
      return new ActivityIntentLoginBinding((ConstraintLayout) rootView, errorContainer, errorText,
          loadingLayout, loginProgressBar);
    }
    // The message carries the full resource name, for example one ending in id/loading_layout,
    // rather than the bare integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
