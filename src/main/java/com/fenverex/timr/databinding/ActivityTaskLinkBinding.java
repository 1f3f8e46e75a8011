/*
 * Gives typed access to the activity_task_link layout, a LinearLayout root holding a NoContentView
 * and a MaterialToolbar. Both inflate overloads end in bind, which resolves each child by ID and
 * either returns a binding holding all three views or throws a NullPointerException naming the
 * first ID it could not find.
 */
package com.fenverex.timr.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.appbar.MaterialToolbar;
import com.fenverex.timr.R;
import com.fenverex.timr.ui.NoContentView;

public final class ActivityTaskLinkBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NoContentView noContentView;

  @NonNull
  public final MaterialToolbar toolbar;

  private ActivityTaskLinkBinding(@NonNull LinearLayout rootView,
      @NonNull NoContentView noContentView, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.noContentView = noContentView;
    this.toolbar = toolbar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTaskLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTaskLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so the parent only supplies layout parameters and the
    // layout's own root comes back for bind to cast; with attachToParent true the parent must be
    // non-null.
    View root = inflater.inflate(R.layout.activity_task_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTaskLinkBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block with id still set to the ID just tried, so
    // the single throw below reports exactly that view.
    missingId: {
      id = R.id.no_content_view;
      NoContentView noContentView = (NoContentView) ViewBindings.findChildViewById(rootView, id);
      if (noContentView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout.
      return new ActivityTaskLinkBinding((LinearLayout) rootView, noContentView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
