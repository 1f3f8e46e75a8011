/*
 * Wraps the activity_group_selection layout, whose root is a FragmentContainerView that serves as
 * the group fragment container. inflate builds the layout and passes its root to bind, which
 * performs no child lookups.
 */
package com.fenverex.timr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;

import com.fenverex.timr.R;

public final class ActivityGroupSelectionBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView groupFragmentContainer;

  private ActivityGroupSelectionBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView groupFragmentContainer) {
    this.rootView = rootView;
    this.groupFragmentContainer = groupFragmentContainer;
  }

  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens below only when requested.
    View root = inflater.inflate(R.layout.activity_group_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupSelectionBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null root would produce a binding
    // that holds nulls.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root and groupFragmentContainer are one object; a root of another class fails this cast
    // with ClassCastException.
    FragmentContainerView groupFragmentContainer = (FragmentContainerView) rootView;

    return new ActivityGroupSelectionBinding((FragmentContainerView) rootView,
        groupFragmentContainer);
  }
}
