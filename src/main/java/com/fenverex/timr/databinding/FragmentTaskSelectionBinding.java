/*
 * Maps the views of the fragment_task_selection layout, rooted in a RelativeLayout, onto final
 * typed fields. inflate builds the layout, optionally adds it to a parent, and passes the root to
 * bind. bind looks up the four required child IDs in order and throws, naming the first one it
 * cannot find, rather than returning a binding with null fields.
 */
package com.fenverex.timr.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.fenverex.timr.R;
import com.fenverex.timr.ui.HeaderTextSizeAwareTabLayout;

public final class FragmentTaskSelectionBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A host view for fragments. The binding only holds the reference and places nothing in it.
   */
  @NonNull
  public final FragmentContainerView searchFragmentContainer;

  /**
   * Typed as HeaderTextSizeAwareTabLayout, so the view with this ID must be that class or a
   * subclass, or the cast in bind fails.
   */
  @NonNull
  public final HeaderTextSizeAwareTabLayout tabLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentTaskSelectionBinding(@NonNull RelativeLayout rootView,
      @NonNull FragmentContainerView searchFragmentContainer,
      @NonNull HeaderTextSizeAwareTabLayout tabLayout, @NonNull MaterialToolbar toolbar,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.searchFragmentContainer = searchFragmentContainer;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and without attaching.
   */
  @NonNull
  public static FragmentTaskSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTaskSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout's root and not parent.
    // Attaching is done separately below, and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_task_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTaskSelectionBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup breaks out on null with id still naming that lookup, so only the first absent
    // view is reported and later IDs are not checked.
    missingId: {
      id = R.id.search_fragment_container;
      FragmentContainerView searchFragmentContainer =
          (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (searchFragmentContainer == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      HeaderTextSizeAwareTabLayout tabLayout =
          (HeaderTextSizeAwareTabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout, or this cast throws ClassCastException after all
      // lookups have succeeded.
      return new FragmentTaskSelectionBinding((RelativeLayout) rootView, searchFragmentContainer,
          tabLayout, toolbar, viewPager);
    }
    // Resolves the failing numeric ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
