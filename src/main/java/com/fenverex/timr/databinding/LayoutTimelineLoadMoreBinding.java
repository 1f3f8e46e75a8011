/*
 * Wraps the "load more" timeline row, whose single child is a MaterialButton. inflate() builds the
 * row, attaches it when asked, and calls bind(). bind() returns a binding only if that button is
 * found, and otherwise throws naming its id.
 */
package com.fenverex.timr.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.fenverex.timr.R;

public final class LayoutTimelineLoadMoreBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as MaterialButton, and bind() casts to that class, so the layout must use a
   * MaterialButton for this id.
   */
  @NonNull
  public final MaterialButton textViewLoadMore;

  private LayoutTimelineLoadMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton textViewLoadMore) {
    this.rootView = rootView;
    this.textViewLoadMore = textViewLoadMore;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTimelineLoadMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters without the view being attached; a true attachToParent
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_timeline_load_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTimelineLoadMoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.text_view_load_more;
      MaterialButton textViewLoadMore = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (textViewLoadMore == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; the button lookup above is the only condition for
      // success.
      return new LayoutTimelineLoadMoreBinding((ConstraintLayout) rootView, textViewLoadMore);
    }
    // Reached only when the button is missing, so id is always text_view_load_more here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
