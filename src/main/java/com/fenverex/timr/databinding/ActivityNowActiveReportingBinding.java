/*
 * Binds the activity_now_active_reporting layout, whose root view is itself the
 * FragmentContainerView. Unlike the other bindings, bind does no child lookups. It checks the root
 * for null, casts it, and stores the same object both as the root and as
 * reportingFragmentContainer.
 */
package com.fenverex.timr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;

import com.fenverex.timr.R;

public final class ActivityNowActiveReportingBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView reportingFragmentContainer;

  private ActivityNowActiveReportingBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView reportingFragmentContainer) {
    this.rootView = rootView;
    this.reportingFragmentContainer = reportingFragmentContainer;
  }

  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNowActiveReportingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNowActiveReportingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_now_active_reporting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNowActiveReportingBinding bind(@NonNull View rootView) {
    // There is no id lookup to fail, so a null root is the only case rejected with a
    // NullPointerException, here carrying the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The container is the root itself, so both constructor arguments are the same object; a root
    // of another type throws ClassCastException.
    FragmentContainerView reportingFragmentContainer = (FragmentContainerView) rootView;

    return new ActivityNowActiveReportingBinding((FragmentContainerView) rootView,
        reportingFragmentContainer);
  }
}
