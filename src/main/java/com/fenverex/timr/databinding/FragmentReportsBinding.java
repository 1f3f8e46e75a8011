/*
 * Holds typed references to the views of the fragment_reports layout, so callers need no lookups
 * of their own. inflate builds the view tree from that layout and hands it to bind. bind finds
 * four required children by id, casts each to its declared type and stores them, with the root, in
 * final fields. A missing child stops binding with a NullPointerException naming that id, so an
 * instance exists only when every field is non-null.
 */
package com.fenverex.timr.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.fenverex.timr.R;
import com.fenverex.timr.ui.HeaderTextSizeAwareTabLayout;
import com.fenverex.timr.ui.reporting.TimeRangeView;

public final class FragmentReportsBinding {
  /**
   * Kept private and exposed through getRoot as a LinearLayout, because bind casts the passed root
   * to that type.
   */
  private final LinearLayout rootView;

  public final FragmentContainerView reportFragmentContainer;

  public final HeaderTextSizeAwareTabLayout tabLayout;

  public final TimeRangeView timeRangeLayout;

  public final MaterialToolbar toolbar;

  private FragmentReportsBinding(LinearLayout rootView,
      FragmentContainerView reportFragmentContainer, HeaderTextSizeAwareTabLayout tabLayout,
      TimeRangeView timeRangeLayout, MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.reportFragmentContainer = reportFragmentContainer;
    this.tabLayout = tabLayout;
    this.timeRangeLayout = timeRangeLayout;
    this.toolbar = toolbar;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentReportsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent with attach set to false lets the parent supply layout params,
    // while attachment is decided below. When attachToParent is true, parent must be non-null or
    // addView fails.
    View root = inflater.inflate(R.layout.fragment_reports, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentReportsBinding bind(View rootView) {
    // On the first missing child view, the name of its id is reported.
    int id;
    missingId: {
      id = R.id.report_fragment_container;
      FragmentContainerView reportFragmentContainer = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (reportFragmentContainer == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      HeaderTextSizeAwareTabLayout tabLayout = (HeaderTextSizeAwareTabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.time_range_layout;
      TimeRangeView timeRangeLayout = (TimeRangeView) ViewBindings.findChildViewById(rootView, id);
      if (timeRangeLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, even when all four
      // children were found.
      return new FragmentReportsBinding((LinearLayout) rootView, reportFragmentContainer, tabLayout,
          timeRangeLayout, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
