/*
 * Collects the vacation-account detail layout's thirteen child views into final fields beside its
 * ConstraintLayout root. These are a barrier, an info icon with its text and row, and text views
 * and LinearLayout containers for account, period, consumed, left, planned and open-request
 * values. inflate creates the layout without attaching it, attaches it on request and defers to
 * bind. bind looks the children up one by one in a fixed order and stops at the first missing one,
 * so a holder exists only when every child was present.
 */
package com.fenverex.timr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.fenverex.timr.R;

public final class LayoutVacationAccountDetailContainerBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Barrier positions other views but draws nothing itself; it is still held here, and bind
   * still requires it to be present.
   */
  @NonNull
  public final Barrier barrierPeriodLayouts;

  @NonNull
  public final ImageView infoIcon;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final LinearLayout infoTextLayout;

  @NonNull
  public final TextView textOpenRequests;

  @NonNull
  public final TextView textVacationAccount;

  @NonNull
  public final TextView textVacationConsumed;

  @NonNull
  public final TextView textVacationLeft;

  @NonNull
  public final TextView textVacationPeriod;

  @NonNull
  public final TextView textVacationPlanned;

  /**
   * The three containers are found by their own ids, separately from the text views with similar
   * names; bind does not check that one sits inside another.
   */
  @NonNull
  public final LinearLayout vacationConsumedContainer;

  @NonNull
  public final LinearLayout vacationLeftContainer;

  @NonNull
  public final LinearLayout vacationPlannedContainer;

  /**
   * Arguments follow the lookup order in bind; the constructor is private, so every instance has
   * passed all thirteen null checks.
   */
  private LayoutVacationAccountDetailContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierPeriodLayouts, @NonNull ImageView infoIcon,
      @NonNull TextView infoText, @NonNull LinearLayout infoTextLayout,
      @NonNull TextView textOpenRequests, @NonNull TextView textVacationAccount,
      @NonNull TextView textVacationConsumed, @NonNull TextView textVacationLeft,
      @NonNull TextView textVacationPeriod, @NonNull TextView textVacationPlanned,
      @NonNull LinearLayout vacationConsumedContainer,
      @NonNull LinearLayout vacationLeftContainer,
      @NonNull LinearLayout vacationPlannedContainer) {
    this.rootView = rootView;
    this.barrierPeriodLayouts = barrierPeriodLayouts;
    this.infoIcon = infoIcon;
    this.infoText = infoText;
    this.infoTextLayout = infoTextLayout;
    this.textOpenRequests = textOpenRequests;
    this.textVacationAccount = textVacationAccount;
    this.textVacationConsumed = textVacationConsumed;
    this.textVacationLeft = textVacationLeft;
    this.textVacationPeriod = textVacationPeriod;
    this.textVacationPlanned = textVacationPlanned;
    this.vacationConsumedContainer = vacationConsumedContainer;
    this.vacationLeftContainer = vacationLeftContainer;
    this.vacationPlannedContainer = vacationPlannedContainer;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVacationAccountDetailContainerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root gets layout params that fit it; the false flag keeps the
    // root unattached until the optional addView.
    View root = inflater.inflate(R.layout.layout_vacation_account_detail_container, parent, false);
    // attachToParent true with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVacationAccountDetailContainerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Each step assigns id before searching, so the value left in id after a break is the one that
    // failed.
    missingId: {
      // The order runs from the barrier through the info views and the texts to the containers;
      // with info_text and vacation_left_container both absent, the message names info_text.
      id = R.id.barrier_period_layouts;
      // If a view with this id exists but has another class, this assignment throws
      // ClassCastException rather than breaking out.
      Barrier barrierPeriodLayouts = ViewBindings.findChildViewById(rootView, id);
      if (barrierPeriodLayouts == null) {
        break missingId;
      }

      id = R.id.info_icon;
      ImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      id = R.id.info_text;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.info_text_layout;
      LinearLayout infoTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoTextLayout == null) {
        break missingId;
      }

      id = R.id.text_open_requests;
      TextView textOpenRequests = ViewBindings.findChildViewById(rootView, id);
      if (textOpenRequests == null) {
        break missingId;
      }

      id = R.id.text_vacation_account;
      TextView textVacationAccount = ViewBindings.findChildViewById(rootView, id);
      if (textVacationAccount == null) {
        break missingId;
      }

      id = R.id.text_vacation_consumed;
      TextView textVacationConsumed = ViewBindings.findChildViewById(rootView, id);
      if (textVacationConsumed == null) {
        break missingId;
      }

      id = R.id.text_vacation_left;
      TextView textVacationLeft = ViewBindings.findChildViewById(rootView, id);
      if (textVacationLeft == null) {
        break missingId;
      }

      id = R.id.text_vacation_period;
      TextView textVacationPeriod = ViewBindings.findChildViewById(rootView, id);
      if (textVacationPeriod == null) {
        break missingId;
      }

      id = R.id.text_vacation_planned;
      TextView textVacationPlanned = ViewBindings.findChildViewById(rootView, id);
      if (textVacationPlanned == null) {
        break missingId;
      }

      id = R.id.vacation_consumed_container;
      LinearLayout vacationConsumedContainer = ViewBindings.findChildViewById(rootView, id);
      if (vacationConsumedContainer == null) {
        break missingId;
      }

      id = R.id.vacation_left_container;
      LinearLayout vacationLeftContainer = ViewBindings.findChildViewById(rootView, id);
      if (vacationLeftContainer == null) {
        break missingId;
      }

      id = R.id.vacation_planned_container;
      LinearLayout vacationPlannedContainer = ViewBindings.findChildViewById(rootView, id);
      if (vacationPlannedContainer == null) {
        break missingId;
      }

      // Requires the root itself to be a ConstraintLayout; a root of another type fails this cast
      // after all thirteen lookups have succeeded.
      return new LayoutVacationAccountDetailContainerBinding((ConstraintLayout) rootView,
          barrierPeriodLayouts, infoIcon, infoText, infoTextLayout, textOpenRequests,
          textVacationAccount, textVacationConsumed, textVacationLeft, textVacationPeriod,
          textVacationPlanned, vacationConsumedContainer, vacationLeftContainer,
          vacationPlannedContainer);
    }
    // getResourceName resolves the id against rootView's resources to give a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
