/*
 * Holds typed references to the views of the activity_home layout, so callers reach each view
 * without repeated id lookups. Either inflate overload builds the view tree and hands its root to
 * bind. bind finds eleven child views by id in a fixed order, casts the root to CoordinatorLayout
 * and passes everything to the private constructor. If any lookup fails, bind throws a
 * NullPointerException naming the first id it could not find, so a binding is either complete or
 * never created. Every reference is final, which ties the instance to the one view tree it was
 * built from.
 */
package com.fenverex.timr.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.button.MaterialButton;
import com.fenverex.timr.R;

public final class ActivityHomeBinding {
  /**
   * Kept private and exposed only through getRoot; it is typed as CoordinatorLayout because bind
   * casts the inflated root to that type.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final View dividerNavigation;

  @NonNull
  public final View dragHandle;

  @NonNull
  public final BottomNavigationView navigation;

  @NonNull
  public final View shadowTop;

  @NonNull
  public final MaterialButton timelineBetaInfoButton;

  @NonNull
  public final LinearLayout timelineBottomSheet;

  @NonNull
  public final ImageView timelineCloseButton;

  @NonNull
  public final FragmentContainerView timelineFragmentContainer;

  @NonNull
  public final ProgressBar timelineProgressIndicator;

  @NonNull
  public final TextView timelineTitle;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityHomeBinding(@NonNull CoordinatorLayout rootView, @NonNull View dividerNavigation,
      @NonNull View dragHandle, @NonNull BottomNavigationView navigation,
      @NonNull View shadowTop, @NonNull MaterialButton timelineBetaInfoButton,
      @NonNull LinearLayout timelineBottomSheet, @NonNull ImageView timelineCloseButton,
      @NonNull FragmentContainerView timelineFragmentContainer,
      @NonNull ProgressBar timelineProgressIndicator, @NonNull TextView timelineTitle,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.dividerNavigation = dividerNavigation;
    this.dragHandle = dragHandle;
    this.navigation = navigation;
    this.shadowTop = shadowTop;
    this.timelineBetaInfoButton = timelineBetaInfoButton;
    this.timelineBottomSheet = timelineBottomSheet;
    this.timelineCloseButton = timelineCloseButton;
    this.timelineFragmentContainer = timelineFragmentContainer;
    this.timelineProgressIndicator = timelineProgressIndicator;
    this.timelineTitle = timelineTitle;
    this.viewPager = viewPager;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, any layout params declared on the layout's root element are not applied, and
    // the new tree is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than
    // parent, which is the view bind needs. A non-null parent only supplies the root's layout
    // params, and any attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    // This branch calls a method on parent, so passing attachToParent as true needs a non-null
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labelled block lets any failed lookup jump past the constructor call to the error path,
    // with id still holding the id that failed.
    missingId: {
      id = R.id.divider_navigation;
      // findChildViewById returns null when no view under rootView has this id. divider_navigation
      // is checked first, so it is the one reported when several views are missing.
      View dividerNavigation = ViewBindings.findChildViewById(rootView, id);
      if (dividerNavigation == null) {
        break missingId;
      }

      id = R.id.drag_handle;
      View dragHandle = ViewBindings.findChildViewById(rootView, id);
      if (dragHandle == null) {
        break missingId;
      }

      id = R.id.navigation;
      BottomNavigationView navigation = ViewBindings.findChildViewById(rootView, id);
      if (navigation == null) {
        break missingId;
      }

      id = R.id.shadow_top;
      View shadowTop = ViewBindings.findChildViewById(rootView, id);
      if (shadowTop == null) {
        break missingId;
      }

      id = R.id.timeline_beta_info_button;
      MaterialButton timelineBetaInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (timelineBetaInfoButton == null) {
        break missingId;
      }

      id = R.id.timeline_bottom_sheet;
      LinearLayout timelineBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (timelineBottomSheet == null) {
        break missingId;
      }

      id = R.id.timeline_close_button;
      ImageView timelineCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (timelineCloseButton == null) {
        break missingId;
      }

      id = R.id.timeline_fragment_container;
      FragmentContainerView timelineFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (timelineFragmentContainer == null) {
        break missingId;
      }

      id = R.id.timeline_progress_indicator;
      ProgressBar timelineProgressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (timelineProgressIndicator == null) {
        break missingId;
      }

      id = R.id.timeline_title;
      TextView timelineTitle = ViewBindings.findChildViewById(rootView, id);
      if (timelineTitle == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded. The cast requires the root to be a
      // CoordinatorLayout; any other root type fails here with a ClassCastException instead of the
      // missing-view error.
      return new ActivityHomeBinding((CoordinatorLayout) rootView, dividerNavigation, dragHandle,
          navigation, shadowTop, timelineBetaInfoButton, timelineBottomSheet, timelineCloseButton,
          timelineFragmentContainer, timelineProgressIndicator, timelineTitle, viewPager);
    }
    // getResourceName turns the numeric id into a name of the form package:id/entry. For example,
    // a missing drag_handle produces "Missing required view with ID: " followed by a name ending
    // in id/drag_handle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
