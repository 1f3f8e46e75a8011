/*
 * Gives typed access to the views of the fragment_status layout, so callers do not have to look
 * each view up by ID. A caller either calls inflate, which builds the layout and passes its root
 * to bind, or calls bind directly on a view hierarchy that already exists. bind resolves each
 * required child ID in a fixed order and wraps the six included sub-layouts in their own binding
 * objects. Only after all of that succeeds does it run the private constructor, and if any ID is
 * absent it throws instead of returning a partly filled object. Every field is final, so its
 * references never change after construction.
 */
package com.fenverex.timr.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.fenverex.timr.R;

public final class FragmentStatusBinding {
  /**
   * Root of the bound hierarchy, kept private and exposed only through getRoot. bind casts the
   * view it receives to ConstraintLayout, so the root must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton buttonBoth;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  /**
   * One of three ItemRecordingStatusBinding fields, with projectTimeStatus and workingTimeStatus.
   * Each wraps a different child view, so the same row type is reused three times with separate
   * widget references.
   */
  @NonNull
  public final ItemRecordingStatusBinding driveLogStatus;

  @NonNull
  public final LayoutRatingUiBinding irrLayout;

  @NonNull
  public final LayoutInfoBannerUiBinding layoutInfoBanner;

  @NonNull
  public final LayoutNoRecordingTypeAvailableBinding layoutNoRecordingTypeAvailable;

  @NonNull
  public final ProgressBar progressIndicator;

  @NonNull
  public final ItemRecordingStatusBinding projectTimeStatus;

  @NonNull
  public final MaterialCardView recordingStatusCard;

  /**
   * A ConstraintLayout found under the root by its own ID. It is a different object from rootView
   * even though both have the same type.
   */
  @NonNull
  public final ConstraintLayout statusFragmentLayout;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final MaterialCardView timelineButton;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final LinearLayout warningUnsyncedRecords;

  @NonNull
  public final ItemRecordingStatusBinding workingTimeStatus;

  /**
   * Private, so instances only come from bind, which has already checked that every argument is
   * non-null. The constructor itself only stores them.
   */
  private FragmentStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton buttonBoth, @NonNull View divider1, @NonNull View divider2,
      @NonNull ItemRecordingStatusBinding driveLogStatus, @NonNull LayoutRatingUiBinding irrLayout,
      @NonNull LayoutInfoBannerUiBinding layoutInfoBanner,
      @NonNull LayoutNoRecordingTypeAvailableBinding layoutNoRecordingTypeAvailable,
      @NonNull ProgressBar progressIndicator, @NonNull ItemRecordingStatusBinding projectTimeStatus,
      @NonNull MaterialCardView recordingStatusCard,
      @NonNull ConstraintLayout statusFragmentLayout, @NonNull TextView textViewTitle,
      @NonNull MaterialCardView timelineButton, @NonNull MaterialToolbar toolbar,
      @NonNull LinearLayout warningUnsyncedRecords,
      @NonNull ItemRecordingStatusBinding workingTimeStatus) {
    this.rootView = rootView;
    this.buttonBoth = buttonBoth;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.driveLogStatus = driveLogStatus;
    this.irrLayout = irrLayout;
    this.layoutInfoBanner = layoutInfoBanner;
    this.layoutNoRecordingTypeAvailable = layoutNoRecordingTypeAvailable;
    this.progressIndicator = progressIndicator;
    this.projectTimeStatus = projectTimeStatus;
    this.recordingStatusCard = recordingStatusCard;
    this.statusFragmentLayout = statusFragmentLayout;
    this.textViewTitle = textViewTitle;
    this.timelineButton = timelineButton;
    this.toolbar = toolbar;
    this.warningUnsyncedRecords = warningUnsyncedRecords;
    this.workingTimeStatus = workingTimeStatus;
  }

  /**
   * Returns the root that bind was given, typed as ConstraintLayout so callers need no cast.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so that inflate returns the layout's own root rather than
    // parent, which is what LayoutInflater returns when it attaches. A non-null parent still
    // supplies layout params for the root.
    View root = inflater.inflate(R.layout.fragment_status, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it. A
    // null parent is accepted only with false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every required child in a fixed order and fails on the first one that is absent, so
   * the result is either complete or not produced at all. Example: if button_both is found but
   * divider1 is not, id still holds the divider1 ID at the break, the message names divider1, and
   * none of the later IDs are checked.
   */
  @NonNull
  public static FragmentStatusBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that it still holds the last ID tried when control
    // leaves the block by break.
    int id;
    // Every lookup breaks out of this block on null. Only the return at its end skips the error
    // path below, so reaching the code after the block always means a required view was missing.
    missingId: {
      id = R.id.button_both;
      // findChildViewById searches the views beneath rootView. The cast assumes the view with this
      // ID is an ImageButton; if it is not, a ClassCastException is thrown instead of the
      // missing-view error.
      ImageButton buttonBoth = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonBoth == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.drive_log_status;
      View driveLogStatus = ViewBindings.findChildViewById(rootView, id);
      if (driveLogStatus == null) {
        break missingId;
      }
      // The included view is handed to ItemRecordingStatusBinding.bind, which binds its own
      // children. This nested bind runs before the remaining IDs of this layout are checked.
      ItemRecordingStatusBinding binding_driveLogStatus =
          ItemRecordingStatusBinding.bind(driveLogStatus);

      id = R.id.irr_layout;
      View irrLayout = ViewBindings.findChildViewById(rootView, id);
      if (irrLayout == null) {
        break missingId;
      }
      LayoutRatingUiBinding binding_irrLayout = LayoutRatingUiBinding.bind(irrLayout);

      id = R.id.layout_info_banner;
      View layoutInfoBanner = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfoBanner == null) {
        break missingId;
      }
      LayoutInfoBannerUiBinding binding_layoutInfoBanner =
          LayoutInfoBannerUiBinding.bind(layoutInfoBanner);

      id = R.id.layout_no_recording_type_available;
      View layoutNoRecordingTypeAvailable = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoRecordingTypeAvailable == null) {
        break missingId;
      }
      LayoutNoRecordingTypeAvailableBinding binding_layoutNoRecordingTypeAvailable =
          LayoutNoRecordingTypeAvailableBinding.bind(layoutNoRecordingTypeAvailable);

      id = R.id.progress_indicator;
      ProgressBar progressIndicator = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.project_time_status;
      View projectTimeStatus = ViewBindings.findChildViewById(rootView, id);
      if (projectTimeStatus == null) {
        break missingId;
      }
      ItemRecordingStatusBinding binding_projectTimeStatus =
          ItemRecordingStatusBinding.bind(projectTimeStatus);

      id = R.id.recording_status_card;
      MaterialCardView recordingStatusCard =
          (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (recordingStatusCard == null) {
        break missingId;
      }

      id = R.id.status_fragment_layout;
      ConstraintLayout statusFragmentLayout =
          (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (statusFragmentLayout == null) {
        break missingId;
      }

      id = R.id.text_view_title;
      TextView textViewTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.timeline_button;
      MaterialCardView timelineButton =
          (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (timelineButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.warning_unsynced_records;
      LinearLayout warningUnsyncedRecords =
          (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (warningUnsyncedRecords == null) {
        break missingId;
      }

      id = R.id.working_time_status;
      View workingTimeStatus = ViewBindings.findChildViewById(rootView, id);
      if (workingTimeStatus == null) {
        break missingId;
      }
      ItemRecordingStatusBinding binding_workingTimeStatus =
          ItemRecordingStatusBinding.bind(workingTimeStatus);

      // The root is cast to ConstraintLayout here. Binding a hierarchy whose root has another type
      // therefore fails with ClassCastException, even after every lookup has succeeded.
      return new FragmentStatusBinding((ConstraintLayout) rootView, buttonBoth, divider1, divider2,
          binding_driveLogStatus, binding_irrLayout, binding_layoutInfoBanner,
          binding_layoutNoRecordingTypeAvailable, progressIndicator, binding_projectTimeStatus,
          recordingStatusCard, statusFragmentLayout, textViewTitle, timelineButton, toolbar,
          warningUnsyncedRecords, binding_workingTimeStatus);
    }
    // getResourceName turns the numeric ID left in id into its full resource name, so the
    // exception names the first view that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
