/*
 * Holds typed references to the toolbar and the content area of the container_fragment_toolbar
 * layout, whose root is a RelativeLayout. inflate creates the layout and delegates to bind. bind
 * finds both children by ID and throws a NullPointerException naming the first one that is absent.
 */
package com.fenverex.timr.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.fenverex.timr.R;

public final class ContainerFragmentToolbarBinding {
  private final RelativeLayout rootView;

  /**
   * Found under R.id.fragment_container and typed as LinearLayout, so the view carrying that ID in
   * the layout must be one for the cast to pass.
   */
  public final LinearLayout fragmentContainer;

  public final MaterialToolbar toolbar;

  private ContainerFragmentToolbarBinding(RelativeLayout rootView,
      LinearLayout fragmentContainer, MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.toolbar = toolbar;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so attachToParent is false and addView is never reached with a null parent.
   */
  public static ContainerFragmentToolbarBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ContainerFragmentToolbarBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.container_fragment_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ContainerFragmentToolbarBinding bind(View rootView) {
    int id;
    // id is set before each lookup, so breaking out leaves it on the failing ID; for example, it
    // is R.id.toolbar when the container was found but the toolbar was not.
    missingId: {
      id = R.id.fragment_container;
      LinearLayout fragmentContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a RelativeLayout.
      return new ContainerFragmentToolbarBinding((RelativeLayout) rootView, fragmentContainer,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
