/*
 * Wraps the activity_taskselection layout, whose root is itself the FragmentContainerView, so the
 * binding exposes one object twice: through getRoot and as taskSelectionFragmentContainer. bind
 * makes no child lookups; it checks the root for null and casts it.
 */
package com.fenverex.timr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;

import com.fenverex.timr.R;

public final class ActivityTaskselectionBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView taskSelectionFragmentContainer;

  private ActivityTaskselectionBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView taskSelectionFragmentContainer) {
    this.rootView = rootView;
    this.taskSelectionFragmentContainer = taskSelectionFragmentContainer;
  }

  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTaskselectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTaskselectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_taskselection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTaskselectionBinding bind(@NonNull View rootView) {
    // Java lets null pass a cast, so without this check a null root would yield a binding whose
    // non-null fields hold null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Same object as the root, cast again for the public field.
    FragmentContainerView taskSelectionFragmentContainer = (FragmentContainerView) rootView;

    return new ActivityTaskselectionBinding((FragmentContainerView) rootView,
        taskSelectionFragmentContainer);
  }
}
