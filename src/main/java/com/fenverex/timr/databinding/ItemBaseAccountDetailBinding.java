/*
 * Binds the item_base_account_detail layout, a ConstraintLayout holding 23 text views, one
 * ImageView, two Barriers and one Group, into an immutable holder with one public field per child.
 * inflate creates the layout and passes its root to bind, or a caller can bind an existing view
 * directly. bind looks up all 27 children in a fixed order, casts each to its field type, and
 * stops at the first missing one with an exception naming that resource. The constructor then
 * receives the children positionally, so the order in bind and the constructor's parameter order
 * must stay in step.
 */
package com.fenverex.timr.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.fenverex.timr.R;

public final class ItemBaseAccountDetailBinding {
  /**
   * Typed as ConstraintLayout because bind casts the root to that type; the Barrier and Group
   * fields are ConstraintLayout helpers and only take effect inside such a parent.
   */
  private final ConstraintLayout rootView;

  /**
   * Text fields follow a naming pattern: six prefixes (account, corrections, currentPeriod,
   * lastPeriod, payoff, transfer) each have a Title, an AccountDurationLabel and an
   * AllowanceDurationLabel, which accounts for 18 of the 23 text views.
   */
  public final TextView accountAccountDurationLabel;

  public final TextView accountAllowanceDurationLabel;

  public final TextView accountTitle;

  /**
   * One of five text views outside the six-prefix pattern, together with timeAccountTitle,
   * detailLabel, mainLabel and totalSumLabel.
   */
  public final TextView allowancesTitle;

  /**
   * The only ImageView; bind casts the found view to ImageView, so a different widget type under
   * this id throws ClassCastException.
   */
  public final ImageView arrow;

  /**
   * A Barrier positions itself against the views it references and draws nothing, yet it is still
   * required: a layout without this id makes bind throw like any other missing child.
   */
  public final Barrier barrierLeftTitles;

  public final Barrier barrierTopTitles;

  public final TextView correctionsAccountDurationLabel;

  public final TextView correctionsAllowanceDurationLabel;

  public final TextView correctionsTitle;

  public final TextView currentPeriodAccountDurationLabel;

  public final TextView currentPeriodAllowanceDurationLabel;

  public final TextView currentPeriodTitle;

  public final TextView detailLabel;

  /**
   * A ConstraintLayout Group applies its visibility to every view it references, so setting
   * visibility here shows or hides those views together; which views they are is set in the layout
   * resource.
   */
  public final Group detailViewGroup;

  public final TextView lastPeriodAccountDurationLabel;

  public final TextView lastPeriodAllowanceDurationLabel;

  public final TextView lastPeriodTitle;

  public final TextView mainLabel;

  public final TextView payoffAccountDurationLabel;

  public final TextView payoffAllowanceDurationLabel;

  public final TextView payoffTitle;

  public final TextView timeAccountTitle;

  public final TextView totalSumLabel;

  public final TextView transferAccountDurationLabel;

  public final TextView transferAllowanceDurationLabel;

  public final TextView transferTitle;

  /**
   * Takes 27 children plus the root positionally; since most parameters share the TextView type,
   * swapping two arguments would still compile and silently bind the wrong views to fields.
   */
  private ItemBaseAccountDetailBinding(ConstraintLayout rootView,
      TextView accountAccountDurationLabel,
      TextView accountAllowanceDurationLabel, TextView accountTitle,
      TextView allowancesTitle, ImageView arrow,
      Barrier barrierLeftTitles, Barrier barrierTopTitles,
      TextView correctionsAccountDurationLabel,
      TextView correctionsAllowanceDurationLabel, TextView correctionsTitle,
      TextView currentPeriodAccountDurationLabel,
      TextView currentPeriodAllowanceDurationLabel, TextView currentPeriodTitle,
      TextView detailLabel, Group detailViewGroup,
      TextView lastPeriodAccountDurationLabel,
      TextView lastPeriodAllowanceDurationLabel, TextView lastPeriodTitle,
      TextView mainLabel, TextView payoffAccountDurationLabel,
      TextView payoffAllowanceDurationLabel, TextView payoffTitle,
      TextView timeAccountTitle, TextView totalSumLabel,
      TextView transferAccountDurationLabel,
      TextView transferAllowanceDurationLabel, TextView transferTitle) {
    // References are stored as passed; the fields are final, so a binding always points at the
    // views it was built with.
    this.rootView = rootView;
    this.accountAccountDurationLabel = accountAccountDurationLabel;
    this.accountAllowanceDurationLabel = accountAllowanceDurationLabel;
    this.accountTitle = accountTitle;
    this.allowancesTitle = allowancesTitle;
    this.arrow = arrow;
    this.barrierLeftTitles = barrierLeftTitles;
    this.barrierTopTitles = barrierTopTitles;
    this.correctionsAccountDurationLabel = correctionsAccountDurationLabel;
    this.correctionsAllowanceDurationLabel = correctionsAllowanceDurationLabel;
    this.correctionsTitle = correctionsTitle;
    this.currentPeriodAccountDurationLabel = currentPeriodAccountDurationLabel;
    this.currentPeriodAllowanceDurationLabel = currentPeriodAllowanceDurationLabel;
    this.currentPeriodTitle = currentPeriodTitle;
    this.detailLabel = detailLabel;
    this.detailViewGroup = detailViewGroup;
    this.lastPeriodAccountDurationLabel = lastPeriodAccountDurationLabel;
    this.lastPeriodAllowanceDurationLabel = lastPeriodAllowanceDurationLabel;
    this.lastPeriodTitle = lastPeriodTitle;
    this.mainLabel = mainLabel;
    this.payoffAccountDurationLabel = payoffAccountDurationLabel;
    this.payoffAllowanceDurationLabel = payoffAllowanceDurationLabel;
    this.payoffTitle = payoffTitle;
    this.timeAccountTitle = timeAccountTitle;
    this.totalSumLabel = totalSumLabel;
    this.transferAccountDurationLabel = transferAccountDurationLabel;
    this.transferAllowanceDurationLabel = transferAllowanceDurationLabel;
    this.transferTitle = transferTitle;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Always inflates with attachToRoot false and attaches by hand, so root is the layout's own
   * ConstraintLayout, not the parent; parent must be non-null when attachToParent is true.
   */
  public static ItemBaseAccountDetailBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_base_account_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every child is required; there is no optional view, so the layout must contain all 27 ids or
   * binding fails.
   */
  public static ItemBaseAccountDetailBinding bind(View rootView) {
    int id;
    // Each null result breaks out of this block with id holding the failed resource, so the first
    // missing child in this order is the one reported; if both arrow and transfer_title are
    // absent, arrow is named because it is checked earlier.
    missingId: {
      id = R.id.account_account_duration_label;
      TextView accountAccountDurationLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (accountAccountDurationLabel == null) {
        break missingId;
      }

      id = R.id.account_allowance_duration_label;
      TextView accountAllowanceDurationLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (accountAllowanceDurationLabel == null) {
        break missingId;
      }

      id = R.id.account_title;
      TextView accountTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (accountTitle == null) {
        break missingId;
      }

      id = R.id.allowances_title;
      TextView allowancesTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (allowancesTitle == null) {
        break missingId;
      }

      id = R.id.arrow;
      ImageView arrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      // Both barriers are looked up like ordinary views and cast to Barrier, so a renamed or
      // retyped barrier in the layout fails here.
      id = R.id.barrier_left_titles;
      Barrier barrierLeftTitles = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrierLeftTitles == null) {
        break missingId;
      }

      id = R.id.barrier_top_titles;
      Barrier barrierTopTitles = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrierTopTitles == null) {
        break missingId;
      }

      id = R.id.corrections_account_duration_label;
      TextView correctionsAccountDurationLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (correctionsAccountDurationLabel == null) {
        break missingId;
      }

      id = R.id.corrections_allowance_duration_label;
      TextView correctionsAllowanceDurationLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (correctionsAllowanceDurationLabel == null) {
        break missingId;
      }

      id = R.id.corrections_title;
      TextView correctionsTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (correctionsTitle == null) {
        break missingId;
      }

      id = R.id.current_period_account_duration_label;
      TextView currentPeriodAccountDurationLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (currentPeriodAccountDurationLabel == null) {
        break missingId;
      }

      id = R.id.current_period_allowance_duration_label;
      TextView currentPeriodAllowanceDurationLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (currentPeriodAllowanceDurationLabel == null) {
        break missingId;
      }

      id = R.id.current_period_title;
      TextView currentPeriodTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (currentPeriodTitle == null) {
        break missingId;
      }

      id = R.id.detail_label;
      TextView detailLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detailLabel == null) {
        break missingId;
      }

      // The Group is found through the same child lookup as the other views and cast to Group
      // before use.
      id = R.id.detailViewGroup;
      Group detailViewGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (detailViewGroup == null) {
        break missingId;
      }

      id = R.id.last_period_account_duration_label;
      TextView lastPeriodAccountDurationLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lastPeriodAccountDurationLabel == null) {
        break missingId;
      }

      id = R.id.last_period_allowance_duration_label;
      TextView lastPeriodAllowanceDurationLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lastPeriodAllowanceDurationLabel == null) {
        break missingId;
      }

      id = R.id.last_period_title;
      TextView lastPeriodTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lastPeriodTitle == null) {
        break missingId;
      }

      // mainLabel and detailLabel sit outside the prefix pattern; detailLabel was checked earlier
      // in this sequence, so its absence is reported before mainLabel's.
      id = R.id.main_label;
      TextView mainLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mainLabel == null) {
        break missingId;
      }

      id = R.id.payoff_account_duration_label;
      TextView payoffAccountDurationLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (payoffAccountDurationLabel == null) {
        break missingId;
      }

      id = R.id.payoff_allowance_duration_label;
      TextView payoffAllowanceDurationLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (payoffAllowanceDurationLabel == null) {
        break missingId;
      }

      id = R.id.payoff_title;
      TextView payoffTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (payoffTitle == null) {
        break missingId;
      }

      id = R.id.time_account_title;
      TextView timeAccountTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (timeAccountTitle == null) {
        break missingId;
      }

      id = R.id.total_sum_label;
      TextView totalSumLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (totalSumLabel == null) {
        break missingId;
      }

      id = R.id.transfer_account_duration_label;
      TextView transferAccountDurationLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (transferAccountDurationLabel == null) {
        break missingId;
      }

      id = R.id.transfer_allowance_duration_label;
      TextView transferAllowanceDurationLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (transferAllowanceDurationLabel == null) {
        break missingId;
      }

      // Last lookup in the sequence; reaching the return below means all 27 children were found
      // and are non-null.
      id = R.id.transfer_title;
      TextView transferTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (transferTitle == null) {
        break missingId;
      }

      // Arguments must appear in exactly the constructor's parameter order; the root cast happens
      // here, so a non-ConstraintLayout root fails only after every child lookup has succeeded.
      return new ItemBaseAccountDetailBinding((ConstraintLayout) rootView,
          accountAccountDurationLabel, accountAllowanceDurationLabel, accountTitle,
          allowancesTitle, arrow, barrierLeftTitles, barrierTopTitles, correctionsAccountDurationLabel,
          correctionsAllowanceDurationLabel, correctionsTitle, currentPeriodAccountDurationLabel,
          currentPeriodAllowanceDurationLabel, currentPeriodTitle, detailLabel, detailViewGroup,
          lastPeriodAccountDurationLabel, lastPeriodAllowanceDurationLabel, lastPeriodTitle,
          mainLabel, payoffAccountDurationLabel, payoffAllowanceDurationLabel, payoffTitle,
          timeAccountTitle, totalSumLabel, transferAccountDurationLabel,
          transferAllowanceDurationLabel, transferTitle);
    }
    // Runs only after a break; getResourceName turns the stored numeric id into a readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
