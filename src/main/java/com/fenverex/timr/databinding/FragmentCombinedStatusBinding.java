/*
 * Binds the fragment_combined_status layout. inflate builds the tree from that layout and passes
 * it to bind, which finds six views in a fixed order. bind wraps the view under layout_info_banner
 * in a LayoutInfoBannerUiBinding before it builds the instance. If any lookup returns null, bind
 * throws a NullPointerException naming the missing id, so callers only ever hold a fully populated
 * binding. The root ConstraintLayout stays private behind getRoot.
 */
package com.fenverex.timr.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.fenverex.timr.R;

@SuppressWarnings("checkstyle:SummaryJavadoc")
public final class FragmentCombinedStatusBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout combinedRecordingTabLayout;

  @NonNull
  public final ViewPager2 combinedRecordingViewPager;

  /**
   * This field is the nested binding built from the included banner view, not the view itself.
   */
  @NonNull
  public final LayoutInfoBannerUiBinding layoutInfoBanner;

  @NonNull
  public final FragmentContainerView oneTabOnlyFragmentContainer;

  @NonNull
  public final ProgressBar progressIndicator;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * The constructor is private, so instances come only from bind, which passes views it has
   * already checked for null.
   */
  private FragmentCombinedStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout combinedRecordingTabLayout,
      @NonNull ViewPager2 combinedRecordingViewPager,
      @NonNull LayoutInfoBannerUiBinding layoutInfoBanner,
      @NonNull FragmentContainerView oneTabOnlyFragmentContainer,
      @NonNull ProgressBar progressIndicator, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.combinedRecordingTabLayout = combinedRecordingTabLayout;
    this.combinedRecordingViewPager = combinedRecordingViewPager;
    this.layoutInfoBanner = layoutInfoBanner;
    this.oneTabOnlyFragmentContainer = oneTabOnlyFragmentContainer;
    this.progressIndicator = progressIndicator;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCombinedStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root while still letting parent supply
    // its layout params. Attaching is done explicitly below.
    View root = inflater.inflate(R.layout.fragment_combined_status, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCombinedStatusBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.combined_recording_tab_layout;
      TabLayout combinedRecordingTabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (combinedRecordingTabLayout == null) {
        break missingId;
      }

      id = R.id.combined_recording_view_pager;
      ViewPager2 combinedRecordingViewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (combinedRecordingViewPager == null) {
        break missingId;
      }

      id = R.id.layout_info_banner;
      View layoutInfoBanner = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfoBanner == null) {
        break missingId;
      }
      // The nested binding is built right after the banner view is found. It is therefore created
      // even when a later lookup, such as toolbar, fails.
      LayoutInfoBannerUiBinding binding_layoutInfoBanner = LayoutInfoBannerUiBinding.bind(layoutInfoBanner);

      id = R.id.one_tab_only_fragment_container;
      FragmentContainerView oneTabOnlyFragmentContainer = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (oneTabOnlyFragmentContainer == null) {
        break missingId;
      }

      id = R.id.progress_indicator;
      ProgressBar progressIndicator = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast is the last step, so a root that is not a ConstraintLayout throws a
      // ClassCastException here.
      return new FragmentCombinedStatusBinding((ConstraintLayout) rootView,
          combinedRecordingTabLayout, combinedRecordingViewPager, binding_layoutInfoBanner,
          oneTabOnlyFragmentContainer, progressIndicator, toolbar);
    }
    // Example: if every other view is present but the toolbar is missing, id still holds
    // R.id.toolbar, and the message ends with that id's package:id/toolbar resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
