/*
 * Binds the views of the activity_welcome layout to typed fields. inflate builds the tree and
 * passes its root to bind, which looks up a button bar, next and previous buttons, a page
 * indicator container and a ViewPager. The toolbar is different: it is an included layout, wrapped
 * in its own LayoutInfoScreenToolbarBinding rather than kept as a raw view. A holder results only
 * when every lookup succeeds; otherwise bind throws naming the first missing id.
 */
package com.fenverex.timr.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.button.MaterialButton;
import com.fenverex.timr.R;

public final class ActivityWelcomeBinding {
  private final RelativeLayout rootView;

  public final LinearLayout buttonBar;

  public final MaterialButton buttonNext;

  public final MaterialButton buttonPrevious;

  public final LinearLayout pageIndicatorContainer;

  /**
   * A nested binding, so the toolbar's inner views are reached through this field's own fields
   * rather than by further lookups.
   */
  public final LayoutInfoScreenToolbarBinding toolbar;

  public final ViewPager viewPager;

  private ActivityWelcomeBinding(RelativeLayout rootView,
      LinearLayout buttonBar, MaterialButton buttonNext,
      MaterialButton buttonPrevious, LinearLayout pageIndicatorContainer,
      LayoutInfoScreenToolbarBinding toolbar, ViewPager viewPager) {
    this.rootView = rootView;
    this.buttonBar = buttonBar;
    this.buttonNext = buttonNext;
    this.buttonPrevious = buttonPrevious;
    this.pageIndicatorContainer = pageIndicatorContainer;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ActivityWelcomeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityWelcomeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attachment happens below through addView, so bind
    // receives the layout root itself.
    View root = inflater.inflate(R.layout.activity_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityWelcomeBinding bind(View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup exits this block with id naming the view that failed. The checks run in the
    // order written, so only the first absent id is reported.
    missingId: {
      id = R.id.buttonBar;
      LinearLayout buttonBar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (buttonBar == null) {
        break missingId;
      }

      id = R.id.buttonNext;
      MaterialButton buttonNext = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      id = R.id.buttonPrevious;
      MaterialButton buttonPrevious = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonPrevious == null) {
        break missingId;
      }

      id = R.id.pageIndicatorContainer;
      LinearLayout pageIndicatorContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (pageIndicatorContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Fetched as a plain View because it is only handed to the nested binding, which is built
      // from it in the next step.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The nested binding is built before viewPager is checked, so any failure it raises comes
      // before a missing viewPager would be reported.
      LayoutInfoScreenToolbarBinding binding_toolbar = LayoutInfoScreenToolbarBinding.bind(toolbar);

      id = R.id.viewPager;
      ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityWelcomeBinding((RelativeLayout) rootView, buttonBar, buttonNext,
          buttonPrevious, pageIndicatorContainer, binding_toolbar, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
