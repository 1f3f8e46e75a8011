/*
 * Binds the info banner layout, whose root ConstraintLayout is also exposed as the public field
 * irrLayout, next to the outdated Android version text view. bind finds
 * info_outdated_android_version under the root, throws naming that ID if it is missing, and
 * otherwise builds the binding.
 */
package com.fenverex.timr.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenverex.timr.R;

public final class LayoutInfoBannerUiBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView infoOutdatedAndroidVersion;

  /**
   * Same object as rootView and the value of getRoot, not a separate child view.
   */
  @NonNull
  public final ConstraintLayout irrLayout;

  private LayoutInfoBannerUiBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView infoOutdatedAndroidVersion, @NonNull ConstraintLayout irrLayout) {
    this.rootView = rootView;
    this.infoOutdatedAndroidVersion = infoOutdatedAndroidVersion;
    this.irrLayout = irrLayout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInfoBannerUiBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.info_outdated_android_version;
      TextView infoOutdatedAndroidVersion = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (infoOutdatedAndroidVersion == null) {
        break missingId;
      }

      // Taken from rootView by cast rather than looked up, so this step cannot fail on a missing
      // view and does not update id.
      ConstraintLayout irrLayout = (ConstraintLayout) rootView;

      return new LayoutInfoBannerUiBinding((ConstraintLayout) rootView, infoOutdatedAndroidVersion,
          irrLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
