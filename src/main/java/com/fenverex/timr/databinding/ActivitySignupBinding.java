/*
 * Binds the activity_signup layout, a LinearLayout root holding a ViewPager2 and a toolbar, into
 * an object whose final fields bind sets once. Both inflate methods inflate detached and pass the
 * root to bind, adding it to a parent first only when attachToParent is true.
 */
package com.fenverex.timr.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.fenverex.timr.R;

public final class ActivitySignupBinding {
  private final LinearLayout rootView;

  /**
   * The binding sets no adapter on the pager; it only exposes the view.
   */
  public final ViewPager2 pager;

  public final MaterialToolbar toolbar;

  private ActivitySignupBinding(LinearLayout rootView, ViewPager2 pager,
      MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.pager = pager;
    this.toolbar = toolbar;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivitySignupBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivitySignupBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_signup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If pager is missing, toolbar is never looked up and the message names pager. A root that is
   * not a LinearLayout fails at the cast, which runs only after both ids are found.
   */
  public static ActivitySignupBinding bind(View rootView) {
    // Any missing child view leaves the block with its id set for the error message.
    int id;
    missingId: {
      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivitySignupBinding((LinearLayout) rootView, pager, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
