/*
 * Binds the activity_pager_wizard layout: a TabLayout, a NonSwipeableViewPager from the app's
 * setupwizard package, and a MaterialToolbar under a LinearLayout root. The inflate overloads
 * build the tree and pass its root to bind. bind finds the three children by id in that order and
 * wraps them with the cast root. The first missing child makes bind throw a NullPointerException
 * naming that id, so a binding always holds all three.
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
import com.google.android.material.tabs.TabLayout;
import com.fenverex.timr.R;
import com.fenverex.timr.ui.setupwizard.NonSwipeableViewPager;

public final class ActivityPagerWizardBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout intoTabLayout;

  /**
   * Held as the app's own NonSwipeableViewPager type, so the view under the pager id must be of
   * that type.
   */
  @NonNull
  public final NonSwipeableViewPager pager;

  @NonNull
  public final MaterialToolbar toolbar;

  private ActivityPagerWizardBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout intoTabLayout, @NonNull NonSwipeableViewPager pager,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.intoTabLayout = intoTabLayout;
    this.pager = pager;
    this.toolbar = toolbar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPagerWizardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPagerWizardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, as bind expects.
    View root = inflater.inflate(R.layout.activity_pager_wizard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPagerWizardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id left at the view that was not found.
    missingId: {
      id = R.id.into_tab_layout;
      TabLayout intoTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (intoTabLayout == null) {
        break missingId;
      }

      id = R.id.pager;
      NonSwipeableViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityPagerWizardBinding((LinearLayout) rootView, intoTabLayout, pager, toolbar);
    }
    // Reports only the first missing view, e.g. a name ending in id/into_tab_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
