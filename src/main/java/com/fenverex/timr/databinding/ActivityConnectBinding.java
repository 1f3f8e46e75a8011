/*
 * Wraps the activity_connect layout, whose root is a LinearLayout, in an object with typed fields.
 * Both inflate overloads end in bind, which can also wrap a root inflated elsewhere and does no
 * child lookups.
 */
package com.fenverex.timr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenverex.timr.R;

public final class ActivityConnectBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout fragmentContainer;

  private ActivityConnectBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConnectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_connect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConnectBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null root would produce a binding
    // that holds nulls.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is itself the container, so fragmentContainer and getRoot() return the same view.
    LinearLayout fragmentContainer = (LinearLayout) rootView;

    return new ActivityConnectBinding((LinearLayout) rootView, fragmentContainer);
  }
}
