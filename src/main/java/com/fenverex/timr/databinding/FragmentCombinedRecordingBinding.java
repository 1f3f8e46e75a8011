/*
 * Binds the fragment_combined_recording layout, whose root is itself a FragmentContainerView, so
 * getRoot and fragmentContainer return the same object. bind searches no children; it only checks
 * and casts the view it is given.
 */
package com.fenverex.timr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentContainerView;

import com.fenverex.timr.R;

public final class FragmentCombinedRecordingBinding {
  private final FragmentContainerView rootView;

  public final FragmentContainerView fragmentContainer;

  private FragmentCombinedRecordingBinding(FragmentContainerView rootView,
      FragmentContainerView fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  public FragmentContainerView getRoot() {
    return rootView;
  }

  public static FragmentCombinedRecordingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_combined_recording, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentCombinedRecordingBinding bind(View rootView) {
    // A null root fails here with a fixed message, because no child lookup exists that would catch
    // it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout's root is another view type.
    FragmentContainerView fragmentContainer = (FragmentContainerView) rootView;

    return new FragmentCombinedRecordingBinding((FragmentContainerView) rootView,
        fragmentContainer);
  }
}
