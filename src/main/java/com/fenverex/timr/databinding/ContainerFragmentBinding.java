/*
 * Wraps the container_fragment layout, whose top-level view is itself the fragment container, in a
 * typed holder; inflate builds the layout and bind casts its root.
 */
package com.fenverex.timr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentContainerView;

import com.fenverex.timr.R;

public final class ContainerFragmentBinding {
  private final FragmentContainerView rootView;

  public final FragmentContainerView fragmentContainer;

  private ContainerFragmentBinding(FragmentContainerView rootView,
      FragmentContainerView fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  public FragmentContainerView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent with attachToParent false, so nothing is attached and the null parent is
   * never dereferenced by addView.
   */
  public static ContainerFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ContainerFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.container_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ContainerFragmentBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup happens here: the root and fragmentContainer are the same view. A root that
    // is not a FragmentContainerView throws ClassCastException here.
    FragmentContainerView fragmentContainer = (FragmentContainerView) rootView;

    return new ContainerFragmentBinding((FragmentContainerView) rootView, fragmentContainer);
  }
}
