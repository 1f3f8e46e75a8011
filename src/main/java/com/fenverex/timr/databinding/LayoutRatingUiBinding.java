/*
 * Collects typed references to a rating prompt whose root is an IrrLayout. The prompt has three
 * sections (nudge, rate and feedback), each with its own container, text, accept button and
 * decline button, plus a nudge dismiss icon and two Space views. Only bind is offered, so the view
 * tree must already be inflated before it is passed in. bind looks up each child by ID in a fixed
 * order and either returns a fully filled instance or throws, naming the first ID it could not
 * find. The root is exposed twice, through getRoot and through the irrLayout field, and both refer
 * to the same object.
 */
package com.fenverex.timr.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.fenverex.timr.R;

import net.mediavrog.irr.IrrLayout;

public final class LayoutRatingUiBinding {
  /**
   * This is the same object as irrLayout, because bind passes the cast root for both constructor
   * parameters.
   */
  private final IrrLayout rootView;

  public final MaterialButton irrFeedbackAcceptBtn;

  public final MaterialButton irrFeedbackDeclineBtn;

  public final RelativeLayout irrFeedbackLayout;

  public final TextView irrFeedbackText;

  /**
   * This field is not filled by a child lookup. bind sets it by casting the root view itself, so
   * it is never null once construction succeeds.
   */
  public final IrrLayout irrLayout;

  public final MaterialButton irrNudgeAcceptBtn;

  public final MaterialButton irrNudgeDeclineBtn;

  public final ImageView irrNudgeDismissBtn;

  public final ConstraintLayout irrNudgeLayout;

  public final TextView irrNudgeText;

  public final MaterialButton irrRateAcceptBtn;

  public final MaterialButton irrRateDeclineBtn;

  public final RelativeLayout irrRateLayout;

  public final TextView irrRateText;

  public final Space irrSpaceMiddleFeedback;

  public final Space irrSpaceMiddleRate;

  private LayoutRatingUiBinding(IrrLayout rootView,
      MaterialButton irrFeedbackAcceptBtn,
      MaterialButton irrFeedbackDeclineBtn, RelativeLayout irrFeedbackLayout,
      TextView irrFeedbackText, IrrLayout irrLayout,
      MaterialButton irrNudgeAcceptBtn, MaterialButton irrNudgeDeclineBtn,
      ImageView irrNudgeDismissBtn, ConstraintLayout irrNudgeLayout,
      TextView irrNudgeText, MaterialButton irrRateAcceptBtn,
      MaterialButton irrRateDeclineBtn, RelativeLayout irrRateLayout,
      TextView irrRateText, Space irrSpaceMiddleFeedback,
      Space irrSpaceMiddleRate) {
    this.rootView = rootView;
    this.irrFeedbackAcceptBtn = irrFeedbackAcceptBtn;
    this.irrFeedbackDeclineBtn = irrFeedbackDeclineBtn;
    this.irrFeedbackLayout = irrFeedbackLayout;
    this.irrFeedbackText = irrFeedbackText;
    this.irrLayout = irrLayout;
    this.irrNudgeAcceptBtn = irrNudgeAcceptBtn;
    this.irrNudgeDeclineBtn = irrNudgeDeclineBtn;
    this.irrNudgeDismissBtn = irrNudgeDismissBtn;
    this.irrNudgeLayout = irrNudgeLayout;
    this.irrNudgeText = irrNudgeText;
    this.irrRateAcceptBtn = irrRateAcceptBtn;
    this.irrRateDeclineBtn = irrRateDeclineBtn;
    this.irrRateLayout = irrRateLayout;
    this.irrRateText = irrRateText;
    this.irrSpaceMiddleFeedback = irrSpaceMiddleFeedback;
    this.irrSpaceMiddleRate = irrSpaceMiddleRate;
  }

  public IrrLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be an IrrLayout that contains all fifteen child IDs below. Otherwise bind fails,
   * either with a ClassCastException from a cast or with the missing-view exception.
   */
  public static LayoutRatingUiBinding bind(View rootView) {
    int id;
    // Every lookup failure breaks out of this labeled block. Only reaching its end returns an
    // instance; otherwise execution continues to the error path, with id holding the ID that
    // failed.
    missingId: {
      // findChildViewById looks only beneath rootView, never at rootView itself, which is why
      // irrLayout below is taken by a cast instead of a lookup.
      id = R.id.irr_feedback_accept_btn;
      MaterialButton irrFeedbackAcceptBtn = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (irrFeedbackAcceptBtn == null) {
        break missingId;
      }

      id = R.id.irr_feedback_decline_btn;
      MaterialButton irrFeedbackDeclineBtn = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (irrFeedbackDeclineBtn == null) {
        break missingId;
      }

      id = R.id.irr_feedback_layout;
      RelativeLayout irrFeedbackLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (irrFeedbackLayout == null) {
        break missingId;
      }

      id = R.id.irr_feedback_text;
      TextView irrFeedbackText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (irrFeedbackText == null) {
        break missingId;
      }

      // The root cannot be found by findChildViewById, so it is cast directly. This step leaves id
      // unchanged. A root that is not an IrrLayout raises ClassCastException here, after the four
      // feedback lookups succeeded, instead of the missing-view exception.
      IrrLayout irrLayout = (IrrLayout) rootView;

      // The nudge section comes next. Its four lookups include a dismiss control typed as
      // ImageView rather than MaterialButton, so the cast requires an ImageView or a subclass at
      // that ID.
      id = R.id.irr_nudge_accept_btn;
      MaterialButton irrNudgeAcceptBtn = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (irrNudgeAcceptBtn == null) {
        break missingId;
      }

      id = R.id.irr_nudge_decline_btn;
      MaterialButton irrNudgeDeclineBtn = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (irrNudgeDeclineBtn == null) {
        break missingId;
      }

      id = R.id.irr_nudge_dismiss_btn;
      ImageView irrNudgeDismissBtn = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (irrNudgeDismissBtn == null) {
        break missingId;
      }

      id = R.id.irr_nudge_layout;
      ConstraintLayout irrNudgeLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (irrNudgeLayout == null) {
        break missingId;
      }

      id = R.id.irr_nudge_text;
      TextView irrNudgeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (irrNudgeText == null) {
        break missingId;
      }

      id = R.id.irr_rate_accept_btn;
      MaterialButton irrRateAcceptBtn = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (irrRateAcceptBtn == null) {
        break missingId;
      }

      id = R.id.irr_rate_decline_btn;
      MaterialButton irrRateDeclineBtn = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (irrRateDeclineBtn == null) {
        break missingId;
      }

      id = R.id.irr_rate_layout;
      RelativeLayout irrRateLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (irrRateLayout == null) {
        break missingId;
      }

      id = R.id.irr_rate_text;
      TextView irrRateText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (irrRateText == null) {
        break missingId;
      }

      // The two Space views are required like every other child. A layout that drops either of
      // them fails binding, even though a Space draws nothing.
      id = R.id.irr_space_middle_feedback;
      Space irrSpaceMiddleFeedback = (Space) ViewBindings.findChildViewById(rootView, id);
      if (irrSpaceMiddleFeedback == null) {
        break missingId;
      }

      id = R.id.irr_space_middle_rate;
      Space irrSpaceMiddleRate = (Space) ViewBindings.findChildViewById(rootView, id);
      if (irrSpaceMiddleRate == null) {
        break missingId;
      }

      // The root is cast again here, although irrLayout already holds the same cast value. Both
      // constructor arguments end up as one object.
      return new LayoutRatingUiBinding((IrrLayout) rootView, irrFeedbackAcceptBtn,
          irrFeedbackDeclineBtn, irrFeedbackLayout, irrFeedbackText, irrLayout, irrNudgeAcceptBtn,
          irrNudgeDeclineBtn, irrNudgeDismissBtn, irrNudgeLayout, irrNudgeText, irrRateAcceptBtn,
          irrRateDeclineBtn, irrRateLayout, irrRateText, irrSpaceMiddleFeedback,
          irrSpaceMiddleRate);
    }
    // Converts the last attempted ID to its resource name for the message. For example, a missing
    // irr_rate_text view yields a message ending in a name that contains irr_rate_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
