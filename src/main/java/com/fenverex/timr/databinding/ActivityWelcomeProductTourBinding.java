/*
 * Binds the two views of the activity_welcome_product_tour layout, a TabLayout and a ViewPager2,
 * under a RelativeLayout root. inflate builds the tree and hands it to bind, which looks up both
 * by id and constructs the holder. bind throws, naming the id, if either view is missing.
 */
package com.fenverex.timr.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.fenverex.timr.R;

public final class ActivityWelcomeProductTourBinding {
  private final RelativeLayout rootView;

  public final TabLayout tabLayout;

  public final ViewPager2 viewPager;

  private ActivityWelcomeProductTourBinding(RelativeLayout rootView,
      TabLayout tabLayout, ViewPager2 viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ActivityWelcomeProductTourBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityWelcomeProductTourBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attachment is done by addView below, so bind gets
    // the inflated root.
    View root = inflater.inflate(R.layout.activity_welcome_product_tour, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityWelcomeProductTourBinding bind(View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup exits the block with id set to the missing view, and tabLayout is checked
    // first.
    missingId: {
      id = R.id.tabLayout;
      TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      // Cast to ViewPager2, so the layout must declare this id on a ViewPager2, not the older
      // ViewPager class.
      ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when both views were found. The root must be a RelativeLayout or the cast
      // throws.
      return new ActivityWelcomeProductTourBinding((RelativeLayout) rootView, tabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
