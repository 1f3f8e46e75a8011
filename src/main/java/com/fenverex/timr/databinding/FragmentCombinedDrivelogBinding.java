/*
 * Binds the fragment_combined_drivelog layout: a FrameLayout root with two required children. One
 * is an included layout under layout_drive_log, wrapped in ItemRecordingStatusBinding; the other
 * is a MaterialCardView. bind finds both under the root, or throws naming the first missing ID.
 */
package com.fenverex.timr.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.card.MaterialCardView;
import com.fenverex.timr.R;

public final class FragmentCombinedDrivelogBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds a binding object rather than a view; the included layout's child views are reached
   * through it.
   */
  @NonNull
  public final ItemRecordingStatusBinding layoutDriveLog;

  @NonNull
  public final MaterialCardView recordingStatusCard;

  private FragmentCombinedDrivelogBinding(@NonNull FrameLayout rootView,
      @NonNull ItemRecordingStatusBinding layoutDriveLog,
      @NonNull MaterialCardView recordingStatusCard) {
    this.rootView = rootView;
    this.layoutDriveLog = layoutDriveLog;
    this.recordingStatusCard = recordingStatusCard;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCombinedDrivelogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params. Attachment, when requested, is done by addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_combined_drivelog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCombinedDrivelogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_drive_log;
      View layoutDriveLog = ViewBindings.findChildViewById(rootView, id);
      if (layoutDriveLog == null) {
        break missingId;
      }
      // The nested binding is built as soon as its root is found, before recording_status_card is
      // checked; if that card is missing, the exception names recording_status_card.
      ItemRecordingStatusBinding binding_layoutDriveLog = ItemRecordingStatusBinding.bind(layoutDriveLog);

      id = R.id.recording_status_card;
      MaterialCardView recordingStatusCard = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (recordingStatusCard == null) {
        break missingId;
      }

      return new FragmentCombinedDrivelogBinding((FrameLayout) rootView, binding_layoutDriveLog,
          recordingStatusCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
